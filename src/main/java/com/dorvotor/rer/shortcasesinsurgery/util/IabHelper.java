/*
 * Wraps InAppBillingService to check billing support, list owned items and run one purchase.
 * startSetup asks for billing support on the caller's thread and posts only the answer to the main
 * thread. queryInventoryAsync and launchPurchaseFlow share one in-progress flag, so starting
 * either while the other runs throws. The flag is cleared when the inventory callback runs or when
 * the purchase result reaches handleActivityResult. Every inventory, including the one that
 * confirms a purchase, comes from queryInventory, which keeps only purchases whose SHA1withRSA
 * signature verifies against the key parsed in the constructor.
 */
package com.dorvotor.rer.shortcasesinsurgery.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * In-app billing helper over the store's billing service. Setup, inventory queries and purchase
 * results are delivered to the listeners on the main thread. A purchase counts only when the
 * store reports the item as owned and its signature checks out against the app's public key.
 */
public class IabHelper {
    private static final String TAG = "IabHelper";

    /**
     * IabResult.isSuccess compares against this code.
     */
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    // Helper-level response codes, next to the store's own (0 OK, 7 item already owned).
    static final int IABHELPER_BAD_RESPONSE = -1002;
    static final int IABHELPER_VERIFICATION_FAILED = -1003;
    static final int IABHELPER_USER_CANCELLED = -1005;

    private final Context mContext;
    // The store's key; null when it can't be read, and then no purchase counts
    private final PublicKey mSignatureKey;
    /**
     * Every listener callback is posted here, so it runs on the main thread after the starting
     * call has returned.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by startSetup and cleared by disposeWhenFinished; queries and the purchase flow call it
     * directly, so they need startSetup to have run first.
     */
    private InAppBillingService mService;

    private boolean mDebugLog = false;
    /**
     * Set only inside the posted setup callback, so isSetupDone stays false until that runs.
     */
    private boolean mSetupDone = false;
    private boolean mDisposed = false;
    /**
     * In-progress guard shared by queryInventoryAsync and launchPurchaseFlow; mAsyncOperation
     * names the running one in the exception message.
     */
    private boolean mAsyncInProgress = false;
    private String mAsyncOperation = "";

