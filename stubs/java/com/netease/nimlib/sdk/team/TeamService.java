/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in a form that runs
 * (see NIMClient): a mute or unmute request fails.
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;

public class TeamService {

    public InvocationFuture<Void> muteTeamMember(String teamId, String account, boolean mute) {
        return new InvocationFuture<>("muteTeamMember " + teamId + "/" + account);
    }
}
