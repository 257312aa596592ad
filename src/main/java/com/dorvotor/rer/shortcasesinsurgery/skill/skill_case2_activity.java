/*
 * Runs a timed, self-scored skill checklist for one sub-case. A start page lets the user pick a
 * duration. A countdown then runs while two checkboxes (0 or 1 point each) and four tap-to-cycle
 * images (0 to 3 points each) record marks. Finish pauses the countdown and asks for confirmation,
 * and declining resumes it from the time left; confirming or running out builds a summary that
 * scores the marks out of 14 and saves a new best through AppUtilDAO. For non-premium users a
 * bottom banner shows either a configured image ad, whose impressions and clicks are posted to a
 * server, or an AdMob ad whose events are counted in shared preferences.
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
import android.view.LayoutInflater;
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

/**
 * The activity is its own click listener for every button, image and dialog button, and its own
 * checked-change listener for both checkboxes, so onClick and onCheckedChanged dispatch by
 * comparing the view they receive.
 */
public class skill_case2_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Holds the current countdown; a new instance is made on Start and on each resume, from the
     * time remaining.
     */
    CountDownTimer countTimer;
    /**
     * True while the exam is counting; onTick and onFinish act only while it is set, and Finish
     * clears it before cancelling the timer.
     */
    boolean progress = false;
    /**
     * mIsRunning is true between onResume and onPause; mIsFinish marks a summary that was built
     * while it was false, waiting to be shown on the next onResume.
     */
    boolean mIsRunning;
    boolean mIsFinish;
    ImageView imgback, imgicon, imgCaseIcon, img_bottom;
    TextView txtTitle, txtHeader, txtBest, timer, txtTimer;
    ScrollView scrollExam, scrollFirstPage;
    RelativeLayout layoutbtnStart;
    RelativeLayout layout_paneltimer;
    Button btnStart;
    RelativeLayout layoutbtnFinish;
    Button btnFinish;
    LinearLayout layoutA;
    CheckBox chk_A1, chk_A3;
    ImageView img_A2, img_A4, img_A5, img_A6;

    /**
     * Set once the user picks Review in the summary; it freezes every mark and makes the Finish
     * button a plain exit.
     */
    Boolean lockLayout = false;
    /**
     * millisFinished holds the time left at the last tick and millisAllocated the chosen exam
     * length, both in milliseconds; their difference gives the time used.
     */
    long millisFinished, millisAllocated;
    int caseId, subcaseId, id;
    Performance p;
    private AppUtilDAO dao;

    private AdView mAdView;

    /**
     * Marks per checklist item: A1 and A3 come from checkboxes (0 or 1), while A2, A4, A5 and A6
     * come from images cycling 0 to 3, so their sum ranges from 0 to 14.
     */
    int A1, A2, A3, A4, A5, A6;

    Dialog summary_dialog;
    RelativeLayout layoutdbtnFinish;
    Button btndFinish;
    RelativeLayout layoutdbtnReview;
    Button btndReview;
    SeekBar seekbar_time;

    Dialog confirmDialog;
    private RelativeLayout layoutbtnYes, layoutbtnNo;
    private Button btnYes, btnNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case2_layout);

        // Without extras both ids stay 0, and the dao lookups below run with those values.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            caseId = extras.getInt("CASE_ID");
            subcaseId = extras.getInt("SUBCASE_ID");
        }

        mIsFinish = false;
        mIsRunning = true;

        A1 = 0; A2 = 0; A3 = 0; A4 = 0; A5 = 0; A6 = 0;
        // AppConfig.EXAM_DURATION is a static value that the seek bar also writes, so a duration
        // chosen on an earlier visit becomes the starting duration here.
        millisAllocated = AppConfig.EXAM_DURATION;
        dao = new AppUtilDAO(this);

        //Setup Toolbar
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("Skill Training");

        imgicon = (ImageView) findViewById(R.id.imgicon);
        imgicon.setImageResource(R.drawable.skill);
        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);

        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtBest = (TextView) findViewById(R.id.txtBest);

        txtHeader.setText(dao.getSubCaseName(caseId, subcaseId));

        imgCaseIcon = (ImageView) findViewById(R.id.imgCaseIcon);
        // The icon is looked up by the drawable name the dao returns; getIdentifier yields 0 when
        // no drawable has that name.
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));

        // Maps the pair of case and sub-case ids to the single id under which performance is read
        // and updated.
        id = dao.getCaseId(caseId, subcaseId);
        p = dao.GetPerformance(id);
        // The stored duration is in seconds, hence the multiplication before FormatTime; an
        // accuracy of 80 with 125 seconds shows as "Best - 80% in 02:05m".
        txtBest.setText("Best - " + p.getAccuracy() + "% in " + FormatTime(p.getDuration() * 1000) + "m");


        scrollExam = (ScrollView) findViewById(R.id.scrollExam);
        scrollFirstPage = (ScrollView) findViewById(R.id.scrollFirstPage);

        btnStart = (Button) findViewById(R.id.btnStart);
        layoutbtnStart = (RelativeLayout) findViewById(R.id.layoutbtnStart);
        btnFinish = (Button) findViewById(R.id.btnFinish);
        layoutbtnFinish = (RelativeLayout) findViewById(R.id.layoutbtnFinish);

        btnStart.setOnClickListener(this);
        layoutbtnStart.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        layoutbtnFinish.setOnClickListener(this);

        timer = (TextView) findViewById(R.id.tvTimer);
        txtTimer = (TextView) findViewById(R.id.txtTimer);
        seekbar_time = (SeekBar) findViewById(R.id.seekbar_time);

        layout_paneltimer = (RelativeLayout) findViewById(R.id.layout_paneltimer);

        layout_paneltimer.setVisibility(View.GONE);

        // Seek bar starts at 3 minutes
        seekbar_time.setProgress((int)((millisAllocated / 60000)-3));

        txtTimer.setText(((millisAllocated / 60000) + " Mins"));

        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progressChangedValue = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps the bar back to minutes by adding 3, then writes the result to both the
                // shared AppConfig.EXAM_DURATION and millisAllocated; progress 7 gives 7*60000 +
                // 180000 = 600000 ms, shown as "10 Mins".
                progressChangedValue = progress;

                txtTimer.setText(progressChangedValue+3 + " Mins");
                AppConfig.EXAM_DURATION = (progressChangedValue*60*1000) + (3*60*1000);
                millisAllocated = AppConfig.EXAM_DURATION;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        layoutA = (LinearLayout) findViewById(R.id.layoutA);
        chk_A1 = (CheckBox)findViewById(R.id.chk_A1);
        chk_A3 = (CheckBox)findViewById(R.id.chk_A3);

        // Checkbox changes go to onCheckedChanged, which stores them in A1 and A3; image taps go
        // through onClick instead.
        chk_A1.setOnCheckedChangeListener(this);
        chk_A3.setOnCheckedChangeListener(this);

        img_A2 = (ImageView)findViewById(R.id.img_A2);
        img_A4 = (ImageView)findViewById(R.id.img_A4);
        img_A5 = (ImageView)findViewById(R.id.img_A5);
        img_A6 = (ImageView)findViewById(R.id.img_A6);

        img_A2.setOnClickListener(this);
        img_A4.setOnClickListener(this);
        img_A5.setOnClickListener(this);
        img_A6.setOnClickListener(this);

        img_bottom = (ImageView)findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        //Load Advertisement
        mAdView = (AdView) findViewById(R.id.adView);

        // Premium users get no banner of either kind; otherwise BOTTOM_AD_AVAILABLE chooses
        // between the configured image banner and an AdMob banner.
        if (!GetPremium()){
            if (AppConfig.BOTTOM_AD_AVAILABLE){
                // The image banner needs a network and a URL that is non-null, not "NA" and
                // non-empty; the inner check also requires more than 5 characters, and an
                // impression is logged before the image is requested.
                if ((isNetworkAvailable()) && (AppConfig.BOTTOM_AD_IMAGE_URL != null) && (!AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")) && (AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0)){
                    try{
                        String png_url = AppConfig.BOTTOM_AD_IMAGE_URL;
                        if (png_url.length() > 5){
                            LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_2");
                            // Disk caching is turned off, so the configured image is fetched again
                            // on each load, with the bottom_bar drawable shown while it arrives.
                            Glide.with(getApplicationContext()).load(png_url).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.bottom_bar).into(img_bottom);
                        }
                    }
                    catch(Exception ex){
                        Log.e("error", ex.getMessage());
                    }
                }
            }
            else{
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

                // Each callback bumps a counter in default shared preferences: LOADED, OPENED and
                // CLOSED per event, and FAIL_0 to FAIL_3 per failure code, while any other failure
                // code commits without changing a counter.
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        int cnt = prefs.getInt("LOADED", 0);
                        cnt++;
                        editor.putInt("LOADED", cnt);
                        editor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        if(errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR){
                            int cnt = prefs.getInt("FAIL_0", 0);
                            cnt++;
                            editor.putInt("FAIL_0", cnt);
                        }
                        else if(errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST){
                            int cnt = prefs.getInt("FAIL_1", 0);
                            cnt++;
                            editor.putInt("FAIL_1", cnt);
                        }
                        else if(errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR){
                            int cnt = prefs.getInt("FAIL_2", 0);
                            cnt++;
                            editor.putInt("FAIL_2", cnt);
                        }
                        else if(errorCode == AdRequest.ERROR_CODE_NO_FILL){
                            int cnt = prefs.getInt("FAIL_3", 0);
                            cnt++;
                            editor.putInt("FAIL_3", cnt);
                        }
                        editor.commit();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        int cnt = prefs.getInt("OPENED", 0);
                        cnt++;
                        editor.putInt("OPENED", cnt);
                        editor.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when when the user is about to return
                        // to the app after tapping on an ad.
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        int cnt = prefs.getInt("CLOSED", 0);
                        cnt++;
                        editor.putInt("CLOSED", cnt);
                        editor.commit();

                    }
                });
            }
        }
    }

    /**
     * Starts a countdown of the given length with one-second ticks and keeps it in countTimer.
     * Start passes millisAllocated, and declining to finish passes millisFinished, so the resumed
     * countdown continues from the last recorded tick.
     */
    private void SetTimer(long millis){
        countTimer = new CountDownTimer(millis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if(progress){
                    // Only this line updates the time left; it is what the summary and any resumed
                    // countdown use.
                    millisFinished = millisUntilFinished;
                    timer.setText(FormatTime(millisFinished));
                }
            }

            @Override
            public void onFinish() {
                // On expiry the exam ends without the confirm dialog. millisFinished is not reset
                // here, so the summary computes the time used from the last tick.
                if(progress){
                    progress = false;
                    timer.setText(FormatTime(0));
                    ShowSummaryDialog();
                }
            }
        }.start();
    }

    /**
     * Converts milliseconds to "mm:ss", dropping partial seconds: 125900 becomes 125 s, shown as
     * "02:05". Minutes are not capped, so one hour prints "60:00".
     */
    private String FormatTime(long time){
        String timeFormat;
        time = time / 1000;
        long min = time / 60;
        long sec = time % 60;
        timeFormat = String.format("%02d", min) + ":" + String.format("%02d", sec);
        return timeFormat;
    }

    @Override
    public void onClick(View v) {
        // Each image steps its mark 0, 1, 2, 3 and back to 0 on every tap, showing the matching
        // check_step drawable; taps do nothing once the layout is locked for review.
        if ((v == img_A2) && (lockLayout == false)){
            if (A2 == 0){
                img_A2.setImageResource(R.drawable.check_step_1);
                A2 = 1;
            }
            else if (A2 == 1){
                img_A2.setImageResource(R.drawable.check_step_2);
                A2 = 2;
            }
            else if (A2 == 2){
                img_A2.setImageResource(R.drawable.check_step_3);
                A2 = 3;
            }
            else if (A2 == 3){
                img_A2.setImageResource(R.drawable.check_step_0);
                A2 = 0;
            }
        }
        else if ((v == img_A4) && (lockLayout == false)){
            if (A4 == 0){
                img_A4.setImageResource(R.drawable.check_step_1);
                A4 = 1;
            }
            else if (A4 == 1){
                img_A4.setImageResource(R.drawable.check_step_2);
                A4 = 2;
            }
            else if (A4 == 2){
                img_A4.setImageResource(R.drawable.check_step_3);
                A4 = 3;
            }
            else if (A4 == 3){
                img_A4.setImageResource(R.drawable.check_step_0);
                A4 = 0;
            }
        }
        else if ((v == img_A5) && (lockLayout == false)){
            if (A5 == 0){
                img_A5.setImageResource(R.drawable.check_step_1);
                A5 = 1;
            }
            else if (A5 == 1){
                img_A5.setImageResource(R.drawable.check_step_2);
                A5 = 2;
            }
            else if (A5 == 2){
                img_A5.setImageResource(R.drawable.check_step_3);
                A5 = 3;
            }
            else if (A5 == 3){
                img_A5.setImageResource(R.drawable.check_step_0);
                A5 = 0;
            }
        }
        else if ((v == img_A6) && (lockLayout == false)){
            if (A6 == 0){
                img_A6.setImageResource(R.drawable.check_step_1);
                A6 = 1;
            }
            else if (A6 == 1){
                img_A6.setImageResource(R.drawable.check_step_2);
                A6 = 2;
            }
            else if (A6 == 2){
                img_A6.setImageResource(R.drawable.check_step_3);
                A6 = 3;
            }
            else if (A6 == 3){
                img_A6.setImageResource(R.drawable.check_step_0);
                A6 = 0;
            }
        }
        else if (v == imgback){
            finish();
        }
        else if ((v == layoutbtnStart) || (v == btnStart)){
            // Start hides the first page, shows the checklist and timer panel, and swaps the Start
            // button for Finish.
            scrollFirstPage.setVisibility(View.GONE);
            scrollExam.setVisibility(View.VISIBLE);
            layout_paneltimer.setVisibility(View.VISIBLE);
            SetTimer(millisAllocated);
            layoutbtnStart.setVisibility(View.GONE);
            layoutbtnFinish.setVisibility(View.VISIBLE);
            progress = true;
        }
        else if ((v == layoutbtnFinish) || (v == btnFinish)){
            // Finish pauses the countdown before asking for confirmation; in review mode the exam
            // is already scored, so it simply closes the screen.
            progress = false;
            countTimer.cancel();
            if (lockLayout == false){
                showConfirmDialog();
            }
            else{
                finish();
            }
        }
        else if ((v == layoutdbtnFinish) || (v == btndFinish)){
            // These are the summary dialog's buttons: Finish closes the screen, while Review keeps
            // it open with the marks locked.
            summary_dialog.dismiss();
            finish();
        }
        else if ((v == layoutdbtnReview) || (v == btndReview)){
            summary_dialog.dismiss();
            SetLayoutLock();
        }
        else if ((v == layoutbtnYes) || (v == btnYes)){
            //Calculate score
            ShowSummaryDialog();
            confirmDialog.dismiss();
        }
        else if ((v == layoutbtnNo) || (v == btnNo)){
            //Stay
            progress = true;
            //Continue the timer
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        }
        else if (v == img_bottom){
            Navigate();
        }
    }

    /**
     * Builds a fresh confirm dialog each time; it cannot be cancelled by back or an outside tap,
     * so the user must choose Yes or No, and both buttons route back to onClick through the fields
     * set here.
     */
    private void showConfirmDialog(){
        confirmDialog = new Dialog(skill_case2_activity.this, R.style.FullHeightDialog);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setContentView(R.layout.dialog_confirm_finish);

        btnYes = (Button)confirmDialog.findViewById(R.id.btnYes);
        btnNo = (Button)confirmDialog.findViewById(R.id.btnNo);

        layoutbtnYes = (RelativeLayout) confirmDialog.findViewById(R.id.layoutbtnYes);
        layoutbtnNo = (RelativeLayout) confirmDialog.findViewById(R.id.layoutbtnNo);

        layoutbtnYes.setOnClickListener(this);
        layoutbtnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

        confirmDialog.show();
    }

    /**
     * Builds the result dialog, scores the marks and saves a new best, then either shows the
     * dialog or leaves it for onResume when the activity is paused. The dialog's own Finish ids
     * are kept in separate fields so onClick can tell them from the exam's Finish button.
     */
    private void ShowSummaryDialog(){
        summary_dialog = new Dialog(skill_case2_activity.this, R.style.FullHeightDialog);
        summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        summary_dialog.setCancelable(false);
        summary_dialog.setCanceledOnTouchOutside(false);
        summary_dialog.setContentView(R.layout.skill_completed);

        ImageView imgIcon = (ImageView)summary_dialog.findViewById(R.id.imgCaseIcon);
        TextView txtTotalTime = (TextView)summary_dialog.findViewById(R.id.txtTotalTime);
        TextView txtTotalMarks = (TextView)summary_dialog.findViewById(R.id.txtTotalMarks);
        layoutdbtnFinish = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnFinish);
        btndFinish = (Button)summary_dialog.findViewById(R.id.btnFinish);
        btndFinish.setOnClickListener(this);
        layoutdbtnFinish.setOnClickListener(this);
        layoutdbtnReview =  (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnReview);
        btndReview = (Button)summary_dialog.findViewById(R.id.btnReview);
        btndReview .setOnClickListener(this);
        layoutdbtnReview.setOnClickListener(this);

        imgIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));

        //Calculate actual time
        long scoreTime = (millisAllocated - millisFinished + 1000);
        // Time used in whole seconds, with one second added before truncation: 300000 allocated
        // and 294500 left gives 6500 ms, which is 6 seconds.
        scoreTime = scoreTime/1000;

        //Calculate Marks
        double totalRights;
        long myscore;
        int totalItems;

        // 14 is the highest possible sum of the six marks (1+3+1+3+3+3). The wrongs step cancels
        // out, so the score is GetA()/14 as a percentage: a sum of 9 gives 64.28..., which rounds
        // to 64.
        totalItems = 14;
        long totalwrongs = totalItems - GetA();
        totalRights = totalItems - totalwrongs;
        myscore = Math.round((totalRights / totalItems) * 100);

        txtTotalTime.setText("in " + FormatTime(1000 * scoreTime) + " minutes");

        txtTotalMarks.setText("You Scored " + myscore + "%");

        //Check for Best Ranking
        if(p.getAccuracy() < myscore){
            ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
            dao.UpdatePerformance(id, (int)myscore, (int)scoreTime);
        }


        // While paused, the dialog is kept unshown and the flag hands it to onResume.
        if (mIsRunning){
            summary_dialog.show();
        }
        else{
            mIsFinish = true;
        }
    }

    /**
     * Checkboxes are disabled directly, while the image toggles stay enabled and are blocked by
     * the lockLayout checks in onClick.
     */
    private void SetLayoutLock(){
        lockLayout = true;
        chk_A1.setEnabled(false);
        chk_A3.setEnabled(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each checkbox stores 1 when checked and 0 when cleared, so its mark always matches the
        // box.
        switch (buttonView.getId()) {
            case R.id.chk_A1:
                if (isChecked){
                    A1 = 1;
                }
                else{
                    A1 = 0;
                }
                break;
            case R.id.chk_A3:
                if (isChecked){
                    A3 = 1;
                }
                else{
                    A3 = 0;
                }
                break;
        }
    }

    /**
     * Sum of the six marks, from 0 to 14; the summary treats it as the number of right items.
     */
    private int GetA(){
        return A1 + A2 + A3 + A4 + A5 + A6;
    }

    /**
     * Shows a short toast built from custom_toast_view, carrying the given text and drawable.
     */
    private void ShowToast(String str, int drawable){
        LayoutInflater inflater = getLayoutInflater();
        View customToastroot = inflater.inflate(R.layout.custom_toast_view, null);
        Toast customtoast = new Toast(getBaseContext());
        TextView toastTextView = (TextView) customToastroot.findViewById(R.id.txtToastText);
        ImageView toastImageView = (ImageView) customToastroot.findViewById(R.id.imgToastImage);
        toastImageView.setImageResource(drawable);
        toastTextView.setText(str);
        customtoast.setView(customToastroot);
        customtoast.setDuration(Toast.LENGTH_SHORT);
        customtoast.show();
    }

    /**
     * Reads the PREMIUM flag from default shared preferences, defaulting to false when it was
     * never set.
     */
    private Boolean GetPremium(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Boolean premium = prefs.getBoolean("PREMIUM", false);
        return premium;
    }

    @Override
    protected void onResume() {
        mIsRunning = true;
        // Shows a summary that was built while the activity was in the background, for example
        // when the timer ran out off screen. mIsFinish is cleared, so the summary is shown only
        // once.
        if (mIsFinish == true){
            mIsFinish = false;
            summary_dialog.show();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Clearing this defers any summary reached while the screen is hidden; the countdown
        // itself keeps running in the background.
        mIsRunning = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick or expiry runs against the destroyed activity; the null
        // check covers leaving before Start.
        if (countTimer != null) countTimer.cancel();
        super.onDestroy();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports that it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Opens the banner's target with ACTION_VIEW when the same image-URL conditions as the banner
     * load hold and the navigation URL is longer than 5 characters, logging a click first. Any
     * exception, including having no app to open the link, is logged and dropped.
     */
    private void Navigate(){
        try{
            if ((isNetworkAvailable()) && (AppConfig.BOTTOM_AD_IMAGE_URL != null) && (!AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")) && (AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0)){
                String navUrl = AppConfig.BOTTOM_AD_NAV_URL;
                if (navUrl.length() > 5){
                    LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_2");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(navUrl));
                    startActivity(intent);
                }
            }
        }
        catch(Exception ex){
            Log.e("error", ex.getMessage());
        }
    }

    /**
     * Posts an advertisement event as form parameters to AppConfig.URL_GET_INFO, including the
     * email and hash from the dao; action "I" is tagged as an impression and any other value as a
     * click. Both the success and error listeners are empty, so the result never reaches the
     * screen.
     */
    private void LogAdvertisement(String action, int ad_unit, String imageURL, String navURL, String comment){
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_INFO, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            /**
             * Passing the advertisement event as POST parameters
             * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());
                if (action.equals("I")){
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                }
                else{
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }
                params.put("ad_unit", String.valueOf(ad_unit));
                // Null or empty URLs are sent as "NA", so both URL parameters are always present
                // in the request.
                if ((imageURL != null) && (imageURL.length() > 0)){
                    params.put("imageURL", imageURL);
                }
                else{
                    params.put("imageURL", "NA");
                }
                if ((navURL != null) && (navURL.length() > 0)){
                    params.put("navURL", navURL);
                }
                else{
                    params.put("navURL", "NA");
                }
                params.put("comment",comment);
                return params;
            }

        };

        //Adding request to request queue with an 8 second timeout and a single retry
        int socketTimeout = 8000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        strReq.setRetryPolicy(policy);
        // The request goes into the queue held by AppController, under the "advertisement" tag.
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }

}
