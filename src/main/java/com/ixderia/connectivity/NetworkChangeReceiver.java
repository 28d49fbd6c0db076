/*
 * On each broadcast it reads the mobile and Wi-Fi connection state, picks one network type, and
 * forwards it to SoulSdk.notifyNetworkConnectChang only when it differs from the type last
 * recorded in SGConstants.NETWORK_TYPE_CURRENT_FILTER. That static field is the state shared
 * across broadcasts that holds back repeated reports of an unchanged network.
 */
package com.ixderia.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixderia.SoulSdk;
import com.ixderia.constant.SGConstants;
import com.ixderia.sgsdkproject.sgtool.SGLog;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SGLog.v("ConnectionChangeReceiver-->监听到网络状态改变");
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo mobNetInfo = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Mobile is checked first, so when both mobile and Wi-Fi report connected, the
                // type sent is mobile (100), not Wi-Fi (101).
                if (mobNetInfo != null && mobNetInfo.isConnected()) {
                    // The listener is notified first and the type recorded after, so a later
                    // broadcast with the same state finds the field equal and sends nothing.
                    if (SGConstants.NETWORK_TYPE_CURRENT_FILTER != SGConstants.NETWORK_TYPE_MOBILE) {
                        SoulSdk.notifyNetworkConnectChang(SGConstants.NETWORK_TYPE_MOBILE);
                        SGConstants.NETWORK_TYPE_CURRENT_FILTER = SGConstants.NETWORK_TYPE_MOBILE;
                    }
                } else if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
                    if (SGConstants.NETWORK_TYPE_CURRENT_FILTER != SGConstants.NETWORK_TYPE_WIFI) {
                        SoulSdk.notifyNetworkConnectChang(SGConstants.NETWORK_TYPE_WIFI);
                        SGConstants.NETWORK_TYPE_CURRENT_FILTER = SGConstants.NETWORK_TYPE_WIFI;
                    }
                } else {
                    // Reached when neither network is connected or both infos are null; the field
                    // starts at the default -2, so even the first such broadcast reports none
                    // (-1).
                    if (SGConstants.NETWORK_TYPE_CURRENT_FILTER != SGConstants.NETWORK_TYPE_NONE) {
                        SoulSdk.notifyNetworkConnectChang(SGConstants.NETWORK_TYPE_NONE);
                        SGConstants.NETWORK_TYPE_CURRENT_FILTER = SGConstants.NETWORK_TYPE_NONE;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
