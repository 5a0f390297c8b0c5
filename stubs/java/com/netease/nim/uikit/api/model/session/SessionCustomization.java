/*
 * Stand-in for the NetEase IM UI kit (com.netease.nim.uikit), which no registry here serves: the actions a
 * chat screen's input panel would offer (see NimUIKit).
 */
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.util.ArrayList;

public class SessionCustomization {

    public ArrayList<BaseAction> actions = new ArrayList<>();
}
