/*
 * Displays one quick-review page. The parent pager passes a finished HTML string through the
 * CONTENT argument, onCreate copies it into a field, and onCreateView loads it into a WebView that
 * stays hidden until the page finishes loading. Links open inside the same WebView, load errors
 * replace the page with the error string resource, and long presses are swallowed. A host that
 * implements the nested listener receives onButtonPressed calls while the fragment is attached.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public class quickreview_sub_fragmnet extends Fragment{
    private OnFragmentInteractionListener mListener;
    private WebView webview;
    private String content;
    public quickreview_sub_fragmnet() {
        // Required empty public constructor
    }

    /**
     * The content goes into the argument Bundle so it is restored when the framework recreates the
     * page, for example after the pager's state adapter destroys and rebuilds it.
     */
    public static quickreview_sub_fragmnet newInstance(String content) {
        quickreview_sub_fragmnet fragment = new quickreview_sub_fragmnet();
        Bundle args = new Bundle();
        args.putString("CONTENT",content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, content stays null and is passed to the WebView as it is.
            this.content = getArguments().getString("CONTENT");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.quickreview_sub_fragmnet_layout, container, false);

        webview = (WebView) view.findViewById(R.id.webview);
        // Hidden until onPageFinished makes it visible, so a page that has not finished loading is
        // not shown.
        webview.setVisibility(View.INVISIBLE);

        webview.setLongClickable(false);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true after loadUrl keeps followed links inside this WebView.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces the failed page with the error string resource, rendered as HTML.
                webview.loadDataWithBaseURL(null,getResources().getString(R.string.erroroccured),
                        "text/html", "utf-8", null);
            }
        });

        webview.loadDataWithBaseURL(null,content,
                "text/html", "utf-8", null);

        // Consuming the long press keeps the WebView's default long-press handling from starting.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        webview.setLongClickable(false);

        return view;
    }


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
        // Only a host that implements the listener is remembered, and onDetach clears it again.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
