/*
 * Shows the flash-card HTML for one case and subcase pair in a WebView. newInstance packs the IDs,
 * the header flag and the animation flag into arguments. onCreate reads them, fetches the raw text
 * from CaseInfoUtil and wraps it with AppConfig.GetContent using the stored font size.
 * onCreateView loads that HTML, keeps the WebView hidden until the page finishes, and can show a
 * header strip that slides in.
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

public class flashcards_fragment extends Fragment {
    private static final String ARG_CASE_ID = "CASE_ID";
    private static final String ARG_SUBCASE_ID = "SUBCASE_ID";
    private  static final String ARG_HEADER_VISIBLE = "HEADER_VISIBLE";
    private static final String ARG_ANIMATION = "ANIMATION";

    private Boolean show_animation;
    private int caseId,subcaseId;
    private CaseInfoUtil dao;
    private boolean header_visible;
    private LinearLayout lay_header;
    private WebView webview;
    private String styleSheet;
    private String content;
    private Handler mHandler;

    private OnFragmentInteractionListener mListener;

    public flashcards_fragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go through a Bundle so the system can restore them if it recreates the fragment.
     * Android needs the empty constructor above for that recreation.
     */
    public static flashcards_fragment newInstance(int caseId, int subcaseId,boolean header_visible,Boolean animation) {
        flashcards_fragment fragment = new flashcards_fragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CASE_ID, caseId);
        args.putInt(ARG_SUBCASE_ID, subcaseId);
        args.putBoolean(ARG_HEADER_VISIBLE,header_visible);
        args.putBoolean(ARG_ANIMATION,animation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao = new CaseInfoUtil();
        if (getArguments() != null) {
            caseId = getArguments().getInt(ARG_CASE_ID);
            subcaseId = getArguments().getInt(ARG_SUBCASE_ID);
            header_visible = getArguments().getBoolean(ARG_HEADER_VISIBLE);
            show_animation = getArguments().getBoolean(ARG_ANIMATION);

            // The HTML is built once here, so a font-size change only takes effect in a new
            // fragment instance.
            String raw_text = dao.GetFlashCardInfo(caseId, subcaseId);
            content = AppConfig.GetContent("",
                    raw_text, GetFontSize());
        }

        mHandler =new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.flashcards_fragment_layout, container, false);

        // The duration is forced to 500 ms with a linear interpolator, overriding whatever the
        // slide_right_in resource sets.
        final Animation animSlide = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_in);

        animSlide.setInterpolator(new LinearInterpolator());
        animSlide.setDuration(500);

        lay_header = (LinearLayout) view.findViewById(R.id.lay_menu1);

        if(header_visible) {
            lay_header.setVisibility(View.VISIBLE);
        } else {
            lay_header.setVisibility(View.GONE);
        }

        if(show_animation) {
            lay_header.startAnimation(animSlide);
        }

        webview = (WebView) view.findViewById(R.id.webview);
        // The page stays invisible until onPageFinished, so a blank or partly rendered page is
        // never shown.
        webview.setVisibility(View.INVISIBLE);
        webview.setLongClickable(false);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the page is replaced by the erroroccured string resource, shown
                // as HTML.
                webview.loadDataWithBaseURL(null, getResources().getString(R.string.erroroccured), "text/html", "utf-8", null);
            }


        });

        webview.loadDataWithBaseURL(null, content,
                "text/html", "utf-8", null);

        // Returning true consumes the long press, which stops the WebView's default text selection
        // and context menu.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        webview.setLongClickable(false);

        return view;
    }

    private int GetFontSize() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // FONT_SIZE defaults to 0 when it was never saved, and is passed to GetContent as is.
        return  prefs.getInt("FONT_SIZE",0);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The listener is stored only when the host activity implements OnFragmentInteractionListener.
     * Otherwise onButtonPressed does nothing, and onDetach clears the listener again.
     */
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
