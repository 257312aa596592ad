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
 * Shows the terms of use: the HTML stored in common_tab under "TOC". A blank page when nothing
 * has been stored yet. privacypolicy_activity shows another row the same way.
 */
public class toc_activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Subclasses overwrite title and item in an initializer. Both are read only in onCreate.
     */
    String title = "Terms of Use", item = "TOC";
    ImageView imgback;
    TextView txtTitle;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toc_layout);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(title);

        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);

        webview = (WebView) findViewById(R.id.webview);
        // The stored HTML is loaded with no base URL. A new AppUtilDAO is made on each onCreate.
        webview.loadDataWithBaseURL(null, new AppUtilDAO(this).GetCommonItem(item),
                "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View v) {
        // imgback is the only view given this listener. Any other click is ignored.
        if (v == imgback) {
            finish();
        }
    }
}
