/*
 * Signs the user in with Google and sends them either to the secured area or to registration.
 * onStart first signs out when the launching intent carried SIGNOUT, then reuses any account
 * already signed in. Otherwise a tap on a sign-in control launches the Google sign-in screen, and
 * its result comes back through onActivityResult. Both paths end in onLoggedIn, which compares the
 * account email with the email stored by RegistrationUtilDAO. A match opens secured_activity, a
 * mismatch signs out and asks for the stored address, and no registration hands the account to
 * registration_activity.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.dorvotor.rer.shortcasesinsurgery.database.RegistrationUtilDAO;

public class login_activity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "AndroidClarified";
    /**
     * Request code that ties the sign-in result in onActivityResult to the launch in onClick.
     */
    private static final int RC_SIGN_IN = 101;

    /**
     * Set from the SIGNOUT extra and never reset, so a sign-out is requested on every onStart of
     * this activity, not just the first.
     */
    Boolean signout = false;
    LinearLayout l_SignIn;
    RelativeLayout layoutbtnSignIn;
    Button btnSignIn;
    RegistrationUtilDAO regDAO;

    private SignInButton googleSignInButton;
    private GoogleSignInClient googleSignInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);

        getSupportActionBar().hide(); //app title hide

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            signout = bundle.getBoolean("SIGNOUT");
        }

        regDAO = new RegistrationUtilDAO(this);

        l_SignIn = (LinearLayout) findViewById(R.id.l_SignIn);
        layoutbtnSignIn = (RelativeLayout) findViewById(R.id.layoutbtnSignIn);
        btnSignIn = (Button) findViewById(R.id.btnSignIn);
        googleSignInButton = (SignInButton) findViewById(R.id.sign_in_button);
        googleSignInButton.setSize(SignInButton.SIZE_WIDE);

        // Only the email is requested beyond the default sign-in data, because onLoggedIn compares
        // the account email with the stored one.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        // Both the button and its surrounding layout use this activity as listener, so a tap on
        // either starts sign-in.
        layoutbtnSignIn.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onClick starts the sign in with RC_SIGN_IN; results with any other request code are ignored.
        // A cancelled or failed sign in (result not OK) is silently dropped with no toast.
        if (resultCode == RESULT_OK) {
            if (requestCode == RC_SIGN_IN) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // getResult throws ApiException when sign-in failed; its status code is logged
                    // and its message is shown in the error toast.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    onLoggedIn(account);
                } catch (ApiException e) {
                    Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
                    ShowToast(e.getMessage(),R.drawable.error_black);
                }
            }
        }
    }

    private void onLoggedIn(GoogleSignInAccount googleSignInAccount) {
        if(regDAO.isRegistered()) {
            // Verify email
            if(regDAO.GetEmail().equals(googleSignInAccount.getEmail())) {
                //Navigate to dashboard
                LoadSecuredActivity();

            } else {
                // Signing out on a mismatch stops the wrong account from coming back through
                // getLastSignedInAccount on the next onStart.
                googleSignInClient.signOut();
                ShowToast("Please login with " + regDAO.GetEmail() + ".", R.drawable.profile_black);
            }

        } else {
            //Navigate to registration page
            Intent intent = new Intent(login_activity.this, registration_activity.class);
            // The account goes to the registration screen as a Parcelable extra, and finish
            // removes the login screen from the back stack.
            intent.putExtra("google_account", googleSignInAccount);
            startActivity(intent);
            finish();
        }
    }

    public void LoadSecuredActivity() {
        // The secured screen receives the stored email and hash rather than the Google account,
        // with CONNECT set to false.
        Intent secured_activity = new Intent(getBaseContext(), secured_activity.class);
        secured_activity.putExtra("EMAIL", regDAO.GetEmail());
        secured_activity.putExtra("HASH", regDAO.GetHash());
        secured_activity.putExtra("CONNECT", Boolean.FALSE);
        startActivity(secured_activity);
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (signout) {
            googleSignInClient.signOut();
        }

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            onLoggedIn(account);
        } else {
            Log.d(TAG, "Not logged in");
        }
    }

    private void ShowToast(String message,int id) {
        LayoutInflater inflater = getLayoutInflater();
        View toastView = inflater.inflate(R.layout.custom_toast_view, null);
        // The toast uses a custom view inflated from custom_toast_view, showing the given drawable
        // id as its icon for a short duration.
        final Toast toast = new Toast(getBaseContext());

        TextView txtToastText = (TextView) toastView.findViewById(R.id.txtToastText);
        ImageView imgToastImage = (ImageView)toastView.findViewById(R.id.imgToastImage);
        imgToastImage.setImageResource(id);

        txtToastText.setText(message);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onClick(View v) {
        if (v == googleSignInButton || v == layoutbtnSignIn || v == btnSignIn) {
            // Without an active connection no sign-in screen is launched; the user only sees a
            // toast.
            if (!isNetworkAvailable()) {

                 ShowToast("Check your Internet connection.",R.drawable.error_black);

            } else {
                startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
            }
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
