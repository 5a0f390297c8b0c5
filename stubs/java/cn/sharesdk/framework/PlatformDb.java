/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves: the signed-in account of a platform.
 * It is empty until authorize completes and after removeAccount.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {

    private final HashMap<String, String> values = new HashMap<>();

    void signIn(String platformName, String userId) {
        values.put("userID", userId);
        values.put("nickname", platformName);
        // 微信账号另有 unionid，由同一个 id 得出
        if ("Wechat".equals(platformName)) {
            values.put("unionid", "union_" + userId);
        }
    }

    void clear() {
        values.clear();
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    /**
     * 无头像
     */
    public String getUserIcon() {
        return null;
    }

    public String get(String key) {
        return values.get(key);
    }
}
