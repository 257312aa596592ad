/*
 * Shows gallery images in a swipeable pager, either the whole gallery or the images of one case
 * and subcase, chosen by the intent extras, with a bottom banner beneath. onCreate reads CASE_ID,
 * SUBCASE_ID and POSITION, loads the matching list through AppUtilDAO and hands it to
 * FullScreenImageAdapter. The options menu flips a mode flag, and the adapter is rebuilt in that
 * mode on the same page. Unless the PREMIUM preference is set, the banner is either a configured
 * image (logged as an impression, opening its link on tap) or an AdView whose events are tallied
 * in default shared preferences. Impressions and clicks are both posted by LogAdvertisement, which
 * ignores the reply.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dorvotor.rer.shortcasesinsurgery.adapters.FullScreenImageAdapter;
import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.app.AppController;
import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.objects.Gallery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class fullscreen_view_activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Both default to -1 and are overwritten from the extras; the pair 0 and 0 selects the whole
     * gallery instead of one case.
     */
    int caseId = -1;
    int subcaseId = -1;
    ImageView imgback, imgicon;
    TextView txtTitle;
    List<Gallery> galleryLst;
    /**
     * Page index to open first, taken from the POSITION extra and applied once the adapter is set.
     */
    int position = 0;
    int id;
    private AppUtilDAO dao;
    ImageView img_bottom;
    private FullScreenImageAdapter adapter;
    private ViewPager viewPager;
    /**
     * Kept from onCreateOptionsMenu so onOptionsItemSelected can swap the icon of the first menu
     * item.
     */
    private Menu menu;
    /**
     * Current display mode; it starts false to match the adapter built in onCreate with false.
     */
    private boolean fullscreen = false;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen_view_layout);
        dao = new AppUtilDAO(this);

        Bundle extras = getIntent().getExtras();
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        imgicon = (ImageView) findViewById(R.id.imgicon);
        if (extras != null) {
            caseId = extras.getInt("CASE_ID");
            subcaseId = extras.getInt("SUBCASE_ID");
            position = extras.getInt("POSITION");
            // The gallery fragment launches with both ids 0, so that path gets the full list from
            // GetAllGallery, in the order the fragment's list uses, and a fixed title with no
            // icon.
            if ((caseId == 0) && (subcaseId == 0)) {
                galleryLst = dao.GetAllGallery();
                txtTitle.setText("GALLERY");
                imgicon.setVisibility(View.GONE);
            } else {
                galleryLst = dao.GetGallery(caseId, subcaseId);
                txtTitle.setText(dao.getSubCaseName(caseId,subcaseId));
                // The DAO returns a drawable name, which is resolved by name at runtime;
                // getIdentifier yields 0 when no drawable has that name.
                imgicon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId,subcaseId),"drawable",getPackageName()));
                imgicon.setVisibility(View.VISIBLE);
            }
        }

        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);
        imgback.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.pager);
        id = this.getResources().getIdentifier("image", "drawable", this.getPackageName());
        // The third argument selects the non-fullscreen mode, matching the fullscreen flag's
        // starting value.
        adapter = new FullScreenImageAdapter(this,
                galleryLst, false);
        viewPager.setAdapter(adapter);
        // The position must be set after setAdapter so it refers to pages of the adapter just
        // installed.
        viewPager.setCurrentItem(position);

        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        mAdView = (AdView) findViewById(R.id.adView);
        // Ads show only while the PREMIUM preference is false; a missing key reads as false, so
        // ads show by default.
        if (!GetPremium()) {

            // BOTTOM_AD_AVAILABLE picks exactly one of two banners: the configured image in
            // img_bottom, or the network-served AdView.
            if (AppConfig.BOTTOM_AD_AVAILABLE) {
                //if connected then try to load image
                if (isNetworkAvailable()) {
                    // The URL must be non-null, not the literal "NA" and non-empty; the check
                    // below also requires more than 5 characters, so a 3-character value passes
                    // here but loads nothing.
                    if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                        try {
                            String url = AppConfig.BOTTOM_AD_IMAGE_URL;
                            if (url.length() > 5) {

                                // The impression is logged before the image load is requested, so
                                // it is reported even if the load later fails.
                                LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL,"FULL_ACT");

                                // With DiskCacheStrategy.NONE the image is fetched again on each
                                // visit rather than read from disk, and bottom_bar shows until it
                                // arrives.
                                Glide.with(getApplicationContext())
                                        .load(url)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .placeholder(R.drawable.bottom_bar)
                                        .into(img_bottom);
                            }
                        } catch (Exception e) {
                            Log.e("error", e.getMessage());
                        }
                    }
                }
            } else {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Each callback reads a counter from the default shared preferences, adds
                        // one and commits it synchronously, so the counts accumulate across
                        // launches.
                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = pref.edit();
                        int counter = pref.getInt("LOADED", 0);
                        counter++;
                        editor.putInt("LOADED", counter);
                        editor.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = pref.edit();
                        int counter = pref.getInt("CLOSED", 0);
                        counter++;
                        editor.putInt("CLOSED", counter);
                        editor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // count failures per error code
                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = pref.edit();
                        // Only these four error codes have counters (FAIL_0 to FAIL_3); any other
                        // code changes nothing and the commit writes no new value.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            int counter = pref.getInt("FAIL_0", 0);
                            counter++;
                            editor.putInt("FAIL_0", counter);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            int counter = pref.getInt("FAIL_1", 0);
                            counter++;
                            editor.putInt("FAIL_1", counter);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            int counter = pref.getInt("FAIL_2", 0);
                            counter++;
                            editor.putInt("FAIL_2", counter);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            int counter = pref.getInt("FAIL_3", 0);
                            counter++;
                            editor.putInt("FAIL_3", counter);
                        }
                        editor.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {


                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = pref.edit();
                        int counter = pref.getInt("OPENED", 0);
                        counter++;
                        editor.putInt("OPENED", counter);
                        editor.commit();
                    }
                });
            }
        }
    }

    /**
     * Reads the PREMIUM flag from the default shared preferences, false when absent; the boxed
     * Boolean is unboxed at the caller.
     */
    private Boolean GetPremium() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        return pref.getBoolean("PREMIUM", false);
    }

    /**
     * Builds a new adapter for the requested mode and puts it in the pager; the current page is
     * read first because replacing the adapter would otherwise return the pager to its first page.
     */
    private void RefreshAdapter(boolean fullScreen) {
        int pos = viewPager.getCurrentItem();
        if (fullScreen)
            adapter = new FullScreenImageAdapter(this,
                    galleryLst, true);
        else
            adapter = new FullScreenImageAdapter(this,
                    galleryLst, false);

        adapter.notifyDataSetChanged();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(pos);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.image_menu, menu);
        this.menu = menu;
        // The max icon is shown while in the normal mode, and the flag is reset here so icon and
        // flag agree whenever the menu is created.
        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.max));
        fullscreen = false;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_mode) {
            // Toggles the mode; for example false becomes true, the icon switches to min, and the
            // adapter is rebuilt in fullscreen mode on the same page.
            fullscreen = fullscreen ? false : true;
            if (fullscreen) {
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.min));
                RefreshAdapter(true);
            } else {
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.max));
                RefreshAdapter(false);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Compares by reference with the stored views, since one listener serves both the back
        // icon and the banner.
        if (v == imgback) {
            finish();
        } else if (v == img_bottom) {
            Navigate();
        }

    }

    /**
     * True only when an active network exists and reports connected; with no active network the
     * lookup gives null and the result is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Repeats the image URL checks of the impression path and also requires a navigation URL
     * longer than 5 characters; the click is logged before the browser intent starts, and any
     * exception, such as no app able to open the link, is caught and logged.
     */
    private void Navigate() {
        try {
            if (isNetworkAvailable()) {
                if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                    if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                        LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL,"FULL_ACT");
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                        startActivity(browserIntent);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }

    /**
     * Sends a form POST to AppConfig.URL_GET_INFO through the app-wide Volley queue under the tag
     * "advertisement"; action "I" reports an impression and any other value a click, and both the
     * response and the error are ignored.
     */
    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL, final String navURL,final String comment) {

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_INFO, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            /**
             * Passing the request parameters
             */
            @Override
            protected Map<String, String> getParams() {
                // getParams runs when Volley builds the request body rather than when
                // LogAdvertisement is called, so email and hash are read from the DAO at send
                // time.
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("email", dao.GetEmail());
                parameters.put("hash", dao.GetHash());
                if (action.equals("I"))
                    parameters.put("tag", "ADVERTISEMENT_IMPRESSION");
                else
                    parameters.put("tag", "ADVERTISEMENT_CLICK");
                // The unit number is sent as text, for example 3 becomes "3"; a null or empty URL
                // is sent as "NA" so the server always gets both keys.
                parameters.put("ad_unit", String.valueOf(ad_unit));
                if (imageURL != null && imageURL.length() > 0)
                    parameters.put("imageURL", imageURL);
                else
                    parameters.put("imageURL", "NA");
                if (navURL != null && navURL.length() > 0)
                    parameters.put("navURL", navURL);
                else
                    parameters.put("navURL", "NA");
                parameters.put("comment",comment);
                return parameters;
            }

        };
       // Gives each attempt an 8000 ms initial timeout, with Volley's default retry count and
       // backoff multiplier.
       strReq.setRetryPolicy(new DefaultRetryPolicy(8000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }
}
