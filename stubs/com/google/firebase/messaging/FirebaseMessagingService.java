/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging). The real
 * SDK receives pushes from Google's servers with the project's keys; neither can be reached here.
 * A plain Service whose callbacks are empty by default: whoever plays the push host (a run or a
 * test) calls onMessageReceived with a RemoteMessage it builds, or onNewToken.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
