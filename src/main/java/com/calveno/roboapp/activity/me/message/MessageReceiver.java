/*
 * Handles push broadcasts by action: it logs the registration id and custom message text, counts
 * system notices in the persisted systemMessageCount value, and opens MessageActivity when a
 * notification is tapped. Any other action is only logged.
 */
package com.calveno.roboapp.activity.me.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

public class MessageReceiver extends BroadcastReceiver {
    private String TAG = "极光推送";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();  // 获取intent里的额外数据
        Log.d(TAG, "onReceive - " + intent.getAction());

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {  // 若为注册得到id的广播
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收 Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {  // 若为收到自定义消息的广播

            String messges = bundle.getString("cn.jpush.android.MESSAGE");  //  获取推送消息内容
            Log.d(TAG, "收到了自定义消息。消息内容是：" + messges);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {  // 若为收到通知的广播
            Log.d(TAG, "收到了通知");
            String NOTIFICATION_CONTENT_TITLE = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            // Only notifications whose title equals this exact string are counted; the stored
            // value is read with a default of 0 and written back plus one, so 0 becomes 1 and 3
            // becomes 4.
            if ("系统消息通知".equals(NOTIFICATION_CONTENT_TITLE)) {
                //收到系统消息推送
                int systemMessageCount = SPUtils.getInstance().getInt("systemMessageCount", 0);
                SPUtils.getInstance().put("systemMessageCount", ++systemMessageCount);
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {  // 若为用户点击打开了通知的广播
            Log.d(TAG, "用户点击打开了通知");
            Intent myintent = new Intent(context, MessageActivity.class);
            // A receiver's context is not an activity, so the new-task flag is needed for
            // startActivity to work.
            myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(myintent);

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }
}
