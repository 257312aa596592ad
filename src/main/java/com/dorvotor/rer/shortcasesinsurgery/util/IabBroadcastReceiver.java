package com.dorvotor.rer.shortcasesinsurgery.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the store's "purchases updated" broadcast on to the listening screen. The screens
 * register it for "com.android.vending.billing.PURCHASES_UPDATED" themselves.
 */
public class IabBroadcastReceiver extends BroadcastReceiver {

    public interface IabBroadcastListener {
        void receivedBroadcast();
    }

    /**
     * The listener is set once. With a null listener every broadcast is ignored.
     */
    private final IabBroadcastListener mListener;

    public IabBroadcastReceiver(IabBroadcastListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not inspected, so any broadcast delivered here triggers the listener.
        if (mListener != null) {
            mListener.receivedBroadcast();
        }
    }
}
