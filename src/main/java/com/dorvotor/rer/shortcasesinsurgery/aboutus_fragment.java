/*
 * Shows an about page in a WebView built from inline HTML and, unless a stored PREMIUM flag is
 * true, loads a banner ad whose events are counted in default shared preferences. The WebView
 * stays hidden until a page finishes loading, and load errors swap in an error string resource.
 * Long presses on the page are swallowed. A separate server path posts to a configured URL through
 * the app-wide Volley queue and falls back to the inline HTML on any failure. While attached, a
 * hosting context that implements the nested listener interface receives URIs passed to
 * onButtonPressed.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.app.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built through newInstance with no arguments; all state is created in lifecycle callbacks, so a
 * recreated instance has nothing to restore.
 */
public class aboutus_fragment extends Fragment {


    /**
     * Set only when the attached context implements OnFragmentInteractionListener and cleared on
     * detach, so it can be null at any time.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Created in onCreate and bound to the looper of the thread that runs it.
     */
    private Handler mHandler;
    private AdView mAdView;
    private WebView webview;
    /**
     * Created and shown, with cancelling disabled, only by GetAboutUsFromServer.
     */
    private ProgressDialog progressDialog;
    private static final String TAG = aboutus_fragment.class.getSimpleName();

    public aboutus_fragment() {
        // Required empty public constructor
    }

