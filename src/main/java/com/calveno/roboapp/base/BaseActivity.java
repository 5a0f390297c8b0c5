/*
 * Base activity that fixes portrait orientation, makes the status bar translucent and light, and
 * builds its context from the stored "user_language" preference. While resumed it keeps a
 * NetworkInfoReceiver registered for connectivity changes. Its QMUI tip dialogs all share the
 * tipDialog field, and the delayed auto-dismiss callbacks depend on onDestroy clearing that field.
 * handleCode turns response code 886 into a forced return to the login screen.
 */
package com.calveno.roboapp.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.login.LoginActivity;
import com.calveno.roboapp.entity.UserinfoEntity;
import com.calveno.roboapp.receiver.NetworkInfoReceiver;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.utils.LangUtils;

public class BaseActivity extends FragmentActivity {

    /**
     * Holds only the latest dialog, because each show method overwrites it. It becomes null only
     * in onDestroy, since the two methods that clear it reassign it right after.
     */
    private QMUITipDialog tipDialog;
    private NetworkInfoReceiver netWorkStateReceiver;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        QMUIStatusBarHelper.translucent(this);

        QMUIStatusBarHelper.setStatusBarLightMode(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same receiver object is registered on each resume and removed by onPause, so it is
        // never registered twice at once.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetworkInfoReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkStateReceiver, filter);
    }

    @Override
    protected void onPause() {
        // The receiver registered in the matching onResume is always present here;
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        unregisterReceiver(netWorkStateReceiver);
        super.onPause();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the language applies to the context the whole
        // activity uses; -1 is passed to LangUtils when no "user_language" value was ever stored.
        super.attachBaseContext(LangUtils.getAttachBaseContext(newBase, SPUtils.getInstance().getInt("user_language", -1)));
    }

    //设置可以点击外部消失
    public void showTipDialog(String str) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(str)
                .create();
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
    }

    //设置不可以点击外部消失
    public void showTipDialogCannotCancel(String str) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(str)
                .create();
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.show();
    }

    public void showSuccessDialog(String str) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(str)
                .create();
        tipDialog.show();

        // After 1500 ms the callback dismisses the dialog shown here, unless onDestroy has
        // cleared tipDialog.
        final QMUITipDialog shownDialog = tipDialog;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null) {
                    shownDialog.dismiss();
                }
            }
        }, 1500);
    }

    public void showFailedDialog(String str) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(str)
                .create();
        tipDialog.show();

        // Capturing the dialog means the callback dismisses this one even if a later call has put
        // another dialog in tipDialog; the field is read only for the null check.
        final QMUITipDialog shownDialog = tipDialog;
        // A Handler built without a Looper uses the calling thread's Looper, so these methods need
        // a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null) {
                    shownDialog.dismiss();
                }
            }
        }, 1500);
    }

    public void showSuccessDialogFinishActivity(String str) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(str)
                .create();
        tipDialog.show();

        // Reads tipDialog when it fires instead of capturing it. After 1000 ms it dismisses the
        // dialog and finishes the activity; if onDestroy has run, neither happens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null) {
                    tipDialog.dismiss();
                    finish();
                }
            }
        }, 1000);
    }

    /**
     * 显示提示框的方法
     */
    public void showTipDialogNOIcon(String str) {
        // Any current dialog is dismissed and dropped, so the block below always builds a fresh
        // dialog with no icon.
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                    .setTipWord(str)
                    .create();
            tipDialog.setCanceledOnTouchOutside(true);
            tipDialog.show();
        }
        final QMUITipDialog shownDialog = tipDialog;
        // Auto-dismiss after 2000 ms, longer than the 1500 ms of the success and failure dialogs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null) {
                    shownDialog.dismiss();
                }
            }
        }, 2000);
    }

    //获取userId
    public long getUserId_2() {
        return SPUtils.getInstance().getLong("userId", -1);
    }
    public String getSessionId() {
        return SPUtils.getInstance().getString("sessionId");
    }
    public void showTipDialog(String str, Boolean isCheckNetWork) {
        // With isCheckNetWork true and no connection, a short toast is shown instead and tipDialog
        // keeps its previous value.
        if (!NetworkUtils.isConnected() && isCheckNetWork) {
            ToastUtils.showShort(R.string.check_network);
            return;
        }
        if (tipDialog != null) {
            tipDialog = null;
        }
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(str)
                .create();
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
    }

    public void disMissTipDialog() {
        // Only dismisses; the reference stays, so pending delayed callbacks still pass their null
        // checks.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field here makes every pending delayed callback above skip its work,
        // including the finish() in showSuccessDialogFinishActivity.
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }

    }

    //处理返回码 886 需要跳转到登录页面的情况
    public void handleCode(int  code,String info) {
        // Code 886 means the login has expired. The user info is reset to an empty entity and,
        // after 1000 ms, the login screen is started, and then all activities are finished.
        if (code==886){
            ToastUtils.showShort("登陆信息失效，请重新登录");
                UserManager.getSingleton().setUserinfoEntity(new UserinfoEntity());
                // The handler is tied to the main Looper, so the login screen is started on the
                // main thread whichever thread called handleCode.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                        startActivity(intent);
                        ActivityUtils.finishAllActivities(true);
                    }
                }, 1000);
        }else {
            ToastUtils.showShort(info);
        }

    }
}
