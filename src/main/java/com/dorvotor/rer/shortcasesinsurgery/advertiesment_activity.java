/*
 * Shows a full-screen image ad before the main screen, chosen from intent extras. When IMAGE_URL
 * equals the configured main ad URL it uses the image held in AppConfig; for any other URL it uses
 * the bitmap stored under id 1 by AppUtilDAO. If the chosen bitmap is null it opens main_activity
 * at once. Otherwise it logs an impression and starts a timer thread that opens the main screen
 * after a stored timeout. Tapping the image opens its link and marks a click. Tapping the layout
 * or the close label opens the main screen immediately. Impressions and clicks are posted to the
 * server together with the email and hash from the extras.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.app.AppController;
import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class advertiesment_activity extends AppCompatActivity implements View.OnClickListener {

    ImageView imgmain;
    LinearLayout linearLayout;
    /**
     * Link opened when the image is tapped; the value "NA" or an empty string disables the tap.
     */
    String navurl = "";
    String NAVI_URL,IMAGE_URL,email,hash;
    TextView txtClose;
    private static final String TAG = advertiesment_activity.class.getSimpleName();
    /**
     * Both flags are set on the UI thread and read by the timer thread; either one keeps the timer
     * from opening the main screen.
     */
    boolean adClosed  = false;
    boolean adClicked = false;
    AppUtilDAO appDAO;
    Thread thread;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advertiesment_layout);
        this.getSupportActionBar().hide();

        imgmain = (ImageView) findViewById(R.id.imageview_main);
        appDAO = new AppUtilDAO(this);

        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        txtClose = (TextView) findViewById(R.id.txtClose);
        // Shows the configured main ad image and link first; the extras below may replace both.
        imgmain.setImageBitmap(AppConfig.MAIN_AD_IMAGE);
        navurl = AppConfig.MAIN_AD_NAV_URL;
        imgmain.setOnClickListener(this);
        linearLayout.setOnClickListener(this);
        txtClose.setOnClickListener(this);
        // Created here but started only after a non-null bitmap is shown and an impression is
        // logged.
        thread=new Thread(){
            public void run(){
                try{
                    // Sleeps for the stored "TIMEOUT" in milliseconds, which defaults to 5000,
                    // then opens the main screen unless the user already closed, clicked or left the ad.
                    sleep(GetTimeout());
                    if (!adClosed && !adClicked) {
                        Intent open_main = new Intent(getBaseContext(), main_activity.class);
                        startActivity(open_main);
                        finish();
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        };

        // Without extras nothing is logged and the timer never starts, so the screen stays until
        // the user taps.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            IMAGE_URL = extras.getString("IMAGE_URL");
            NAVI_URL = extras.getString("NAVI_URL");
            email = extras.getString("EMAIL");
            hash = extras.getString("HASH");

            // The configured main ad uses the in-memory image with its configured link; any other
            // URL uses the stored bitmap with the NAVI_URL extra.
            if (IMAGE_URL.equals(AppConfig.MAIN_AD_IMAGE_URL))
            {
                // getBytes returns null only for a null bitmap, so this acts as a null check,
                // although it also compresses the image.
                if (getBytes(AppConfig.MAIN_AD_IMAGE) != null) {
                    imgmain.setImageBitmap(AppConfig.MAIN_AD_IMAGE);
                    navurl = AppConfig.MAIN_AD_NAV_URL;
                    LogAdvertisement("I",IMAGE_URL,navurl);
                    thread.start();
                }
                else {
                    Intent open_main = new Intent(getBaseContext(), main_activity.class);
                    startActivity(open_main);
                    finish();
                }
            }
            else
            {
                Bitmap bmp = appDAO.GetBitmap(1);
                if (getBytes(bmp) != null) {
                    imgmain.setImageBitmap(bmp);
                    navurl = NAVI_URL;
                    LogAdvertisement("I",IMAGE_URL,navurl);
                    thread.start();
                }
                else {
                    Intent open_main = new Intent(getBaseContext(), main_activity.class);
                    startActivity(open_main);
                    finish();
                }
            }

        }
    }

    /**
     * Compresses the bitmap to PNG. PNG is lossless, so the quality value 0 is ignored. Returns
     * null for a null bitmap.
     */
    public static byte[] getBytes(Bitmap bitmap)  {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (bitmap != null)
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
            return stream.toByteArray();
        }

        return null;
    }

    protected void onResume()
    {
        super.onResume();
        // After a tap opens the link in another app, returning here goes straight to the main
        // screen.
        if(adClicked)
        {
            LoadMainActivity();
        }
    }

    protected void onPause()
    {
        super.onPause();

    }

    protected void onDestroy()
    {
        super.onDestroy();
        // Leaving the screen, by back or otherwise, stops the timer so it opens no main screen later.
        thread.interrupt();
    }

    private int GetTimeout()
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Defaults to 5000 ms when TIMEOUT was never stored; for example, a stored 3000 makes the
        // timer fire after three seconds.
        int timeout = pref.getInt("TIMEOUT", 1000 * 5);
        return timeout;
    }

    public void onClick(View view) {

        if (view == imgmain)
        {
            // A tap counts as a click only when there is a real link. The timer keeps running, but
            // adClicked makes it skip opening the main screen.
            if (!navurl.equals("NA") && navurl.length() > 0) {
                adClicked = true;
                LogAdvertisement("C",IMAGE_URL,navurl);
                Intent ad = new Intent(Intent.ACTION_VIEW, Uri.parse(navurl));
                startActivity(ad);
            }

        }
        else if (view == linearLayout || view == txtClose)
        {
            // Set before leaving, so a timer that is still running does not open the main screen a
            // second time.
            adClosed = true;
            LoadMainActivity();
        }
    }

    private void LoadMainActivity()
    {
        Intent open_main = new Intent(getBaseContext(), main_activity.class);
        startActivity(open_main);
        finish();
    }

    /**
     * Posts without acting on the result, because both listeners are empty. The action "I" is
     * tagged as an impression, and any other value is tagged as a click.
     */
    private void LogAdvertisement(final String action,final String imageURL,final String navURL)
    {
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
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("hash", hash);

                if (action.equals("I"))
                {
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                }
                else
                {
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }

                params.put("ad_unit", "1");
                // A null or empty URL is sent as "NA", so the server always receives both keys.
                if (imageURL != null && imageURL.length() > 0)
                {
                    params.put("imageURL", imageURL);
                }
                else
                {
                    params.put("imageURL", "NA");
                }

                if (navURL != null && navURL.length() > 0)
                {
                    params.put("navURL", navURL);
                }
                else
                {
                    params.put("navURL", "NA");
                }


                return params;
            }

        };
        // 8000 ms timeout, one retry, and a backoff multiplier of 1.0, so the retry waits the same
        // 8000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000,
                1,
                1.0f));

        // Queued on the shared request queue under the tag "advertisement".
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }
}
