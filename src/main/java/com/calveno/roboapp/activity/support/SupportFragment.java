/*
 * Support tab: pressing the keyboard's search key opens SupportSearchActivity with the typed text,
 * and a message entry shows the combined unread count of interaction and system messages. Both
 * counts are read from SharedPreferences when the view is created. unreadCount, from
 * ChangeMessageCount, can be called again later to update the badge. Views are bound in
 * onCreateView and released in onDestroyView through the stored Unbinder.
 */
package com.calveno.roboapp.activity.support;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.me.message.ChangeMessageCount;
import com.calveno.roboapp.activity.me.message.MessageActivity;
import com.calveno.roboapp.base.BaseFragment;

/**
 * 支持：搜索帮助，消息入口显示未读数
 */
public class SupportFragment extends BaseFragment implements ChangeMessageCount {

    EditText editSupport;
    RelativeLayout relativeMessage;
    TextView tvNumMessage;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support, container, false);
        unbinder = ButterKnife.bind(this, view);
        // 软键盘的搜索键打开搜索页
        editSupport.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editSupport.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent(getActivity(), SupportSearchActivity.class);
                    // The text is passed as typed, so an empty box sends an empty string.
                    intent.putExtra("search_text", editSupport.getText().toString());
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
        // Missing keys default to 0, so with no saved counts the badge starts hidden.
        unreadCount(SPUtils.getInstance().getInt("interMessageCount", 0),
                SPUtils.getInstance().getInt("systemMessageCount", 0));
        return view;
    }

    /**
     * 互动消息和系统消息的未读数之和
     */
    @Override
    public void unreadCount(int interCount, int systemCount) {
        // Example: 3 interaction plus 2 system shows 5. A total of 0 hides the badge with GONE, so
        // it takes no space in the layout.
        int count = interCount + systemCount;
        if (count > 0) {
            tvNumMessage.setText(String.valueOf(count));
            tvNumMessage.setVisibility(View.VISIBLE);
        } else {
            tvNumMessage.setVisibility(View.GONE);
        }
    }

    public void onViewClicked() {
        startActivity(new Intent(getActivity(), MessageActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not keep references into its destroyed
        // view.
        unbinder.unbind();
    }
}
