/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging). The real SDK
 * registers topics with Google's servers using the project's keys; neither can be reached here,
 * so subscribing simply completes.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }
}
