/*
 * Stand-in for the Google Play Store's purchase screen, started by IabHelper.launchPurchaseFlow
 * through InAppBillingService.getBuyIntent. No payment can be made here (no store, network or
 * keys), so it answers at once that the purchase was cancelled.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.os.Bundle;

public class BuyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
