/*
 * Parses one purchase record from the store's JSON into its fields and keeps the store's signature
 * next to it. IabHelper creates one only after the signature verifies, and Inventory files it by
 * getSku. Malformed JSON throws JSONException to that caller.
 */
package com.dorvotor.rer.shortcasesinsurgery.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it. Missing fields read as "", never null.
 */
public class Purchase {
    String mOrderId;
    String mPackageName;
    String mSku;
    String mDeveloperPayload;
    String mToken;
    String mSignature;

    Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mOrderId = o.optString("orderId");
        mPackageName = o.optString("packageName");
        // The SKU comes from the productId key; Inventory looks purchases up by it.
        mSku = o.optString("productId");
        mDeveloperPayload = o.optString("developerPayload");
        mToken = o.optString("purchaseToken");
        // The base64 signature text, stored exactly as passed in.
        mSignature = signature;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public String getToken() {
        return mToken;
    }

    public String getSignature() {
        return mSignature;
    }
}
