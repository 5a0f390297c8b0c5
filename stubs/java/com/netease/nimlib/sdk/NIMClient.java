/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in a form that runs: the
 * served basesdk 3.2.0 throws "SDK not initialized" from NIMClient.getService unless NIMClient.init has run, and
 * init needs the SDK's device libraries and NetEase's IM cloud. Here there is no IM cloud: services report
 * failure through their callbacks, and the status is never LOGINED.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.team.TeamService;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(AuthService.class, new AuthService());
        SERVICES.put(MsgService.class, new MsgService());
        SERVICES.put(TeamService.class, new TeamService());
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(SERVICES.get(clazz));
    }

    /**
     * No login can succeed here, so the client stays logged out.
     */
    public static StatusCode getStatus() {
        return StatusCode.UNLOGIN;
    }
}
