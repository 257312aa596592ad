/*
 * Runs one timed, self-scored skill-training checklist for a case and subcase passed in the
 * launching intent, and keeps the best result in the local database. onCreate loads the stored
 * best score, wires the views and lets the user pick an exam length on the first page. Start hides
 * that page, shows the checklist and starts a one-second countdown. Finish either pauses for a
 * confirmation dialog or ends, and time running out or a confirmed finish opens a summary that
 * scores the checklist and may save a new best. The bottom of the screen shows either a custom
 * image banner, with impressions and clicks posted to a server, or a Google Mobile Ads banner
 * whose events are counted in shared preferences, unless the user is premium.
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
 * One activity serves as the listener for every button, image and checkbox, so onClick and
 * onCheckedChanged tell events apart by comparing the view or its id.
 */
public class skill_case18_activity extends AppCompatActivity implements View.OnClickListener,  CompoundButton.OnCheckedChangeListener {

    ScrollView scrollExam, scrollFirstPage;
    LinearLayout layoutA;
    RelativeLayout layout_paneltimer, layoutbtnStart, layoutbtnFinish, layoutbtnYes, layoutbtnNo,layoutdbtnFinish,layoutdbtnReview;
    TextView txtTitle, txtHeader, timer, txtBest, txtTimer;
    ImageView imgback;
    ImageView img_bottom;
    Button btnStart, btnFinish,btndFinish,btndReview;
    private Button btnYes, btnNo;
    ImageView imgicon;
    Performance p;
    SeekBar seekbar_time;
    private AdView mAdView;
    int caseId, subcaseId;
    CountDownTimer countTimer;
    /**
     * millisAllocated is the chosen exam length; millisFinished holds the remaining time from the
     * most recent tick and is used both to resume after "No" and to work out the time taken.
     */
    long millisAllocated, millisFinished;
    /**
     * True only while an exam is counting down; the timer callbacks check it so a paused or
     * already finished countdown neither updates the clock nor opens a second summary.
     */
    boolean progress = false;
    ImageView imgCaseIcon;
    private AppUtilDAO dao;
    int id;
    /**
     * mIsRunning is true between onResume and onPause; mIsFinish records a summary that was built
     * while the activity was paused and still has to be shown.
     */
    boolean mIsRunning, mIsFinish;

    // Dialog
    Dialog confirmDialog, summary_dialog;

    // CheckBox
    CheckBox chk_A1, chk_A4;

    // ImageView STAT Checklist Layout
    ImageView img_A2, img_A3, img_A5, img_A6, img_A7;

    // For Evaluation
    int A1, A2, A3, A4, A5, A6, A7;

