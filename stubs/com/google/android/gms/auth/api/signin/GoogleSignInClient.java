/*
 * Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth), which can't be used here
 * (no Google servers or OAuth client). getSignInIntent() opens SignInHubActivity, which signs in
 * with a Google account held by the device; signOut() forgets the signed-in account at once.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class);
    }

    public Task<Void> signOut() {
        // The task is already complete here; the SDK's signOut task completes asynchronously.
        GoogleSignIn.prefs(context).edit().remove(GoogleSignIn.EXTRA_EMAIL).commit();
        return Tasks.forResult(null);
    }
}
