/*
 * Launch screen that routes the app either from a notification tap or from a server check. It
 * reads notification extras first: a link with no image opens directly in an outside viewer, and a
 * link with an image goes to notification_activity. Otherwise a background thread waits two
 * seconds and then LoadData runs on the UI thread. LoadData either posts a SERVER_UP check that
 * leads to the login or maintenance screen, or shows a no-connection dialog. While resumed, the
 * activity is the static ConnectivityReceiver listener, so connectivity changes rerun the check or
 * show the dialog again.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.app.AppController;
import com.dorvotor.rer.shortcasesinsurgery.receivers.ConnectivityReceiver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class splash_activity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener{

    private static final String TAG = splash_activity.class.getSimpleName();

    /**
     * Delay thread started in onCreate; it only waits and then hands LoadData to the UI thread.
     */
    Thread background;
    /**
     * Link and image URL taken from the launching intent's extras; each is null when its extra is
     * absent.
     */
    String notiImageURL,notiNavigateURL;

    /**
     * Holds the most recently built no-connection dialog, which is the one dismissed when the
     * network returns.
     */
    Dialog noConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.splash_layout);

        getSupportActionBar().hide();

        // Notification extras decide the route before any delay or server check; each routed case
        // calls finish and returns, so no delay thread is started.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            notiNavigateURL = extras.getString("NOTI_URL");
            notiImageURL = extras.getString("NOTI_IMAGEURL");

            // Example: NOTI_URL set with NOTI_IMAGEURL missing or empty opens the link with
            // ACTION_VIEW, while both set passes them on to notification_activity. When NOTI_URL
            // is missing or empty, neither branch runs and startup continues.
            if((notiNavigateURL != null) && (notiNavigateURL.length() > 0) &&
                    (notiImageURL == null || notiImageURL.length() == 0)){
                Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(notiNavigateURL));
                startActivity(i);
                finish();
                return;
            }else if((notiNavigateURL != null) && (notiNavigateURL.length() > 0) &&
                    (notiImageURL != null || notiImageURL.length() > 0)) {
                Intent i = new Intent(getBaseContext(), notification_activity.class);
                i.putExtra("NOTI_URL", notiNavigateURL);
                i.putExtra("NOTI_IMAGEURL", notiImageURL);
                startActivity(i);
                finish();
                return;
            }
        }

        background = new Thread() {
            public void run() {
                try {
                    // Pauses the worker thread for 2 * 1000 = 2000 ms, then moves LoadData to the
                    // UI thread because it shows dialogs and starts activities.
                    sleep(2 * 1000);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            LoadData();
                        }
                    });
                } catch (Exception e) {
                    Log.e("ERROR",e.getMessage());
                }
            }
        };
        background.start();
    }

    /**
     * When online, runs the server check; when offline, shows the no-connection dialog.
     */
    private void LoadData(){
        boolean networkAvailable = isNetworkAvailable();
        if(networkAvailable){
            CheckServerAvailable();
        }
        else{
            showNoConnectionDialog();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds a full-height, untitled dialog that back presses and outside touches cannot close.
     * Cancel, on the button or its surrounding layout, closes the dialog and the activity; OK, on
     * either, opens wireless settings and leaves the dialog up. It is shown only while the
     * activity is not finishing, so no dialog is put over a closing activity.
     */
    public void showNoConnectionDialog(){
        {
            noConnection = new Dialog(this,R.style.FullHeightDialog);
            noConnection.requestWindowFeature(Window.FEATURE_NO_TITLE);
            noConnection.setCancelable(false);
            noConnection.setCanceledOnTouchOutside(false);
            noConnection.setContentView(R.layout.dialog_no_internet);

            Button btnCancel = (Button) noConnection.findViewById(R.id.btnCancel);
            Button btnOK = (Button) noConnection.findViewById(R.id.btnOK);

            RelativeLayout layoutCancel = (RelativeLayout)noConnection.findViewById(R.id.layoutbtnCancel);
            RelativeLayout layoutOk = (RelativeLayout)noConnection.findViewById(R.id.layoutbtnOK);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noConnection.dismiss();
                    finish();
                }
            });

            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowDataIntent();
                }
            });

            layoutCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noConnection.dismiss();
                    finish();
                }
            });

            layoutOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowDataIntent();
                }
            });

            if (!isFinishing()){
                //show dialog
                noConnection.show();
            }
        }
    }

    /**
     * Opens the system wireless settings; when the splash resumes afterwards, onResume registers
     * the connectivity listener again.
     */
    public void ShowDataIntent(){
        Intent i = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        startActivity(i);
    }

    /**
     * Posts tag SERVER_UP and routes on the boolean success in the JSON reply: {"success":true}
     * goes to login and {"success":false} to maintenance. A reply that is not JSON or lacks
     * success goes to maintenance too, as does any network or timeout error.
     */
    private void CheckServerAvailable() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_SERVICE_AVAILABLE, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response.toString());
                try{
                    JSONObject jObj = new JSONObject(response);
                    boolean up = jObj.getBoolean("success");
                    if(up){
                        LoadLoginActivity();
                    }else{
                        LoadMaintainanceActivity();
                    }
                }catch (JSONException e) {
                    LoadMaintainanceActivity();
                }
                catch (Exception e) {
                    LoadMaintainanceActivity();
                }
            }
        }, new Response.ErrorListener() {
            // A network or timeout error is treated like an unusable response.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Server status error: " + error);
                LoadMaintainanceActivity();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to the server status check
                Map<String, String> params = new HashMap<String, String>();
                params.put("tag","SERVER_UP");
                return params;
            }

        };

        // Sets an 8000 ms timeout per attempt, with Volley's default retries and backoff.
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "CheckServiceAvailable");

    }

    /**
     * Each route calls finish, so Back does not return to the splash.
     */
    public void LoadMaintainanceActivity(){
        Intent i = new Intent(getBaseContext(),maintainance_activity.class);
        startActivity(i);
        finish();
    }

    public void LoadLoginActivity(){
        // Subscribes to the global messaging topic each time the server check passes, before login
        // starts.
        FirebaseMessaging.getInstance().subscribeToTopic("global");

        Intent i = new Intent(getBaseContext(),login_activity.class);
        startActivity(i);
        finish();
    }

    /**
     * Registers by assigning the receiver's static field; onPause clears it, so a paused splash
     * gets no connectivity callbacks.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // register connection status listener
        ConnectivityReceiver.connectivityReceiverListener = this;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // unregister connection status listener
        ConnectivityReceiver.connectivityReceiverListener = null;
    }

    /**
     * Ignores the passed flag and asks the ConnectivityManager again. When connected, it dismisses
     * any dialog and reruns LoadData; otherwise it builds and shows another dialog.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        boolean networkAvailable = isNetworkAvailable();
        if(networkAvailable){
            if(noConnection != null){
                noConnection.dismiss();
            }
            LoadData();
        }
        else{
            showNoConnectionDialog();
        }
    }

}
