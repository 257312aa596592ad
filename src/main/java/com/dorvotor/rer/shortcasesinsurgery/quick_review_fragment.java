/*
 * Builds a tabbed quick-review screen. onCreate reads every subcase from the database, and
 * onCreateView creates one child page per subcase: each page gets ready-made HTML built from its
 * flash card info and the saved font size, and the subcase name becomes its tab title. Below the
 * pager it shows a bottom advertisement unless the PREMIUM preference is set. The ad is either a
 * remote image from AppConfig, whose impressions and clicks are reported to the server through
 * LogAdvertisement, or a Google ad banner whose load, open, close and failure events are counted
 * in the default shared preferences. Tapping the image opens AppConfig.BOTTOM_AD_NAV_URL through
 * an ACTION_VIEW intent.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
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
import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.database.CaseInfoUtil;
import com.dorvotor.rer.shortcasesinsurgery.objects.SubCase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener, and onClick reacts only to the bottom image.
 */
public class quick_review_fragment extends Fragment implements View.OnClickListener{
    private OnFragmentInteractionListener mListener;
    private LinearLayout lay_header;
    private TabLayout mTabLayout;
    private List<SubCase> subcaseLst;
    private AppUtilDAO dao;
    private CaseInfoUtil info_dao;
    private int caseId, subcaseId;
    private Boolean show_animation;
    private Handler mHandler;
    private RelativeLayout tablayout;
    private AdView mAdView;
    /**
     * The bottom advertisement image. Both the click listener and the Glide load target it, and
     * onClick identifies it by reference.
     */
    ImageView img_bottom;
    public quick_review_fragment() {
        // Required empty public constructor
    }

    public static quick_review_fragment newInstance() {
        quick_review_fragment fragment = new quick_review_fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao = new AppUtilDAO(getContext());
        info_dao = new CaseInfoUtil();


        // Loaded in onCreate, before onCreateView iterates it. The pages are built from this list,
        // so an empty list gives a pager with no tabs.
        subcaseLst = dao.GetAllSubCases();
        mHandler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.quick_review_fragment_layout, container, false);

        tablayout = (RelativeLayout) view.findViewById(R.id.tablayout);

        ViewPager view_pager = (ViewPager) view.findViewById(R.id.pager);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Every page is created up front with its HTML already built, so each subcase's flash card
        // info is read from the database here, once per subcase, before the pager shows anything.
        // For example, three subcases give three pages, titled in list order.
        for (SubCase sc:subcaseLst){
          adapter.addFrag(quickreview_sub_fragmnet.newInstance(
                  AppConfig.GetContent("",info_dao.GetFlashCardInfo(sc.getCaseId(),sc.getSubCaseId()),GetFontSize())),sc.getSubCaseName());
        }



        view_pager.setAdapter(adapter);

        mTabLayout = (TabLayout) view.findViewById(R.id.pager_header);
        // setupWithViewPager takes the tab labels from the adapter's getPageTitle, which returns
        // the subcase names added above.
        mTabLayout.setupWithViewPager(view_pager);

        tablayout.setVisibility(View.VISIBLE);

        img_bottom = (ImageView) view.findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        mAdView = (AdView) view.findViewById(R.id.adView);