    public static aboutus_fragment newInstance() {
        aboutus_fragment fragment = new aboutus_fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.aboutus_fragment_layout, container, false);
        this.webview = (WebView) view.findViewById(R.id.webview);
        // Kept invisible until onPageFinished, so a half-rendered page is not shown.
        webview.setVisibility(View.INVISIBLE);
        webview.setLongClickable(false);
        // JavaScript is enabled for every page loaded here, including any HTML returned by the
        // server.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setWebViewClient(new WebViewClient() {
            // Loads each followed link inside this same WebView; returning true tells WebView the
            // navigation has been handled here.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // Also runs after the error page loads, so the view becomes visible even after a
            // failure.
            public void onPageFinished(WebView view, String url) {
                webview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
               // Replaces the failed page with the error string resource rendered as HTML.
               webview.loadDataWithBaseURL(null,getResources().getString(R.string.erroroccured), "text/html", "utf-8", null);
            }
        });
        // The first content is the inline HTML from GetAboutUs, so the page appears without
        // network access.
        webview.loadDataWithBaseURL(null, GetAboutUs(), "text/html", "utf-8", null);
        // Returning true consumes the long press, which keeps WebView from starting text
        // selection; setLongClickable(false) is applied again after the listener is set.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        webview.setLongClickable(false);

        // Load advertisement
        mAdView = (AdView) view.findViewById(R.id.adView);
        // When PREMIUM is true no ad request is made, and the AdView stays in the layout empty.
        Boolean IS_PREMIUM = GetPremium();
        if(!IS_PREMIUM) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    if (getContext() == null) return;
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
                    SharedPreferences.Editor editor = pref.edit();
                    // Read, add one, write: a missing LOADED counts as 0, so the first load stores
                    // 1 and a stored 4 becomes 5. commit writes synchronously on the calling
                    // thread.
                    int ad = pref.getInt("LOADED", 0) + 1;
                    editor.putInt("LOADED", ad);
                    editor.commit();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    if (getContext() == null) return;
                    // Each of the four known codes bumps its own counter, FAIL_0 to FAIL_3 in the
                    // order internal, invalid request, network, no fill. Any other code changes
                    // nothing, though commit still runs.
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
                    // Log error code
                    SharedPreferences.Editor editor = pref.edit();
					/*
					ERROR_CODE_INTERNAL_ERROR    Something happened internally; for instance, an invalid response was received from the ad server.
					ERROR_CODE_INVALID_REQUEST    The ad request was invalid; for instance, the ad unit ID was incorrect.
					ERROR_CODE_NETWORK_ERROR    The ad request was unsuccessful due to network connectivity.
					ERROR_CODE_NO_FILL     The ad request was successful, but no ad was returned due to lack of ad inventory.
					*/
                    if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR){int ad = pref.getInt("FAIL_0", 0) + 1; editor.putInt("FAIL_0", ad);}
                    else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST){int ad = pref.getInt("FAIL_1", 0) + 1; editor.putInt("FAIL_1", ad);}
                    else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR){int ad = pref.getInt("FAIL_2", 0) + 1; editor.putInt("FAIL_2", ad);}
                    else if (errorCode == AdRequest.ERROR_CODE_NO_FILL){int ad = pref.getInt("FAIL_3", 0) + 1; editor.putInt("FAIL_3", ad);}
                    editor.commit();
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    super.onAdOpened();
                    // Counts overlays opened under OPENED, incremented the same way as LOADED.
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
                    SharedPreferences.Editor editor = pref.edit();
                    int ad = pref.getInt("OPENED", 0) + 1;
                    editor.putInt("OPENED", ad);
                    editor.commit();
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when when the user is about to return
                    // to the app after tapping on an ad.
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
                    SharedPreferences.Editor editor = pref.edit();
                    // Counts returns from an ad under CLOSED with the same read-increment-commit
                    // step.
                    int ad = pref.getInt("CLOSED", 0) + 1;
                    editor.putInt("CLOSED", ad);
                    editor.commit();
                }
            });
        }

        return view;
    }



    /**
     * Returns 11 when FONT_SIZE was never stored.
     */
    private int GetFontSize()
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        return pref.getInt("FONT_SIZE", 11);
    }

    /**
     * Concatenates a fixed dark-background body with a right-aligned title block, a justified
     * description, a rights block and a small-print disclaimer. The result does not depend on any
     * input or preference, so every call returns the same string.
     */
    private String GetAboutUs()
    {

        String basehtml = "";
        String txt = "";
        basehtml += "<html><head></head><body ";
        basehtml += "style='background-color:#1b1a1e;color:#ffffff;font-size:12px;" + "'>";
        txt += "<div style='text-align: right;'><b>SHORT CASES IN SURGERY</b><br>2017 February<br><br></div>";
        txt += "<div style='text-align: justify;'>This application is intended to provide a concise yet comprehensive study guide to short cases in surgery for medical undergraduates. It covers most of the surgical short cases commonly given at the final MBBS examination." +
                "<br><br>The distinctive feature of this app is that it offers a stepwise sequence of examination which appears to be lacking in most of study materials. It also provides a sample presentation, probable questions you might be asked as well as their answers, an intriguing picture gallery and a flashcard for each of the cases." +
                "<br><br>Nevertheless nothing is a substitute for clinical practice.  Acquisition of correct examination techniques and confidence takes time as well as experience. But this application will be a handy tool to help you in mastering your skills in a confident manner with less confusion, especially in a busy clinical setting." +
                "<br><br>I appreciate any comments and ideas for further development of the application. Thank You. " +
                "<br><br>Send your feedbacks to feedback@studyapps.example<br><br></div>";
        txt += "<div>All rights reserved.<br>©<b>Northwind Study Apps</b><br><b>Dr. Alex Sample</b><br>Example University,<br>Sri Lanka.<br><br></div>";
        txt += "<div style='font-size:9px;'><b>DISCLAIMER:</b><br>This application is designed according to the best of my knowledge after taking into consideration the Sri Lankan clinical setup. There may be diminutive variations in the context according to the practice of your country, for which the author does not take responsibility; kindly correlate accordingly.</div>";
        basehtml += txt;
        basehtml += "</body></html>";
        return basehtml;
    }

    /**
     * Forwards the URI only while a listener is attached; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement the interface is accepted, and mListener stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no callback reaches an activity after it has detached.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Returns false when PREMIUM was never stored, so ads show by default.
     */
    private Boolean GetPremium() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        return pref.getBoolean("PREMIUM", false);
    }

    /**
     * Shows a non-cancelable progress dialog, then posts to the about URL. The response must be
     * JSON with a boolean success and, when success is true, an info string holding the HTML.
     */
    private void GetAboutUsFromServer()
    {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_ABOUTUS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response.toString());
                // A response that is not JSON, lacks success, or lacks info when success is true
                // throws JSONException. The catch then shows a toast and loads the inline page.
                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean success = jObj.getBoolean("success");
                    // A true value shows the server's "info" HTML and a false value falls back to
                    // the built-in text.
                    if (!success)
                    {
                        webview.loadData(GetAboutUs(), "text/html; charset=utf-8", "utf-8");
                    }
                    else
                    {
                        webview.loadData(jObj.getString("info"), "text/html; charset=utf-8", "utf-8");
                    }
                } catch (JSONException e) {
                    Toast.makeText(getContext(),"Error ocuured.",Toast.LENGTH_LONG).show();
                    webview.loadData(GetAboutUs(), "text/html; charset=utf-8", "utf-8");
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures also fall back to the inline page, but without a
                // toast.
                webview.loadData(GetAboutUs(), "text/html; charset=utf-8", "utf-8");
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                // The only parameter posted is theme, sent as the string "0".
                params.put("theme", String.valueOf(0));
                return params;
            }

        };

        // Queued on the shared request queue under the tag "get aboutus".
        AppController.getInstance().addToRequestQueue(strReq, "get aboutus");
    }

}
