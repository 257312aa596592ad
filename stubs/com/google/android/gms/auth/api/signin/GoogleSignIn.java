/*
 * Stand-in for Google Sign-In's GoogleSignIn entry point (play-services-auth). The real SDK signs
 * in against Google's servers with the app's OAuth client; neither can be reached here. Instead
 * SignInHubActivity signs in with a Google account the device holds (an AccountManager account of
 * type "com.google", which a run or a test adds) and keeps it until GoogleSignInClient.signOut().
 * GoogleSignInAccount and GoogleSignInOptions are the real classes from play-services-base.
 * Names come from the account name (the email): the part before '@', split at its first '.'
 * into given and family name ("jane.doe@example.com" -> "jane", "doe"; "jane@..." -> "jane", "").
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

public final class GoogleSignIn {
    static final String EXTRA_EMAIL = "email";
    private static final String PREFS = "google_sign_in_stand_in";

    private GoogleSignIn() {
    }

    /**
     * The options are ignored here; the real client requests the scopes they name.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** The account signed in last, or null when none is (or after signOut). */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = prefs(context).getString(EXTRA_EMAIL, null);
        return email == null ? null : account(email);
    }

    /** Resolves SignInHubActivity's result: the signed-in account, or an ApiException. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null) {
            return Tasks.forException(new ApiException(
                    new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "No Google account on this device.")));
        }
        return Tasks.forResult(account(email));
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static GoogleSignInAccount account(String email) {
        String local = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        int dot = local.indexOf('.');
        String givenName = dot < 0 ? local : local.substring(0, dot);
        String familyName = dot < 0 ? "" : local.substring(dot + 1);
        // The real class's package-private constructor; its getters give back (version, getId,
        // getIdToken, getEmail, getDisplayName, getPhotoUrl, getServerAuthCode, expiry, an
        // identifier, granted scopes, getGivenName, getFamilyName).
        return new GoogleSignInAccount(3, email, null, email, local, null, null, 0L, email,
                new ArrayList<Scope>(), givenName, familyName);
    }
}
