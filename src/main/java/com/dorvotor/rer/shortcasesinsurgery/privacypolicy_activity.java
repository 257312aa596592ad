package com.dorvotor.rer.shortcasesinsurgery;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;

/**
 * Shows the privacy policy: the HTML stored in common_tab under "PRIVACYPOLICY". A blank page
 * when nothing has been stored yet.
 */
public class privacypolicy_activity extends AppCompatActivity implements View.OnClickListener {
    ImageView imgback;
    TextView txtTitle;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacypolicy_layout);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("Privacy Policy");

        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);

        webview = (WebView) findViewById(R.id.webview);
        webview.loadDataWithBaseURL(null, new AppUtilDAO(this).GetCommonItem("PRIVACYPOLICY"),
                "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View v) {
        if (v == imgback) {
            finish();
        }
    }
}
