/*
 * Stand-in for Google Mobile Ads' AdListener (play-services-ads), which can't be used here: the
 * SDK needs Google's servers and the publisher's keys. Same callbacks, empty by default; with no
 * ad served, only onAdFailedToLoad is ever called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
