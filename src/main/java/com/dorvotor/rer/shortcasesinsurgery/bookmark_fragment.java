/*
 * Shows the user's bookmarked sub-cases in a list and, for users without the premium flag, a
 * bottom advertisement. onCreate builds the DAO; onCreateView then loads the bookmarks through it
 * into tempsubcaseLst, which backs the adapter and is also what item clicks index into to open
 * technique_activity with the case and sub-case ids. When the premium flag is false, one of two
 * ads is shown. If AppConfig.BOTTOM_AD_AVAILABLE is true, a configured banner image is loaded into
 * img_bottom and an impression is posted to the server. Otherwise an AdView is loaded and its
 * events are counted in default shared preferences. Tapping the banner image opens its navigation
 * URL and posts a click.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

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
import com.dorvotor.rer.shortcasesinsurgery.adapters.CustomCaseListAdapter;
import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.app.AppController;
import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.objects.SubCase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class bookmark_fragment extends Fragment implements View.OnClickListener {
    ListView listView;
    private OnFragmentInteractionListener mListener;
    private List<SubCase> subcaseLst = new ArrayList<SubCase>();
    /**
     * Backs the adapter and is indexed by StartActivity, so a list position maps straight to an
     * entry here. It is one instance, cleared and refilled rather than replaced.
     */
    private List<SubCase> tempsubcaseLst = new ArrayList<SubCase>();
    private CustomCaseListAdapter adapter;
    /**
     * Set in onCreate, so it exists before onCreateView loads the list and before any request
     * built by LogAdvertisement reads the email and hash.
     */
    AppUtilDAO dao;
    ImageView img_bottom;
    /**
     * Loaded only on the path where the premium flag is false and AppConfig.BOTTOM_AD_AVAILABLE is
     * false.
     */
    private AdView mAdView;

    public bookmark_fragment() {
        // Required empty public constructor
    }

    public static bookmark_fragment newInstance() {

        bookmark_fragment fragment= new bookmark_fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView because the fragment lifecycle runs onCreate
        // first, and GetAllBookMarkedCases reads through the DAO as soon as the view is inflated.
        dao= new AppUtilDAO(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.bookmark_fragment_layout,container,false);
        listView = (ListView) view.findViewById(R.id.lstView);
        // Must run before setAdapter, because this call is what creates the adapter field.
        GetAllBookMarkedCases();
        listView.setAdapter(adapter);

        //Click listener for list
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The clicked position is used directly as an index into tempsubcaseLst, the same
                // list the adapter displays.
                StartActivity(position);
            }
        });

        img_bottom=(ImageView)view.findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);
        mAdView=(AdView) view.findViewById(R.id.adView);
        // The premium flag defaults to false when the key is unset, so ads are shown until the
        // flag has been stored as true.
        if (GetPremium()==false) {
            if(AppConfig.BOTTOM_AD_AVAILABLE==true){
                if(isNetworkAvailable()){
                    if(AppConfig.BOTTOM_AD_IMAGE_URL!=null){
                        // The literal "NA" acts as the "no banner" marker, so it is excluded along
                        // with an empty string before anything is fetched.
                        if((!AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA"))&&(AppConfig.BOTTOM_AD_IMAGE_URL.length()>0)){
                            //Get Bottom Ad
                            try {
                                String urlToRead=AppConfig.BOTTOM_AD_IMAGE_URL;
                                // A stricter check than the one above: a URL of five characters or
                                // fewer passes the outer test but is neither logged nor loaded.
                                if(urlToRead.length()>5){
                                    // The impression is posted before the image load starts, so it
                                    // is counted even if Glide later fails to fetch the image. Ad
                                    // unit 3 and "FAV_FRAG" identify this screen's bottom slot.
                                    LogAdvertisement("I",3,AppConfig.BOTTOM_AD_IMAGE_URL,AppConfig.BOTTOM_AD_NAV_URL,"FAV_FRAG");
                                    // DiskCacheStrategy.NONE keeps the image out of Glide's disk
                                    // cache, so each view creation fetches it again. The
                                    // bottom_bar drawable shows until the image arrives.
                                    Glide.with(getContext()).load(urlToRead).diskCacheStrategy(DiskCacheStrategy.NONE).
                                            placeholder(R.drawable.bottom_bar).into(img_bottom);
                                }
                            }catch(Exception e){
                                Log.e("error",e.getMessage());
                            }
                        }

                    }

                }

            }
            else{
                // This path does not check the network. Only the premium flag decides whether the
                // AdView loads here.
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);
                // Each handler reads one integer counter from default shared preferences, adds one
                // and commits it back. A key that has never been written counts from 0, so the
                // first LOADED event stores 1, and a stored 4 becomes 5.
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Ad callbacks can arrive after the fragment has detached, when getContext
                        // returns null; returning here skips the count instead of asking for
                        // preferences without a context.
                        if (bookmark_fragment.this.getContext() == null) {
                            return;
                        }
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(bookmark_fragment.this.getContext());
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("LOADED", sharedPref.getInt("LOADED", 0)+1);
                        // commit writes to disk synchronously on the calling thread, unlike apply.
                        editor.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(bookmark_fragment.this.getContext());
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("CLOSED", sharedPref.getInt("CLOSED", 0)+1);
                        editor.commit();

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        if (bookmark_fragment.this.getContext() == null) {
                            return;
                        }
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(bookmark_fragment.this.getContext());
                        SharedPreferences.Editor editor = sharedPref.edit();
                        // Each of the four known error codes has its own counter, FAIL_0 to
                        // FAIL_3. Any other code changes no key, and the commit below then writes
                        // nothing new.
                        if(errorCode==AdRequest.ERROR_CODE_INTERNAL_ERROR){
                            editor.putInt("FAIL_0", sharedPref.getInt("FAIL_0", 0)+1);
                        }
                        else if(errorCode==AdRequest.ERROR_CODE_INVALID_REQUEST){
                            editor.putInt("FAIL_1", sharedPref.getInt("FAIL_1", 0)+1);
                        }
                        else if(errorCode==AdRequest.ERROR_CODE_NETWORK_ERROR){
                            editor.putInt("FAIL_2", sharedPref.getInt("FAIL_2", 0)+1);
                        }
                        else if(errorCode==AdRequest.ERROR_CODE_NO_FILL){
                            editor.putInt("FAIL_3", sharedPref.getInt("FAIL_3", 0)+1);
                        }
                        editor.commit();

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                        super.onAdOpened();
                        // Counts overlay openings under OPENED, using the same read, add one and
                        // commit pattern as the other handlers.
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(bookmark_fragment.this.getContext());
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("OPENED", sharedPref.getInt("OPENED", 0)+1);
                        editor.commit();

                    }
                });


            }

        }
        return view;
    }

    /**
     * Does nothing when the host activity does not implement OnFragmentInteractionListener,
     * because mListener stays null in that case.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is made only when the host implements the interface, so a host that does not
        // implement it is attached without error.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the fragment no longer refers to the activity once it has detached.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity. img_bottom is the only view this class registers with
        // this listener.
        if(v==img_bottom){
            Navigate();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    //Function for list click
    private void StartActivity(int position){
        Intent intent = new Intent(getContext(), technique_activity.class);
        // Both ids come from the same entry, so the technique screen opens on exactly the sub-case
        // that was tapped.
        intent.putExtra("CASE_ID", tempsubcaseLst.get(position).getCaseId());
        intent.putExtra("SUBCASE_ID", tempsubcaseLst.get(position).getSubCaseId());
        startActivity(intent);
    }

    //Function that set values in adapter,getting image from drawable with string name
    private void GetAllBookMarkedCases(){
        // subcaseLst is replaced by whatever the DAO returns. Only tempsubcaseLst keeps its
        // identity across calls.
        subcaseLst=dao.GetBookMarkCases();
        tempsubcaseLst.clear();
        for(SubCase sc:subcaseLst){
            // Turns the drawable name stored in each SubCase into a resource id within this app's
            // package. getIdentifier returns 0 when no drawable has that name.
            sc.setImageResourceId(getResources().getIdentifier(sc.getImageId(),"drawable", getActivity().getPackageName()));
            // The list is cleared first, so calling this again does not repeat any bookmark.
            tempsubcaseLst.add(sc);
        }
        // A new adapter is built on every call over the refilled list. onCreateView assigns it to
        // the ListView afterwards.
        adapter=new CustomCaseListAdapter(getActivity(),tempsubcaseLst,0);


    }

    private Boolean GetPremium(){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Returns false when the PREMIUM key has never been written.
        return sharedPref.getBoolean("PREMIUM", false);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true only when an active network exists and reports itself connected.
        // getActiveNetworkInfo returns null when there is no active network.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void Navigate(){
        try {
            if(isNetworkAvailable()){
                if(AppConfig.BOTTOM_AD_IMAGE_URL!=null){
                    // Besides the image-URL checks used when loading, this requires a navigation
                    // URL longer than five characters, so a tap on the placeholder does nothing
                    // when no usable target is set.
                    if((!AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA"))&&(AppConfig.BOTTOM_AD_IMAGE_URL.length()>0)&&(AppConfig.BOTTOM_AD_NAV_URL.length()>5)){
                        // The click is posted before the browser is opened, so it is recorded even
                        // if no app can handle the intent.
                        LogAdvertisement("C",3,AppConfig.BOTTOM_AD_IMAGE_URL,AppConfig.BOTTOM_AD_NAV_URL,"FAV_FRAG");
                        // ACTION_VIEW lets the system choose an app for the URI. If none can
                        // handle it, startActivity throws, and the catch below logs the error.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                        startActivity(intent);
                    }
                }
            }
        }
        catch(Exception e){
            Log.e("error",e.getMessage());
        }



    }

    /**
     * Builds a form POST to AppConfig.URL_GET_INFO and queues it. Both listeners ignore the
     * outcome, so neither success nor failure changes the UI. Volley calls getParams when it
     * builds the request body, so the email and hash are read from the DAO at send time, not when
     * the request is queued.
     */
    private void LogAdvertisement(final String action, final int ad_unit,final String imageURL,final String navURL, final String comment){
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
                // Posting parameters to info url
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", dao.GetEmail());
                params.put("hash",dao.GetHash());
                // "I" marks an impression. Any other action, such as the "C" sent from Navigate,
                // is tagged as a click.
                if(action.equals("I")){
                    params.put("tag","ADVERTISEMENT_IMPRESSION");
                }
                else{
                    params.put("tag","ADVERTISEMENT_CLICK");
                }
                params.put("ad_unit",String.valueOf(ad_unit));
                // A null or empty URL is sent as "NA", the same marker the config uses for "no
                // banner".
                if(imageURL!=null&&imageURL.length()>0){
                    params.put("imageURL",imageURL);
                }
                else{
                    params.put("imageURL","NA");
                }
                if(navURL!=null&&navURL.length()>0){
                    params.put("navURL",navURL);
                }
                else{
                    params.put("navURL","NA");
                }
                params.put("comment",comment);

                return params;
            }

        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                8000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request gets an 8000 ms initial timeout with Volley's default retry count and
        // backoff multiplier, and it is queued through AppController under the tag
        // "advertisement".
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");

    }

}
