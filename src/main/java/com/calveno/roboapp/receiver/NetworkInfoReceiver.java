/*
 * Reacts to each broadcast it receives by inspecting device connectivity through
 * ConnectivityManager. Below API 21 it queries the Wi-Fi and mobile networks by type and shows one
 * of four short toasts. From API 21 it walks every network and appends each one's type and
 * connection state to a StringBuilder. A caller can attach an ActionListener through setListener.
 */
package com.calveno.roboapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

public class NetworkInfoReceiver extends BroadcastReceiver{

    private ActionListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
            // getAllNetworks and getNetworkInfo(Network) need API 21, so older devices take the
            // per-type query path.
            if (Build.VERSION.SDK_INT < 21) {
                ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);


                if (conn != null) {
                    NetworkInfo info = conn.getActiveNetworkInfo();
                    if (info != null) {
                        info.isAvailable();
                    }
                }

                NetworkInfo netWorkInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobNetInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);


                // Four branches cover both connected, Wi-Fi only, mobile only and neither. A null
                // NetworkInfo counts as disconnected, so a device with no mobile radio and Wi-Fi
                // up lands in the second branch.
                if (netWorkInfo != null && netWorkInfo.isConnected() && mobNetInfo != null && mobNetInfo.isConnected()) {
                    Toast.makeText(context, "WIFI\u5df2\u8fde\u63a5,\u79fb\u52a8\u6570\u636e\u5df2\u8fde\u63a5", Toast.LENGTH_SHORT).show();

                } else if (netWorkInfo != null && netWorkInfo.isConnected() && (mobNetInfo == null || !mobNetInfo.isConnected())) {
                    Toast.makeText(context, "WIFI\u5df2\u8fde\u63a5,\u79fb\u52a8\u6570\u636e\u5df2\u65ad\u5f00", Toast.LENGTH_SHORT).show();
                } else if ((netWorkInfo == null || !netWorkInfo.isConnected()) && mobNetInfo != null && mobNetInfo.isConnected()) {
                    Toast.makeText(context, "WIFI\u5df2\u65ad\u5f00,\u79fb\u52a8\u6570\u636e\u5df2\u8fde\u63a5", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "WIFI\u5df2\u65ad\u5f00,\u79fb\u52a8\u6570\u636e\u5df2\u65ad\u5f00", Toast.LENGTH_SHORT).show();
                }
            } else {
                System.out.println("API level \u5927\u4e8e23");

                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                Network[] networks = manager.getAllNetworks();
                NetworkInfo networkInfo;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < networks.length; i++) {
                    networkInfo = manager.getNetworkInfo(networks[i]);
                    // getNetworkInfo can return null for a network that went away after
                    // getAllNetworks ran, so such entries are skipped.
                    if (networkInfo == null) continue;
                    sb.append(networkInfo.getTypeName() + " connect is " + networkInfo.isConnected());
                }
            }


    }

    public void setListener(ActionListener listen) {
        listener = listen;
    }

    /**
     * Single-method callback that the receiver stores through setListener.
     */
    public interface ActionListener {
        void receive();
    }
}
