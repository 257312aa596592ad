/*
 * Stand-in for Google Mobile Ads' banner AdView (play-services-ads), which can't be used here:
 * the SDK needs Google's servers and the publisher's keys. An empty FrameLayout that layouts
 * inflate without ads: attributes; every loadAd ends, on the main thread, in the listener's
 * onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR). The listener is read when the failure is
 * delivered, so one set just after loadAd (as the screens do) is told.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Always fails and ignores the request; the SDK fetches an ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }
}
