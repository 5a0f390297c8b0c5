/*
 * Stand-in for the NetEase IM UI kit (com.netease.nim.uikit), which no registry here serves: the recent-contacts
 * list. With no IM cloud here it is always empty: it shows a line of text and reports a loaded list with no
 * unread messages.
 */
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class RecentContactsFragment extends Fragment {

    private RecentContactsCallback callback;
    private boolean loaded;

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
        notifyLoaded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = new TextView(getActivity());
        empty.setText("暂无最近联系人");
        empty.setGravity(Gravity.CENTER);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        empty.setPadding(pad, pad, pad, pad);
        return empty;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loaded = true;
        notifyLoaded();
    }

    private void notifyLoaded() {
        if (loaded && callback != null) {
            callback.onRecentContactsLoaded();
            callback.onUnreadCountChange(0);
        }
    }
}
