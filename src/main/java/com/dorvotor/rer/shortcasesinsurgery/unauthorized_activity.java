/*
 * Displays a screen explaining why the user cannot use the app, chosen by the integer reason code
 * in the launching intent's REASON_DB extra. onCreate wires the toolbar and buttons, then a switch
 * fills the cause and description texts and reveals the register row only for code 3. onClick does
 * one of three things: it closes the screen, opens an email chooser whose subject is the shown
 * cause, or clears the stored registration and returns to the login screen flagged for sign-out.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorvotor.rer.shortcasesinsurgery.database.RegistrationUtilDAO;

//
// Shows why a user is not authorized to use the application
//
// reason codes
// 1: disabled account
// 2: unauthorized application
// 3: unauthenticated
//
public class unauthorized_activity extends AppCompatActivity implements View.OnClickListener {

    ImageView
        imgback,
        imgicon;

    Button
        btnContact,
        btnRegister;

    RelativeLayout
        layoutbtnContact,
        layoutbtnRegister;

    TextView
        txtCause,
        txtDescription,
        txtTitle;

    /**
     * Defaults to 1, so a launch with no extras shows the disabled-account message; onCreate
     * overwrites it when a bundle is present.
     */
    int reason_db = 1; // -disabled

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unauthorized_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // load toolbar
        txtTitle = (TextView)findViewById((R.id.txtTitle));
        txtTitle.setText("SHORT CASES IN SURGERY");
        imgicon = (ImageView)findViewById((R.id.imgicon));
        imgicon.setImageResource(R.drawable.toolbar_unauthorized);
        imgback = (ImageView)findViewById((R.id.imgback));
        imgback.setOnClickListener(this);

        // description elements
        txtCause = (TextView)findViewById((R.id.txtCause));
        txtDescription = (TextView)findViewById((R.id.txtDescription));

        // get call from parent activity
        Bundle bundle = getIntent().getExtras();

        // read reason code from bundle
        if (bundle != null) {
            // Bundle.getInt returns 0 when REASON_DB is absent, which matches no case below, so
            // the cause and description keep the layout's text and the register row stays hidden.
            reason_db = bundle.getInt("REASON_DB");
        }

        layoutbtnContact = (RelativeLayout)findViewById((R.id.layoutbtnContact));
        btnContact = (Button)findViewById((R.id.btnContact));
        layoutbtnContact.setOnClickListener(this);
        btnContact.setOnClickListener(this);

        layoutbtnRegister = (RelativeLayout)findViewById((R.id.layoutbtnRegister));
        btnRegister = (Button)findViewById((R.id.btnRegister));
        layoutbtnRegister.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        // Hidden before the switch so only case 3 can reveal it; codes 1, 2 and any other value
        // leave it gone.
        layoutbtnRegister.setVisibility(View.GONE);

        switch (reason_db) {
            case 1: // Disabled
                txtCause.setText(getResources().getString(R.string.account_suspended));
                txtDescription.setText(getResources().getString(R.string.invalid_user));
                break;
            case 2: // Not purchased through Google Play
                txtCause.setText(getResources().getString(R.string.unauthorized_application));
                txtDescription.setText(getResources().getString(R.string.non_googleplay_user));
                break;
            case 3: // Unauthenticated
                txtCause.setText(getResources().getString(R.string.unauthorized_access));
                txtDescription.setText(getResources().getString(R.string.unauthenticated_user));

                layoutbtnRegister.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity, so both the layout wrapper and the inner button of each
        // row lead to the same action.
        if (view == imgback) {
            finish();
        }
        else if (view == layoutbtnContact || view == btnContact) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("plain/text");
            final String supportEmail = "support@contact.example";
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] {supportEmail});
            // The subject reuses the cause text set in onCreate, so the message carries which
            // reason was shown.
            intent.putExtra(Intent.EXTRA_SUBJECT, txtCause.getText());
            final String sData="";
            intent.putExtra(Intent.EXTRA_TEXT, sData);
            startActivity(Intent.createChooser(intent, ""));

            // The activity finishes right after launching the chooser, so returning from the mail
            // app does not come back to this screen.
            finish();
        }
        else if (view == layoutbtnRegister || view == btnRegister) {
            RegistrationUtilDAO dao = new RegistrationUtilDAO(this);
            // Stored registration is wiped before the login screen starts, and the SIGNOUT extra
            // marks that launch as a sign-out.
            dao.ClearRegistration();

            Intent myIntent = new Intent(this, login_activity.class);
            myIntent.putExtra("SIGNOUT", true);
            startActivity(myIntent);
            finish();
        }
    }

}
