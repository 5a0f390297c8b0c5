/*
 * Stand-in for the JPush Android client (cn.jpush.android), which no registry here serves: the service the
 * push SDK binds to. No push service exists here, so it is an empty service that offers no binding.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
