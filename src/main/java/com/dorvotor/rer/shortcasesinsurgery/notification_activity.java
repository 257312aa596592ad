/*
 * Shows a notification image full screen and opens its link when the image is tapped. onCreate
 * takes NOTI_URL and NOTI_IMAGEURL from the intent extras. Only when extras exist does it bind the
 * views, load the image and attach click handlers. Tapping the image opens a non-empty link with
 * ACTION_VIEW and closes the screen; tapping the background layout or the close text just closes
 * it.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class notification_activity extends AppCompatActivity implements View.OnClickListener {

    ImageView imgmain;
    LinearLayout linearLayout;
    TextView txtClose;

    String notiNavigateURL, notiImageURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_layout);

        getSupportActionBar().hide(); //app title hide

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            notiNavigateURL = bundle.getString("NOTI_URL");
            notiImageURL = bundle.getString("NOTI_IMAGEURL");

            imgmain = (ImageView)findViewById(R.id.imageview_main);
            linearLayout = (LinearLayout)findViewById(R.id.linearLayout);
            txtClose = (TextView)findViewById(R.id.txtClose);

            //load image
            LoadImage(notiImageURL);

            imgmain.setOnClickListener(this);
            linearLayout.setOnClickListener(this);
            txtClose.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == imgmain) {
            // A missing or empty link leaves the screen open, so an image tap does nothing.
            if (notiNavigateURL != null && notiNavigateURL.length() > 0) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(notiNavigateURL));
                startActivity(i);
                finish();
            }
        } else if (v == linearLayout || v == txtClose) {
            finish();
        }
    }

    private void LoadImage(String imageURL) {
        // A URL of five characters or fewer loads nothing, and a null URL throws inside the try
        // and is only logged. Both disk and memory caches are skipped, so the image is fetched
        // fresh each time, with noti_loading shown meanwhile.
        try {
            //If Default URL then dont show any Ads
            if (imageURL.length() > 5) {
                    Glide.with(getApplicationContext())
                            .load(imageURL)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .placeholder(R.drawable.noti_loading)
                            .into(imgmain);

            }

        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }
}
