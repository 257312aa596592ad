/*
 * Lets the user type feedback and POST it to AppConfig.URL_GET_INFO with the tag "FEEDBACK", plus
 * the email and hash read from RegistrationUtilDAO. A non-cancelable progress dialog covers the
 * screen while the request runs. On success the server's "info" text is shown and the screen
 * closes; otherwise its "error_msg" is shown. Unless the "PREMIUM" preference is true, onCreate
 * also fills the bottom of the screen. It shows either a configured image banner, whose
 * impressions and taps are reported through LogAdvertisement, or an AdMob banner, whose events are
 * counted in default shared preferences.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.app.AppController;
import com.dorvotor.rer.shortcasesinsurgery.database.RegistrationUtilDAO;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class feedback_activity extends AppCompatActivity implements View.OnClickListener {

    private ProgressDialog pDialog;
    TextView txtTitle, txtHeaderLabel;
    ImageView imgicon, imgback;
    int fromrate;
    EditText etxtFeedback;
    Button btnSend, btnCancel;
    RelativeLayout layoutbtnSend, layoutbtnCancel;
    ImageView img_bottom;
    RegistrationUtilDAO regdao;

    private AdView mAdView;

    private static final String TAG = feedback_activity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("Feedback");

        imgicon = (ImageView) findViewById(R.id.imgicon);
        imgicon.setImageResource(R.drawable.ic_feedback);

        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(this);

        // The dialog cannot be dismissed by back or an outside touch. It closes only through
        // hideDialog, which both Volley listeners in SendFeedback call.
        pDialog = new ProgressDialog(this, R.style.WaitDialogStyle);
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);

        // regdao supplies the email and hash for every request built in this class. It is created
        // here, before any click can trigger a request.
        regdao = new RegistrationUtilDAO(feedback_activity.this);

        txtHeaderLabel = (TextView) findViewById(R.id.txtHeaderLabel);

        etxtFeedback = (EditText) findViewById(R.id.etxtFeedback);

        layoutbtnSend = (RelativeLayout) findViewById(R.id.layoutbtnSend);
        layoutbtnCancel = (RelativeLayout) findViewById(R.id.layoutbtnCancel);

        btnSend = (Button) findViewById(R.id.btnSend);
        btnCancel = (Button) findViewById(R.id.btnCancel);

        btnSend.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        layoutbtnSend.setOnClickListener(this);
        layoutbtnCancel.setOnClickListener(this);

        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        mAdView = (AdView) findViewById(R.id.adView);
        // Premium users get no banner of either kind. For everyone else, BOTTOM_AD_AVAILABLE picks
        // between the configured image banner in img_bottom and an AdMob banner in mAdView.
        if(!GetPremium()) {
            if (AppConfig.BOTTOM_AD_AVAILABLE) {
                // The image banner is skipped when offline or when the URL is null, "NA" or empty.
                // The inner length > 5 check also silently skips short strings, so a 4-character
                // URL loads nothing.
                if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                    try {
                        String url = AppConfig.BOTTOM_AD_IMAGE_URL;
                        if (url.length() > 5) {
                            // The impression is logged before Glide starts loading, so it is
                            // reported even if the image then fails to load.
                            LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "FEEDBACK_ACT");
                            // DiskCacheStrategy.NONE means the image is not cached on disk and is
                            // fetched again each time this screen opens. The bottom_bar drawable
                            // shows until it arrives.
                            Glide.with(getApplicationContext()).load(url).
                                    diskCacheStrategy(DiskCacheStrategy.NONE).
                                    placeholder(R.drawable.bottom_bar).into(img_bottom);
                        }
                    } catch (Exception ex) {
                        Log.e("error", ex.getMessage());
                    }
                }
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                        // Each callback reads its counter from default shared preferences (0 if
                        // absent), writes count + 1 and commits synchronously. For example, a
                        // stored LOADED of 2 becomes 3.
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putInt("LOADED", prefs.getInt("LOADED", 0) + 1);
                        edit.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putInt("CLOSED", prefs.getInt("CLOSED", 0) + 1);
                        edit.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor edit = prefs.edit();

                        // Only these four error codes have counters (FAIL_0 to FAIL_3). Any other
                        // code commits with nothing changed.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            edit.putInt("FAIL_0", prefs.getInt("FAIL_0", 0) + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            edit.putInt("FAIL_1", prefs.getInt("FAIL_1", 0) + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            edit.putInt("FAIL_2", prefs.getInt("FAIL_2", 0) + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            edit.putInt("FAIL_3", prefs.getInt("FAIL_3", 0) + 1);

                        }
                        edit.commit();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putInt("OPENED", prefs.getInt("OPENED", 0) + 1);
                        edit.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }
                });
            }
        }

    }

    @Override
    public void onClick(View view) {
        // The back image, the cancel button and its surrounding layout all close the screen
        // without sending anything.
        if ((view == imgback) || (view == btnCancel) || (view == layoutbtnCancel)) {
            finish();
        } else if ((view == btnSend) || (view == layoutbtnSend)) {
            // Connectivity is checked before the text, so an offline user sees the no-connection
            // dialog even if the box is empty.
            if(!isNetworkAvailable()) {
                showNoConnectionDialog(this);
                return;
            }
            // Only a zero-length entry is rejected. Text made only of spaces has length > 0 and is
            // sent.
            if (etxtFeedback.getText().length() > 0) {
                SendFeedback();
            } else {
                ShowToast("Please write your feedback.", R.drawable.feedback_black);
            }
        } else if(view == img_bottom) {
            Navigate();
        }
    }

    /**
     * Builds a toast from custom_toast_view with the given icon and message, shown for
     * Toast.LENGTH_SHORT.
     */
    private void ShowToast(String message, int iResourceId) {

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_view, null);

        Toast toast = new Toast(getBaseContext());

        TextView txtToastText = (TextView) layout.findViewById(R.id.txtToastText);
        ImageView imgToastImage = (ImageView) layout.findViewById(R.id.imgToastImage);
        imgToastImage.setImageResource(iResourceId);
        txtToastText.setText(message);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Returns true only when there is an active network that also reports itself connected. A null
     * NetworkInfo counts as offline.
     */
    private boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return (info != null && info.isConnected());
    }

    /**
     * It is static so any Context can show it. "Ok" opens the system wireless settings, while
     * "cancel" and dismissing with back just close the dialog.
     */
    public static void showNoConnectionDialog(final Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setCancelable(true);
        builder.setMessage("Please switch on Data.");
        builder.setTitle(Html.fromHtml("<font color='#2b79c2'>No Internet Connection</font>"));
        builder.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ctx.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                });
        builder.setNegativeButton("cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //cancel
                    }
                });
        builder.setOnCancelListener(
                new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
        builder.show();
    }

    /**
     * Shows the wait dialog and queues a POST through the shared AppController request queue. The
     * reply is handled on the listeners below.
     */
    private void SendFeedback() {

        pDialog.setMessage("Please Wait");
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_GET_INFO, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response.toString());
                // The dialog is hidden before parsing, so it is gone whichever branch follows.
                hideDialog();

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean success = jObj.getBoolean("success");
                    // The reply must be JSON with a boolean "success". If the body is not JSON, or
                    // "success", "info" or "error_msg" is missing, a JSONException is thrown and
                    // the generic error toast is shown. On success, finish() runs right after the
                    // toast, so the toast appears over the previous screen.
                    if (success) {
                        ShowToast(jObj.getString("info"), R.drawable.feedback_black);
                        finish();
                    } else {
                        ShowToast(jObj.getString("error_msg"), R.drawable.error_black);
                    }
                } catch (JSONException e) {
                    ShowToast("Error ocuured.Try again later.", R.drawable.error_black);
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server failure only hides the dialog. No message is shown, and the
                // typed feedback stays in the box for another try.
                hideDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", regdao.GetEmail());
                params.put("hash", regdao.GetHash());
                params.put("tag", "FEEDBACK");
                params.put("feedback", etxtFeedback.getText().toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "send feedback");
    }

    /**
     * The isShowing guards make repeated show or hide calls harmless.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Defaults to false, so a device with no stored "PREMIUM" value is treated as non-premium and
     * shown ads.
     */
    private Boolean GetPremium() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return prefs.getBoolean("PREMIUM", false);
    }

    /**
     * Uses the same image-URL guard as onCreate, but the link it opens is BOTTOM_AD_NAV_URL, which
     * must be longer than 5 characters. The click is logged as "C" before the browser is started.
     * A null BOTTOM_AD_NAV_URL throws on length() and lands in the catch.
     */
    private void Navigate() {
        try {
            if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                String url = AppConfig.BOTTOM_AD_NAV_URL;
                if (url.length() > 5) {
                    LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "FEEDBACK_ACT");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            }
        } catch (Exception ex) {
            Log.e("error", ex.getMessage());
        }
    }

    /**
     * Sends a reporting POST to the same endpoint and ignores the reply. The action "I" maps to
     * ADVERTISEMENT_IMPRESSION and any other value to ADVERTISEMENT_CLICK. ad_unit is sent as a
     * string ("3" from this screen), and null or empty URLs are sent as "NA".
     */
    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL, final String navURL, final String comment) {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_GET_INFO, new Response.Listener<String>() {

            // The success and error listeners are left empty, so failed reports are dropped
            // without notice.
            @Override
            public void onResponse(String response) {

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", regdao.GetEmail());
                params.put("hash", regdao.GetHash());
                if (action.equals("I")) {
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                } else {
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }

                params.put("ad_unit", String.valueOf(ad_unit));

                if (imageURL != null && imageURL.length() > 0) {
                    params.put("imageURL", imageURL);
                } else {
                    params.put("imageURL", "NA");
                }

                if (navURL != null && navURL.length() > 0) {
                    params.put("navURL", navURL);
                } else {
                    params.put("navURL", "NA");
                }
                params.put("comment", comment);
                return params;
            }

        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000,
                1,
                1.0f));
        // The retry policy is an 8000 ms timeout, 1 retry and a backoff multiplier of 1.0, so the
        // second attempt also gets 8000 ms.
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }

}
