/*
 * Startup gate screen that checks the network, asks the server whether the service is up, reports
 * stored ad counters and device details, looks up owned billing items, and then downloads content
 * before sending the user to the main, advertisement, maintenance or unauthorized screen. Control
 * moves strictly callback to callback: billing setup, LoadData, CheckServerAvailable, GetIAPLst,
 * InquireGoogle, the inventory listener, DownloadContent and finally LoadMainActivity. Results are
 * shared through default SharedPreferences keys, static AppConfig fields and the AppUtilDAO
 * database. An update dialog can pause the chain, and its Later button sets skipUpdate and resumes
 * from GetIAPLst.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.app.AppController;
import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.receivers.ConnectivityReceiver;
import com.dorvotor.rer.shortcasesinsurgery.util.IabBroadcastReceiver;
import com.dorvotor.rer.shortcasesinsurgery.util.IabHelper;
import com.dorvotor.rer.shortcasesinsurgery.util.IabResult;
import com.dorvotor.rer.shortcasesinsurgery.util.Inventory;
import com.dorvotor.rer.shortcasesinsurgery.util.Purchase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class secured_activity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener,View.OnClickListener,IabBroadcastReceiver.IabBroadcastListener, DialogInterface.OnClickListener{
    private static final String TAG = secured_activity.class.getSimpleName();
    /**
     * Filled from the package versionName in onCreate and stays empty if that lookup fails; it is
     * posted as "version" by both info requests.
     */
    String version = "";
    /**
     * Taken from the launching intent's "HASH" extra, posted to the server and forwarded to the
     * advertisement screen along with email.
     */
    private String hash;
    private String email;
    /**
     * When the extras bundle exists but lacks "CONNECT" this becomes true; when the intent has no
     * extras at all it keeps the Java default false, so LoadData without a network goes straight
     * to the main screen.
     */
    private boolean connect;
    private TextView txtInfo;
    /**
     * SKU names from the GetIAPLst response, appended in server order; the inventory listener
     * checks them in this order and uses the first one that is owned.
     */
    private List<String> IAPLst = new ArrayList<String>();
    /**
     * Set only by the Later button; once true, both responses ignore their "update" flag and every
     * later request posts skip_update as "1".
     */
    private boolean skipUpdate=false;

    private ImageView imgloading;
    AppUtilDAO appDAO;

    //Ads Quota
    private int loadAdz;
    /**
     * Together with loadAdz above, these hold ad event counts read from preferences just before
     * GetIAPLst posts them, so each request reports the counts collected since the previous
     * successful server check.
     */
    private int fail0Adz;
    private int fail1Adz;
    private int fail2Adz;
    private int fail3Adz;
    private int openAdz;
    private int closedAdz;

    /**
     * Rebuilt on every ShowAppUpdateDialog call; onClick dismisses it when Later is pressed.
     */
    Dialog updateDialog;
    private Button btnUpdate;
    private Button btnLater;
    RelativeLayout layoutbtnUpdate;
    RelativeLayout layoutbtnLater;


    /**
     * Set from the ads sync response before GetAdz starts, and read by that background task once
     * the image is stored, so the order of these two steps matters.
     */
    private int server_adz_hash;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secured_layout);

        // Created before billing setup because LoadData and every later step read or write the
        // local database through it.
        appDAO = new AppUtilDAO(this);

        // get the Intent that started this activity and extract the extras
        Bundle extras = getIntent().getExtras();
        // With no extras, email and hash stay null and connect stays false.
        if (extras != null) {
            this.email = extras.getString("EMAIL");
            this.hash = extras.getString("HASH");
            this.connect = extras.getBoolean("CONNECT", Boolean.TRUE);
        }

        // NameNotFoundException is only logged, leaving version as the empty string.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        imgloading = (ImageView) findViewById(R.id.imgloading);
        txtInfo = (TextView) findViewById(R.id.txtInfo);
        // Animates the loading drawable into the spinner view while the network chain runs.
        Glide.with(this)
                .load(R.drawable.loading)
                .into(imgloading);

        // The billing helper must be set up before LoadData runs, because InquireGoogle later
        // checks isSetupDone and restarts the activity if it is not.
        mHelper = new IabHelper(this, AppConfig.base64EncodedPublicKey);

        // enable debug logging
        mHelper.enableDebugLogging(true);
        // Setup is asynchronous; on success the whole network chain starts from LoadData, and on
        // failure recreate rebuilds the activity, which repeats setup until it succeeds.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {
                    LoadData();
                    // Dynamically register for broadcast messages about updated purchases.
                    // The receiver must be registered after IabHelper is setup.
                    if (mHelper == null) return;

                    // The null check above covers onDestroy having disposed the helper before this
                    // callback arrives; the receiver is registered only after LoadData has been
                    // started.
                    mBroadcastReceiver = new IabBroadcastReceiver(secured_activity.this);
                    IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    registerReceiver(mBroadcastReceiver, broadcastFilter);
                } else {
                    // restart the activity to retry the setup.
                    recreate();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is null when billing setup failed, so it is unregistered only if it was
        // actually registered.
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }

        Log.d(TAG, "Destroying helper.");
        // Nulling the helper after disposal is what makes the inventory listener's null check and
        // InquireGoogle's restart branch notice that the activity is going away.
        if (mHelper != null) {
            mHelper.disposeWhenFinished();
            mHelper = null;
        }
    }

    /**
     * With a network, the cached main ad is loaded into AppConfig and the server check starts.
     * Without one, connect decides whether to wait (the message stays until
     * onNetworkConnectionChanged calls back here) or to open the main screen offline.
     */
    private void LoadData() {
        SetInfo("Checking Internet Connection...");
        if(isNetworkAvailable()) {
            SetInfo("Connecting to the server...");
            //Update main Advertiesment
            LoadMainAdvertiesement();
            //Continue
            CheckServerAvailable();
        }
        else{
            //No internet connection
            if(connect){
                SetInfo("Check Your Internet Connection...");
            }else{
                LoadMainActivity();
            }
        }
    }

    private void SetInfo(String info){
        // Show the response in TextView
        txtInfo.setText(info);
    }

    /**
     * Copies the page 1 ad image URL, navigation URL and bitmap from the database into static
     * AppConfig fields. If any read throws, the stored ads hash is reset to 0, so the next content
     * request posts 0 as client_adz_hash.
     */
    private void LoadMainAdvertiesement(){
        try {

            AppConfig.MAIN_AD_IMAGE_URL = appDAO.GetImageUrl(1);
            AppConfig.MAIN_AD_NAV_URL = appDAO.GetNavUrl(1);
            AppConfig.MAIN_AD_IMAGE = appDAO.GetBitmap(1);
        }catch(Exception e){
            Log.e("TAG","===>Error while loading adz details from databse..");
            SetClientAdzHash(0);
            e.printStackTrace();
        }

    }

    /**
     * First server call, a POST with no parameters. A response with success true reads and clears
     * the seven ad counters and moves on to GetIAPLst. success false, unparsable JSON, any other
     * exception, or a network error all open the maintenance screen, which also finishes this
     * activity.
     */
    private void CheckServerAvailable() {

        // Tag used to cancel the request
        String tag_json_obj = "CheckServiceAvailable";

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    AppConfig.URL_SERVICE_AVAILABLE, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "Response: " + response.toString());

                    try {
                        JSONObject jObj = new JSONObject(response);
                        boolean success = jObj.getBoolean("success");

                        // Check for error node in json
                        if (success) {
                            SetInfo("Synchronizing data with server...");

                            // The stored values are zeroed here, before GetIAPLst sends them, so
                            // from this point the counts exist only in these fields.
                            loadAdz = GetAndReset("LOADED");
                            fail0Adz = GetAndReset("FAIL_0");
                            fail1Adz = GetAndReset("FAIL_1");
                            fail2Adz = GetAndReset("FAIL_2");
                            fail3Adz = GetAndReset("FAIL_3");
                            openAdz = GetAndReset("OPENED");
                            closedAdz = GetAndReset("CLOSED");
                            //Get List of IAPs
                            GetIAPLst();
                        } else {
                            // Error
                            LoadMaintainanceActivity();
                        }
                    } catch (JSONException e) {
                        // unexpected json arisen or server / internet error
                        LoadMaintainanceActivity();
                    }
                    catch (Exception e) {
                        // If exception then consider maintainance.
                        LoadMaintainanceActivity();
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    //If service not available then consider as maintainence client
                    LoadMaintainanceActivity();
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    // No parameters are posted
                    Map<String, String> params = new HashMap<String, String>();
                    return params;
                }

            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);


    }

    /**
     * Reads an int preference (0 when absent) and writes 0 back with a synchronous commit.
     * Example: stored "OPENED" = 5 returns 5 and leaves the key at 0; a second call then returns
     * 0.
     */
    private int GetAndReset(String attribute){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();

        int val = prefs.getInt(attribute, 0);

        editor.putInt(attribute, 0);
        editor.commit();

        return val;
    }


    /**
     * Posts the GET_BASICINFO request with credentials, device details and ad counters. On
     * success, an invalid installer leads to unauthorized reason 2 and an invalid account to
     * reason 1. A pending update that was not skipped opens the dialog; otherwise each listed item
     * is stored and named in IAPLst before the billing inventory is queried.
     */
    private void GetIAPLst() {

        // Tag used to cancel the request
        String tag_json_obj = "iap_list";


        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_GET_INFO, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean success = jObj.getBoolean("success");

                    // Check for error node in json
                    if (success) {
                        Log.d(TAG, "response succeeded.");

                        if(jObj.getBoolean("valid_installer")) {

                            if(jObj.getBoolean("valid")) {

                                //Check update available.
                                boolean update = jObj.getBoolean("update");
                                // After Later is pressed skipUpdate is true, so the same response
                                // falls through to the item list instead of reopening the dialog.
                                if (update && !skipUpdate) {

                                    String version = jObj.getString("version");
                                    int mandatory = jObj.getInt("mandatory");

                                    ShowAppUpdateDialog(version, mandatory);

                                } else {

                                    //Get List of IAPs
                                    JSONArray iapLst = jObj.getJSONArray("iapLst");

                                    boolean error = false;

                                    // A malformed entry only sets error; entries parsed before and
                                    // after it are still inserted, but the chain stops at the
                                    // message below instead of querying billing.
                                    for (int count = 0; count < iapLst.length(); count++) {

                                        try {

                                            JSONObject iapObj = iapLst.getJSONObject(count);

                                            appDAO.InsertIAPItem(iapObj.getString("name"), iapObj.getInt("discount"));
                                            IAPLst.add(iapObj.getString("name"));

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            error = true;
                                        }
                                    }

                                    if (!error) {
                                        InquireGoogle();
                                    } else {
                                        SetInfo("Error Occured While Updating App Components...");
                                    }
                                }
                            }else{
                                LoadUnautorizedActivity(1);
                            }
                        }
                        else{
                            LoadUnautorizedActivity(2);
                        }
                    } else {
                        // Error. Get the error message
                        String errorMsg = jObj.getString("error_msg");
                        Log.e(TAG, "Error: " + errorMsg);

                        // Substring match on the server message: any text containing
                        // "authenticated" leads to unauthorized reason 3, and other messages are
                        // shown on screen, where the chain stops.
                        if(errorMsg.contains("authenticated")){
                            //redirect to unautherized activity
                            LoadUnautorizedActivity(3);
                        }
                        else {
                            SetInfo(errorMsg);
                        }
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();

                    // org.json throws JSONException for a missing key as well as for bad syntax,
                    // so an absent field such as "valid_installer" also ends up here.
                    SetInfo("JSON Error.!!");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error: " + error.getMessage());
                error.printStackTrace();
                SetInfo("Error Occured While Updating App Components...");
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to info url
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("hash", hash);
                params.put("tag", "GET_BASICINFO");
                params.put("version", version);
                // The installer package name is sent so the server can decide valid_installer;
                // "NONE" is sent when the platform reports no installer.
                params.put("installer",getInstallerId(getApplicationContext()));
                params.put("device", getDeviceName());
                params.put("os", android.os.Build.VERSION.RELEASE);
                params.put("loadAdz", String.valueOf(loadAdz));
                params.put("fail0Adz", String.valueOf(fail0Adz));
                params.put("fail1Adz", String.valueOf(fail1Adz));
                params.put("fail2Adz", String.valueOf(fail2Adz));
                params.put("fail3Adz", String.valueOf(fail3Adz));
                params.put("openAdz", String.valueOf(openAdz));
                params.put("closedAdz", String.valueOf(closedAdz));
                // Tells the server that the user already deferred the update on this screen.
                params.put("skip_update", skipUpdate?"1":"0");

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Asks the package manager which package installed this app and substitutes "NONE" when it
     * returns null.
     */
    private String getInstallerId(Context context) {
        final PackageManager pm = context.getPackageManager();
        String ret = pm.getInstallerPackageName(context.getPackageName());
        if (ret != null) {
            return ret;
        }
        return "NONE";
    }

    /**
     * Builds a full-height, non-cancelable dialog whose text includes the server version. Both
     * buttons and their surrounding layouts send clicks to onClick. mandatory greater than 0 hides
     * the Later layout, so only Update remains; for example mandatory = 0 shows both choices and
     * mandatory = 1 shows only Update.
     */
    private void ShowAppUpdateDialog(String version, int mandatory){



        updateDialog = new Dialog(this, R.style.FullHeightDialog);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches cannot dismiss it, so the chain continues only through
        // Later or after leaving for the store.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setContentView(R.layout.dialog_app_update);

        btnUpdate = updateDialog.findViewById(R.id.btnUpdate);
        btnLater = updateDialog.findViewById(R.id.btnLater);

        TextView txtContent = updateDialog.findViewById(R.id.txtContent);
        txtContent.setText( getResources().getString(R.string.appupdate, version));
        layoutbtnUpdate = updateDialog.findViewById(R.id.layoutbtnUpdate);
        layoutbtnLater = updateDialog.findViewById(R.id.layoutbtnLater);

        layoutbtnUpdate.setOnClickListener(this);
        layoutbtnLater.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        btnLater.setOnClickListener(this);


        if(mandatory>0){
            layoutbtnLater.setVisibility(View.GONE);
        }
        updateDialog.show();




    }



    //******************************* IAP Block *******************
    // The helper object
    IabHelper mHelper;

    // Provides purchase notification while this app is running
    IabBroadcastReceiver mBroadcastReceiver;


    /**
     * Starts the asynchronous inventory query when the helper exists and is set up; otherwise
     * recreate restarts the screen from onCreate. If another query is already running, the
     * exception is dropped and the running query's result goes to the same listener.
     */
    private void InquireGoogle(){

        if(mHelper != null) {
            if (mHelper.isSetupDone()) {
                try {
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                }
            } else {
                recreate();
            }
        }else {
            // Refresh
            recreate();
        }
    }


    /**
     * Called when the purchases-updated broadcast arrives. The new query result goes through
     * mGotInventoryListener, which calls DownloadContent again, so a purchase made while this
     * screen is open triggers a fresh content request.
     */
    @Override
    public void receivedBroadcast() {
        // Received a broadcast notification that the inventory of items has changed
        Log.d(TAG, "Received broadcast notification. Querying inventory.");
        try {
            mHelper.queryInventoryAsync(mGotInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {

        }
    }

     /**
      * Ignores results after the helper is disposed, and stops the chain on a failed query. On
      * success it scans IAPLst in order and sends only the first owned purchase. Example: IAPLst
      * [a, b] with only b owned calls DownloadContent with b's purchase; with neither owned it
      * calls DownloadContent(null).
      */
     IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            if (mHelper == null) return;

            if (result.isFailure()) {
                // query failed; nothing is downloaded
            } else {

                for(int i=0;i<IAPLst.size();i++){
                    Purchase IAP = inventory.getPurchase(IAPLst.get(i));

                    if (IAP!=null) {
                        DownloadContent(IAP);
                        return;
                    }
                }

                DownloadContent(null);

            }
        }
    };

    /**
     * Posts GET_ALLINFO with both sync hashes and the purchase details, if any. A valid response
     * stores the policy texts and ad flags, shows notifications and stores premium and item data.
     * It then either opens the update dialog or syncs ads and data and continues to
     * LoadMainActivity. success false is handled as in GetIAPLst, except that there is no
     * installer check.
     */
    private void DownloadContent(final Purchase completedPurchase){

        // Tag used to cancel the request
        String tag_json_obj = "download_content";

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_GET_INFO, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean success = jObj.getBoolean("success");

                    // Check for error node in json
                    if (success) {
                        Log.d(TAG, "response succeeded.");

                        if(jObj.getBoolean("valid")) {

                            String privacypolicy = jObj.getString("pp");
                            String toc = jObj.getString("toc");
                            appDAO.UpdateCommonItem("PRIVACYPOLICY",privacypolicy);
                            appDAO.UpdateCommonItem("TOC",toc);

                            //Get Admob Full screen ad enabled
                            SetAdmobFullScreenADz(jObj.getBoolean("admobfull"));

                            //Get Admob Full screen skill ad enabled
                            SetAdmobFullScreenSKill(jObj.getBoolean("admobSkill"));

                            //Get Admob Native enabled
                            SetAdmobNative(jObj.getBoolean("admobNative"));

                            //Check update available.
                            boolean update = jObj.getBoolean("update");
                            jObj.getBoolean("purchased");
                            boolean premiumSuccess = jObj.getBoolean("premium");

                            //Get Notifications
                            JSONArray notificationLst = jObj.getJSONArray("notificationLst");

                            boolean error = false;


                            // A malformed notification entry is only logged and skipped; unlike
                            // the ad list, it does not set error or block the sync.
                            for(int count=0;count<notificationLst.length();count++){

                                try {

                                    JSONObject notificationObj = notificationLst.getJSONObject(count);
                                    showNotification(notificationObj.getInt("noti_id"), notificationObj.getString("title"),
                                            notificationObj.getString("description"), notificationObj.getString("link"));

                                }catch(JSONException e){
                                    e.printStackTrace();
                                }

                            }


                            // When premium is true the AppConfig item IDs and prices are left with
                            // whatever values they already held in this process.
                            SetPremium(premiumSuccess);
                            if(!premiumSuccess) {
                                SetPurchaseIAP(jObj.getString("purchase_iap"));
                                SetCoffeeIAP(jObj.getString("coffee_iap"));
                                SetSandwichIAP(jObj.getString("sandwich_iap"));
                                SetMealIAP(jObj.getString("meal_iap"));
                                SetCoffeeIAPPrice(jObj.getString("coffee_price"));
                                SetSandwichIAPPrice(jObj.getString("sandwich_price"));
                                SetMealIAPPrice(jObj.getString("meal_price"));

                            }

                            // The update check comes after all the settings above are stored, so
                            // they are saved even when the dialog interrupts the chain.
                            if (update && !skipUpdate) {

                                String version = jObj.getString("version");
                                int mandatory = jObj.getInt("mandatory");

                                ShowAppUpdateDialog(version, mandatory);

                            } else {

                                Log.d(TAG, "No New Update available");

                                //Check data sync required
                                boolean sync = jObj.getBoolean("sync");

                                // When sync is false the stored hashes are left unchanged and the
                                // main screen opens straight away.
                                if(sync){
                                    //Copy data

                                    Log.d(TAG,"Data sync needed");

                                    //First copy adz if new adz available in server
                                    boolean adzSync = jObj.getBoolean("adz_sync");

                                    // The page 1 ad is removed before the list is read, so a list
                                    // with no page 1 entry leaves no main ad in the database.
                                    if(adzSync){

                                        //Get Array from Json
                                        JSONArray adzLst = jObj.getJSONArray("adzLst");

                                        // Kept in a field rather than saved now, because GetAdz
                                        // saves it only after the image has been downloaded.
                                        server_adz_hash = jObj.getInt("server_adz_hash");

                                        appDAO.RemoveAD(1);

                                        boolean advertiesment_updated = false;
                                        //Copy Json data into local db
                                        for (int count = 0; count < adzLst.length(); count++) {

                                            try {

                                                JSONObject adzObj = adzLst.getJSONObject(count);

                                                // Page 1 is stored in the database, page 2 lives
                                                // only in static AppConfig fields for this process,
                                                // and other page ids have no effect beyond their
                                                // timeout.
                                                int page_id = adzObj.getInt("page_id");

                                                String imageurl = adzObj.getString("imageurl");
																								String navurl = adzObj.getString("navurl");
																								String action_type = adzObj.getString("action_type");
                                                int timeout = adzObj.getInt("timeout");

                                                // Called for every entry, so the timeout of the last
                                                // entry parsed is the one left in preferences.
                                                SetTimeout(timeout);

                                                //For main Adz
                                                if (page_id == 1) {
                                                    // "NA" or an empty URL deletes the stored main ad
                                                    // instead of updating it.
                                                    if (imageurl.equals("NA") || imageurl.length() == 0) {
                                                        appDAO.RemoveAD(page_id);
                                                    } else {
                                                        appDAO.UpdateAD(page_id,navurl,imageurl,action_type);
                                                        advertiesment_updated = true;
                                                    }
                                                } else if (page_id == 2) {

                                                    //Store into in memory
                                                    AppConfig.BOTTOM_AD_IMAGE_URL = imageurl;
																										AppConfig.BOTTOM_AD_NAV_URL = navurl;
																										AppConfig.BOTTOM_AD_AVAILABLE = true;

                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                error = true;
                                            }

                                        }


                                        // With a new main ad, GetAdz downloads the image in the
                                        // background and stores the ads hash afterwards; OnSuccess
                                        // below does not wait for it. Without one, the server ads
                                        // hash is stored at once.
                                        if (advertiesment_updated) {
                                            //Get bitmap and save into local db and update client hash.
                                            new GetAdz().execute();
                                        } else {
                                            SetClientAdzHash(server_adz_hash);
                                        }

                                    }

                                    // error is set only by malformed ad entries; in that case the
                                    // data hash is not advanced, so the next run posts the old
                                    // client_hash again.
                                    if (!error) {
                                        Log.e("Error", String.valueOf(GetClientHash()));
                                        //take the server hash for next sync.
                                        int server_hash = jObj.getInt("server_hash");

                                        //Update new hash in client app.
                                        SetClientHash(server_hash);

                                        //Continue
                                        OnSuccess();
                                    } else {

                                        Log.e("Error", "Error occured while copying data");
                                        SetInfo("Application Error. Please restart application.");
                                    }

                                }else{
                                    Log.d(TAG,"Data sync NOT needed");
                                    //Continue
                                    OnSuccess();
                                }
                            }
                        }else{
                            LoadUnautorizedActivity(1);
                        }
                    } else {
                        // Error. Get the error message
                        String errorMsg = jObj.getString("error_msg");
                        Log.e(TAG, "Error: " + errorMsg);

                        if(errorMsg.contains("authenticated")){
                            //redirect to unautherized activity
                            LoadUnautorizedActivity(3);
                        }
                        else {
                            SetInfo(errorMsg);
                        }
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();

                    SetInfo("JSON Error.!!");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error: " + error.getMessage());
                error.printStackTrace();
                // A network failure here stops the chain with a message; nothing retries it.
                SetInfo("Poor Network. Please restart the App..");
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to info url
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("hash", hash);
                params.put("tag", "GET_ALLINFO");
                params.put("version", version);
                // Both hashes read 0 when never stored.
                params.put("client_hash",String.valueOf(GetClientHash()));
                params.put("client_adz_hash",String.valueOf(GetClientAdzHash()));
                params.put("skip_update", skipUpdate?"1":"0");
                params.put("device", getDeviceName());
                params.put("os", android.os.Build.VERSION.RELEASE);

                // Without a purchase, all six purchase fields are posted as empty strings. With
                // one, String.valueOf turns any null field into the text "null".
                if(completedPurchase==null){
                    params.put("payload", "");
                    params.put("order_id","");
                    params.put("sku", "");
                    params.put("package", "");
                    params.put("token", "");
                    params.put("signature", "");
                }
                else{
                    params.put("payload", String.valueOf(completedPurchase.getDeveloperPayload()));
                    params.put("order_id",String.valueOf(completedPurchase.getOrderId()));
                    params.put("sku", String.valueOf(completedPurchase.getSku()));
                    params.put("package", String.valueOf(completedPurchase.getPackageName()));
                    params.put("token", String.valueOf(completedPurchase.getToken()));
                    params.put("signature", String.valueOf(completedPurchase.getSignature()));
                }

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Runs off the main thread. It reads the page 1 image URL from the database, downloads and
     * decodes the image, stores it as PNG bytes, and only then saves server_adz_hash as the client
     * ads hash. Any exception skips that save, so the previous hash is kept and reported on the
     * next sync.
     */
    private class GetAdz extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {


            Log.e("TAG","Start downloading images from server");
            try {
                //************main logo and banner************
                String imageurl = appDAO.GetImageUrl(1);

                //check whether imageurl is available or not
                if (!imageurl.equals("NA") && imageurl.length() != 0) {
                    try {

                        URL url = new URL(imageurl);
                        Log.e("imageurl",imageurl);
                        //getting bitmap from the url
                        Bitmap bmp = BitmapFactory.decodeStream(url.openConnection().getInputStream());

                        //Save updated adz to local db
                        appDAO.UpdateADImage(1, getBytes(bmp));

                        Log.e("TAG","===>image 1 downloaded from server ");

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        // Each inner catch logs and rethrows, so every failure reaches the outer
                        // catch and skips the hash update.
                        throw e;
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw e;
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }
                }

                //Update new hash in client app.
                SetClientAdzHash(server_adz_hash);

                Log.e("TAG","===>New hash updated to database ");
                return null;

            } catch (Exception e) {
                Log.e("TAG","===>Exception throws. while downloding images."+e.getMessage());
                return null;
            }

        }

        @Override
        protected void onPostExecute(Void dummy) {
            super.onPostExecute(dummy);
        }

    }

    /**
     * Encodes the bitmap as PNG, a lossless format for which the quality argument is ignored.
     * Returns null when decodeStream produced no bitmap, and that null is what UpdateADImage then
     * receives.
     */
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
            return stream.toByteArray();
        }
        return null;
    }

    /**
     * Builds a readable device label. Example: manufacturer "acme" with model "x1" gives "Acme
     * x1"; model "acme phone" starts with "acme" and gives "Acme Phone". The startsWith check is
     * case-sensitive.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }
    /**
     * Uppercases the first letter at the start and after each whitespace; non-letters pass through
     * without using up the pending capital. Example: "a b-c" gives "A B-c", and "1abc" gives
     * "1Abc". A null or empty string is returned unchanged.
     */
    private static String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * finish removes this screen so Back does not return to the loading state.
     */
    public void LoadMaintainanceActivity(){
        Intent mainIntent = new Intent(getBaseContext(),maintainance_activity.class);
        startActivity(mainIntent);
        finish();
    }

    /**
     * The REASON_DB extra tells the next screen which check failed: 1 for an invalid account, 2
     * for an invalid installer, and 3 for a server message containing "authenticated".
     */
    public void LoadUnautorizedActivity(int action){
        Intent mainIntent = new Intent(getBaseContext(),unauthorized_activity.class);
        mainIntent.putExtra("REASON_DB",action);
        startActivity(mainIntent);
        finish();
    }

    private void OnSuccess(){

            LoadMainActivity();
    }

    /**
     * commit writes synchronously, so the value is stored before the main screen starts.
     */
    private void SetClientHash(int clientHash){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        final SharedPreferences.Editor editor = prefs.edit();

        //Set new value into shared preference
        editor.putInt("CLIENT_HASH", clientHash);
        editor.commit();

        Log.e("client hash set", String.valueOf(clientHash));
    }

    /**
     * Besides the successful sync paths, LoadMainAdvertiesement writes 0 here when reading the
     * cached ad fails.
     */
    private void SetClientAdzHash(int clientAdzHash){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        final SharedPreferences.Editor editor = prefs.edit();

        //Set new value into shared preference
        editor.putInt("CLIENT_ADZ_HASH", clientAdzHash);
        editor.commit();

        Log.e("client hash set", String.valueOf(clientAdzHash));
    }

    /**
     * Written on every valid content response, so a premium status revoked by the server is stored
     * as false.
     */
    private void SetPremium(Boolean premium){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        final SharedPreferences.Editor editor = prefs.edit();

        //Set new value into shared preference
        editor.putBoolean("PREMIUM", premium);
        editor.commit();

    }

    /**
     * These three ad flags are refreshed from the server on every valid content response, whether
     * or not sync is needed.
     */
    private void SetAdmobFullScreenADz(Boolean enabled){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        final SharedPreferences.Editor editor = prefs.edit();

        //Set new value into shared preference
        editor.putBoolean("ADMOB_FULL", enabled);
        editor.commit();


    }
    private void SetAdmobFullScreenSKill(Boolean enabled){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        final SharedPreferences.Editor editor = prefs.edit();

        //Set new value into shared preference
        editor.putBoolean("ADMOB_SKILL", enabled);
        editor.commit();
    }

    private void SetAdmobNative(Boolean enabled){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        final SharedPreferences.Editor editor = prefs.edit();

        //Set new value into shared preference
        editor.putBoolean("ADMOB_NATIVE", enabled);
        editor.commit();


    }

    /**
     * Holds the timeout of the last ad entry parsed during an ads sync.
     */
    private void SetTimeout(int timeout){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        final SharedPreferences.Editor editor = prefs.edit();

        //Set new value into shared preference
        editor.putInt("TIMEOUT", timeout);
        editor.commit();


    }

    /**
     * Returns false when the key has never been written.
     */
    private Boolean GetPremium(){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        return prefs.getBoolean("PREMIUM", false);
    }

    /**
     * These item IDs and prices are kept only in static AppConfig fields, not in preferences, so
     * they are set only in a process where DownloadContent has run for a non-premium user.
     */
    private void SetPurchaseIAP(String iapId){

        AppConfig.PURCHASE_IAP = iapId;
    }

    private void SetCoffeeIAP(String iapId){

        AppConfig.COFFEE_IAP = iapId;
    }

    private void SetSandwichIAP(String iapId){

        AppConfig.SANDWICH_IAP = iapId;
    }

    private void SetMealIAP(String iapId){

        AppConfig.MEAL_IAP = iapId;
    }

    private void SetCoffeeIAPPrice(String price){

        AppConfig.COFFEE_IAP_PRICE = price;
    }

    private void SetSandwichIAPPrice(String price){

        AppConfig.SANDWICH_IAP_PRICE = price;
    }

    private void SetMealIAPPrice(String price){

        AppConfig.MEAL_IAP_PRICE = price;
    }


    /**
     * 0 before the first successful sync, which is what the first GET_ALLINFO request posts.
     */
    private int GetClientHash(){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        return prefs.getInt("CLIENT_HASH",0);
    }

    private int GetClientAdzHash(){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        return prefs.getInt("CLIENT_ADZ_HASH",0);
    }

    /**
     * Opens the main screen directly when no page 1 ad URL is stored (null, "NA" or empty).
     * Otherwise it opens the advertisement screen with both ad URLs and the user's credentials.
     * Either way this activity finishes.
     */
    public void LoadMainActivity(){

        String imageurl = appDAO.GetImageUrl(1);
				String navurl = appDAO.GetNavUrl(1);
        Log.e("MAIN IMAGE URL",imageurl);
				Log.e("MAIN NAVI URL",navurl);

        //check whether imageurl is available or not
        if(imageurl==null || imageurl.equals("NA") || imageurl.length()<=0) {

            Intent mainIntent = new Intent(getBaseContext(), main_activity.class);
            startActivity(mainIntent);
            finish();

        }else{

            Intent mainIntent = new Intent(getBaseContext(),advertiesment_activity.class);
            mainIntent.putExtra("IMAGE_URL",imageurl);
						mainIntent.putExtra("NAVI_URL",navurl);
            mainIntent.putExtra("EMAIL",email);
            mainIntent.putExtra("HASH",hash);
            startActivity(mainIntent);
            finish();
        }

    }

    /**
     * Uses the active network only; a present but unconnected network counts as unavailable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Each connectivity change that finds a network restarts the chain from LoadData, even if an
     * earlier run is still waiting on a response.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if(isNetworkAvailable()) {
            LoadData();
        }
        else{
            SetInfo("Check Your Internet Connection...");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static listener is set only while this screen is resumed and cleared in onPause, so
        // connectivity callbacks reach it only while it is in the foreground.
        ConnectivityReceiver.connectivityReceiverListener = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ConnectivityReceiver.connectivityReceiverListener = null;
    }

    /**
     * Update opens the store listing and falls back to the web page when no store app handles the
     * market URI; this screen and its dialog stay in place. Later marks the update as skipped,
     * closes the dialog and reruns GetIAPLst, which then continues to the billing query.
     */
    @Override
    public void onClick(View view){

        if(view==layoutbtnUpdate || view==btnUpdate) {

            final Uri marketUri = Uri.parse("market://details?id=com.dorvotor.rer.shortcasesinsurgery");
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            // These flags open the store in its own task and keep it out of this app's back stack.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?" +
                                "id=com.dorvotor.rer.shortcasesinsurgery")));
            }
        } else if(view==layoutbtnLater || view==btnLater){

            skipUpdate = true;
            updateDialog.dismiss();
            SetInfo("Synchronizing data with server...");
            //Get List of IAPs
            GetIAPLst();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    /**
     * Shows one server notification on channel "M_CH_ID", using noti_id as the notification id, so
     * a repeated id replaces the earlier notification. A non-empty link makes a tap open it with
     * ACTION_VIEW; an empty link posts the same notification with no tap action.
     */
    public void showNotification(int noti_id,String title, String body, String link){

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "M_CH_ID");
        builder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setTicker("Hearty365")
                .setSmallIcon(R.drawable.main_logo)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.main_logo))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body));


                if(link.length()>0){

                    // open the link when the notification is selected
                    Intent navigateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    PendingIntent navPendingIntent = PendingIntent.getActivity(getApplicationContext(),
                            0, navigateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(navPendingIntent);
                    // notify
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(noti_id, builder.build());

                }else{
                    // notify
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(noti_id, builder.build());
                }
    }
}
