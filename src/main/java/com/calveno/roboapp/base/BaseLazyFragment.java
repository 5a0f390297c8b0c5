/*
 * Abstract fragment base that drives loading from the visibility hint. setUserVisibleHint records
 * the hint in isVisible and calls onVisible, which runs the subclass's lazyLoad, or onInvisible,
 * which does nothing unless overridden. Subclasses must also supply initData. One loading dialog
 * is kept and reused, and the stored user id is read as an int.
 */
package com.calveno.roboapp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.calveno.roboapp.R;

/**
 * Fragment父类,支持懒加载模式
 */
public abstract class BaseLazyFragment extends Fragment {
    //加载中控件
    private QMUITipDialog tipDialog;

    protected boolean isVisible;

    protected void onVisible() {
        // Runs on every true hint, not only the first, so lazyLoad is called again each time the
        // fragment becomes visible.
        lazyLoad();
    }

    //   懒加载
    protected abstract void lazyLoad();

    protected void onInvisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it, so it equals isVisibleToUser.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public abstract void initData();

    public View view;


    /**
     * 显示提示框的方法
     */
    public void showTipDialog(String str, Boolean isCheckNetWork) {
        if (!NetworkUtils.isConnected() && isCheckNetWork) {
            ToastUtils.showShort(R.string.check_network);
            return;
        }

        // The dialog is built once, with the host activity and the first text. Later calls
        // reshow that same dialog and ignore str.
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(getActivity())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(str)
                    .create();
            tipDialog.setCanceledOnTouchOutside(true);
            tipDialog.show();
        } else {
            tipDialog.show();
        }

    }

    public void disMissTipDialog() {
        // Dismisses without dropping the dialog, so the next showTipDialog shows it again with its
        // first text.
        if (tipDialog != null)
            tipDialog.dismiss();
    }

    //获取userId
    public int getUserId() {
        // Returns -1 when no "userId" value is stored.
        return SPUtils.getInstance().getInt("userId", -1);
    }
}
