/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in a form that runs
 * (see NIMClient): a login request fails.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public class AuthService {

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        return new InvocationFuture<>("login " + info.getAccount());
    }
}
