/*
 * Runs one timed skill-training checklist for the case and subcase passed in the launching intent,
 * and shows the stored best score for it. The user picks a duration on a seek bar, and Start swaps
 * the intro page for the exam page and starts a countdown. The user then scores the steps with one
 * checkbox and five tap-to-cycle images. Finish pauses the countdown and asks for confirmation;
 * confirming, or the countdown running out, opens a summary that turns the step total into a
 * percentage, measures the time used and saves a new best through the DAO. Unless the user is
 * premium, the bottom strip shows either an in-house image ad, with impressions and clicks posted
 * through Volley, or an AdMob banner whose events are counted in shared preferences.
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

public class skill_case31_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener  {

    private AdView mAdView;
    private Button btnYes, btnNo;
    /**
     * btnStart and btnFinish belong to the activity layout, while btndFinish and btndReview are
     * looked up from the summary dialog each time it is built.
     */
    Button btnStart, btnFinish,btndFinish,btndReview;
    private AppUtilDAO dao;
    Performance p;
    /**
     * Both stay 0 when the intent carries no extras, and the DAO lookups then run with 0.
     */
    int caseId, subcaseId;
    /**
     * Row key from dao.getCaseId; it is used both to read the best performance and to write a new
     * one.
     */
    int id;
    CountDownTimer countTimer;
    /**
     * millisFinished holds the time remaining at the last tick, not the time used; millisAllocated
     * is the chosen duration in milliseconds.
     */
    long millisFinished, millisAllocated;
    ScrollView scrollExam, scrollFirstPage;
    /**
     * mIsRunning is true between onResume and onPause; mIsFinish records that a summary was built
     * while paused and still has to be shown.
     */
    boolean mIsFinish, mIsRunning;
    TextView txtHeader, timer,txtTitle,txtBest, txtTimer;
    RelativeLayout layoutbtnYes, layoutbtnStart,layoutbtnFinish,layoutdbtnFinish,layoutdbtnReview, layoutbtnNo, layout_paneltimer;
    LinearLayout layoutA;
    ImageView imgCaseIcon, img_A2, img_A3, img_A4, img_A5,img_A6, img_bottom, imgback,imgicon;
    SeekBar seekbar_time;
    CheckBox chk_A1;
    Dialog confirmDialog, summary_dialog;
    /**
     * A1 is 0 or 1 and A2 to A6 are each 0 to 3, so the total is at most 1 + 5 × 3 = 16, the
     * divisor used for the percentage.
     */
    int A1, A2, A3, A4, A5,A6;
    /**
     * Gates the countdown callbacks, so ticks are ignored while the exam is stopped and the
     * summary opens at most once per run.
     */
    boolean progress = false;
    /**
     * Set by Review; it blocks step taps and makes the Finish button close the activity instead of
     * asking again.
     */
    Boolean lockLayout = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case31_layout);
        Bundle extras = getIntent().getExtras();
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
        // The duration starts from the static AppConfig value, which the seek bar also writes, so
        // a chosen duration is also seen by other code in the same process that reads it.
        millisAllocated = AppConfig.EXAM_DURATION;
        dao = new AppUtilDAO(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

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
        // The drawable is found by the name the DAO returns, so that name must match a drawable
        // resource in this package.
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId,subcaseId), "drawable", getPackageName()));
        id = dao.getCaseId(caseId, subcaseId);
        p = dao.GetPerformance(id);
        // Stored durations are in seconds, so they are scaled to milliseconds before formatting;
        // 125 s shows as "02:05m".
        txtBest.setText("Best - " + p.getAccuracy() + "% in " + FormatTime(p.getDuration() * 1000) + "m");
        //Scroll Views
        scrollExam = (ScrollView) findViewById(R.id.scrollExam);
        scrollFirstPage = (ScrollView) findViewById(R.id.scrollFirstPage);
        // Button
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
        // The seek bar position is the minute count minus 3; a 10-minute duration puts the thumb
        // at 7.
        seekbar_time.setProgress((int) ((millisAllocated / (1000 * 60)) - 3));
        txtTimer.setText((millisAllocated / (1000 * 60)) + " Mins");
        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtTimer.setText(progress + 3 + " Mins");
                // Progress 7 gives (3 + 7) × 60000 = 600000 ms, which is the duration SetTimer
                // receives when Start is pressed.
                AppConfig.EXAM_DURATION = (3 + progress) * (1000 * 60);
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
        // Checkboxes
        chk_A1 = (CheckBox) findViewById(R.id.chk_A1);
        chk_A1.setOnCheckedChangeListener(this);
        img_A2 = (ImageView) findViewById(R.id.img_A2);
        img_A3 = (ImageView) findViewById(R.id.img_A3);
        img_A4 = (ImageView) findViewById(R.id.img_A4);
        img_A5 = (ImageView) findViewById(R.id.img_A5);
        img_A6 = (ImageView) findViewById(R.id.img_A6);
        img_A2.setOnClickListener(this);
        img_A3.setOnClickListener(this);
        img_A4.setOnClickListener(this);
        img_A5.setOnClickListener(this);
        img_A6.setOnClickListener(this);
        // Bottom Advertisement
        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);
        mAdView = (AdView) findViewById(R.id.adView);
        // Premium users get no ad. If house ads are enabled, the image is shown only when a
        // network is up and the URL is non-empty and not "NA"; otherwise an AdMob banner is
        // requested.
        if (!GetPremium()) {
            if (AppConfig.BOTTOM_AD_AVAILABLE) {
                if (isNetworkAvailable()) {
                    if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                        try {
                            String imageUrl = AppConfig.BOTTOM_AD_IMAGE_URL;
                            // The impression is logged only for URLs longer than 5 characters.
                            // Glide skips the disk cache so a new image at the same URL is fetched
                            // again, and shows the placeholder while it loads.
                            if (imageUrl.length() > 5) {
                                LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_31");
                                Glide.with(getApplicationContext()).load(imageUrl)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .placeholder(R.drawable.bottom_bar)
                                        .into(img_bottom);
                            }
                        } catch (Exception e) {
                            Log.e("error", e.getMessage());
                        }
                    }
                }
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sp.edit();
                        int LOADED = sp.getInt("LOADED", 0);
                        LOADED = LOADED + 1;
                        editor.putInt("LOADED", LOADED);
                        editor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sp.edit();
                        int FAIL_0, FAIL_1, FAIL_2, FAIL_3;
                        // Only these four error codes are counted; any other code commits with no
                        // change.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            FAIL_0 = sp.getInt("FAIL_0", 0);
                            FAIL_0 = FAIL_0 + 1;
                            editor.putInt("FAIL_0", FAIL_0);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            FAIL_1 = sp.getInt("FAIL_1", 0);
                            FAIL_1 = FAIL_1 + 1;
                            editor.putInt("FAIL_1", FAIL_1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            FAIL_2 = sp.getInt("FAIL_2", 0);
                            FAIL_2 = FAIL_2 + 1;
                            editor.putInt("FAIL_2", FAIL_2);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            FAIL_3 = sp.getInt("FAIL_3", 0);
                            FAIL_3 = FAIL_3 + 1;
                            editor.putInt("FAIL_3", FAIL_3);
                        }
                        editor.commit();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sp.edit();
                        int OPENED = sp.getInt("OPENED", 0);
                        OPENED = OPENED + 1;
                        editor.putInt("OPENED", OPENED);
                        editor.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when user has closed an ad.
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sp.edit();
                        int CLOSED;
                        CLOSED = sp.getInt("CLOSED", 0);
                        CLOSED = CLOSED + 1;
                        editor.putInt("CLOSED", CLOSED);
                        editor.commit();
                    }
                });
            }
        }
    }

    /**
     * Each call builds and starts a new one-second countdown from the given time. Pausing is done
     * by cancelling it and later calling this again with the remaining time, not by resuming the
     * old timer.
     */
    private void SetTimer(long millis) {
        countTimer = new CountDownTimer(millis, 1000) {
            public void onTick(long millisUntilFinished) {
                if (progress) {
                    // With 600000 ms allocated, a tick two minutes in stores 480000 here.
                    millisFinished = millisUntilFinished;
                    timer.setText(FormatTime(millisUntilFinished));
                }
            }

            public void onFinish() {
                // Clearing progress before showing the summary stops it being built twice in the
                // same run.
                if (progress) {
                    progress = false;
                    timer.setText(FormatTime(0));
                    ShowSummaryDialog();
                }
            }
        }.start();
    }

    /**
     * Minutes are not wrapped into hours: 125000 ms gives "02:05" and 3600000 ms gives "60:00".
     */
    private String FormatTime(long millis) {
        long seconds = millis / 1000;
        return String.format("%02d", seconds / 60) + ":" + String.format("%02d", seconds % 60);
    }
    @Override
    public void onClick(View v) {
        // Each tap cycles a step 0 → 1 → 2 → 3 → 0 and swaps in the matching image; taps are
        // ignored once the layout is locked.
        if (v == img_A2 && lockLayout == false) {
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
        } else if (v == img_A3 && lockLayout == false) {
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
        } else if (v == img_A4 && lockLayout == false) {
            if (A4 == 0) {
                img_A4.setImageResource(R.drawable.check_step_1);
                A4 = 1;
            } else if (A4 == 1) {
                img_A4.setImageResource(R.drawable.check_step_2);
                A4 = 2;
            } else if (A4 == 2) {
                img_A4.setImageResource(R.drawable.check_step_3);
                A4 = 3;
            } else if (A4 == 3) {
                img_A4.setImageResource(R.drawable.check_step_0);
                A4 = 0;
            }
        } else if (v == img_A5 && lockLayout == false) {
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
        } else if (v == img_A6 && lockLayout == false) {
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
        } else if (v == imgback) {
            // Closes without saving anything.
            this.finish();
        } else if (v == layoutbtnStart || v == btnStart) {
            //Remove Scroll First Page
            scrollFirstPage.setVisibility(View.GONE);
            scrollExam.setVisibility(View.VISIBLE);
            layout_paneltimer.setVisibility(View.VISIBLE);
            //Set Timer
            SetTimer(millisAllocated);
            layoutbtnStart.setVisibility(View.GONE);
            layoutbtnFinish.setVisibility(View.VISIBLE);
            progress = true;
        } else if (v == layoutbtnFinish || v == btnFinish) {
            // The countdown stops first, so time does not run while the confirm dialog is open; in
            // review mode the button simply closes the activity.
            progress = false;
            countTimer.cancel();
            if (lockLayout == false) {
                showConfirmDialog();
            } else {
                this.finish();
            }
        }  else if (v == layoutdbtnFinish || v == btndFinish) {
            summary_dialog.dismiss();
            this.finish();
        }  else if (v == layoutdbtnReview || v == btndReview) {
            // Review keeps the activity open so the scored steps can be inspected with input
            // locked.
            summary_dialog.dismiss();
            SetLayoutLock();
        } else if (v == layoutbtnYes || v == btnYes) {
            // The summary uses millisFinished from the last tick before Finish was pressed.
            ShowSummaryDialog();
            confirmDialog.dismiss();
        } else if (v == layoutbtnNo || v == btnNo) {
            // No restarts a fresh countdown from the last stored remaining time, which can differ
            // from the true remaining time by up to one tick interval.
            progress = true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        } else if (v == img_bottom){
            Navigate();
        }
    }

    /**
     * The dialog cannot be cancelled or dismissed by an outside touch, so the user must pick Yes
     * or No; both buttons and their layouts route back to onClick.
     */
    private void showConfirmDialog() {
        confirmDialog = new Dialog(this, R.style.FullHeightDialog);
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
     * The dialog is rebuilt on every call, and its buttons replace the fields that onClick
     * compares against.
     */
    private void ShowSummaryDialog() {
        summary_dialog = new Dialog(this, R.style.FullHeightDialog);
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
        long total = GetA();
        // A total of 12 gives 12 / 16 = 0.75, which rounds to 75%.
        long Marks = Math.round(((double) total / 16.0) * 100);
        // Time used is (allocated − remaining + 1000) / 1000 seconds; 600000 allocated and 480000
        // remaining give 121 s. When the countdown runs out, onFinish does not update
        // millisFinished, so the value from the last tick is used.
        long seconds = ((millisAllocated - millisFinished) + 1000) / 1000;
        txtTotalTime.setText("in " + FormatTime(seconds * 1000) + " minutes");
        txtTotalMarks.setText("You Scored " + Marks + "%");
        // A new best is saved only for a strictly higher percentage; an equal score in less time
        // is not saved.
        if (p.getAccuracy() < Marks) {
            ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
            dao.UpdatePerformance(id, (int) Marks, (int) seconds);
        }
        // While paused, the dialog is not shown; the flag makes onResume show it later.
        if (mIsRunning) {
            summary_dialog.show();
        } else {
            mIsFinish = true;
        }
    }

    private void SetLayoutLock() {
        // Only the checkbox is disabled here; the step images are blocked by the lockLayout checks
        // in onClick.
        lockLayout = true;
        chk_A1.setEnabled(false);
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A1 mirrors the checkbox: 1 when checked, 0 when not.
        if (buttonView.getId() == R.id.chk_A1) {
            if (isChecked) {
                A1 = 1;
            } else {
                A1 = 0;
            }
        }
    }

    private int GetA() {
        return (A1 + A2 + A3 + A4 + A5+A6);
    }

    private void ShowToast(String message, int resId) {
        LayoutInflater inflater = getLayoutInflater();
        // A custom view is inflated and set on the Toast, so the icon and text come from
        // custom_toast_view.
        View view = inflater.inflate(R.layout.custom_toast_view, null);
        Toast mToast = new Toast(getBaseContext());
        TextView mText = (TextView) view.findViewById(R.id.txtToastText);
        ImageView mImage = (ImageView) view.findViewById(R.id.imgToastImage);
        mImage.setImageResource(resId);
        mText.setText(message);
        mToast.setView(view);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    private Boolean GetPremium() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        // The user counts as not premium when the flag has never been stored.
        return pref.getBoolean("PREMIUM", false);
    }

    @Override
    protected void onResume() {
        mIsRunning = true;
        // A summary deferred by ShowSummaryDialog while paused is shown as soon as the activity
        // returns.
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
        // Cancelling stops ticks or onFinish from touching views after the activity is gone; the
        // timer is null if Start was never pressed.
        if (countTimer != null) countTimer.cancel();
        super.onDestroy();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
        // True only when there is an active network and it reports connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Tapping the bottom image opens the ad's target with an ACTION_VIEW intent and logs a click.
     * Both need a network, a usable image URL and a target URL longer than 5 characters; any
     * exception, such as no app to handle the intent, is only logged.
     */
    private void Navigate() {
        try {
            if (isNetworkAvailable()) {
                if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                    //Navigate
                    if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                        LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_31");
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                        startActivity(i);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }

    /**
     * Posts an ad event to AppConfig.URL_GET_INFO. The form fields are built in getParams when
     * Volley sends the request; action "I" is tagged as an impression and any other value as a
     * click. Null or empty URLs are sent as "NA", and both the response and any error are ignored.
     */
    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL, final String navURL, final String comment) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_GET_INFO,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The DAO supplies the account email and hash sent with every ad event.
                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());
                if (action.equals("I")) {
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                } else {
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }
                params.put("ad_unit", String.valueOf(ad_unit));
                if (imageURL != null && imageURL.length() > 0) {
                    params.put("imageURL", imageURL);
                } else {
                    params.put("imageURL", "NA");
                }
                if (navURL != null && navURL.length() > 0) {
                    params.put("navURL", navURL);
                } else {
                    params.put("navURL", "NA");
                }
                params.put("comment", comment);
                return params;
            }

        };
        // Each attempt times out after 8000 ms, with one retry and a backoff multiplier of 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                8000,
                1, 1.0f));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "advertisement");
    }
}