    // The purchase flow waiting for its activity result
    private int mRequestCode;
    /**
     * Kept so handleActivityResult can look this SKU up in a fresh inventory.
     */
    private String mPurchasingSku;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    /**
     * base64PublicKey is the store's X.509 RSA public key in base64, which checks the store's
     * signature of each purchase.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
        // Stores the application context rather than ctx itself.
        mContext = ctx.getApplicationContext();
        // Parsed once; a null result makes isSignedByStore reject every purchase.
        mSignatureKey = readKey(base64PublicKey);
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        logDebug("Starting in-app billing setup.");
        mService = new InAppBillingService(mContext);
        // This call blocks the caller; only the delivery of its answer is posted.
        final int response = mService.isBillingSupported(mContext.getPackageName());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A dispose that happens between the post and the run drops the callback.
                if (mDisposed) return;
                // Setup counts as done only for response 0; any other code reports an error
                // result.
                mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
                listener.onIabSetupFinished(new IabResult(response,
                        mSetupDone ? "Setup successful." : "Error checking for billing support."));
            }
        });
    }

    public boolean isSetupDone() {
        return mSetupDone;
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        // Throws before anything is posted when another operation is still flagged.
        flagStartAsync("refresh inventory");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before the disposed check, so a later call is not blocked
                // even when this callback is dropped.
                flagEndAsync();
                if (mDisposed) return;
                try {
                    listener.onQueryInventoryFinished(
                            new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), queryInventory());
                } catch (JSONException e) {
                    listener.onQueryInventoryFinished(
                            new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing purchase data."), null);
                }
            }
        });
    }

    /**
     * Asks the store for the item and opens its purchase screen; the result comes back through the
     * activity's onActivityResult and handleActivityResult. extraData is the developer payload a
     * completed purchase would carry; this store completes none.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        flagStartAsync("launchPurchaseFlow");
        logDebug("Constructing buy intent for " + sku);
        Bundle buyIntentBundle = mService.getBuyIntent(mContext.getPackageName(), sku);
        int response = buyIntentBundle.getInt(InAppBillingService.RESPONSE_CODE);
        // Any non-zero code, such as 7 for an item already owned, ends the flag and reports at
        // once, synchronously, with no purchase.
        if (response != BILLING_RESPONSE_RESULT_OK) {
            logDebug("Unable to buy item, Error response: " + response);
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
            return;
        }
        // Stored before the purchase screen starts; the async flag stays set until
        // handleActivityResult runs.
        mRequestCode = requestCode;
        mPurchasingSku = sku;
        mPurchaseListener = listener;
        act.startActivityForResult((Intent) buyIntentBundle.getParcelable(InAppBillingService.BUY_INTENT), requestCode);
    }

    /**
     * Returns true when the result belongs to the running purchase flow; its listener is then told
     * the outcome.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // False tells the caller the result belongs to something else. The listener is cleared
        // once a result is handled, so a second delivery also returns false.
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;

        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        // The listener is taken and the flag cleared before reporting, so the listener may start a
        // new operation.
        flagEndAsync();

        // Every code other than RESULT_OK, including RESULT_CANCELED, is reported as -1005.
        if (resultCode != Activity.RESULT_OK) {
            logDebug("Purchase canceled - Response: " + resultCode);
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
            return true;
        }

        Purchase purchase = null;
        try {
            // Ignores the returned intent's data and asks the store again, so the purchase counts
            // only when it is owned and its signature verifies.
            purchase = queryInventory().getPurchase(mPurchasingSku);
        } catch (JSONException e) {
            Log.e(TAG, "Error parsing purchase data.", e);
        }
        // Null here means the item was not owned, its signature failed, or its JSON could not be
        // parsed; all three report -1003.
        if (purchase == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED,
                    "The store holds no verified purchase of " + mPurchasingSku + "."), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        }
        return true;
    }

    public void flagEndAsync() {
        mAsyncOperation = "";
        mAsyncInProgress = false;
    }

    /** Releases the store; callbacks still pending are dropped. */
    public void disposeWhenFinished() {
        logDebug("Disposing.");
        // Nothing shown resets this flag, so a disposed helper stays silent and a new helper is
        // needed.
        mDisposed = true;
        mSetupDone = false;
        mService = null;
        mPurchaseListener = null;
    }

    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (mAsyncInProgress) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + mAsyncOperation + ") is in progress.");
        }
        mAsyncOperation = operation;
        mAsyncInProgress = true;
    }

    private Inventory queryInventory() throws JSONException {
        Bundle ownedItems = mService.getPurchases(mContext.getPackageName());
        ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(InAppBillingService.INAPP_PURCHASE_DATA_LIST);
        // Parallel lists: signature i belongs to purchase data i.
        ArrayList<String> signatureList = ownedItems.getStringArrayList(InAppBillingService.INAPP_DATA_SIGNATURE_LIST);
        Inventory inv = new Inventory();
        for (int i = 0; i < purchaseDataList.size(); i++) {
            // A purchase that fails verification is logged and left out, while the rest of the
            // inventory is still returned.
            if (isSignedByStore(purchaseDataList.get(i), signatureList.get(i))) {
                // A JSONException from the Purchase constructor propagates and aborts the whole
                // query.
                inv.addPurchase(new Purchase(purchaseDataList.get(i), signatureList.get(i)));
            } else {
                Log.w(TAG, "Purchase signature verification failed; not counted: " + purchaseDataList.get(i));
            }
        }
        return inv;
    }

    private static PublicKey readKey(String base64PublicKey) {
        try {
            byte[] encoded = Base64.decode(base64PublicKey, Base64.DEFAULT);
            // Bad base64 raises IllegalArgumentException and a bad key raises a
            // GeneralSecurityException; both end in null.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            Log.e(TAG, "The store's public key can't be read, so no purchase will count.", e);
            return null;
        }
    }

    /** True when signature (base64) is the store's SHA1withRSA signature of purchaseData. */
    private boolean isSignedByStore(String purchaseData, String signature) {
        // With no key, every purchase is rejected.
        if (mSignatureKey == null) return false;
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(mSignatureKey);
            // Verifies the UTF-8 bytes of the purchase JSON exactly as the store sent them.
            verifier.update(purchaseData.getBytes(StandardCharsets.UTF_8));
            // A signature that is not valid base64 makes Base64.decode throw, and the method
            // returns false.
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return false;
        }
    }

    private void logDebug(String msg) {
        if (mDebugLog) Log.d(TAG, msg);
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }
}
