/*
 * Renders one subcase's examination text as a page in a WebView. onCreate reads the case, subcase
 * and animation flag from the bundle that newInstance built, gets the HTML through GetHtml, and
 * wraps it with AppConfig.GetContent at the stored font size. onCreateView inflates the layout
 * named by GetLayout, can slide the header in, and loads that prepared content. A subclass that
 * overrides GetHtml and GetLayout reuses the whole path unchanged.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.content.SharedPreferences;
import android.os.Bundle;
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

/**
 * Shows one subcase's examination as HTML in a WebView, built the same way as
 * presentation_fragment. faq_fragment shows its questions and answers through the same code.
 */
public class examination_fragment extends Fragment {
    /**
     * Both stay 0 when the fragment was created without arguments.
     */
    private int caseId, subcaseId;

    private WebView webview;
    private LinearLayout lay_header;
    private CaseInfoUtil dao;
    /**
     * Built once in onCreate, so a later font-size change shows only in a new fragment; it stays
     * null without arguments.
     */
    private String content;
    private Boolean show_animation;

    public examination_fragment() {
        // Required empty public constructor
    }

    /**
     * The keys CASE_ID, SUBCASE_ID and ANIMATION must match the ones onCreate reads; faq_fragment
     * copies this bundle instead of building its own.
     */
    public static examination_fragment newInstance(int caseId, int subcaseId, Boolean show_animation) {
        examination_fragment fragment = new examination_fragment();
        Bundle args = new Bundle();
        args.putInt("CASE_ID", caseId);
        args.putInt("SUBCASE_ID", subcaseId);
        args.putBoolean("ANIMATION", show_animation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before GetHtml is called, because GetHtml receives it.
        dao = new CaseInfoUtil();

        if (getArguments() != null) {
            caseId = getArguments().getInt("CASE_ID");
            subcaseId = getArguments().getInt("SUBCASE_ID");
            // getBoolean gives false when the key is absent.
            show_animation = getArguments().getBoolean("ANIMATION");

            // Rendered once with the font size stored at this moment.
            content = AppConfig.GetContent("", GetHtml(dao, caseId, subcaseId), GetFontSize());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The chosen layout must contain lay_menu1 and webview, because both are looked up below.
        View view = inflater.inflate(GetLayout(), container, false);

        Animation slide_in_right = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_in);
        slide_in_right.setInterpolator(new LinearInterpolator());
        // The duration and interpolator set here replace whatever the animation resource declares.
        slide_in_right.setDuration(500);

        lay_header = (LinearLayout) view.findViewById(R.id.lay_menu1);
        if (show_animation) {
            lay_header.startAnimation(slide_in_right);
        }

        webview = (WebView) view.findViewById(R.id.webview);
        // Hidden until onPageFinished, so a half-rendered page is never shown.
        webview.setVisibility(View.INVISIBLE);

        webview.setLongClickable(false);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // This uses the field and not the callback's view parameter; both are the same
                // WebView.
                webview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the app's error string is loaded in place of the page, and its
                // own onPageFinished then makes it visible.
                webview.loadDataWithBaseURL(null, getResources().getString(R.string.erroroccured),
                        "text/html", "utf-8", null);
            }
        });

        webview.loadDataWithBaseURL(null, content,
                "text/html", "utf-8", null);

        // Consuming long clicks keeps the text selection menu from appearing.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        return view;
    }

    /**
     * Hook for subclasses; the default asks the dao for the examination text of this case and
     * subcase.
     */
    protected String GetHtml(CaseInfoUtil dao, int caseId, int subcaseId) {
        return dao.GetExamnationInfo(caseId, subcaseId);
    }

    protected int GetLayout() {
        return R.layout.examination_fragment_layout;
    }

    private int GetFontSize() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // FONT_SIZE reads 0 when it was never stored; getContext is non-null here because onCreate
        // runs after the fragment is attached.
        return pref.getInt("FONT_SIZE", 0);
    }
}
