/*
 * Shows a fixed maintenance screen with a toolbar title and icon, and closes itself when the back
 * image, the exit button or the exit button's layout is tapped. Every handled tap just calls
 * finish, so the user returns to whatever screen launched it.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class maintainance_activity extends AppCompatActivity implements View.OnClickListener {
    ImageView imgback, imgicon;
    Button btnExit;
    RelativeLayout layoutbtnExit;
    TextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintainance_layout);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        txtTitle = (TextView)findViewById(R.id.txtTitle);
        txtTitle.setText("SHORT CASES IN SURGERY");

        imgicon  = (ImageView) findViewById(R.id.imgicon);
        imgicon.setImageResource(R.drawable.toolbar_maintainance);

        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);
        layoutbtnExit = (RelativeLayout) findViewById(R.id.layoutbtnExit);
        btnExit = (Button) findViewById(R.id.btnExit);

        // Registering both the layout and the button inside it makes the whole exit area respond
        // to taps.
        layoutbtnExit.setOnClickListener(this);

        btnExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == imgback) {
            this.finish();
        } else if (v == layoutbtnExit || v == btnExit) {
            finish();
        }
    }

}
