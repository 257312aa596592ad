/*
 * Handles Firebase Cloud Messaging callbacks. A message that has a notification part becomes a
 * system notification, optionally with a downloaded picture and a tap action that opens
 * splash_activity carrying the navigate and image URLs. A refreshed token is posted through Volley
 * only when AppUtilDAO's GetEmail returns something other than "0". The appdao field is set on the
 * token path and read again later, when Volley asks the request for its parameters.
 */
package com.dorvotor.rer.shortcasesinsurgery.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dorvotor.rer.shortcasesinsurgery.R;
import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.app.AppController;
import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.splash_activity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class MyFirebaseMessagingService  extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * The field is assigned in onNewToken and again in sendRegistrationToServer, and read from
     * getParams when Volley builds the request body.
     */
    AppUtilDAO appdao;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage){
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Data-only messages carry no notification part and produce no notification here.
        if(remoteMessage.getNotification() != null)
        {
            // Any of these data keys may be absent, which gives null. sendNotification checks
            // bigImageURL and navigateURL for null, while imageURL is passed into the intent
            // unchanged.
            String bigImageURL = remoteMessage.getData().get("bigImageURL");
            String navigateURL = remoteMessage.getData().get("navigateURL");
            String imageURL = remoteMessage.getData().get("imageURL");

            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(),bigImageURL,navigateURL,imageURL);
        }
    }

    @Override
    public void onNewToken(String token){
        Log.d(TAG, "Refreshed token: " + token);
        appdao = new AppUtilDAO(MyFirebaseMessagingService.this);
        // GetEmail returns "0" when nothing is registered; only a registered user's token is sent.
        if(!appdao.GetEmail().equals("0"))
        {
            sendRegistrationToServer(token);
        }
    }

    private void sendRegistrationToServer(String token)
    {
        appdao = new AppUtilDAO(MyFirebaseMessagingService.this);
        // Tag used to cancel the request
        String tag_register_device = "update token";

        // The request posts to AppConfig.URL_GET_INFO with tag UPDATE_TOKEN. The reply is only
        // logged, and the error listener does nothing.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_GET_INFO, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", appdao.GetEmail());
                params.put("hash", appdao.GetHash());
                params.put("tag", "UPDATE_TOKEN");
                params.put("firebase_token",token);

                return params;
            }
        };

        // The policy sets an 8000 ms initial timeout, one retry and a backoff multiplier of 1.0.
        // Under Volley's rule the retry's timeout grows by 8000 × 1.0, to 16000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_register_device);
    }

    /**
     * Downloads and decodes the image synchronously on the calling thread. It returns null on an
     * IOException, and BitmapFactory.decodeStream also yields null when the bytes are not a
     * decodable image.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Because id stays 0, each new notification replaces the one already shown with that id
     * instead of stacking beside it.
     */
    private void sendNotification(String title,String body,String bigImageURL,String navigateURL,String imageURL)
    {
        int id = 0;
        Bitmap bitmap = null;

        // The picture is fetched only when the string is longer than four characters and matches
        // Patterns.WEB_URL. Otherwise bitmap stays null and the plain layout is used.
        if(bigImageURL != null && bigImageURL.length() > 4 && Patterns.WEB_URL.matcher(bigImageURL).matches())
        {
            bitmap = getBitmapFromURL(bigImageURL);
        }

        String channelId = getString(R.string.default_notification_channel_id);

        NotificationCompat.Builder notificationBuilder;

        // Only a non-empty navigateURL gives the notification a content intent, so without one a
        // tap opens nothing.
        if(navigateURL != null && navigateURL.length() > 0)
        {
            Intent intent = new Intent(this, splash_activity.class);
            intent.putExtra("NOTI_URL", navigateURL);
            intent.putExtra("NOTI_IMAGEURL",imageURL);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // With request code 0 and FLAG_UPDATE_CURRENT, all these notifications share one
            // PendingIntent, whose extras are overwritten by the latest navigateURL and imageURL.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            if(bitmap != null)
            {
                // When expanded, the notification shows the bitmap with the body as summary text.
                // When collapsed, it still uses the content title and text set on the builder.
                NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle();
                bigPicture.setBigContentTitle(title);
                bigPicture.setSummaryText(body);
                bigPicture.bigPicture(bitmap);
                notificationBuilder =
                        new NotificationCompat.Builder(this, channelId)
                                .setSmallIcon(R.drawable.main_logo)
                                .setContentTitle(title)
                                .setStyle(bigPicture)
                                .setContentText(body)
                                .setAutoCancel(true)
                                .setSound(defaultSoundUri)
                                .setContentIntent(pendingIntent);
            }
            else {
                notificationBuilder =
                        new NotificationCompat.Builder(this, channelId)
                                .setSmallIcon(R.drawable.main_logo)
                                .setContentTitle(title)
                                .setContentText(body)
                                .setAutoCancel(true)
                                .setSound(defaultSoundUri)
                                .setContentIntent(pendingIntent);
            }
        }
        else
        {
            // This branch builds the same two variants as above but omits setContentIntent.
            Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            if(bitmap != null)
            {
                NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle();
                bigPicture.setBigContentTitle(title);
                bigPicture.setSummaryText(body);
                bigPicture.bigPicture(bitmap);
                notificationBuilder =
                        new NotificationCompat.Builder(this, channelId)
                                .setSmallIcon(R.drawable.main_logo)
                                .setContentTitle(title)
                                .setStyle(bigPicture)
                                .setContentText(body)
                                .setAutoCancel(true)
                                .setSound(defaultSoundUri);
            }
            else {
                notificationBuilder =
                        new NotificationCompat.Builder(this, channelId)
                                .setSmallIcon(R.drawable.main_logo)
                                .setContentTitle(title)
                                .setContentText(body)
                                .setAutoCancel(true)
                                .setSound(defaultSoundUri);
            }
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O a notification is shown only on an existing channel, so the channel is
        // created before notify. Creating it again with the same id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(id /* ID of notification */, notificationBuilder.build());
    }
}
