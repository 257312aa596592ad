/*
 * Lets the user view and edit a free-text note for one case and subcase, and shows a bottom
 * advertisement to users without premium. onCreate reads CASE_ID and SUBCASE_ID from the intent,
 * takes the title and icon from AppUtilDAO, and fills the editor from NoteUtilDAO. Save writes the
 * text back through NoteUtilDAO and closes. Without PREMIUM, AppConfig.BOTTOM_AD_AVAILABLE picks
 * the ad source. One source is an in-app image loaded with Glide, whose impressions and clicks are
 * posted through LogAdvertisement. The other is an AdMob banner whose events are counted in the
 * default SharedPreferences.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.database.NoteUtilDAO;

import java.util.HashMap;
import java.util.Map;

public class note_activity extends AppCompatActivity implements View.OnClickListener {
    ImageView imgback, imgicon, img_bottom;
    Button btnSave, btnCancel;
    RelativeLayout layoutbtnSave, layoutbtnCancel;
    TextView txtTitle;
    EditText txtnotes;

    private NoteUtilDAO notedao;
    private AppUtilDAO dao;
    private ActionBar actionBar;
    private AdView mAdView;

    /**
     * The value -1 is kept only when the intent has no extras at all; if extras exist but lack a
     * key, getInt returns 0.
     */
    int caseId = -1, subcaseId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_layout);

        dao = new AppUtilDAO(this);
        notedao = new NoteUtilDAO(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            caseId = bundle.getInt("CASE_ID");
            subcaseId = bundle.getInt("SUBCASE_ID");
        }

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        txtTitle = (TextView)findViewById(R.id.txtTitle);
        txtTitle.setText("Notes:" + dao.getSubCaseName(caseId,subcaseId));

        imgicon  = (ImageView) findViewById(R.id.imgicon);
        // getCaseImageWhite returns a drawable resource name, which getIdentifier turns into a
        // resource id; an unknown name yields 0.
        imgicon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId,subcaseId), "drawable", getPackageName()));

        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);
        layoutbtnSave = (RelativeLayout) findViewById(R.id.layoutbtnSave);
        layoutbtnCancel = (RelativeLayout) findViewById(R.id.layoutbtnCancel);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        txtnotes = (EditText) findViewById(R.id.txtnotes);

        layoutbtnSave.setOnClickListener(this);
        layoutbtnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // The editor is prefilled with whatever GetNote returns for this case and subcase, so the
        // user edits the saved text instead of starting blank.
        txtnotes.setText(notedao.GetNote(caseId,subcaseId));

        //Bottom Ad Image
        img_bottom = (ImageView)findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        // AdMob AdView
        mAdView = (AdView) findViewById(R.id.adView);

        // Premium in-app user
        if(!GetPremium()) {

            //If In-App Ad available
            if (AppConfig.BOTTOM_AD_AVAILABLE) {

                // The in-app image is used only when the device is online and the URL is non-null,
                // non-empty and not "NA". Otherwise the bottom image keeps its layout drawable,
                // and no AdMob banner is loaded, because that branch needs BOTTOM_AD_AVAILABLE to
                // be false.
                if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null
                        && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")
                        && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                    try {
                        //If Default URL then dont show any Ads
                        String imageURL = AppConfig.BOTTOM_AD_IMAGE_URL;
                        // A URL of five characters or fewer is skipped entirely, so no impression
                        // is logged and nothing is loaded.
                        if (imageURL.length() > 5) {

                            // The impression is posted before the image load starts, so it is
                            // counted even if Glide then fails to load the picture.
                            LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL,"NOTE_ACT");

                            // Disk caching is off, so a changed image at the same URL is not
                            // served from disk; bottom_bar shows until the load completes.
                            Glide.with(getApplicationContext())
                                    .load(imageURL)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.drawable.bottom_bar)
                                    .into(img_bottom);
                        }

                    } catch (Exception e) {
                        Log.e("error", e.getMessage());
                    }
                }
            } else {
                //Load Google Admob Ad
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Each banner event bumps its own counter by reading the stored value and
                        // writing it back plus one, for example LOADED going from 2 to 3; commit
                        // writes synchronously.
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("LOADED", sharedPref.getInt("LOADED", 0) + 1);
                        editor.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("CLOSED", sharedPref.getInt("CLOSED", 0) + 1);
                        editor.commit();

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPref.edit();

                        // Only these four error codes are counted, each under its own FAIL key;
                        // any other code still commits but changes nothing.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            editor.putInt("FAIL_0", sharedPref.getInt("FAIL_0", 0) + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            editor.putInt("FAIL_1", sharedPref.getInt("FAIL_1", 0) + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            editor.putInt("FAIL_2", sharedPref.getInt("FAIL_2", 0) + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            editor.putInt("FAIL_3", sharedPref.getInt("FAIL_3", 0) + 1);
                        }

                        editor.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();

                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("OPENED", sharedPref.getInt("OPENED", 0) + 1);
                        editor.commit();
                    }
                });
            }
        }


    }

    @Override
    public void onClick(View v) {
        if (v == imgback) {
            finish();
        } else if (v == btnSave || v == layoutbtnSave) {
            // Only Save stores the text; back and Cancel close without writing, so unsaved edits
            // are lost.
            String notes = txtnotes.getText().toString();
            notedao.AddNote(caseId,subcaseId, notes);
            finish();
        } else if(v == btnCancel || v == layoutbtnCancel) {
            finish();
        } else if(v == img_bottom) {
            Navigate();
        }
    }

    private Boolean GetPremium() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing PREMIUM key reads as false, so ads show until premium has been stored as true.
        return sharedPref.getBoolean("PREMIUM",false);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * A tap repeats the image URL checks from onCreate and also needs a navigation URL longer than
     * five characters. It then logs a click and opens that URL with ACTION_VIEW in whatever app
     * handles it.
     */
    private void Navigate() {
        try {
            //If Default URL then dont show any Ads
            if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null
                    && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")
                    && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {

                if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                    LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL,"NOTE_ACT");
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                    startActivity(i);
                }
            }

        } catch (Exception e) {
            // Any exception here, such as no app being able to handle the view intent, is logged
            // instead of ending the activity.
            Log.e("error", e.getMessage());
        }
    }

    /**
     * Posts an impression (action "I") or a click (any other action) to AppConfig.URL_GET_INFO
     * through the shared Volley queue. Both the response and any error are ignored.
     */
    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL, final String navURL, final String comment) {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_GET_INFO, new Response.Listener<String>() {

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
                // Posting advertisement parameters
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams when it builds the request body, so the email and hash
                // are read from AppUtilDAO at send time.
                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());

                if (action.equals("I")) {
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                } else {
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }

                params.put("ad_unit", String.valueOf(ad_unit));
                // A null or empty URL is sent as "NA", so the request always carries both the
                // imageURL and navURL keys.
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

        //Time out 8s
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.f));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }
}
