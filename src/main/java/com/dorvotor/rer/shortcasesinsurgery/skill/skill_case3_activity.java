/*
 * Runs a timed self-assessment of one surgical skill case: it loads the case name, icon and saved
 * best result through AppUtilDAO, lets the user pick a duration, then counts down while the user
 * scores checklist steps. Two checkboxes add 0 or 1 each and five image toggles each cycle through
 * 0 to 3, and their sum becomes a percentage of 17 that is shown in a summary dialog and saved
 * when it beats the stored best. Finishing goes through a confirm dialog, or straight to the
 * summary when the timer runs out, and choosing review afterwards freezes the scores. The progress
 * flag gates the timer callbacks, while mIsRunning and mIsFinish hold back the summary until the
 * activity is in the foreground. Unless the user is premium, a bottom banner shows either a
 * configured image, whose impressions and clicks are posted to the server, or a Google ad whose
 * events are counted in shared preferences.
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
 * Serves as the one click and checked-change listener for its own views and for both dialogs, so
 * onClick tells the sources apart by comparing the view against stored fields.
 */
public class skill_case3_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Toolbar toolbar;
    TextView txtTitle, txtHeader,txtBest;
    ImageView imgicon,imgback,imgCaseIcon;
    /**
     * Remaining milliseconds from the latest tick that arrived while progress was true; No resumes
     * from it and the summary derives the time spent from it.
     */
    long millisFinished;
    Button btnStart,btnFinish,btndReview,btndFinish;
    RelativeLayout layoutbtnStart,layoutbtnFinish,layoutdbtnReview,layoutdbtnFinish;
    Dialog confirmDialog,summary_dialog;
    /**
     * Set once the user chooses review; after that the step toggles ignore taps, the checkboxes
     * are disabled and Finish simply closes the activity.
     */
    Boolean lockLayout = false;
    /**
     * True only while the exam countdown counts; ticks and expiry do nothing while it is false.
     */
    boolean progress= false;
    private Button btnYes,btnNo;

    RelativeLayout layoutbtnYes,layoutbtnNo;
    LinearLayout layoutA;
    TextView timer,txtTimer;
    CountDownTimer countTimer;
    private AppUtilDAO dao;
    ImageView img_A2,img_A4,img_A5,img_A6,img_A7;
    CheckBox chk_A1,chk_A3;
    /**
     * Per-step scores: A1 and A3 are 0 or 1 from checkboxes, the rest 0 to 3 from tapping images,
     * for a maximum total of 17.
     */
    int A1,A2,A3,A4,A5,A6,A7;
    ScrollView scrollFirstPage,scrollExam;
    SeekBar seekbar_time;
    /**
     * mIsRunning is true between onResume and onPause; mIsFinish records that a summary was built
     * while paused and still has to be shown.
     */
    boolean mIsFinish;boolean mIsRunning;
    /**
     * Exam length in milliseconds, seeded from and written back to the static
     * AppConfig.EXAM_DURATION.
     */
    long millisAllocated ;
    RelativeLayout layout_paneltimer;
    int caseId,subcaseId,id;
    Performance p;
    ImageView img_bottom;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case3_layout);
        // Without extras both ids stay 0 and every lookup below uses those values.
        Bundle bnd = getIntent().getExtras();
        if (bnd != null) {
            caseId = bnd.getInt("CASE_ID");
            subcaseId = bnd.getInt("SUBCASE_ID");
        }
        mIsFinish = false; mIsRunning = true;
        A1 = 0; A2 = 0; A3 = 0; A4 = 0; A5 = 0; A6 = 0; A7 = 0;
        millisAllocated = AppConfig.EXAM_DURATION;
        dao = new AppUtilDAO(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("Skill Training");
        imgicon = (ImageView) findViewById(R.id.imgicon);
        imgicon.setImageResource(R.drawable.skill);
        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);
        txtHeader = (TextView)findViewById(R.id.txtHeader);
        txtBest = (TextView)findViewById(R.id.txtBest);
        txtHeader.setText(dao.getSubCaseName(caseId,subcaseId));
        imgCaseIcon = (ImageView)findViewById(R.id.imgCaseIcon);
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId,subcaseId), "drawable", this.getPackageName()));

        // Row key for this case's stored performance, reused by ShowSummaryDialog when a new best
        // is saved.
        id = dao.getCaseId(caseId,subcaseId);
        p = dao.GetPerformance(id);

        // The stored duration is in seconds, so it is scaled to milliseconds for FormatTime;
        // accuracy 80 with 95 seconds shows "Best - 80% in 01:35m".
        txtBest.setText("Best - "+p.getAccuracy()+"% in "+FormatTime((p.getDuration())*1000)+"m");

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
        seekbar_time = (SeekBar) findViewById(R.id.seekbar_time);
        layout_paneltimer = (RelativeLayout)findViewById(R.id.layout_paneltimer);

        // The timer panel stays hidden until Start is pressed.
        layout_paneltimer.setVisibility(View.GONE);

        // Seek bar progress 0 corresponds to a 3 minute exam
        seekbar_time.setProgress((int)((millisAllocated/60000)-3));
        // With 600000 ms the bar sits at 7 and the label reads "10 Mins"; integer division drops
        // any part minute.
        txtTimer.setText((millisAllocated/60000) +" Mins");

        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChangedValue = progress;
                txtTimer.setText((progressChangedValue + 3) +" Mins");
                // Writes the static config, so the chosen length stays in AppConfig for the rest
                // of the process, not only for this screen; progress 2 gives 5 minutes, 300000 ms.
                AppConfig.EXAM_DURATION = (progressChangedValue + 3) * 60 * 1000;
                millisAllocated = AppConfig.EXAM_DURATION;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        layoutA = (LinearLayout)findViewById(R.id.layoutA);
        chk_A1 = (CheckBox)findViewById(R.id.chk_A1);
        chk_A3 = (CheckBox)findViewById(R.id.chk_A3);
        chk_A1.setOnCheckedChangeListener(this);
        chk_A3.setOnCheckedChangeListener(this);
        img_A2 = (ImageView)findViewById(R.id.img_A2);
        img_A4 = (ImageView)findViewById(R.id.img_A4);
        img_A5 = (ImageView)findViewById(R.id.img_A5);
        img_A6 = (ImageView)findViewById(R.id.img_A6);
        img_A7 = (ImageView)findViewById(R.id.img_A7);
        img_A2.setOnClickListener(this);
        img_A4.setOnClickListener(this);
        img_A5.setOnClickListener(this);
        img_A6.setOnClickListener(this);
        img_A7.setOnClickListener(this);

        img_bottom = (ImageView)findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        mAdView = (AdView)findViewById(R.id.adView);
        // Premium users get no banner of either kind; the premium flag is read from default shared
        // preferences.
        if (!GetPremium()) {
            if(AppConfig.BOTTOM_AD_AVAILABLE){

                if (isNetworkAvailable()) {
                    // The custom banner needs a network, a non-null image URL that is not "NA"
                    // and, below, longer than five characters; otherwise img_bottom keeps its
                    // layout image.
                    if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !(AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")) && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                        try {
                            String imageURL = AppConfig.BOTTOM_AD_IMAGE_URL;
                            if (imageURL.length() > 5) {
                                // The impression is posted before Glide runs, so it is recorded
                                // whether or not the image loads.
                                LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL,"SKILL_3");

                                // Disk caching is off, so the image is fetched again each time;
                                // the bottom_bar drawable shows until it arrives.
                                Glide.with(getApplicationContext())
                                        .load(imageURL)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .placeholder(R.drawable.bottom_bar)
                                        .into(img_bottom);
                            }

                        } catch (Exception e) {
                            // Any failure while setting up the custom banner is only logged; the
                            // screen carries on without it.
                            Log.e("error",e.getMessage());
                        }
                    }
                }

            }else{
                // When no custom banner is configured, a Google ad is requested instead, whatever
                // the network state.
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = preferences.edit();
                        // Each ad event bumps its own counter in default shared preferences, read,
                        // incremented and committed at once.
                        int count = preferences.getInt("LOADED", 0);
                        count = count + 1;
                        editor.putInt("LOADED", count);editor.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the user is about to return
                        // to the app after tapping on an ad.
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = preferences.edit();
                        int count = preferences.getInt("CLOSED", 0);
                        count = count + 1;
                        editor.putInt("CLOSED", count);editor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = preferences.edit();
                        // Each of the four known error codes bumps its own FAIL counter; any other
                        // code changes nothing, though the editor is still committed.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            int count = preferences.getInt("FAIL_0", 0);
                            count = count + 1;
                            editor.putInt("FAIL_0", count);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            int count = preferences.getInt("FAIL_1", 0);
                            count = count + 1;
                            editor.putInt("FAIL_1", count);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            int count = preferences.getInt("FAIL_2", 0);
                            count = count + 1;
                            editor.putInt("FAIL_2", count);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            int count = preferences.getInt("FAIL_3", 0);
                            count = count + 1;
                            editor.putInt("FAIL_3", count);
                        }
                        editor.commit();
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                        super.onAdOpened();
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = preferences.edit();
                        int count = preferences.getInt("OPENED", 0);
                        count = count + 1;
                        editor.putInt("OPENED", count);editor.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                    }
                });
            }
        }

    }

    /**
     * Builds and starts a fresh one-second countdown on each call; resuming after No creates a new
     * timer from millisFinished because the old one was cancelled.
     */
    private void SetTimer(long millisInFuture){

        countTimer = new CountDownTimer(millisInFuture,1000) {
            public void onTick(long millisUntilFinished) {
                if(progress){
                    millisFinished = millisUntilFinished;
                    timer.setText(FormatTime(millisUntilFinished));
                }
            }

            // On expiry the exam goes straight to the summary, skipping the confirm dialog;
            // millisFinished keeps its last tick value, so the time spent comes out close to the
            // full allocation.
            public void onFinish() {
                if(progress){
                    progress = false;
                    timer.setText(FormatTime(0));
                    ShowSummaryDialog();
                }
            }
        };
        countTimer.start();

    }
    /**
     * Turns milliseconds into zero-padded minutes and seconds, dropping any part second; 125000
     * gives "02:05". Minutes are not wrapped at 59, so 3600000 gives "60:00".
     */
    private String FormatTime(long millisUntilFinished){
        long seconds = (millisUntilFinished / 1000);
        return String.format("%02d", seconds / 60) + ":" +String.format("%02d", seconds % 60);
    }

    @Override
    public void onClick(View v) {
        // Each tap moves a step through 0, 1, 2, 3 and back to 0, swapping in the matching
        // check_step image; once the layout is locked, taps fall through the chain and do nothing.
        if(v == img_A2 && !lockLayout){
            if(A2 == 0){img_A2.setImageResource(R.drawable.check_step_1);A2 = 1;}
            else if(A2 == 1){img_A2.setImageResource(R.drawable.check_step_2);A2 = 2;}
            else if(A2 == 2){img_A2.setImageResource(R.drawable.check_step_3);A2 = 3;}
            else if(A2 == 3){img_A2.setImageResource(R.drawable.check_step_0);A2 = 0;}
        }else if(v == img_A4 && !lockLayout){
            if(A4 == 0){img_A4.setImageResource(R.drawable.check_step_1);A4 = 1;}
            else if(A4 == 1){img_A4.setImageResource(R.drawable.check_step_2);A4 = 2;}
            else if(A4 == 2){img_A4.setImageResource(R.drawable.check_step_3);A4 = 3;}
            else if(A4 == 3){img_A4.setImageResource(R.drawable.check_step_0);A4 = 0;}
        }else if(v == img_A5 && !lockLayout){
            if(A5 == 0){img_A5.setImageResource(R.drawable.check_step_1);A5 = 1;}
            else if(A5 == 1){img_A5.setImageResource(R.drawable.check_step_2);A5 = 2;}
            else if(A5 == 2){img_A5.setImageResource(R.drawable.check_step_3);A5 = 3;}
            else if(A5 == 3){img_A5.setImageResource(R.drawable.check_step_0);A5 = 0;}
        }else if(v == img_A6 && !lockLayout){
            if(A6 == 0){img_A6.setImageResource(R.drawable.check_step_1);A6 = 1;}
            else if(A6 == 1){img_A6.setImageResource(R.drawable.check_step_2);A6 = 2;}
            else if(A6 == 2){img_A6.setImageResource(R.drawable.check_step_3);A6 = 3;}
            else if(A6 == 3){img_A6.setImageResource(R.drawable.check_step_0);A6 = 0;}
        }else if(v == img_A7 && !lockLayout){
            if(A7 == 0){img_A7.setImageResource(R.drawable.check_step_1);A7 = 1;}
            else if(A7 == 1){img_A7.setImageResource(R.drawable.check_step_2);A7 = 2;}
            else if(A7 == 2){img_A7.setImageResource(R.drawable.check_step_3);A7 = 3;}
            else if(A7 == 3){img_A7.setImageResource(R.drawable.check_step_0);A7 = 0;}
        }else if(v == imgback){
            finish();
        }else if(v == layoutbtnStart || v == btnStart){
            scrollFirstPage.setVisibility(View.GONE);
            scrollExam.setVisibility(View.VISIBLE);
            layout_paneltimer.setVisibility(View.VISIBLE);
            SetTimer(millisAllocated);
            layoutbtnStart.setVisibility(View.GONE);
            layoutbtnFinish.setVisibility(View.VISIBLE);
            progress = true;
        }else if(v == layoutbtnFinish || v == btnFinish){
            // Stops the countdown before asking; millisFinished keeps the last tick so No can
            // resume from it. In review mode the exam is already scored, so the button just closes
            // the screen.
            progress = false;
            countTimer.cancel();
            if(!lockLayout){
                showConfirmDialog();
            }else{
                finish();
            }
        }else if(v == layoutdbtnFinish || v == btndFinish){
            // Finish on the summary ends the activity; the best result, if any, was already saved
            // when the dialog was built.
            summary_dialog.dismiss();
            finish();
        }else if(v == layoutdbtnReview || v == btndReview){
            // Review keeps the activity open with the scored checklist visible but frozen by
            // SetLayoutLock.
            summary_dialog.dismiss();
            SetLayoutLock();
        }else if(v == layoutbtnYes || v == btnYes){
            // Yes scores the exam from the step values and millisFinished as they stand at this
            // moment.
            ShowSummaryDialog();
            confirmDialog.dismiss();
        }else if(v == layoutbtnNo || v == btnNo){
            // Resume the countdown from the remaining time
            progress = true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        }else if(v == img_bottom){
            Navigate(); //Click banner ad
        }
    }

    /**
     * Builds a new confirm dialog on each call and rebinds btnYes, btnNo and their layouts to this
     * listener; it cannot be cancelled by back or an outside touch, so one of the two buttons must
     * be tapped.
     */
    private void showConfirmDialog(){

        confirmDialog = new Dialog(this, R.style.FullHeightDialog);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setContentView(R.layout.dialog_confirm_finish);
        btnYes = (Button)confirmDialog.findViewById(R.id.btnYes);
        btnNo = (Button)confirmDialog.findViewById(R.id.btnNo);
        layoutbtnYes = (RelativeLayout)confirmDialog.findViewById(R.id.layoutbtnYes);
        layoutbtnNo = (RelativeLayout)confirmDialog.findViewById(R.id.layoutbtnNo);

        layoutbtnYes.setOnClickListener(this);
        layoutbtnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
        confirmDialog.show();

    }

    /**
     * Builds the non-cancellable summary, scores the attempt, saves a new best when earned and
     * binds Finish and Review, whose dialog fields onClick compares against.
     */
    private void ShowSummaryDialog(){

        summary_dialog = new Dialog(this, R.style.FullHeightDialog);
        summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        summary_dialog.setCancelable(false);
        summary_dialog.setCanceledOnTouchOutside(false);
        summary_dialog.setContentView(R.layout.skill_completed);
        ImageView imgCaseIcon = (ImageView) summary_dialog.findViewById(R.id.imgCaseIcon);
        TextView txtTotalTime = (TextView) summary_dialog.findViewById(R.id.txtTotalTime);
        TextView txtTotalMarks = (TextView) summary_dialog.findViewById(R.id.txtTotalMarks);
        layoutdbtnFinish = (RelativeLayout)summary_dialog.findViewById(R.id.layoutbtnFinish);
        btndFinish = (Button)summary_dialog.findViewById(R.id.btnFinish);
        btndFinish.setOnClickListener(this);
        layoutdbtnFinish.setOnClickListener(this);
        layoutdbtnReview = (RelativeLayout)summary_dialog.findViewById(R.id.layoutbtnReview);
        btndReview = (Button)summary_dialog.findViewById(R.id.btnReview);
        btndReview.setOnClickListener(this);
        layoutdbtnReview.setOnClickListener(this);

        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId,subcaseId), "drawable", this.getPackageName()));
        // GetA sums all seven step scores; a total of 12 gives 12 / 17 * 100 = 70.59, which rounds
        // to 71 percent.
        int A = GetA();
        // 17 is the maximum total score of all steps
        long accuracy = Math.round(((double)A/17)*100);
        // Seconds spent, plus one; 180000 ms allocated with 120500 left gives (180000 - 120500 +
        // 1000) / 1000 = 60.
        long duration = ((millisAllocated - millisFinished + 1000) / 1000) ;
        txtTotalTime.setText("in " + FormatTime(duration*1000) + " minutes");
        txtTotalMarks.setText("You Scored " + accuracy+"%");
        // Only a strictly higher accuracy is saved, together with this attempt's duration; an
        // equal score keeps the old record.
        if(p.getAccuracy() < accuracy){
            ShowToast("Congratulations! New Best Score",R.drawable.congratz_black);
            dao.UpdatePerformance(id,(int)accuracy,(int)duration);
        }
        // While the activity is paused the dialog is not shown; mIsFinish makes onResume show it
        // later.
        if(mIsRunning)
            summary_dialog.show();
        else
            mIsFinish = true;

    }

    /**
     * Only the checkboxes are disabled here; the image toggles are held by the lockLayout checks
     * in onClick.
     */
    private void SetLayoutLock(){

        lockLayout = true;
        chk_A1.setEnabled(false);
        chk_A3.setEnabled(false);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Maps each checkbox to a 0 or 1 score; a change from any other button is ignored.
        switch (buttonView.getId()) {
            case R.id.chk_A1:
                if(isChecked)
                    A1 = 1;
                else
                    A1 = 0;
                break;

            case R.id.chk_A3:
                if(isChecked)
                    A3 = 1;
                else
                    A3 = 0;
                break;

        }

    }

    /**
     * Plain sum of the seven step scores, from 0 up to 17.
     */
    private int GetA(){

        int A = A1+A2+A3+A4+A5+A6+A7;
        return A;
    }

    /**
     * Shows a short toast built from custom_toast_view, with the given drawable beside the
     * message.
     */
    private void ShowToast(String message,int image){
        View view = getLayoutInflater().inflate(R.layout.custom_toast_view, null);
        Toast toast = new Toast(getBaseContext());
        TextView text = (TextView) view.findViewById(R.id.txtToastText);
        ImageView img = (ImageView) view.findViewById(R.id.imgToastImage);
        img.setImageResource(image);
        text.setText(message);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Reads the PREMIUM flag from default shared preferences; it defaults to false when the key is
     * absent.
     */
    private Boolean GetPremium(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return preferences.getBoolean("PREMIUM",false);
    }

    @Override
    protected void onResume() {
        // Shows a summary that was built while paused, then clears the flag so it appears only
        // once.
        mIsRunning = true;
        if(mIsFinish) {
            mIsFinish = false;
            summary_dialog.show();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // From here until onResume, ShowSummaryDialog defers the dialog instead of showing it.
        mIsRunning = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels any running countdown so its expiry cannot open a summary for this activity
        // after it is gone.
        if (countTimer != null) countTimer.cancel();
        super.onDestroy();
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Opens the banner's target in whatever app handles ACTION_VIEW for that URL, after posting a
     * click; any exception is caught and logged.
     */
    private void Navigate(){
        try{
            if (isNetworkAvailable()) {
                // Needs the same image URL checks as the banner plus a target URL longer than five
                // characters, so a tap on the plain placeholder does nothing.
                if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !(AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")) && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0 && AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                    LogAdvertisement("C", 3,AppConfig.BOTTOM_AD_IMAGE_URL,AppConfig.BOTTOM_AD_NAV_URL,"SKILL_3");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                    startActivity(intent);
                }
            }
        }catch (Exception e){
            Log.e("error",e.getMessage());
        }
    }

    /**
     * Posts an impression ("I") or a click (any other action) for the banner to
     * AppConfig.URL_GET_INFO; both the response and any error are ignored.
     */
    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL,final String navURL,final String comment){

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_GET_INFO, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {


            // Volley calls this when it builds the request body, so the email and hash are read
            // from the DAO at send time.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());

                if(action.equals("I"))
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                else
                    params.put("tag", "ADVERTISEMENT_CLICK");

                params.put("ad_unit",String.valueOf(ad_unit));

                // Empty or null URLs are sent as "NA", so the server always receives both fields.
                if(imageURL!= null && imageURL.length() > 0)
                    params.put("imageURL",imageURL);
                else
                    params.put("imageURL","NA");

                if(navURL != null && navURL.length() > 0)
                    params.put("navURL",navURL);
                else
                    params.put("navURL","NA");

                params.put("comment",comment);

                return params;
            }

        };

        // Each attempt may wait 8000 ms, with Volley's default retry count and backoff.
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued with the "advertisement" tag on the shared request queue from AppController.
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }


}
