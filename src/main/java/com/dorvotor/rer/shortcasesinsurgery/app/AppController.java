package com.dorvotor.rer.shortcasesinsurgery.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dorvotor.rer.shortcasesinsurgery.R;
import com.dorvotor.rer.shortcasesinsurgery.receivers.ConnectivityReceiver;

/**
 * Application class: holds the one Volley request queue every screen and the messaging service
 * post to.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    private RequestQueue mRequestQueue;

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code run by the later steps, and every later caller, gets this object from
        // getInstance.
        mInstance = this;

        // Apps targeting API 24+ get CONNECTIVITY_ACTION only through a receiver registered at run time.
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // secured_activity and the messaging service post on this channel; from API 26 it must exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(
                    getString(R.string.default_notification_channel_id), getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public static synchronized AppController getInstance() {
        // null until Application.onCreate has run.
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Created on first use and then shared; the application context keeps the queue from
        // holding on to an activity.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // The tag lets requests of one kind be found (or cancelled) together in the queue.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        // add does not wait: the request runs on Volley's threads, and its listeners are called on
        // the main thread.
        getRequestQueue().add(req);
    }
}
