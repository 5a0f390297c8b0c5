/*
 * Base fragment that switches the host activity's status bar to light mode when created, and
 * offers a response-code handler and a reader for the stored user id. Unlike BaseActivity's
 * version, handleCode here only shows a toast for code 886; it neither clears the user info nor
 * opens login.
 */
package com.calveno.roboapp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    //处理返回码 886 登录信息失效的情况
    public void handleCode(int  code,String info) {
        if (code==886){
            ToastUtils.showShort("登陆信息失效，请重新登录");
        }
        else {
            ToastUtils.showShort(info);
        }
    }

    public long getUserId() {
        // Returns -1 when no "userId" value is stored.
        return SPUtils.getInstance().getLong("userId", -1);
    }
}
