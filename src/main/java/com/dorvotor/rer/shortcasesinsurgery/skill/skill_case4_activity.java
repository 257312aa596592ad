/*
 * Runs a timed skill checklist for one surgical sub-case. It shows the case name and the stored
 * best result, lets the user pick a duration on a seek bar, then starts a countdown and collects
 * eight item scores: three checkboxes worth 0 or 1 and five image toggles that cycle from 0 to 3.
 * Finishing happens when the timer runs out or through a confirm dialog. Either way a summary
 * dialog turns the sum into a percentage of 18, saves it when it beats the stored best, and offers
 * a review mode with inputs locked. The activity is the single click and check listener for its
 * own views and its dialogs' buttons, and lifecycle flags hold back the summary while the screen
 * is paused. Users without the premium flag get a bottom banner image or an AdView, and banner
 * impressions and clicks are posted to a server.
 */
package com.dorvotor.rer.shortcasesinsurgery.skill;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dorvotor.rer.shortcasesinsurgery.R;
import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.app.AppController;
import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.objects.Performance;

import java.util.HashMap;
import java.util.Map;

public class skill_case4_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener  {

    /**
     * Replaced by a new instance on every start or resume, so cancel only ever reaches the most
     * recent timer.
     */
    CountDownTimer countTimer ;
    /**
     * Gates both timer callbacks: while false, ticks and finish from a running or stale timer do
     * nothing, and clearing it makes onFinish act at most once per run.
     */
    boolean progress = false;
    /**
     * Remaining milliseconds at the last tick; used both to resume after the user declines to
     * finish and to work out elapsed time in the summary.
     */
    long millisFinished ;
    /**
     * Total run length in milliseconds, read from AppConfig.EXAM_DURATION and rewritten whenever
     * the seek bar moves.
     */
    long millisAllocated;
    /**
     * Stored best result for this case, read once in onCreate and compared against in the summary.
     */
    Performance p;

    ImageView imgicon;
    ImageView imgback;
    ImageView imgCaseIcon;
    LinearLayout layoutA;
    Button btnStart;
    Button btnFinish;
    RelativeLayout layoutbtnStart;
    RelativeLayout layoutbtnFinish;
    TextView txtTitle;
    TextView txtHeader;
    TextView txtBest;
    TextView timer;
    TextView txtTimer;
    ScrollView scrollExam;
    ScrollView scrollFirstPage;
    RelativeLayout layout_paneltimer;
    SeekBar seekbar_time;

    // Bottom Advertisement
    ImageView img_bottom;

    //summary dialog
    Dialog summary_dialog;
    Dialog confirmDialog ;

    Button btndFinish;
    RelativeLayout layoutdbtnFinish;

    Button btndReview;
    RelativeLayout layoutdbtnReview;

    private Button btnYes;
    private Button btnNo;
    RelativeLayout layoutbtnYes;
    RelativeLayout layoutbtnNo;

    /**
     * Checkbox items hold 0 or 1 and image items hold 0 to 3, so the largest possible sum is 3 × 1
     * + 5 × 3 = 18, which is the totalMarks used in the summary.
     */
    int A1; CheckBox chk_A1;
    int A2; CheckBox chk_A2;
    int A3; ImageView img_A3;
    int A4; CheckBox chk_A4;
    int A5; ImageView img_A5;
    int A6; ImageView img_A6;
    int A7; ImageView img_A7;
    int A8; ImageView img_A8;



    /**
     * mIsRunning is true between onResume and onPause; mIsFinish records that the summary was
     * built while paused, so onResume can show it then.
     */
    boolean mIsRunning;
    boolean mIsFinish;
    /**
     * Set by review mode: it blocks the image toggles and makes the Finish button close the screen
     * without asking.
     */
    Boolean lockLayout = false;