        // For premium users neither branch below runs, so nothing is loaded into img_bottom or
        // mAdView.
        if(!GetPremium()) {

            // When the configured bottom ad is available, the remote image is used and the Google
            // banner is never requested. If the network is down or the URL is null, empty or "NA",
            // nothing is loaded at all.
            if(AppConfig.BOTTOM_AD_AVAILABLE == true) {
                if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null &&
                        AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") == false &&
                        AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0 ){
                    try{
                        String url = AppConfig.BOTTOM_AD_IMAGE_URL;
                        // A URL of 1 to 5 characters passes the checks above but is neither logged
                        // nor loaded. The impression is reported before Glide starts, so it counts
                        // the attempt, not a finished display.
                        if (url.length() > 5) {
                            LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "QUICK_REVIEW_FRAG");
                            // DiskCacheStrategy.NONE keeps the image out of the disk cache, so it
                            // is fetched from the network rather than read from disk. The
                            // bottom_bar drawable shows until the image arrives.
                            Glide.with(getContext())
                                    .load(url)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.drawable.bottom_bar)
                                    .into(img_bottom);

                        }
                    }catch (Exception ee){
                        Log.e("error",ee.getMessage());
                    }

                }
            }else {

                // Only reached when AppConfig.BOTTOM_AD_AVAILABLE is false.
                AdRequest adRequest = new AdRequest.Builder().build();


                mAdView.loadAd(adRequest);

                // Ad lifecycle events are counted in the default shared preferences
                mAdView.setAdListener(new AdListener() {

                    public void onAdLoaded() {
                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mAdView.getContext());
                        SharedPreferences.Editor editor = pref.edit();
                        // Each counter is read, incremented and written back with commit, which
                        // writes synchronously. For example, LOADED at 4 becomes 5.
                        int count = pref.getInt("LOADED", 0);
                        count++;
                        editor.putInt("LOADED", count);
                        editor.commit();
                    }

                    public void onAdClosed() {
                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
                        SharedPreferences.Editor editor = pref.edit();
                        int count = pref.getInt("CLOSED", 0);
                        count++;
                        editor.putInt("CLOSED", count);
                        editor.commit();
                    }

                    public void onAdFailedToLoad(int errorCode) {
                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mAdView.getContext());
                        SharedPreferences.Editor editor = pref.edit();

                        // Four known error codes each get their own counter, FAIL_0 to FAIL_3. Any
                        // other code changes nothing, although commit still runs.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            int count = pref.getInt("FAIL_0", 0);
                            count++;
                            editor.putInt("FAIL_0", count);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            int count = pref.getInt("FAIL_1", 0);
                            count++;
                            editor.putInt("FAIL_1", count);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            int count = pref.getInt("FAIL_2", 0);
                            count++;
                            editor.putInt("FAIL_2", count);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            int count = pref.getInt("FAIL_3", 0);
                            count++;
                            editor.putInt("FAIL_3", count);
                        }
                        editor.commit();
                    }

                    // Leaving the application is not counted.
                    public void onAdLeftApplication() {

                    }

                    public void onAdOpened() {
                        super.onAdOpened();
                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
                        SharedPreferences.Editor editor = pref.edit();
                        int count = pref.getInt("OPENED", 0);
                        count++;
                        editor.putInt("OPENED", count);
                        editor.commit();
                    }


                });
            }
        }

        return view;
    }

    /**
     * FONT_SIZE from the default preferences, 0 if unset, is passed to AppConfig.GetContent for
     * every page.
     */
    private int GetFontSize(){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        return pref.getInt("FONT_SIZE",0);
    }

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
     * PREMIUM defaults to false, so advertisements show unless the flag has been saved as true.
     */
    private Boolean GetPremium(){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        return pref.getBoolean("PREMIUM",false);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Keeps pages and titles in two parallel lists that addFrag always appends to together, so
     * index i of one matches index i of the other. getItem and getPageTitle rely on that match.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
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


    @Override
    public void onClick(View view) {
        // Compared by reference, so only the bottom image triggers navigation.
        if(view == img_bottom){
            Navigate();
        }
    }

    /**
     * Needs the fragment to be attached, because getActivity supplies the system service. Returns
     * true only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void Navigate(){
        try {
            // Applies the same URL checks as when the image was loaded, plus a navigation URL
            // longer than 5 characters. Any exception, including a null BOTTOM_AD_NAV_URL or no
            // activity able to handle the intent, is caught and logged instead of crashing.
            if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null &&
                    AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") == false &&
                    AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0 &&
                    AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                // The click is reported before the intent starts, with ad unit 3 and the fragment
                // tag as the comment, the same values the impression uses.
                LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "QUICK_REVIEW_FRAG");
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                startActivity(i);

            }
        }catch (Exception ee){
            Log.e("error",ee.getMessage());
        }
    }

    /**
     * Sends a fire-and-forget report to AppConfig.URL_GET_INFO; both listeners ignore the result,
     * so failures are silent. For example, action "I" with an empty navURL sends tag
     * ADVERTISEMENT_IMPRESSION, ad_unit "3" and navURL "NA". Any action other than "I" is sent as
     * a click.
     */
    private void LogAdvertisement(final String action, final int ad_unit,final  String imageURL,final String navURL,final String comment){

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
                Map<String, String> params = new HashMap<String, String>();
                // getParams runs when Volley builds the request body, so the email and hash are
                // read from the DAO at that moment, not when LogAdvertisement is called.
                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());
                if(action.equals("I")) {
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                }else{
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }
                params.put("ad_unit",String.valueOf(ad_unit));
                if(imageURL != null && imageURL.length() > 0){
                    params.put("imageURL",imageURL);
                }else {
                    params.put("imageURL", "NA");
                }
                if(navURL != null && navURL.length() > 0) {
                    params.put("navURL",navURL);
                }else{
                    params.put("navURL","NA");
                }
                params.put("comment",comment);

                return params;
            }

        };
        // Sets an 8000 ms initial timeout, at most one retry, and a backoff multiplier of 1.
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000,1,1 ));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }
}
