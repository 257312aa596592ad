/*
 * Runs one timed skill-checklist exercise. A start page lets the user pick a duration, then a
 * countdown runs while the user ticks seven checkboxes worth one point each and taps five images
 * that cycle through zero to three points. Finishing goes to a summary dialog, either through a
 * confirm dialog when the Finish button is pressed or directly when the timer runs out. The
 * summary turns the summed points into a percentage and elapsed seconds, and stores them through
 * the DAO when they beat the saved best. The countdown, the progress flag and both dialogs share
 * state through fields, and a summary produced while paused is shown on resume. Non-premium users
 * also see either a server-supplied bottom image, whose impressions and clicks are posted to a
 * server, or a banner ad whose events are counted in shared preferences.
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

/**
 * Serves as the click listener for every button, layout and image, including those created inside
 * its dialogs, and as the change listener for the seven checkboxes. onClick therefore tells
 * sources apart by object identity, and onCheckedChanged tells them apart by view id.
 */
public class skill_case10_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private AppUtilDAO dao;
    int caseId;
    int subcaseId;
    Dialog confirmDialog;
    /**
     * Row id the DAO returns for this case and subcase; it is used to read the stored best
     * performance and later to update it.
     */
    int id;
    TextView txtTitle, txtTimer, txtHeader, txtBest, timer;
    ScrollView scrollExam, scrollFirstPage;
    RelativeLayout layoutbtnStart, layoutbtnFinish, layoutbtnNo, layoutbtnYes;
    Button btnStart, btnFinish;
    private Button btnYes, btnNo;
    private AdView mAdView;
    ImageView imgicon, imgback, imgCaseIcon, img_bottom;
    CountDownTimer countTimer;
    /**
     * True only while the countdown may update the display and end the exam; the timer callbacks
     * check it, so a cancelled or superseded timer has no visible effect.
     */
    boolean progress = false;
    /**
     * millisFinished holds the remaining milliseconds from the latest tick and is both the resume
     * point after "No" and the base of the elapsed time; millisAllocated is the chosen exam length
     * in milliseconds.
     */
    long millisFinished, millisAllocated;
    Performance p;
    Dialog summary_dialog;
    SeekBar seekbar_time;

    CheckBox chk_A1, chk_A2, chk_A3, chk_A4, chk_A5, chk_A6, chk_A12;
    LinearLayout layoutA;

    ImageView img_A7, img_A8, img_A9, img_A10, img_A11;

    RelativeLayout layoutdbtnFinish, layoutdbtnReview;
    Button btndFinish, btndReview;
    /**
     * Per-item scores: A1 to A6 and A12 are 0 or 1 from the checkboxes, and A7 to A11 are 0 to 3
     * from the tap-cycled images.
     */
    int A1, A2, A3, A4, A5, A6, A7, A8, A9, A10, A11, A12;

    RelativeLayout layout_paneltimer;
    /**
     * Set once the user enters review from the summary; after that the items can no longer change
     * and the Finish button simply closes the activity.
     */
    Boolean lockLayout = false;
    /**
     * mIsRunning is true between onResume and onPause; mIsFinish marks a summary that is waiting
     * to be shown once the activity is back in the foreground.
     */
    boolean mIsRunning;
    boolean mIsFinish;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case10_layout);

        // Retrieve Case Selected from the previous activity
        Bundle extras = getIntent().getExtras();
        // Without extras both ids stay 0 and are passed to the DAO unchanged.
        if (extras != null) {
            caseId = extras.getInt("CASE_ID");
            subcaseId = extras.getInt("SUBCASE_ID");
        }

        mIsFinish = false;

        mIsRunning = true;


        // Every item starts unscored, matching the unchecked checkboxes.
        A1 = 0;
        A2 = 0;
        A3 = 0;
        A4 = 0;
        A5 = 0;
        A6 = 0;
        A7 = 0;
        A8 = 0;
        A9 = 0;
        A10 = 0;
        A11 = 0;
        A12 = 0;


        // Reads the static AppConfig value, which the seek bar below writes to, so a length chosen
        // earlier in the same process becomes the default here.
        millisAllocated = AppConfig.EXAM_DURATION;

        // Database Operations
        dao = new AppUtilDAO(this);

        // Custom Header
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Custom Header
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("Skill Training");
        imgicon = (ImageView) findViewById(R.id.imgicon);
        imgicon.setImageResource(R.drawable.skill);

        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);

        // Load Header
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtBest = (TextView) findViewById(R.id.txtBest);

        txtHeader.setText(dao.getSubCaseName(caseId, subcaseId));

        imgCaseIcon = (ImageView) findViewById(R.id.imgCaseIcon);
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable",
                getPackageName()));

        id = dao.getCaseId(caseId, subcaseId);
        p = dao.GetPerformance(id);
        // The stored duration is in seconds, so it is multiplied by 1000 before FormatTime; for
        // example, 181 stored seconds prints as 03:01.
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
        // The timer panel stays hidden until Start is pressed.
        layout_paneltimer.setVisibility(View.GONE);

        // Seek bar position 0 corresponds to a 3 minute exam
        seekbar_time.setProgress((int) ((millisAllocated / 60000) - 3));
        // Minutes come from integer division. With EXAM_DURATION at 600000 ms the bar is set to 7
        // and the label reads 10 Mins, and 630000 ms gives the same result.
        txtTimer.setText((millisAllocated / 60000) + " Mins");

        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                txtTimer.setText((progress + 3) + " Mins");
                // Writing back to the static AppConfig value makes this choice the default for
                // later exams; progress 2 gives 5 minutes, or 300000 ms. The progress parameter
                // here shadows the activity's progress field.
                AppConfig.EXAM_DURATION = (progress + 3) * 60000;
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
        chk_A1 = (CheckBox) findViewById(R.id.chk_A1);
        chk_A2 = (CheckBox) findViewById(R.id.chk_A2);
        chk_A3 = (CheckBox) findViewById(R.id.chk_A3);
        chk_A4 = (CheckBox) findViewById(R.id.chk_A4);
        chk_A5 = (CheckBox) findViewById(R.id.chk_A5);
        chk_A6 = (CheckBox) findViewById(R.id.chk_A6);
        chk_A12 = (CheckBox) findViewById(R.id.chk_A12);

        chk_A1.setOnCheckedChangeListener(this);
        chk_A2.setOnCheckedChangeListener(this);
        chk_A3.setOnCheckedChangeListener(this);
        chk_A4.setOnCheckedChangeListener(this);
        chk_A5.setOnCheckedChangeListener(this);
        chk_A6.setOnCheckedChangeListener(this);
        chk_A12.setOnCheckedChangeListener(this);

        img_A7 = (ImageView) findViewById(R.id.img_A7);
        img_A8 = (ImageView) findViewById(R.id.img_A8);
        img_A9 = (ImageView) findViewById(R.id.img_A9);
        img_A10 = (ImageView) findViewById(R.id.img_A10);
        img_A11 = (ImageView) findViewById(R.id.img_A11);

        img_A7.setOnClickListener(this);
        img_A8.setOnClickListener(this);
        img_A9.setOnClickListener(this);
        img_A10.setOnClickListener(this);
        img_A11.setOnClickListener(this);

        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        // Show/Hide Advertisement Based on Premium Status
        mAdView = (AdView) findViewById(R.id.adView);

        if (!GetPremium()) {


            // Only one of the two ad paths runs. When the bottom ad is available but there is no
            // network or the URL check fails, neither the image nor the banner is loaded.
            if (AppConfig.BOTTOM_AD_AVAILABLE) {

                if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {

                    try {
                        String URL = AppConfig.BOTTOM_AD_IMAGE_URL;

                        // An impression is logged only for URLs longer than five characters, just
                        // before Glide starts loading. Disk caching is off, so each visit fetches
                        // the image again, with the bottom_bar drawable shown meanwhile.
                        if (URL.length() > 5) {
                            LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_10");
                            Glide.with(getApplicationContext()).

                                    load(URL).

                                    diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.bottom_bar).into(img_bottom);
                        }
                    } catch (Exception ex) {
                        Log.e("error", ex.getMessage());
                    }
                }

            } else {

                // Each listener callback below reads a counter from the default shared
                // preferences, adds one and commits, so the counts persist across launches.
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

                mAdView.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        final SharedPreferences prefs = PreferenceManager
                                .getDefaultSharedPreferences(getApplicationContext());
                        final SharedPreferences.Editor editor = prefs.edit();

                        int iLoaded = prefs.getInt("LOADED", 0) + 1;
                        editor.putInt("LOADED", iLoaded);
                        editor.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        final SharedPreferences prefs = PreferenceManager
                                .getDefaultSharedPreferences(getApplicationContext());
                        final SharedPreferences.Editor editor = prefs.edit();

                        int iClosed = prefs.getInt("CLOSED", 0) + 1;
                        editor.putInt("CLOSED", iClosed);
                        editor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        final SharedPreferences prefs = PreferenceManager
                                .getDefaultSharedPreferences(getApplicationContext());
                        final SharedPreferences.Editor editor = prefs.edit();

                        // Each of the four known error codes has its own counter; any other code
                        // matches no branch, and an unchanged editor is committed.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            int iFail = prefs.getInt("FAIL_0", 0) + 1;
                            editor.putInt("FAIL_0", iFail);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            int iFail = prefs.getInt("FAIL_1", 0) + 1;
                            editor.putInt("FAIL_1", iFail);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            int iFail = prefs.getInt("FAIL_2", 0) + 1;
                            editor.putInt("FAIL_2", iFail);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            int iFail = prefs.getInt("FAIL_3", 0) + 1;
                            editor.putInt("FAIL_3", iFail);
                        }

                        editor.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        final SharedPreferences prefs = PreferenceManager
                                .getDefaultSharedPreferences(getApplicationContext());
                        final SharedPreferences.Editor editor = prefs.edit();

                        int iOpened = prefs.getInt("OPENED", 0) + 1;
                        editor.putInt("OPENED", iOpened);
                        editor.commit();

                    }

                });
            }
        }
    }

    // Set Timer
    private void SetTimer(long value) {

        // Ticks every 1000 ms, counting down from value. Each call creates a new CountDownTimer
        // and replaces countTimer, so the previous one has to be cancelled first, as the Finish
        // branch does before "No" resumes from millisFinished.
        countTimer = new CountDownTimer(value, 1000) {

            @Override
            public void onTick(long leftTimeInMilliseconds) {

                if (progress) {
                    // Records the remaining time so that both resuming after the confirm dialog
                    // and the elapsed-time calculation start from the last tick.
                    millisFinished = leftTimeInMilliseconds;
                    timer.setText(FormatTime(leftTimeInMilliseconds));
                }

            }

            @Override
            public void onFinish() {

                // Running out of time goes straight to the summary without the confirm dialog, and
                // millisFinished keeps the last tick's value rather than 0.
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
     * Splits milliseconds into whole minutes and seconds and drops the remainder. Minutes do not
     * wrap at 60, so 3725000 ms gives 62:05, while 59999 ms gives 00:59.
     */
    private String FormatTime(long milliseconds) {
        long sec = milliseconds / 1000;
        long min = sec / 60;
        sec = sec % 60;
        return String.format("%02d", min) + ":" + String.format("%02d", sec);
    }

    @Override
    public void onClick(View v) {

        // Each tap moves an image item through 0, 1, 2, 3 and back to 0, swapping in the matching
        // check_step drawable. Taps are ignored once the layout is locked for review.
        if (v == img_A7 && !lockLayout) {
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

        } else if (v == img_A8 && !lockLayout) {

            if (A8 == 0) {
                img_A8.setImageResource(R.drawable.check_step_1);
                A8 = 1;
            } else if (A8 == 1) {
                img_A8.setImageResource(R.drawable.check_step_2);
                A8 = 2;
            } else if (A8 == 2) {
                img_A8.setImageResource(R.drawable.check_step_3);
                A8 = 3;
            } else if (A8 == 3) {
                img_A8.setImageResource(R.drawable.check_step_0);
                A8 = 0;
            }

        } else if (v == img_A9 && !lockLayout) {
            if (A9 == 0) {
                img_A9.setImageResource(R.drawable.check_step_1);
                A9 = 1;
            } else if (A9 == 1) {
                img_A9.setImageResource(R.drawable.check_step_2);
                A9 = 2;
            } else if (A9 == 2) {
                img_A9.setImageResource(R.drawable.check_step_3);
                A9 = 3;
            } else if (A9 == 3) {
                img_A9.setImageResource(R.drawable.check_step_0);
                A9 = 0;
            }
        } else if (v == img_A10 && !lockLayout) {
            if (A10 == 0) {
                img_A10.setImageResource(R.drawable.check_step_1);
                A10 = 1;
            } else if (A10 == 1) {
                img_A10.setImageResource(R.drawable.check_step_2);
                A10 = 2;
            } else if (A10 == 2) {
                img_A10.setImageResource(R.drawable.check_step_3);
                A10 = 3;
            } else if (A10 == 3) {
                img_A10.setImageResource(R.drawable.check_step_0);
                A10 = 0;
            }
        } else if (v == img_A11 && !lockLayout) {

            if (A11 == 0) {
                img_A11.setImageResource(R.drawable.check_step_1);
                A11 = 1;
            } else if (A11 == 1) {
                img_A11.setImageResource(R.drawable.check_step_2);
                A11 = 2;
            } else if (A11 == 2) {
                img_A11.setImageResource(R.drawable.check_step_3);
                A11 = 3;
            } else if (A11 == 3) {
                img_A11.setImageResource(R.drawable.check_step_0);
                A11 = 0;
            }
        } else if (v == imgback) {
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
            // Clearing progress and cancelling before the dialog opens freezes millisFinished at
            // the last tick. In review mode the same button only leaves the activity.
            progress = false;
            countTimer.cancel();
            if (!lockLayout) {
                showConfirmDialog();
            } else {
                finish();
            }
        } else if (v == layoutdbtnFinish || v == btndFinish) {
            summary_dialog.dismiss();
            finish();
        } else if (v == layoutdbtnReview || v == btndReview) {
            // Review keeps the answers on screen but locked, and the timer is already stopped at
            // this point.
            summary_dialog.dismiss();
            SetLayoutLock();


        } else if (v == layoutbtnNo || v == btnNo) {
            // "No" resumes the exam with a fresh timer started from the time that was left; for
            // example, 420000 ms left resumes a 07:00 countdown.
            progress = true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        } else if (v == layoutbtnYes || v == btnYes) {
            // "Yes" scores the attempt right away, using the frozen millisFinished.
            ShowSummaryDialog();
            confirmDialog.dismiss();

        } else if (v == img_bottom) {
            Navigate();
        }

    }

    private void showConfirmDialog() {

        // Back and outside touches are disabled, so the user has to pick Yes or No. Both the
        // buttons and their surrounding layouts route to onClick.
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

    // Show the Summary Dialog
    private void ShowSummaryDialog() {

        // Back and outside touches are disabled, so the only ways out are Finish and Review.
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

        imgIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable",
                getPackageName()));

        // 22 is the highest possible score
        long percentage = Math.round(((GetA()) / (double) 22) * 100);
        // Elapsed seconds, with one second added. With 600000 ms allocated and 420000 ms left,
        // this gives (180000 + 1000) / 1000 = 181 s, shown as 03:01.
        long duration = (millisAllocated - millisFinished + 1000) / 1000;

        txtTotalTime.setText("in " + FormatTime(duration * 1000) + " minutes");
        // The percentage is rounded to the nearest whole number: 11 points gives 50%, and 7 points
        // gives 31.8, printed as 32%.
        txtTotalMarks.setText("You Scored " + percentage + "%");

        // Only a strictly higher percentage replaces the stored best, and the duration is saved
        // along with it; an equal score in less time is not saved.
        if (p.getAccuracy() < percentage) {
            ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
            dao.UpdatePerformance(id, (int) percentage, (int) duration);

        }

        // While paused, the summary is not shown here; mIsFinish makes onResume show it instead.
        if (mIsRunning) {
            summary_dialog.show();
        } else {
            mIsFinish = true;
        }

    }

    private void SetLayoutLock() {
        // lockLayout blocks the image taps in onClick, but the checkbox listener has no lock
        // check, so the checkboxes are disabled directly.
        lockLayout = true;

        chk_A1.setEnabled(false);
        chk_A2.setEnabled(false);
        chk_A3.setEnabled(false);
        chk_A4.setEnabled(false);
        chk_A5.setEnabled(false);
        chk_A6.setEnabled(false);
        chk_A12.setEnabled(false);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Maps each checkbox, by its view id, to a score of 1 when checked and 0 when unchecked.
        switch (buttonView.getId()) {

            case R.id.chk_A1:
                if (isChecked) {
                    A1 = 1;
                } else {
                    A1 = 0;
                }
                break;

            case R.id.chk_A2:
                if (isChecked) {
                    A2 = 1;
                } else {
                    A2 = 0;
                }
                break;

            case R.id.chk_A3:
                if (isChecked) {
                    A3 = 1;
                } else {
                    A3 = 0;
                }
                break;

            case R.id.chk_A4:
                if (isChecked) {
                    A4 = 1;
                } else {
                    A4 = 0;
                }
                break;

            case R.id.chk_A5:
                if (isChecked) {
                    A5 = 1;
                } else {
                    A5 = 0;
                }

                break;

            case R.id.chk_A6:
                if (isChecked) {
                    A6 = 1;
                } else {
                    A6 = 0;
                }
                break;


            case R.id.chk_A12:
                if (isChecked) {
                    A12 = 1;
                } else {
                    A12 = 0;
                }
                break;
        }

    }


    private int GetA() {

        // Seven binary items plus five items worth up to 3 each give a maximum of 7 + 15 = 22.
        return A1 + A2 + A3 + A4 + A5 + A6 + A7 + A8 + A9 + A10 + A11 + A12;
    }

    // Show Toast
    private void ShowToast(String message, int id) {
        LayoutInflater inflater = getLayoutInflater();
        View toastLayout = inflater.inflate(R.layout.custom_toast_view, null);
        // Builds the toast from a custom layout with the caller's message and drawable; the id
        // parameter is a drawable resource and shadows the activity's id field.
        Toast toast = new Toast(getBaseContext());
        TextView txtToastText = (TextView) toastLayout.findViewById(R.id.txtToastText);
        ImageView imgToastImage = (ImageView) toastLayout.findViewById(R.id.imgToastImage);
        imgToastImage.setImageResource(id);
        txtToastText.setText(message);
        toast.setView(toastLayout);
        toast.setDuration(Toast.LENGTH_SHORT);

        toast.show();

    }

    // Check Premium Status
    private Boolean GetPremium() {
        Boolean premium;
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Returns false when no PREMIUM key has been stored.
        premium = prefs.getBoolean("PREMIUM", false);
        return premium;
    }

    @Override
    protected void onResume() {
        mIsRunning = true;
        // mIsFinish is set only by ShowSummaryDialog, after summary_dialog has been assigned. This
        // keeps the show() call from running before any dialog exists. The flag is cleared, so the
        // summary is shown once.
        if (mIsFinish) {
            mIsFinish = false;
            summary_dialog.show();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Cleared so that a summary produced while in the background, for example when the timer
        // finishes, is deferred instead of shown.
        mIsRunning = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clearing progress before cancelling means any timer callback already queued will not
        // update the display or show the summary after destruction.
        progress = false;
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts as available only when an active network exists and reports that it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void Navigate() {

        try {
            // The tap opens the navigation URL only when the same image-URL checks used in
            // onCreate pass and the navigation URL is longer than five characters. The click is
            // logged before the viewer is started.
            if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                    LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_10");
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                    startActivity(i);
                }
            }
        } catch (Exception ex) {
            Log.e("error", ex.getMessage());
        }
    }

    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL, final String navURL, final String comment) {
        // Tag used to cancel the request
        String tag_string_req = "advertisement";

        // Both listeners are empty, so the server's reply and any error are ignored.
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
                // Each post carries the email and hash that the DAO has stored.
                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());

                // "I" marks an impression; any other action, such as the "C" sent from Navigate,
                // is posted as a click.
                if (action.equals("I")) {
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                } else {
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }

                params.put("ad_unit", String.valueOf(ad_unit));

                // A null or empty URL is sent as "NA".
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

        // Uses an 8000 ms timeout, one retry and a backoff multiplier of 1, so the retry also
        // waits 8000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1f));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }
}