    /**
     * Taken from the intent extras; they stay 0 when no extras were passed.
     */
    int caseId;
    int subcaseId;
    /**
     * Row id returned by the DAO for this case pair, used to read and later update the stored
     * performance.
     */
    int id;
    private AppUtilDAO dao;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case4_layout);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            caseId = extras.getInt("CASE_ID");
            subcaseId = extras.getInt("SUBCASE_ID");
        }
        // Marks the screen as visible before any summary can be built, so a summary created now is
        // shown at once.
        mIsFinish = false;
        mIsRunning = true;
        A1=0;  A2=0; A3=0; A4=0; A5=0; A6=0; A7=0; A8=0;
        // AppConfig.EXAM_DURATION is static and the seek bar writes to it, so a chosen duration
        // carries over to later screens in the same process.
        millisAllocated = AppConfig.EXAM_DURATION;
        dao = new AppUtilDAO(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txtTitle  = (TextView)findViewById(R.id.txtTitle);
        txtTitle.setText("Skill Training");
        imgicon = (ImageView)findViewById(R.id.imgicon);
        imgicon.setImageResource(R.drawable.skill);
        imgback= (ImageView)findViewById(R.id.imgback);
        imgback.setOnClickListener(this);

        txtHeader = (TextView)findViewById(R.id.txtHeader);
        txtBest = (TextView)findViewById(R.id.txtBest);
        txtHeader.setText(dao.getSubCaseName(caseId,subcaseId));

        imgCaseIcon = (ImageView)findViewById(R.id.imgCaseIcon);
        // The DAO returns a drawable name, which getIdentifier resolves to a resource id in this
        // package.
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId,subcaseId),"drawable", getPackageName()));

        // Get Personal Best
        id = dao.getCaseId(caseId,subcaseId);
        p = dao.GetPerformance(id);
        // The stored duration is in seconds and is multiplied into milliseconds for FormatTime, so
        // a stored 95 shows as "01:35m".
        txtBest.setText("Best - " + p.getAccuracy() + "% in "+ FormatTime(p.getDuration() * 1000) +"m");

        scrollExam = (ScrollView)findViewById(R.id.scrollExam);
        scrollFirstPage = (ScrollView)findViewById(R.id.scrollFirstPage);
        btnStart = (Button)findViewById(R.id.btnStart);
        layoutbtnStart = (RelativeLayout)findViewById(R.id.layoutbtnStart);
        btnFinish = (Button)findViewById(R.id.btnFinish);
        layoutbtnFinish = (RelativeLayout)findViewById(R.id.layoutbtnFinish);

        btnStart.setOnClickListener(this);
        layoutbtnStart.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        layoutbtnFinish.setOnClickListener(this);

        timer = (TextView)findViewById(R.id.tvTimer);
        txtTimer = (TextView)findViewById(R.id.txtTimer);
        seekbar_time = (SeekBar)findViewById(R.id.seekbar_time);

        layout_paneltimer = (RelativeLayout)findViewById(R.id.layout_paneltimer);
        layout_paneltimer.setVisibility(View.GONE);

        // The seek bar is offset by three minutes: progress 0 means 3 minutes, and a 10-minute
        // allocation sets progress to 7.
        seekbar_time.setProgress((int)(millisAllocated / 60000 - 3));
        txtTimer.setText(((millisAllocated / 60000)) + " Mins");

        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtTimer.setText((progress + 3) + " Mins");
                // Writes the static setting as well as the field, so the next run starts from the
                // same choice.
                AppConfig.EXAM_DURATION = (60000 * (progress + 3));
                millisAllocated = AppConfig.EXAM_DURATION;

            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Bind Layout A
        layoutA = (LinearLayout)findViewById(R.id.layoutA);
        chk_A1 = (CheckBox)findViewById(R.id.chk_A1);
        chk_A2 = (CheckBox)findViewById(R.id.chk_A2);
        chk_A4 = (CheckBox)findViewById(R.id.chk_A4);

        // Checkbox items report through onCheckedChanged, while the image items below report
        // through onClick.
        chk_A1.setOnCheckedChangeListener(this);
        chk_A2.setOnCheckedChangeListener(this);
        chk_A4.setOnCheckedChangeListener(this);

        img_A3 = (ImageView)findViewById(R.id.img_A3);
        img_A5 = (ImageView)findViewById(R.id.img_A5);
        img_A6 = (ImageView)findViewById(R.id.img_A6);
        img_A7 = (ImageView)findViewById(R.id.img_A7);
        img_A8 = (ImageView)findViewById(R.id.img_A8);

        img_A3.setOnClickListener(this);
        img_A5.setOnClickListener(this);
        img_A6.setOnClickListener(this);
        img_A7.setOnClickListener(this);
        img_A8.setOnClickListener(this);


        // Bottom Advertisement
        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);
        // Only the branch for users without the premium flag loads an ad. If the configured banner
        // is available, it is shown only with a connection and a usable URL; otherwise the AdView
        // is loaded.
        mAdView = (AdView) findViewById(R.id.adView);

        // Check if Premium
        if (!GetPremium()) {

            // Get Bottom Advertisement
            if (AppConfig.BOTTOM_AD_AVAILABLE) {
                // Check Network Connection before fetching image
                if (isNetworkAvailable()) {

                    // Load Bottom Advertisement
                    if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                        try {
                            String url = AppConfig.BOTTOM_AD_IMAGE_URL;
                            // A URL of five characters or fewer neither counts as an impression
                            // nor loads.
                            if (url.length() > 5) {
                                // The impression is logged before the image load begins, so it is
                                // counted even if Glide fails to fetch the image.
                                LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL,"SKILL_4");

                                // Disk caching is turned off, so the banner is fetched again each
                                // time the screen opens.
                                Glide.with(getApplicationContext())
                                        .load(url)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE) // Remove for caching to work
                                        .placeholder(R.drawable.bottom_bar)
                                        .into(img_bottom);

                            }
                        } catch (Exception e) {
                            Log.e("error", e.getMessage());
                        }
                    }
                }
            } else {
                // Fallback used when no banner image is configured: a standard ad request whose
                // listener only keeps counters.
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Each callback adds one to a counter in the default shared preferences,
                        // so the totals build up across runs; commit writes at once.
                        SharedPreferences d_preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = d_preferences.edit();
                        editor.putInt("LOADED", d_preferences.getInt("LOADED", 0) + 1);
                        editor.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        SharedPreferences d_preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = d_preferences.edit();
                        editor.putInt("CLOSED", d_preferences.getInt("CLOSED", 0) + 1);
                        editor.commit();                    }

                    @Override
                    public void onAdFailedToLoad(int error_code) {

                        SharedPreferences d_preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = d_preferences.edit();
                        // Only these four error codes have counters; any other code commits with
                        // nothing changed.
                        if (error_code == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            editor.putInt("FAIL_0", d_preferences.getInt("FAIL_0", 0) + 1);
                        } else if (error_code == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            editor.putInt("FAIL_1", d_preferences.getInt("FAIL_1", 0) + 1);
                        } else if (error_code == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            editor.putInt("FAIL_2", d_preferences.getInt("FAIL_2", 0) + 1);
                        } else if (error_code == AdRequest.ERROR_CODE_NO_FILL) {
                            editor.putInt("FAIL_3", d_preferences.getInt("FAIL_3", 0) + 1);
                        }
                        editor.commit();                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        SharedPreferences d_preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = d_preferences.edit();
                        editor.putInt("OPENED", d_preferences.getInt("OPENED", 0) + 1);
                        editor.commit();                    }

                    @Override
                    public void onAdLeftApplication() {

                    }
                });
            }
        }
    }



    /**
     * Counts down from the given milliseconds in one-second ticks. It is called with
     * millisAllocated for a fresh start and with millisFinished to resume after the user declines
     * to finish.
     */
    private void SetTimer(long allocatedTime)
    {
        countTimer =
                new CountDownTimer(allocatedTime, 1000) {
            public void onTick(long millisUntilFinished) {
                if (progress) {
                    // Keeping the latest remaining time lets the confirm dialog's No button resume
                    // from the same point.
                    millisFinished = millisUntilFinished;
                    timer.setText(FormatTime(millisFinished));
                }
            }

            public void onFinish() {
                // Clearing progress first makes sure the summary is built only once, even though
                // millisFinished keeps the last tick's value rather than zero.
                if (progress) {
                    progress = false;
                    timer.setText(FormatTime(0));
                    ShowSummaryDialog();
                }
            }

        };

        countTimer.start();
    }

    /**
     * Truncates to whole seconds and does not cap minutes: 125500 ms gives 125 s, shown as
     * "02:05", and 3600000 ms shows as "60:00".
     */
    private String FormatTime(long m)
    {
        String time = "";

        long time_in_seconds = m /1000;
        long minutes = time_in_seconds / 60;
        long seconds = time_in_seconds % 60;

        time =  String.format("%02d",minutes) + ":" + String.format("%02d", seconds);
        return time;
    }

    @Override
    public void onClick(View v) {

        // Each tap moves an item through 0, 1, 2, 3 and back to 0, swapping in the matching step
        // drawable; taps are ignored once review mode has locked the layout.
        if (v==img_A3 && !lockLayout) {
            if (A3 == 0)  { img_A3.setImageResource(R.drawable.check_step_1 ); A3 = 1; }
            else if (A3 == 1)   { img_A3.setImageResource(R.drawable.check_step_2); A3 = 2; }
            else if (A3 == 2)   { img_A3.setImageResource(R.drawable.check_step_3); A3 = 3; }
            else if (A3 == 3)   { img_A3.setImageResource(R.drawable.check_step_0); A3 = 0; }
        }
        else if (v==img_A5 && !lockLayout) {
            if (A5 == 0)  { img_A5.setImageResource(R.drawable.check_step_1 ); A5 = 1; }
            else if (A5 == 1)   { img_A5.setImageResource(R.drawable.check_step_2); A5 = 2; }
            else if (A5 == 2)   { img_A5.setImageResource(R.drawable.check_step_3); A5 = 3; }
            else if (A5 == 3)   { img_A5.setImageResource(R.drawable.check_step_0); A5 = 0; }
        }
        else if (v==img_A6 && !lockLayout) {
            if (A6 == 0)  { img_A6.setImageResource(R.drawable.check_step_1 ); A6 = 1; }
            else if (A6 == 1)   { img_A6.setImageResource(R.drawable.check_step_2); A6 = 2; }
            else if (A6 == 2)   { img_A6.setImageResource(R.drawable.check_step_3); A6 = 3; }
            else if (A6 == 3)   { img_A6.setImageResource(R.drawable.check_step_0); A6 = 0; }
        }
        else if (v==img_A7 && !lockLayout) {
            if (A7 == 0)  { img_A7.setImageResource(R.drawable.check_step_1 ); A7 = 1; }
            else if (A7 == 1)   { img_A7.setImageResource(R.drawable.check_step_2); A7 = 2; }
            else if (A7 == 2)   { img_A7.setImageResource(R.drawable.check_step_3); A7 = 3; }
            else if (A7 == 3)   { img_A7.setImageResource(R.drawable.check_step_0); A7 = 0; }
        }

        else if (v==img_A8 && !lockLayout) {
            if (A8 == 0)  { img_A8.setImageResource(R.drawable.check_step_1 ); A8 = 1; }
            else if (A8 == 1)   { img_A8.setImageResource(R.drawable.check_step_2); A8 = 2; }
            else if (A8 == 2)   { img_A8.setImageResource(R.drawable.check_step_3); A8 = 3; }
            else if (A8 == 3)   { img_A8.setImageResource(R.drawable.check_step_0); A8 = 0; }
        }

        // A separate chain from the toggles above, so a tap on an image item matches nothing here.
        if (v==imgback) {
            finish();
        }
        else if (v==layoutbtnStart || v == btnStart ) {
            // Swaps the intro page for the exam page and shows the timer panel; the Start button
            // is hidden so the timer cannot be started twice.
            scrollFirstPage.setVisibility(View.GONE);
            scrollExam.setVisibility(View.VISIBLE);
            layout_paneltimer.setVisibility(View.VISIBLE);
            SetTimer(millisAllocated);
            layoutbtnStart.setVisibility(View.GONE);
            layoutbtnFinish.setVisibility(View.VISIBLE);
            // Set so that ticks from the timer just started update the display.
            progress = true;


        }
        else if (v==layoutbtnFinish || v == btnFinish) {
            // The timer is stopped before asking. Declining restarts it from millisFinished; in
            // review mode the screen simply closes.
            progress = false;
            countTimer.cancel();
            if (!lockLayout) {
                showConfirmDialog();
            }
            else {
                finish();
            }
        }
        else if (v==layoutdbtnFinish || v == btndFinish) {
            summary_dialog.dismiss();
            finish();
        }
        else if (v==layoutdbtnReview || v == btndReview) {
            summary_dialog.dismiss();
            // Review keeps the exam page on screen with inputs locked; pressing Finish afterwards
            // closes the screen.
            SetLayoutLock();
        }
        else if (v==layoutbtnYes || v == btnYes) {
            // millisFinished still holds the last remaining time, so the summary measures time up
            // to the moment Finish was pressed.
            ShowSummaryDialog();
            confirmDialog.dismiss();
        }
        else if (v==layoutbtnNo || v == btnNo) {
            progress = true;
            // A cancelled CountDownTimer is not reused; a new one starts from the remaining time.
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        }

        else if (v==img_bottom) {
            Navigate();
        }

    }


    /**
     * A fresh dialog is built on each call and its button fields are rebound. It cannot be
     * cancelled by back or an outside touch, so only Yes or No closes it.
     */
    private void showConfirmDialog() {
        confirmDialog = new Dialog(skill_case4_activity.this, R.style.FullHeightDialog);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setContentView(R.layout.dialog_confirm_finish);

        btnYes = (Button) confirmDialog.findViewById(R.id.btnYes);
        btnNo = (Button) confirmDialog.findViewById(R.id.btnNo);

        layoutbtnYes = (RelativeLayout)confirmDialog.findViewById(R.id.layoutbtnYes);
        layoutbtnNo = (RelativeLayout)confirmDialog.findViewById(R.id.layoutbtnNo);

        layoutbtnYes.setOnClickListener(this);
        layoutbtnNo.setOnClickListener(this);

        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

        confirmDialog.show();
    }

  /**
   * Builds the result dialog, scores the run, saves a new best when there is one, then either
   * shows the dialog or holds it back until onResume if the screen is paused.
   */
  private void ShowSummaryDialog() {
        summary_dialog = new Dialog(skill_case4_activity.this, R.style.FullHeightDialog);
        summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        summary_dialog.setCancelable(false);
        summary_dialog.setCanceledOnTouchOutside(false);
        summary_dialog.setContentView(R.layout.skill_completed);

        ImageView imgIcon = (ImageView) summary_dialog.findViewById(R.id.imgCaseIcon);
        TextView txtTotalTime = (TextView) summary_dialog.findViewById(R.id.txtTotalTime);
        TextView txtTotalMarks = (TextView) summary_dialog.findViewById(R.id.txtTotalMarks);

        layoutdbtnFinish = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnFinish);
        btndFinish = (Button) summary_dialog.findViewById(R.id.btnFinish);
      btndFinish.setOnClickListener(this);
        layoutdbtnFinish.setOnClickListener(this);


        layoutdbtnReview = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnReview);
        btndReview = (Button) summary_dialog.findViewById(R.id.btnReview);
        btndReview.setOnClickListener(this);
        layoutdbtnReview.setOnClickListener(this);

        imgIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId,subcaseId), "drawable", getPackageName()));
        long marks = 0;
        long total_secs = 0;
        long accuracy;

        // Largest possible value of GetA, as worked out at the score fields.
        long totalMarks = 18;

        // Return total marks
        marks = GetA();
        // Rounded percentage: a sum of 13 gives 13 / 18 × 100 = 72.2, shown as 72%.
        accuracy  =  Math.round((double) marks / (double) totalMarks * 100);
        // Elapsed whole seconds plus one. With 300000 allocated and 180400 left, (300000 − 180400
        // + 1000) / 1000 = 120, shown as "02:00".
        total_secs = (millisAllocated - millisFinished + 1000)/ 1000;
        txtTotalTime.setText("in " + FormatTime(total_secs * 1000) + " minutes");
        txtTotalMarks.setText("You Scored " + accuracy + "%");

        // Only a strictly higher accuracy is saved, and the time of that run is stored with it; an
        // equal score in less time leaves the record unchanged.
        if (p.getAccuracy() < accuracy)
        {
            ShowToast("Congratulations! New Best Score",R.drawable.congratz_black);
            dao.UpdatePerformance(id,(int)accuracy,(int)total_secs);
        }
        // Showing a dialog while paused is avoided; mIsFinish lets onResume show it later.
        if (mIsRunning) {
            summary_dialog.show();
        }
        else
        {
            mIsFinish = true;
        }
    }


    /**
     * Disables the checkboxes directly; the image toggles are blocked through the lockLayout check
     * in onClick.
     */
    private void SetLayoutLock()
    {
        lockLayout = true;
        chk_A1.setEnabled(false);
        chk_A2.setEnabled(false);
        chk_A4.setEnabled(false);

    }

    /**
     * Maps each checkbox state onto its item score as 1 when checked and 0 when not.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.chk_A1:
                if (isChecked) { A1 = 1; }
                else           { A1 = 0; }
                break;
            case R.id.chk_A2:
                if (isChecked) { A2 = 1; }
                else           { A2 = 0; }
                break;
            case R.id.chk_A4:
                if (isChecked) {A4 = 1;  }
                else           {A4 = 0;  }
                break;
        }
    }



    /**
     * Raw score between 0 and 18; the summary divides it by totalMarks.
     */
    private int GetA()
    {
        return A1 + A2 + A3 + A4 + A5 + A6 + A7 + A8;
    }

    /**
     * Shows a short toast built from a custom layout, with the given text and icon.
     */
    private void ShowToast(String toastStr,int icon) {
        View layout = getLayoutInflater().inflate(R.layout.custom_toast_view, null);
        Toast toast = new Toast(getBaseContext());
        TextView tv = (TextView) layout.findViewById(R.id.txtToastText);
        ImageView img = (ImageView) layout.findViewById(R.id.imgToastImage);

        img.setImageResource(icon);
        tv.setText(toastStr);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);

        toast.show();
    }

    /**
     * Missing preference counts as not premium, so ads load by default.
     */
    private Boolean GetPremium()
    {
        SharedPreferences d_preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return d_preferences.getBoolean("PREMIUM",false);
    }

    @Override
    protected void onResume() {

        // A summary built while paused is shown once here, and the flag is cleared so it does not
        // show again.
        mIsRunning = true;
        if (mIsFinish) {
            mIsFinish = false;
            summary_dialog.show();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // From here until onResume, a newly built summary is held back instead of shown.
        mIsRunning = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clearing progress and cancelling the timer stop callbacks from touching views after the
        // activity is gone.
        progress = false;
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Reports a connection only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Uses the same checks on the image URL as loading does, and also needs a navigation URL
     * longer than five characters. The click is logged before the view intent starts, and any
     * exception is logged instead of crashing the screen.
     */
    private void Navigate() {

        try {

            if (isNetworkAvailable()) {
                if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                    if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                        LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL,"SKILL_4");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                        startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage());

        }
    }

    /**
     * Posts an impression ("I") or click (any other action) record to AppConfig.URL_GET_INFO as
     * form fields, with the user's email and hash from the DAO. The response and errors are both
     * ignored, and empty or null URLs are sent as "NA".
     */
    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL, final String navURL, final String comment) {
        String tag_string_req = "advertisement";
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_GET_INFO,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("email",  dao.GetEmail());
                params.put("hash",   dao.GetHash());
                if (action.equals("I")) {
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                }
                else {
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }
                params.put("ad_unit",String.valueOf(ad_unit));
                if (imageURL != null && imageURL.length() > 0 ) {
                    params.put("imageURL", imageURL);
                }
                else {
                    params.put("imageURL", "NA");
                }
                if (navURL != null && navURL.length() > 0 ) {
                    params.put("navURL", navURL);
                }
                else {
                    params.put("navURL", "NA");
                }
                params.put("comment",comment);
                return params;
            }

        };

        int socketTimeout = 8000; // 8 seconds
        // Waits 8 seconds per attempt and allows one retry.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        strReq.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);

    }

    /**
     * Assigned in onCreate and used only when the banner image branch is not taken.
     */
    private AdView mAdView;


}
