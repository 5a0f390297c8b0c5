// Stand-in for AndroidUtilCode (com.blankj.utilcode), which no registry here serves in a form this code can use:
// the device's MAC address.
package com.blankj.utilcode.util;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The hardware address of the first interface that has one, as "aa:bb:..."; "" when none. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (SocketException | NullPointerException e) {
            // no interface can be read
        }
        return "";
    }
}
