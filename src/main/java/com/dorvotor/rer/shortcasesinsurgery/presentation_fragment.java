/*
 * Shows one presentation entry of a case. The case id, subcase id and an animation flag travel in
 * the fragment arguments. onCreate turns the ids into an HTML string by passing the database's
 * presentation info and the saved font size through AppConfig.GetContent, and onCreateView loads
 * that string into a WebView. The WebView stays hidden until its page finishes loading, and the
 * header slides in only when the flag is set. A host activity that implements the nested listener
 * interface receives onButtonPressed calls while the fragment is attached.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.database.CaseInfoUtil;

public class presentation_fragment extends Fragment  {
    private int caseId, subcaseId;

    private Handler mHandler;

    private OnFragmentInteractionListener mListener;

    private WebView webview;
    private LinearLayout lay_header;
    private CaseInfoUtil dao;
    private String content, styleSheet;
    private Boolean show_animation;



    public presentation_fragment() {
        // Required empty public constructor
    }

    /**
     * Puts both ids and the animation flag into the argument Bundle rather than fields, so the
     * values come back through getArguments in onCreate, even when the framework recreates the
     * fragment with its empty constructor.
     */
    public static presentation_fragment newInstance(int caseId, int subcaseId, Boolean show_animation) {
        presentation_fragment fragment = new presentation_fragment();
        Bundle args = new Bundle();
        args.putInt("CASE_ID", caseId);
        args.putInt("SUBCASE_ID",subcaseId);
        args.putBoolean("ANIMATION",show_animation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao = new CaseInfoUtil();

        if (getArguments() != null) {
            caseId = getArguments().getInt("CASE_ID");
            subcaseId = getArguments().getInt("SUBCASE_ID");
            show_animation = getArguments().getBoolean("ANIMATION");

            // The HTML is built once here, so a later change to the FONT_SIZE preference only
            // shows after the fragment is created again. Without arguments, content stays null and
            // both ids stay 0.
            content = AppConfig.GetContent("",dao.GetPresentationInfo(caseId,subcaseId),GetFontSize());
        }
        mHandler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.presentation_fragment_layout, container, false);

        // The header slide-in is forced to constant speed and 500 ms, whatever the animation
        // resource itself sets.
        Animation slide_in_right = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_in);
        slide_in_right.setInterpolator(new LinearInterpolator());
        slide_in_right.setDuration(500);


        lay_header = (LinearLayout) view.findViewById(R.id.lay_menu1);
        if(show_animation){
            lay_header.startAnimation(slide_in_right);
        }

        webview = (WebView) view.findViewById(R.id.webview);
        // Kept hidden until onPageFinished below makes it visible, so the page only appears once
        // it has loaded.
        webview.setVisibility(View.INVISIBLE);

        webview.setLongClickable(false);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Links load inside this same WebView, and returning true tells the WebView that
                // the app has handled the navigation itself.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error, the page is replaced by the error string resource, rendered as
                // HTML.
                webview.loadDataWithBaseURL(null,getResources().getString(R.string.erroroccured),
                        "text/html", "utf-8", null);
            }
        });

        webview.loadDataWithBaseURL(null,content,
                "text/html", "utf-8", null);

        // Returning true consumes every long press, so the WebView's default long-press handling,
        // such as text selection, does not start.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        webview.setLongClickable(false);

        return view;
    }

    /**
     * Reads the font size preference, 0 when it was never saved, and hands it to
     * AppConfig.GetContent as the last argument.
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
        // Only a host that implements the listener is kept. Otherwise mListener stays null and
        // onButtonPressed does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from calling into an activity it is no longer
        // attached to.
        mListener = null;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
