/*
 * Settings screen that keeps user preferences in the default SharedPreferences: a spinner stores a
 * font size index under FONT_SIZE and a switch stores ANIM_TITLE as 1 or 0, and SetData restores
 * both when the view is built. Text links open the terms and privacy screens, and repeated taps on
 * the version label show the screen size. Unless the PREMIUM flag is set, the bottom area shows
 * one of two banners. One is a server-configured image banner whose impressions and clicks
 * LogAdvertisement posts through Volley. The other is an AdMob banner whose load, open, close and
 * failure events are counted in preferences.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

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

import java.util.HashMap;
import java.util.Map;

/**
 * The fragment itself handles clicks for its text views and image and checked changes for the
 * switch; onClick tells the sources apart by view identity.
 */
public class setting_fragment extends Fragment implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

    /**
     * Host activity callback, set in onAttach only when the host implements the interface and
     * cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    TextView txtTermofUse,txtPrivacyPolicy,txtAppVersion;
    private Spinner spin_textSize;
    Switch chkTitleAnimation;

    /**
     * Supplies the email and hash sent with each advertisement log request; it is built in
     * onCreate, so it exists before onCreateView can trigger a log.
     */
    AppUtilDAO dao;
    /**
     * Version name shown in the label; it stays null when the package lookup fails, which leaves
     * the label empty.
     */
    String version;
    /**
     * Counts taps on the version label and goes back to 0 after every fifth tap.
     */
    int versionTapCount = 0;

    private ProgressDialog pDialog;
    private AdView mAdView;
    ImageView img_bottom;
    private Handler mHandler;

    public setting_fragment() {
        // Required empty public constructor
    }

    public static setting_fragment newInstance() {
        setting_fragment fragment = new setting_fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao = new AppUtilDAO(getContext());
        mHandler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.setting_fragment_layout, container, false);

        pDialog = new ProgressDialog(getContext(), R.style.WaitDialogStyle);
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);

        chkTitleAnimation = (Switch)view.findViewById(R.id.chkTitleAnimation);
        // The listener is attached before SetData runs, so when restoring with setChecked changes
        // the switch's state, onCheckedChanged fires and writes the same ANIM_TITLE value back.
        chkTitleAnimation.setOnCheckedChangeListener(this);

        spin_textSize = (Spinner)view.findViewById(R.id.spin_textSize);
        // Items come from the fontsize array resource. Their positions must match the 0 to 3
        // indexes stored under FONT_SIZE, because SetData restores by position while the listener
        // saves by item text.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.getContext(),
                R.array.fontsize, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        // Apply the adapter to the spinner
        spin_textSize.setAdapter(adapter);

        txtTermofUse = (TextView)view.findViewById(R.id.txtTermofUse);
        txtPrivacyPolicy = (TextView)view.findViewById(R.id.txtPrivacyPolicy);
        txtAppVersion = (TextView)view.findViewById(R.id.txtAppVersion);
        txtTermofUse.setOnClickListener(this);
        txtPrivacyPolicy.setOnClickListener(this);

        // Looks the version name up from the package manager; on failure the stack trace is
        // printed and version stays null.
        try {
            version = getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Must run after both the spinner and the switch are found and set up, because it sets
        // their state from saved preferences.
        SetData();

        txtAppVersion.setText(version);
        txtAppVersion.setOnClickListener(this);

        // Saves each selection as it happens, with commit, so the value is written before the
        // callback returns.
        spin_textSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String value = spin_textSize.getSelectedItem().toString();

                // Item text maps to the stored index: Small 0, Medium 1, Large 2, Extra Large 3.
                // Text matching none of these leaves the stored value as it was.
                if(value.equals("Small")){
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("FONT_SIZE", 0);
                    editor.commit();
                } else if(value.equals("Medium")){
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("FONT_SIZE", 1);
                    editor.commit();
                } else if(value.equals("Large")){
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("FONT_SIZE", 2);
                    editor.commit();
                } else if(value.equals("Extra Large")){
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("FONT_SIZE", 3);
                    editor.commit();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });

        // Custom banner image; tapping it reaches Navigate through onClick.
        img_bottom = (ImageView)view.findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        mAdView = (AdView)view.findViewById(R.id.adView);
        // Premium users get neither kind of banner, because both ad paths below run only when
        // PREMIUM is false.
        Boolean premium = GetPremium();

        if (!premium){
            // BOTTOM_AD_AVAILABLE selects the server-configured image banner, otherwise the AdMob
            // banner is loaded. When offline, the image path does nothing and img_bottom keeps
            // whatever the layout gives it.
            if(AppConfig.BOTTOM_AD_AVAILABLE){
                boolean networkAvail = isNetworkAvailable();
                if(networkAvail){
                    // The URL must be non-null, non-empty and not the NA marker.
                    if((AppConfig.BOTTOM_AD_IMAGE_URL != null) && (!AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")) && (AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0)){
                        try{
                            String image_url = AppConfig.BOTTOM_AD_IMAGE_URL;
                            // A second, stricter length test: a URL such as "abc" passes the
                            // checks above, but with 5 or fewer characters it neither logs an
                            // impression nor loads.
                            if(image_url.length() > 5){
                                // The impression is logged with ad unit 3 before the load starts,
                                // so it is counted even if the image then fails to load.
                                LogAdvertisement("I",3,AppConfig.BOTTOM_AD_IMAGE_URL,AppConfig.BOTTOM_AD_NAV_URL,"SETTING_FRAG");
                                // Glide shows the bottom_bar drawable until the image arrives and
                                // skips the disk cache, so every new view fetches the image again.
                                Glide.with(getContext())
                                        .load(image_url)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .placeholder(R.drawable.bottom_bar)
                                        .into(img_bottom);
                            }
                        }catch (Exception e){
                            Log.e("error",e.getMessage());
                        }
                    }
                }
            }
            else{
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                // The application context is captured so the listener callbacks can reach
                // preferences without depending on the fragment still being attached.
                final Context appContext = getContext().getApplicationContext();

                // Each callback reads its counter, adds one and commits it, which keeps running
                // totals of banner events in preferences.
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
                        SharedPreferences.Editor editor = prefs.edit();
                        int loaded = prefs.getInt("LOADED", 0);
                        loaded= loaded + 1;
                        editor.putInt("LOADED", loaded);
                        editor.commit();
                    }

                    @Override
                    public void onAdClosed() {

                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
                        SharedPreferences.Editor editor = prefs.edit();
                        int closed = prefs.getInt("CLOSED", 0);
                        closed= closed + 1;
                        editor.putInt("CLOSED", closed);
                        editor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
                        SharedPreferences.Editor editor = prefs.edit();

                        // Failure codes map to counters: internal error FAIL_0, invalid request
                        // FAIL_1, network error FAIL_2, no fill FAIL_3. Any other code changes no
                        // counter, though the empty edit is still committed.
                        if(errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR){
                            int failed_0 = prefs.getInt("FAIL_0", 0);
                            failed_0= failed_0 + 1;
                            editor.putInt("FAIL_0", failed_0);
                        }else if(errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST){
                            int failed_1 = prefs.getInt("FAIL_1", 0);
                            failed_1= failed_1 + 1;
                            editor.putInt("FAIL_1", failed_1);
                        }else if(errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR){
                            int failed_2 = prefs.getInt("FAIL_2", 0);
                            failed_2= failed_2 + 1;
                            editor.putInt("FAIL_2", failed_2);
                        }else if(errorCode == AdRequest.ERROR_CODE_NO_FILL){
                            int failed_3 = prefs.getInt("FAIL_3", 0);
                            failed_3= failed_3 + 1;
                            editor.putInt("FAIL_3", failed_3);
                        }
                        editor.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();

                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
                        SharedPreferences.Editor editor = prefs.edit();
                        int opened = prefs.getInt("OPENED", 0);
                        opened= opened + 1;
                        editor.putInt("OPENED", opened);
                        editor.commit();
                    }
                });
            }

        }

        return view;
    }

    /**
     * Reads the premium flag from preferences, false when it was never set.
     */
    private Boolean GetPremium(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        Boolean premium = prefs.getBoolean("PREMIUM", false);
        return premium;
    }

    /**
     * Restores widget state. The spinner position comes from FONT_SIZE, default 0, the first item.
     * The switch comes from ANIM_TITLE, where 1 (also the default) means checked and any other
     * value means unchecked.
     */
    private void SetData(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();

        int font_size_value = prefs.getInt("FONT_SIZE", 0);
        spin_textSize.setSelection(font_size_value);

        int title_anim_value = prefs.getInt("ANIM_TITLE", 1);
        if(title_anim_value == 1){
            chkTitleAnimation.setChecked(true);
        }else{
            chkTitleAnimation.setChecked(false);
        }
    }

    /**
     * Returns the stored FONT_SIZE, or 11 when nothing is stored; the spinner in this screen
     * writes only 0 to 3.
     */
    private int GetFontSize(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        int font_size = prefs.getInt("FONT_SIZE", 11);
        return font_size;
    }

    /**
     * Forwards a URI to the host only while one is attached and implements the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Contract a host activity implements to receive URIs from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onClick(View v) {
        // Compares the clicked view by identity against the fields assigned in onCreateView.
        if(v == txtTermofUse){
            Intent i = new Intent(getContext(),toc_activity.class);
            startActivity(i);
        }else if(v == txtPrivacyPolicy){
            Intent i = new Intent(getContext(),privacypolicy_activity.class);
            startActivity(i);
        } else if(v == txtAppVersion){
            // Every fifth tap shows the screen size toast and resets the count: taps 1 to 4 do
            // nothing, tap 5 shows it, and tap 10 shows it again.
            versionTapCount++;
            if(versionTapCount == 5){
                String screen_size = "Your screen size is " + getResources().getString(
                        R.string.screen_size);
                ShowToast(screen_size,R.drawable.feedback_black);
                versionTapCount=0;
            }
        }else if(v == img_bottom){
            Navigate();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checks the id, then stores ANIM_TITLE as 1 when the title animation switch is turned on
        // and 0 when it is turned off.
        if(buttonView.getId() == R.id.chkTitleAnimation){
            if (isChecked) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                SharedPreferences.Editor editor = prefs.edit();

                editor.putInt("ANIM_TITLE", 1);
                editor.commit();
            } else {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                SharedPreferences.Editor editor = prefs.edit();

                editor.putInt("ANIM_TITLE", 0);
                editor.commit();
            }
        }
    }

    /**
     * Builds a toast from the custom_toast_view layout, filling in its text and icon. It uses
     * getLayoutInflater and getContext, so the fragment must be attached.
     */
    private void ShowToast(String message,int icon){
        LayoutInflater inflater = getLayoutInflater();
        View toastLayout = inflater.inflate(R.layout.custom_toast_view, null);
        Toast toast = new Toast(getContext());
        TextView txtMsg = (TextView) toastLayout.findViewById(R.id.txtToastText);
        ImageView imgToast =  (ImageView) toastLayout.findViewById(R.id.imgToastImage);

        imgToast.setImageResource(icon);
        txtMsg.setText(message);
        toast.setView(toastLayout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * True only when an active network exists and reports itself connected; it uses getActivity,
     * so the fragment must be attached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Opens the banner's target link in an outside app. It needs a network, an image URL that
     * passes the same tests used when loading, and a target URL longer than 5 characters. A click
     * with ad unit 3 is logged before the intent starts, and exceptions, such as no app able to
     * open the link, are caught and logged.
     */
    private void Navigate(){
        try{
            boolean networkAvail = isNetworkAvailable();
            if(networkAvail){
                if((AppConfig.BOTTOM_AD_IMAGE_URL != null) &&
                        (!AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")) &&
                        (AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0)){

                    if(AppConfig.BOTTOM_AD_NAV_URL.length() > 5)
                    {
                        LogAdvertisement("C",3,AppConfig.BOTTOM_AD_IMAGE_URL,AppConfig.BOTTOM_AD_NAV_URL,"SETTING_FRAG");
                        Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                        startActivity(i);
                    }
                }
            }
        }catch (Exception e){
            Log.e("error",e.getMessage());
        }
    }

    /**
     * Posts one impression or click event to URL_GET_INFO. The response and any error are ignored,
     * so logging neither blocks nor changes the screen.
     */
    private void LogAdvertisement(final String action,int ad_unit,String ImageURL,String navURL,String comment){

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

            // Volley calls this when it builds the request body, so email and hash are read from
            // dao at send time. Action "I" sends ADVERTISEMENT_IMPRESSION and any other action
            // sends ADVERTISEMENT_CLICK.
            @Override
            protected Map<String, String> getParams() {
                // Posting advertisement event parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());
                if(action.equals("I")){
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                }else{
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }
                params.put("ad_unit",String.valueOf(ad_unit));

                // Null or empty URLs are sent as NA, so the imageURL and navURL keys are present
                // in every request.
                if(ImageURL != null && ImageURL.length() > 0){
                    params.put("imageURL",ImageURL);
                }else{
                    params.put("imageURL","NA");
                }

                if(navURL != null && navURL.length() > 0){
                    params.put("navURL",navURL);
                }else{
                    params.put("navURL","NA");
                }

                params.put("comment",comment);
                return params;
            }

        };

        // Sets an 8000 ms timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }

}
