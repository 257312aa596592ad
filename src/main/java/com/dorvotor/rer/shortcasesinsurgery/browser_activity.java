/*
 * Shows a web page in a WebView, chosen by the TYPE intent extra: PREVIEW loads the e-book preview
 * and BUYNOW the order page, and each sets its own toolbar title. Links inside the page open in
 * the same WebView, a load error replaces the page with a short retry message, and long presses
 * are consumed. The back image closes the activity.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class browser_activity extends AppCompatActivity implements View.OnClickListener{
    WebView webview;
    ImageView imgback;
    ImageView imgicon;
    TextView txtTitle;
    private String action_type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txtTitle=(TextView)findViewById(R.id.txtTitle);
        // This title stays only when TYPE is missing or matches neither value below; each branch
        // below sets its own title.
        txtTitle.setText("E-Book Preview");
        imgicon=(ImageView)findViewById(R.id.imgicon);
        imgback=(ImageView)findViewById(R.id.imgback);
        imgback.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // action_type stays null when there are no extras. The comparisons below call equals
            // on the literal, so a null value simply matches neither branch.
            action_type = extras.getString("TYPE");
        }

        webview=(WebView)findViewById(R.id.webview);
        webview.setLongClickable(false);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                // Replaces the whole page with a plain message. The null base URL means the
                // message has no origin to resolve links against.
                webview.loadDataWithBaseURL(null, "Please Try Again Later.", "text/html", "utf-8", null);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Page loading finished
            }
        });
        if("PREVIEW".equals(action_type)){
            webview.loadUrl("https://ebooks.example/surgery-cases-made-easy/preview/preview.html");
            txtTitle.setText("E-BOOK PREVIEW");
        }

        else if("BUYNOW".equals(action_type)){
            webview.loadUrl("https://ebooks.example/surgery-cases-made-easy/order/order.php");
            txtTitle.setText("PURCHASE E-Book");
        }

        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling, such as text selection, does not run.
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if(view==imgback){
            finish();
        }
    }
}
