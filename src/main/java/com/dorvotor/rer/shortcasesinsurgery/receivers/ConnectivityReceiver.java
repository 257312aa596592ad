package com.dorvotor.rer.shortcasesinsurgery.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports connectivity changes to the screen currently set as the listener (splash_activity and
 * secured_activity set it in onResume and clear it in onPause). AppController registers it.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Because the listener is static, only one screen listens at a time. The last one set wins,
     * and null drops every change.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network counts as disconnected. So does a network that exists but is still
        // connecting.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();

        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
