/*
 * Both checks read the active network from ConnectivityManager, which is null when there is none,
 * and then they return false. isWifiConnected also requires the connection to be of Wi-Fi type, so
 * a mobile connection gives false.
 */
package com.yy.only.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yy.only.common.OnlyApplication;

/**
 * The phone's network connection.
 */
public final class ConnectionUtils {

    private static NetworkInfo activeNetwork() {
        return ((ConnectivityManager) OnlyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
