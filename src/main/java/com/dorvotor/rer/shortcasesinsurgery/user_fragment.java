/*
 * Hosts a two-tab pager of user information and performance pages above a bottom banner
 * advertisement. Unless the PREMIUM preference is set, onCreateView does one of two things. It
 * either shows an image ad whose URLs come from AppConfig, loading it with Glide and reporting an
 * impression to the server, or it loads a Google AdView whose callbacks bump counters in the
 * default SharedPreferences. Tapping the image banner reports a click and opens the configured
 * navigation URL in another app. Both reports go through LogAdvertisement, which reads the stored
 * email and hash from the RegistrationUtilDAO created in onCreate, so that step must come before
 * any ad logging.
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
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.google.android.material.tabs.TabLayout;
import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.app.AppController;
import com.dorvotor.rer.shortcasesinsurgery.database.RegistrationUtilDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment may implement the
 * {@link user_fragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link user_fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class user_fragment extends Fragment implements View.OnClickListener{

    private TabLayout tabLayout;
    private ViewPager viewPager;

    ImageView
        img_bottom;

    private AdView mAdView;

    private Handler mHandler;

    private OnFragmentInteractionListener mListener;

    public user_fragment() {
        // Required empty public constructor
    }

    public static user_fragment newInstance() {
        user_fragment fragment = new user_fragment();
        return fragment;
    }

    /**
     * Built in onCreate and read later inside LogAdvertisement's request parameters.
     */
    RegistrationUtilDAO regdao;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHandler = new Handler();

        // create instances of class
        regdao = new RegistrationUtilDAO(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.user_fragment_layout, container, false);

        viewPager = (ViewPager) v.findViewById(R.id.pager);
        // The child fragment manager scopes the page fragments to this fragment. Pages appear in
        // the order added, so Information is tab 0 and Performances is tab 1.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

        adapter.addFrag(new user_info_fragment(), "Information");
        adapter.addFrag(new performance_fragment(), "Performances");
        viewPager.setAdapter(adapter);

        tabLayout = (TabLayout) v.findViewById(R.id.pager_header);
        // setupWithViewPager builds one tab per adapter page and takes each title from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        img_bottom = (ImageView)v.findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        mAdView = (AdView) v.findViewById(R.id.adView);

        // Premium users get no banner at all: neither the image nor the Google ad is loaded.
        if (!GetPremium()) {
            if (AppConfig.BOTTOM_AD_AVAILABLE) {
                // The custom image is used only when a network is up and the URL is non-null,
                // non-empty and not NA. Otherwise nothing is loaded, and the Google AdView is not
                // tried either, because that belongs to the outer else.
                if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                    try {
                        String url = AppConfig.BOTTOM_AD_IMAGE_URL;
                        // Strings of five characters or fewer are skipped even after passing the
                        // checks above; for example, a four-character value shows no image and
                        // logs nothing.
                        if (url.length() > 5) {
                            // load bottom image to banner ad
                            LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "USER_FRAG");

                            // The impression is logged before Glide starts, so it is recorded
                            // whether or not the image loads. DiskCacheStrategy.NONE skips the
                            // disk cache, and the bottom_bar drawable shows until the image
                            // arrives.
                            Glide.with(getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.drawable.bottom_bar).into(img_bottom);
                        }
                    } catch (Exception ex) {
                        // A failure here is only logged, and the inflated view is still returned.
                        Log.e("error", ex.getMessage());
                    }
                }
            } else { // using Google ads
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                // Each callback increments an integer counter in the default SharedPreferences,
                // starting from 0 when the key is missing; for example, a third load turns LOADED
                // from 2 to 3. commit writes synchronously.
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Callbacks can arrive after the fragment is detached, when getContext is
                        // null, so the update is skipped then.
                        if (getContext() == null) return;
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        int count = prefs.getInt("LOADED", 0);
                        count += 1;
                        editor.putInt("LOADED", count);
                        editor.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        int count = prefs.getInt("CLOSED", 0);
                        count += 1;
                        editor.putInt("CLOSED", count);
                        editor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (getContext() == null) return;
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        // Only the four listed error codes have counters, FAIL_0 to FAIL_3; any
                        // other code changes nothing, though commit still runs.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            int count = prefs.getInt("FAIL_0", 0);
                            count += 1;
                            editor.putInt("FAIL_0", count);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            int count = prefs.getInt("FAIL_1", 0);
                            count += 1;
                            editor.putInt("FAIL_1", count);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            int count = prefs.getInt("FAIL_2", 0);
                            count += 1;
                            editor.putInt("FAIL_2", count);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            int count = prefs.getInt("FAIL_3", 0);
                            count += 1;
                            editor.putInt("FAIL_3", count);
                        }
                        editor.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        int count = prefs.getInt("OPENED", 0);
                        count += 1;
                        editor.putInt("OPENED", count);
                        editor.commit();
                    }
                });
            }
        }

        return v;
    }

    private int GetFontSize() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Returns 11 when no FONT_SIZE has been saved.
        return prefs.getInt("FONT_SIZE", 11);
    }

    /**
     * Forwards the URI to the host activity only when onAttach found it implementing the listener;
     * otherwise the call does nothing.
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
        // Cleared so the fragment keeps no reference to the activity after detaching.
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        if (view == img_bottom) {
            Navigate();
        }
    }

    /**
     * Implemented by activities that contain this fragment to allow an
     * interaction in this fragment to be communicated to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFrag appends to both, so position i
     * matches in each, and getCount follows the fragment list.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than creating one; FragmentPagerAdapter asks for
            // it only when no fragment exists yet for that position.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }

    // check if user is a premium membership
    private Boolean GetPremium() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Defaults to false, so a user with no saved flag sees ads.
        return prefs.getBoolean("PREMIUM", false);
    }

    // checks if network is available
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void Navigate() {
        // action logging, done before navigating
        try {
            Intent nextintent;

            // A tap proceeds only under the same image-URL checks used when showing the banner,
            // plus a navigation URL longer than five characters; otherwise it does nothing.
            if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                    // The click is logged before the view intent starts, so it is sent even if
                    // startActivity then throws into the catch below.
                    LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "USER_FRAG"); // bottom image_url
                    nextintent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                    startActivity(nextintent);
                }
            }
        } catch (Exception ex) {
            Log.e("error", ex.getMessage());
        }
    }

    // used for advertisement tracking
    private void LogAdvertisement(final String action,  final int ad_unit, final String imageURL, final String navURL, final String comment) {
        // Tag used to cancel the request
        String tag_string_req = "advertisement";

        // This is a POST to AppConfig.URL_GET_INFO whose response and error are both ignored, so
        // the user never sees whether a report succeeded.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_GET_INFO, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // do nothing
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // do nothing
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<>();

                // Volley calls getParams when it sends the request, so regdao must already exist
                // by then; the email and hash identify the user to the server.
                params.put("email", regdao.GetEmail());
                params.put("hash", regdao.GetHash());

                // Any action other than I, including the C sent from Navigate, is reported as a
                // click.
                if (action.equals("I"))
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                else
                    params.put("tag", "ADVERTISEMENT_CLICK");

                // ad_unit is sent as text, so 3 becomes "3".
                params.put("ad_unit", String.valueOf(ad_unit));

                // always include advertisement url
                if (imageURL != null && imageURL.length() > 0)
                    params.put("imageURL", imageURL);
                else
                    params.put("imageURL", "NA");

                // As with imageURL, a null or empty navigation URL is sent as NA, so the key is
                // present in every report.
                if (navURL != null && navURL.length() > 0)
                    params.put("navURL", navURL);
                else
                    params.put("navURL", "NA");

                params.put("comment", comment);

                return params;
            }

        };

        // only 1 retry
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000, // 8 seconds
                1, // maximum retries
                1.0f)); // backoff multiplier

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

}
