/*
 * Stand-in for Google Sign-In's sign-in screen (play-services-auth), which can't be used here (no
 * Google servers or OAuth client). It signs in with the first AccountManager account of type
 * "com.google" on the device, keeps it as the signed-in account and returns RESULT_OK with its
 * email; with no such account it returns RESULT_OK without one, which
 * GoogleSignIn.getSignedInAccountFromIntent turns into an ApiException.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the first account without asking; the real screen lets the user choose.
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        Intent data = new Intent();
        if (accounts.length > 0) {
            GoogleSignIn.prefs(this).edit().putString(GoogleSignIn.EXTRA_EMAIL, accounts[0].name).commit();
            data.putExtra(GoogleSignIn.EXTRA_EMAIL, accounts[0].name);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
