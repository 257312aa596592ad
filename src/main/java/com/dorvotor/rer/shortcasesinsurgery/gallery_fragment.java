/*
 * Lists all gallery entries in a ListView and opens fullscreen_view_activity at the tapped row. It
 * passes CASE_ID and SUBCASE_ID as 0 so that the activity reloads the same full list and the row
 * index lines up with the pager page. The bottom banner follows the same rules as the activity:
 * unless PREMIUM is set, either a configured image that is logged as an impression and opens its
 * link on tap, or an AdView whose events are counted in default shared preferences. The host
 * activity is held as an optional listener between onAttach and onDetach.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dorvotor.rer.shortcasesinsurgery.adapters.CustomLibraryListAdapter;
import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.app.AppController;
import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.objects.Gallery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A {@link Fragment} listing all gallery images.
 * Use the {@link gallery_fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class gallery_fragment extends Fragment implements View.OnClickListener{

    ListView list;
    List<Gallery> galleryLst;
    private AppUtilDAO dao;
    ImageView img_bottom;
    /**
     * Set in onAttach only when the host implements the interface and cleared in onDetach, so it
     * is null whenever the fragment is detached.
     */
    private OnFragmentInteractionListener mListener;
    private Handler mHandler;
    private AdView mAdView;

    public gallery_fragment(){
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment gallery_fragment.
     */
    public static gallery_fragment newInstance() {
        gallery_fragment fragment = new gallery_fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list is loaded once per fragment instance, so a view rebuilt from the back stack
        // reuses it without querying again.
        dao = new AppUtilDAO(getContext());
        galleryLst = dao.GetAllGallery();
        mHandler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.gallery_fragment_layout, container, false);


        // The same list object backs the rows, so a row position is also an index into galleryLst.
        CustomLibraryListAdapter customLibraryListAdapter = new CustomLibraryListAdapter(getActivity(),galleryLst);
        list=(ListView)view.findViewById(R.id.ListView01);
        list.setAdapter(customLibraryListAdapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),fullscreen_view_activity.class);
                // The row position becomes the pager index; this lines up only because the
                // activity, given ids 0 and 0, loads the list again from GetAllGallery in the same
                // order.
                intent.putExtra("POSITION",position);
                intent.putExtra("CASE_ID",0);
                intent.putExtra("SUBCASE_ID",0);
                startActivity(intent);
            }
        });

        img_bottom = (ImageView)view.findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        mAdView = (AdView)view.findViewById(R.id.adView);
        // Same rule as the activity: ads only while the PREMIUM preference is false, which is also
        // the value when the key is missing.
        if (!GetPremium()) {

            if (AppConfig.BOTTOM_AD_AVAILABLE) {
                //if connected then try to load image
                if (isNetworkAvailable()) {
                    // The image URL must be non-null, not "NA" and non-empty, and the next check
                    // requires more than 5 characters before anything is logged or loaded.
                    if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                        try {
                            String url = AppConfig.BOTTOM_AD_IMAGE_URL;
                            if (url.length() > 5){

                                // The comment value "GALLERY_FRAG" tells the server which screen
                                // sent the impression; the activity sends "FULL_ACT".
                                LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL,"GALLERY_FRAG");

                                // Skipping the disk cache makes the banner refetch on each view
                                // creation, and bottom_bar is shown until the image arrives.
                                Glide.with(getContext())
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
                        // Default shared preferences are one file per package, so these counters
                        // are the same ones the fullscreen activity increments.
                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mAdView.getContext());
                        SharedPreferences.Editor editor = pref.edit();
                        int counter = pref.getInt("LOADED", 0);
                        counter++;
                        editor.putInt("LOADED", counter);
                        editor.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
                        SharedPreferences.Editor editor = pref.edit();
                        int counter = pref.getInt("CLOSED", 0);
                        counter++;
                        editor.putInt("CLOSED", counter);
                        editor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // count failures per error code
                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mAdView.getContext());
                        SharedPreferences.Editor editor = pref.edit();
                        // Each of the four known error codes adds to its own key, FAIL_0 to
                        // FAIL_3; any other code leaves every counter unchanged.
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
                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
                        SharedPreferences.Editor editor = pref.edit();
                        int counter = pref.getInt("OPENED", 0);
                        counter++;
                        editor.putInt("OPENED", counter);
                        editor.commit();
                    }
                });
            }
        }
        return view;
    }

    /**
     * Reads the PREMIUM flag through the fragment's context, defaulting to false, so it needs the
     * fragment to be attached.
     */
    private Boolean GetPremium() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        return pref.getBoolean("PREMIUM", false);
    }

    /**
     * Forwards the URI to the host only while one is attached; otherwise nothing happens.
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

    @Override
    public void onClick(View view) {
        // The banner is the only view registered with this listener, so other clicks are ignored.
        if(view == img_bottom){
            Navigate();
        }
    }

    /**
     * Gets the connectivity service through getActivity, so it must be called while attached; it
     * returns false when no active network is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Requires the same image URL checks as the impression path plus a navigation URL longer than
     * 5 characters, then logs a click and opens the link; any exception is caught and logged, so a
     * failed launch does not crash the fragment.
     */
    private void Navigate() {
        try{
            if (isNetworkAvailable()) {
                if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                    if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5 ) {
                        LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "GALLERY_FRAG");
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                        startActivity(browserIntent);
                    }
                }
            }
        }catch(Exception e){
            Log.e("error",e.getMessage());
        }
    }

    /**
     * Posts the ad event to AppConfig.URL_GET_INFO through the shared Volley queue under the tag
     * "advertisement"; "I" is reported as an impression and any other action as a click, and the
     * response is ignored.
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
                // Runs when Volley builds the request body, so email and hash are read at send
                // time; null or empty URLs are sent as "NA", and ad_unit 3 is sent as "3".
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("email", dao.GetEmail());
                parameters.put("hash", dao.GetHash());
                if (action.equals("I"))
                    parameters.put("tag", "ADVERTISEMENT_IMPRESSION");
                else
                    parameters.put("tag", "ADVERTISEMENT_CLICK");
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
        // An 8000 ms initial timeout with Volley's default retry count and backoff multiplier, as
        // in the activity.
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }


    /**
     * Optional callback for the hosting activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called by onButtonPressed with the URI it was given, and only while the host is attached
         * and implements this interface.
         */
        void onFragmentInteraction(Uri uri);
    }
}