    /**
     * Set once the user picks Review: from then on the checklist images ignore clicks and the
     * Finish button closes the activity instead of asking again. The scores held in A1 to A7 are 0
     * or 1 for the two checkboxes and 0 to 3 for the five image items.
     */
    Boolean lockLayout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case18_layout);

        Bundle extras = getIntent().getExtras();
        // Without extras, caseId and subcaseId keep their default of 0 and every database lookup
        // below uses those values.
        if (extras != null) {
            caseId = extras.getInt("CASE_ID");
            subcaseId = extras.getInt("SUBCASE_ID");
        }

        mIsFinish = false;
        mIsRunning = true;
        A1 = 0;
        A2 = 0;
        A3 = 0;
        A4 = 0;
        A5 = 0;
        A6 = 0;
        A7 = 0;


        // The exam length lives in a static AppConfig field that the seek bar also writes, so a
        // length chosen here is what later reads of AppConfig.EXAM_DURATION return.
        millisAllocated = AppConfig.EXAM_DURATION;
        dao = new AppUtilDAO(this);

        // Change the title of toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("Skill Training");

        // Set Header icon
        imgicon = (ImageView) findViewById(R.id.imgicon);
        imgicon.setImageResource(R.drawable.skill);

        // Back icon
        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);

        // Header
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtBest = (TextView) findViewById(R.id.txtBest);
        // Header text and the case icon both come from the database using the two ids taken from
        // the intent.
        txtHeader.setText(dao.getSubCaseName(caseId, subcaseId));

        // case icon
        imgCaseIcon = (ImageView) findViewById(R.id.imgCaseIcon);
        // The database gives a drawable name, which getIdentifier turns into a resource id in this
        // app's package.
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));


        //get best score/duration and show accordingly.
        id = dao.getCaseId(caseId, subcaseId);

        // Set the variables p (Performance)
        p = dao.GetPerformance(id);

        // Convert it into minutes
        txtBest.setText("Best - " + p.getAccuracy() + "% in " + FormatTime((p.getDuration() * 1000)) + "m");

        // Declare the scrolls and the start button
        scrollExam = (ScrollView) findViewById(R.id.scrollExam);
        scrollFirstPage = (ScrollView) findViewById(R.id.scrollFirstPage);
        btnStart = (Button) findViewById(R.id.btnStart);
        layoutbtnStart = (RelativeLayout) findViewById(R.id.layoutbtnStart);

        // Declare the finish button
        btnFinish = (Button) findViewById(R.id.btnFinish);
        layoutbtnFinish = (RelativeLayout) findViewById(R.id.layoutbtnFinish);

        // Set event Listeners and events
        btnStart.setOnClickListener(this);
        layoutbtnStart.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        layoutbtnFinish.setOnClickListener(this);

        // Declare timer related views
        timer = (TextView) findViewById(R.id.tvTimer);
        txtTimer = (TextView) findViewById(R.id.txtTimer);
        seekbar_time = (SeekBar) findViewById(R.id.seekbar_time);
        layout_paneltimer = (RelativeLayout) findViewById(R.id.layout_paneltimer);
        layout_paneltimer.setVisibility(View.GONE);

        // The seek bar works in whole minutes offset by 3, so progress 0 means 3 minutes; a 10
        // minute length (600000 ms) gives progress 600000 / 60000 - 3 = 7.
        seekbar_time.setProgress((int) ((millisAllocated / 60000) - 3));
        txtTimer.setText((millisAllocated / 60000) + " Mins");

        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtTimer.setText((progress + 3) + " Mins");
                // Writing the static config as well as millisAllocated makes the choice carry
                // over; a countdown that is already running keeps the length it was started with.
                AppConfig.EXAM_DURATION = ((progress + 3) * 60000);
                millisAllocated = AppConfig.EXAM_DURATION;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Get the LinearLayout and the Checkboxes
        layoutA = (LinearLayout) findViewById(R.id.layoutA);
        chk_A1 = (CheckBox) findViewById(R.id.chk_A1);
        chk_A4 = (CheckBox) findViewById(R.id.chk_A4);

        // Set checkbox listener
        chk_A1.setOnCheckedChangeListener(this);
        chk_A4.setOnCheckedChangeListener(this);


        // Get the ImageView and set Listeners
        img_A2 = (ImageView) findViewById(R.id.img_A2);
        img_A3 = (ImageView) findViewById(R.id.img_A3);
        img_A5 = (ImageView) findViewById(R.id.img_A5);
        img_A6 = (ImageView) findViewById(R.id.img_A6);
        img_A7 = (ImageView) findViewById(R.id.img_A7);

        img_A2.setOnClickListener(this);
        img_A3.setOnClickListener(this);
        img_A5.setOnClickListener(this);
        img_A6.setOnClickListener(this);
        img_A7.setOnClickListener(this);

        img_bottom = (ImageView)findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        mAdView = (AdView) findViewById(R.id.adView);
        // Premium users get no banner of either kind; otherwise the custom image banner is used
        // when AppConfig enables it, and the Google ad is loaded only when it does not.
        if (!GetPremium()) {
            if (AppConfig.BOTTOM_AD_AVAILABLE) {
                // With the custom banner enabled but no network, or with the URL unset, "NA" or
                // empty, nothing is loaded and the view keeps its layout image.
                if (isNetworkAvailable()) {
                    if (AppConfig.BOTTOM_AD_IMAGE_URL != null) {
                        if (!AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                            try {

                                String url = AppConfig.BOTTOM_AD_IMAGE_URL;
                                // URLs of five characters or fewer are skipped, and no impression
                                // is logged; an impression is posted just before the image load is
                                // started.
                                if(url.length() > 5) {

                                    // log image impression
                                    LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_18");

                                    // With no disk cache the banner image is fetched again each
                                    // time the screen opens, and the bottom bar drawable shows
                                    // until it arrives.
                                    Glide
                                            .with(getApplicationContext())
                                            .load(url)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .placeholder(R.drawable.bottom_bar)
                                            .into(img_bottom);
                                }

                            } catch (Exception e) {
                                Log.e("error", e.getMessage());
                            }
                        }
                    }
                }
            } else {
                // Create an ad request.
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                // Start loading the ad in the background.
                mAdView.loadAd(adRequest);
                // Each ad event adds one to a counter in the default shared preferences, so the
                // counts build up across sessions.
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Reads the current count, defaulting to 0, and writes it back plus one;
                        // commit writes synchronously.
                        editor.putInt("LOADED", sharedPreferences.getInt("LOADED", 0) + 1);
                        editor.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("CLOSED", sharedPreferences.getInt("CLOSED", 0) + 1);
                        editor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // Each known error code has its own counter; any other code changes
                        // nothing, although commit still runs.
                        if (error == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            editor.putInt("FAIL_0", sharedPreferences.getInt("FAIL_0", 0) + 1);
                        } else if (error == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            editor.putInt("FAIL_1", sharedPreferences.getInt("FAIL_1", 0) + 1);
                        } else if (error == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            editor.putInt("FAIL_2", sharedPreferences.getInt("FAIL_2", 0) + 1);
                        } else if (error == AdRequest.ERROR_CODE_NO_FILL) {
                            editor.putInt("FAIL_3", sharedPreferences.getInt("FAIL_3", 0) + 1);
                        }

                        editor.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("OPENED", sharedPreferences.getInt("OPENED", 0) + 1);
                        editor.commit();
                    }
                });


            }
        }



    }

    /**
     * Creates and starts a fresh countdown that ticks every second, replacing the countTimer
     * reference; it is used at Start with the full length and after "No" with the remaining time.
     */
    private void SetTimer(long millis) {
        countTimer = new CountDownTimer(millis, 1000) {
            public void onTick(long millisUntilFinished) {
                if (progress) {
                    // Remaining time is kept on every tick so the exam can resume from it and the
                    // summary can measure time taken.
                    millisFinished = millisUntilFinished;
                    timer.setText(FormatTime(millisUntilFinished));
                }
            }

            // Time ran out: the clock is shown as zero and the summary opens with millisFinished
            // still holding the last tick's value.
            public void onFinish() {
                // Stop the timer, just in case
                if (progress) {
                    progress = false;
                    timer.setText(FormatTime(0));
                    ShowSummaryDialog();
                }
            }
        }.start();
    }


    /**
     * Truncates to whole seconds and splits into minutes and seconds; minutes are not capped, so
     * 65000 ms gives "01:05" and 3725000 ms gives "62:05".
     */
    private String FormatTime(long millis) {
        long second = (millis / 1000);
        return String.format("%02d", (second / 60)) + ":" + String.format("%02d", (second % 60));
    }

    @Override
    public void onClick(View v) {

        // Each image item steps through 0, 1, 2, 3 and back to 0 on every tap, with its picture
        // changed to match the new score; taps are ignored once the layout is locked.
        if (v == img_A2 && !lockLayout) {
            if (A2 == 0) {
                img_A2.setImageResource(R.drawable.check_step_1);
                A2 = 1;
            } else if (A2 == 1) {
                img_A2.setImageResource(R.drawable.check_step_2);
                A2 = 2;
            } else if (A2 == 2) {
                img_A2.setImageResource(R.drawable.check_step_3);
                A2 = 3;
            } else if (A2 == 3) {
                img_A2.setImageResource(R.drawable.check_step_0);
                A2 = 0;
            }
        } else if (v == img_A3 && !lockLayout) {
            if (A3 == 0) {
                img_A3.setImageResource(R.drawable.check_step_1);
                A3 = 1;
            } else if (A3 == 1) {
                img_A3.setImageResource(R.drawable.check_step_2);
                A3 = 2;
            } else if (A3 == 2) {
                img_A3.setImageResource(R.drawable.check_step_3);
                A3 = 3;
            } else if (A3 == 3) {
                img_A3.setImageResource(R.drawable.check_step_0);
                A3 = 0;
            }
        } else if (v == img_A5 && !lockLayout) {
            if (A5 == 0) {
                img_A5.setImageResource(R.drawable.check_step_1);
                A5 = 1;
            } else if (A5 == 1) {
                img_A5.setImageResource(R.drawable.check_step_2);
                A5 = 2;
            } else if (A5 == 2) {
                img_A5.setImageResource(R.drawable.check_step_3);
                A5 = 3;
            } else if (A5 == 3) {
                img_A5.setImageResource(R.drawable.check_step_0);
                A5 = 0;
            }
        } else if (v == img_A6 && !lockLayout) {
            if (A6 == 0) {
                img_A6.setImageResource(R.drawable.check_step_1);
                A6 = 1;
            } else if (A6 == 1) {
                img_A6.setImageResource(R.drawable.check_step_2);
                A6 = 2;
            } else if (A6 == 2) {
                img_A6.setImageResource(R.drawable.check_step_3);
                A6 = 3;
            } else if (A6 == 3) {
                img_A6.setImageResource(R.drawable.check_step_0);
                A6 = 0;
            }
        } else if (v == img_A7 && !lockLayout) {
            if (A7 == 0) {
                img_A7.setImageResource(R.drawable.check_step_1);
                A7 = 1;
            } else if (A7 == 1) {
                img_A7.setImageResource(R.drawable.check_step_2);
                A7 = 2;
            } else if (A7 == 2) {
                img_A7.setImageResource(R.drawable.check_step_3);
                A7 = 3;
            } else if (A7 == 3) {
                img_A7.setImageResource(R.drawable.check_step_0);
                A7 = 0;
            }
        } else if(v ==imgback){
            finish();
        } else if (v == layoutbtnStart || v == btnStart) {
            scrollFirstPage.setVisibility(View.GONE);
            scrollExam.setVisibility(View.VISIBLE);
            layout_paneltimer.setVisibility(View.VISIBLE);
            SetTimer(millisAllocated);
            layoutbtnStart.setVisibility(View.GONE);
            layoutbtnFinish.setVisibility(View.VISIBLE);
            progress = true;
        } else if (v == layoutbtnFinish || v == btnFinish) {
            // Finish always stops the countdown first, so the clock stays frozen while the
            // confirmation dialog is open.
            progress = false;
            countTimer.cancel();
            if (!lockLayout) {
                showConfirmDialog();
            } else {
                finish();
            }
        } else if(v == layoutdbtnFinish || v == btndFinish){
            summary_dialog.dismiss();
            finish();
        } else if(v == layoutdbtnReview || v == btndReview){
            // Review keeps the user on the checklist to look at their answers, with editing turned
            // off by SetLayoutLock.
            summary_dialog.dismiss();
            SetLayoutLock();
        } else if(v == layoutbtnYes || v == btnYes){
            // The countdown was already cancelled when Finish was pressed, so the summary measures
            // time up to that press.
            ShowSummaryDialog();
            confirmDialog.dismiss();
        } else if(v == layoutbtnNo || v == btnNo){
            // "No" resumes by starting a new countdown from the remaining time saved by the last
            // tick.
            progress = true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        } else if(v == img_bottom){
            // The bottom image doubles as the custom banner's click target.
            Navigate();
        }
    }

    /**
     * A fresh dialog is built on every call and cannot be cancelled by back or by touching
     * outside, so the user has to answer Yes or No; its buttons are stored in fields so onClick
     * can recognise them.
     */
    private void showConfirmDialog(){
        confirmDialog = new Dialog(skill_case18_activity.this, R.style.FullHeightDialog);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setContentView(R.layout.dialog_confirm_finish);

        btnYes = (Button) confirmDialog.findViewById(R.id.btnYes);
        btnNo = (Button) confirmDialog.findViewById(R.id.btnNo);
        layoutbtnYes = (RelativeLayout) confirmDialog.findViewById(R.id.layoutbtnYes);
        layoutbtnNo = (RelativeLayout) confirmDialog.findViewById(R.id.layoutbtnNo);

        layoutbtnYes.setOnClickListener(this);
        layoutbtnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
        confirmDialog.show();
    }

    /**
     * Builds the results dialog, scores the checklist, saves a new best if the score beats the
     * stored one, and shows the dialog now or defers it until the activity resumes.
     */
    private void ShowSummaryDialog(){
        summary_dialog = new Dialog(skill_case18_activity.this, R.style.FullHeightDialog);

        summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        summary_dialog.setCancelable(false);
        summary_dialog.setCanceledOnTouchOutside(false);
        summary_dialog.setContentView(R.layout.skill_completed);

        ImageView imgIcon = (ImageView) summary_dialog.findViewById(R.id.imgCaseIcon);

        TextView txtTotalTime = (TextView) summary_dialog.findViewById(R.id.txtTotalTime);
        TextView txtTotalMarks = (TextView) summary_dialog.findViewById(R.id.txtTotalMarks);

        // Get the buttons and their relative views
        layoutdbtnFinish = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnFinish);
        btndFinish = (Button) summary_dialog.findViewById(R.id.btnFinish);
        btndFinish.setOnClickListener(this);
        layoutdbtnFinish.setOnClickListener(this);

        layoutdbtnReview = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnReview);
        btndReview = (Button) summary_dialog.findViewById(R.id.btnReview);
        btndReview.setOnClickListener(this);
        layoutdbtnReview.setOnClickListener(this);


        imgIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));

        // Add values to summary
        long totalMarks, totalTime;

        // Get total marks
        totalMarks = Math.round(((double) (GetA()) / 17) * 100);

        // in seconds
        totalTime = (millisAllocated - millisFinished + 1000) / 1000;

        txtTotalTime.setText("in " + FormatTime((totalTime * 1000)) + " minutes");
        // Set marks as percentage
        txtTotalMarks.setText("You Scored " + totalMarks + "%");


        // Only a strictly higher percentage replaces the best; an equal score in less time does
        // not, and the time stored is the one from the run that set the score.
        if (p.getAccuracy() < totalMarks) {
            ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
            dao.UpdatePerformance(id, (int) totalMarks, (int) totalTime);
        }

        // While paused the dialog is not shown; mIsFinish tells onResume to show it once.
        if (mIsRunning) {
            summary_dialog.show();
        } else {
            mIsFinish = true;
        }

    }


    /**
     * Only the checkboxes are disabled here; the image items are blocked by the lockLayout check
     * in onClick.
     */
    private void SetLayoutLock(){
        lockLayout  = true;

        chk_A1.setEnabled(false);
        chk_A4.setEnabled(false);
    }


    @Override
    public void onCheckedChanged(CompoundButton chkBtn, boolean isChecked) {

        // Each of the two checkboxes scores 1 when ticked and 0 when cleared; changes from any
        // other button fall through the switch unchanged.
        switch (chkBtn.getId()) {
            case R.id.chk_A1:
                if (isChecked) {
                    A1 = 1;
                } else {
                    A1 = 0;
                }
                break;
            case R.id.chk_A4:
                if (isChecked) {
                    A4 = 1;
                } else {
                    A4 = 0;
                }
                break;
        }

    }


    // Get number of A
    private int GetA() {
        // Raw checklist total, between 0 and 17, that ShowSummaryDialog turns into a percentage.
        return A1 + A2 + A3 + A4 + A5 + A6 + A7;
    }

    /**
     * Shows a short toast with a custom layout, combining the given text with the given image.
     */
    private void ShowToast(String text, int drawableId) {
        // Inflate the custom toast layout
        View layout = getLayoutInflater().inflate(R.layout.custom_toast_view, null);
        Toast toast = new Toast(getBaseContext());

        // Get the views
        TextView txtToast = (TextView) layout.findViewById(R.id.txtToastText);
        ImageView imgToast = (ImageView) layout.findViewById(R.id.imgToastImage);

        // Set the values in the views
        imgToast.setImageResource(drawableId);
        txtToast.setText(text);

        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    private Boolean GetPremium() {
        // Get Premium or Not
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing key counts as not premium, so ads are shown.
        return sharedPref.getBoolean("PREMIUM", false);
    }

    @Override
    protected void onResume() {
        // A summary that was built while paused, for example when the timer ran out in the
        // background, is shown here and the flag cleared so it appears only once.
        mIsRunning = true;
        if (mIsFinish) {
            mIsFinish = false;
            summary_dialog.show();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        mIsRunning = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled here so its callbacks do not run against a destroyed
        // activity; it stays null if Start was never pressed.
        if (countTimer != null) countTimer.cancel();
        super.onDestroy();
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Opens the custom banner's target address in whatever app handles ACTION_VIEW, after posting
     * a click; it needs a network, a usable image URL and a target longer than five characters.
     * Any exception, such as no app to open the address, is logged and ignored.
     */
    private void Navigate() {
        try {
            if (isNetworkAvailable()) {
                if (AppConfig.BOTTOM_AD_IMAGE_URL != null) {
                    if (!AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                        if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {

                            // log click
                            LogAdvertisement("C",  3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_18");

                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL)));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }

    }

    /**
     * Posts an impression or click record for the custom banner to the app's server; both the
     * response and any error are ignored, so it has no effect on the screen.
     */
    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL, final String navURL, final String comment) {
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_INFO, new Response.Listener<String>() {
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
                // Posting params
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());

                // Any action other than "I" is reported as a click.
                if (action.equals("I")) {
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                } else {
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }

                params.put("ad_unit", String.valueOf(ad_unit));

                // Null or empty URLs are sent as "NA", which matches the marker checked for in
                // AppConfig.BOTTOM_AD_IMAGE_URL.
                if (imageURL != null && imageURL.length() > 0)
                    params.put("imageURL", imageURL);
                else
                    params.put("imageURL", "NA");

                if (navURL != null && navURL.length() > 0)
                    params.put("navURL", navURL);
                else
                    params.put("navURL", "NA");

                params.put("comment", comment);

                return params;
            }

        };
        //Add this request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        // Queued on the app-wide request queue under the "advertisement" tag.
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }
}
