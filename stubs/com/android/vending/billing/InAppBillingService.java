/*
 * Stand-in for the Google Play Store's in-app billing service (com.android.vending.billing).
 * The store can't be had here: there is no Play Store app, no network and no licence key. This
 * plain class answers the app's own IabHelper instead: billing is supported, nothing is owned,
 * and a purchase request ends unpaid (BuyActivity answers "cancelled"). Only a test's own call
 * to addOwnedPurchase() gives it an owned purchase; reset() forgets them again. It signs nothing,
 * so IabHelper's signature check counts none of its purchases.
 */
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class InAppBillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_ITEM_ALREADY_OWNED = 7;

    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String BUY_INTENT = "BUY_INTENT";
    public static final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    public static final String INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";

    // sku -> purchase data without the package name (orderId, productId, purchaseToken, developerPayload)
    private static final Map<String, JSONObject> owned = new LinkedHashMap<>();

    private final Context context;

    public InAppBillingService(Context context) {
        this.context = context;
    }

    /**
     * Always RESULT_OK here, whatever the package; the Play service can answer that billing is
     * unavailable.
     */
    public int isBillingSupported(String packageName) {
        return RESULT_OK;
    }

    /** The items this store owns for the app: purchase data as JSON, and one (empty) signature each. */
    public Bundle getPurchases(String packageName) {
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        synchronized (owned) {
            for (JSONObject purchase : owned.values()) {
                try {
                    data.add(new JSONObject(purchase.toString()).put("packageName", packageName).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                // Nothing is signed: there is no store key here.
                signatures.add("");
            }
        }
        // This bundle has no RESPONSE_CODE or continuation token, unlike the Play service's.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(INAPP_PURCHASE_DATA_LIST, data);
        bundle.putStringArrayList(INAPP_DATA_SIGNATURE_LIST, signatures);
        return bundle;
    }

    /** RESPONSE_CODE 7 when the item is owned already; otherwise 0 and the purchase screen as BUY_INTENT. */
    public Bundle getBuyIntent(String packageName, String sku) {
        Bundle bundle = new Bundle();
        synchronized (owned) {
            if (owned.containsKey(sku)) {
                bundle.putInt(RESPONSE_CODE, RESULT_ITEM_ALREADY_OWNED);
                return bundle;
            }
        }
        bundle.putInt(RESPONSE_CODE, RESULT_OK);
        // This is a plain Intent here; the Play service's BUY_INTENT is a PendingIntent.
        bundle.putParcelable(BUY_INTENT, new Intent(context, BuyActivity.class));
        return bundle;
    }

    /** For tests only: the store now lists sku (unsigned), bought with this developer payload. */
    public static void addOwnedPurchase(String sku, String developerPayload) {
        try {
            JSONObject purchase = new JSONObject()
                    .put("orderId", "TEST." + UUID.randomUUID())
                    .put("productId", sku)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("developerPayload", developerPayload);
            synchronized (owned) {
                owned.put(sku, purchase);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For tests only: the store owns nothing again. */
    public static void reset() {
        synchronized (owned) {
            owned.clear();
        }
    }
}
