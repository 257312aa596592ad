/*
 * Runs one timed skill-training checklist: a start page lets the user pick the exam length on a
 * seek bar, then the exam page shows two checkboxes and six tap-to-cycle step icons whose values
 * add up to a score out of 20. A CountDownTimer drives the on-screen clock, and the shared
 * progress flag decides whether its callbacks still count. Finishing early goes through a confirm
 * dialog, while running out of time opens a summary dialog that saves a new best score through
 * AppUtilDAO. Pause and resume flags hold the summary back until the activity is in the
 * foreground. Outside premium mode the screen shows either a server-configured banner image, whose
 * impressions and clicks are posted with Volley, or an AdMob banner whose events are counted in
 * default SharedPreferences.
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

public class skill_case13_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    TextView txtTitle;
    ImageView imgicon;
    ImageView imgback;

    TextView txtHeader;
    TextView txtTimer;
    TextView txtBest;
    ImageView imgCaseIcon;
    ImageView img_bottom;
    private AppUtilDAO dao;

    Button btnStart;
    RelativeLayout layoutbtnStart;
    Button btnFinish;
    RelativeLayout layoutbtnFinish;
    TextView timer;
    /**
     * Exam length in milliseconds, copied from AppConfig.EXAM_DURATION and then updated by the
     * seek bar; it is the start value for a fresh timer and the base for the elapsed-time
     * calculation.
     */
    long millisAllocated;
    /**
     * Remaining milliseconds as of the last counted tick. It is the resume point when the user
     * cancels the finish dialog, and it is subtracted from millisAllocated to get the time taken.
     */
    long millisFinished;
    CountDownTimer countTimer;
    ScrollView scrollExam;
    ScrollView scrollFirstPage;
    RelativeLayout layout_paneltimer;
    int caseId;
    int subcaseId;
    SeekBar seekbar_time;
    Dialog summary_dialog;
    Dialog confirmDialog;
    /**
     * True only while an exam is running; timer callbacks do nothing while it is false, so a
     * cancelled or replaced timer cannot update the clock or open the summary.
     */
    boolean progress = false;
    /**
     * Row id of this case/subcase pair, used to read and later update its stored Performance.
     */
    int id;
    /**
     * Best result loaded once in onCreate; its accuracy is the bar a new score must beat.
     */
    Performance p;
    Button btndReview;
    RelativeLayout layoutdbtnReview;
    Button btndFinish;
    RelativeLayout layoutdbtnFinish;

    LinearLayout layoutA;
    /**
     * Set once the user chooses Review on the summary. From then on, taps on the step icons are
     * ignored, the checkboxes are disabled, and the Finish button closes the screen without
     * asking.
     */
    Boolean lockLayout = false;


    /**
     * Checklist scores: A1 and A2 are 0 or 1 from the checkboxes, A3 to A8 are 0 to 3 from the tap
     * cycle, so their sum ranges from 0 to 20.
     */
    int A1;
    int A2;
    int A3;
    int A4;
    int A5;
    int A6;
    int A7;
    int A8;


    CheckBox chk_A1;
    CheckBox chk_A2;

    // Step indicators cycling through check_step_0..3
    ImageView img_A3;
    ImageView img_A4;
    ImageView img_A5;
    ImageView img_A6;
    ImageView img_A7;
    ImageView img_A8;

    private Button btnYes;
    private Button btnNo;
    RelativeLayout layoutbtnYes;
    RelativeLayout layoutbtnNo;
    private AdView mAdView;
    /**
     * False between onPause and onResume, so a summary produced then is deferred instead of shown.
     */
    boolean mIsRunning;
    /**
     * Set when the summary was built while paused; onResume then shows the stored dialog and
     * clears the flag.
     */
    boolean mIsFinish;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case13_layout);
        // Without extras both ids stay 0 and the DAO lookups below run with those values.
        Bundle bData = getIntent().getExtras();
        if (bData != null) {
            caseId = bData.getInt("CASE_ID");
            subcaseId = bData.getInt("SUBCASE_ID");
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
        A8 = 0;

        // Reads the shared static, so a length picked on the seek bar earlier in the same process
        // becomes the default here.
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

        // The drawable is found by the name the DAO returns; getIdentifier yields 0 when no
        // drawable has that name.
        int img_resID = getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", this.getPackageName());
        imgCaseIcon.setImageResource(img_resID);

        id = dao.getCaseId(caseId, subcaseId);
        p = dao.GetPerformance(id);


        // Stored duration is in seconds (see UpdatePerformance in the summary), hence the
        // multiplication before FormatTime; 95 seconds shows as 01:35.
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
        // The clock panel stays hidden until Start is pressed.
        layout_paneltimer.setVisibility(View.GONE);

        // Seek bar starts at 3 minutes
        seekbar_time.setProgress((int) ((millisAllocated / 60000) - 3));
        txtTimer.setText(millisAllocated / 60000 + " Mins");

        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            // Maps progress back to minutes and writes the shared AppConfig.EXAM_DURATION as well
            // as the local value, so later screens start from the chosen length; progress 7 gives
            // 10 Mins and 600000 ms.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtTimer.setText((progress + 3) + " Mins");
                AppConfig.EXAM_DURATION = (progress + 3) * 60000;
                millisAllocated = AppConfig.EXAM_DURATION;

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        layoutA = (LinearLayout) findViewById(R.id.layoutA);

        chk_A1 = (CheckBox) findViewById(R.id.chk_A1);
        chk_A2 = (CheckBox) findViewById(R.id.chk_A2);

        chk_A1.setOnCheckedChangeListener(this);
        chk_A2.setOnCheckedChangeListener(this);

        //Linking img views
        img_A3 = (ImageView) findViewById(R.id.img_A3);
        img_A4 = (ImageView) findViewById(R.id.img_A4);
        img_A5 = (ImageView) findViewById(R.id.img_A5);
        img_A6 = (ImageView) findViewById(R.id.img_A6);
        img_A7 = (ImageView) findViewById(R.id.img_A7);
        img_A8 = (ImageView) findViewById(R.id.img_A8);


        img_A3.setOnClickListener(this);
        img_A4.setOnClickListener(this);
        img_A5.setOnClickListener(this);
        img_A6.setOnClickListener(this);
        img_A7.setOnClickListener(this);
        img_A8.setOnClickListener(this);


        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        mAdView = (AdView) findViewById(R.id.adView);

        // Premium users, flagged by the PREMIUM preference, get no advertising at all.
        if (!GetPremium()) {

            // When a custom bottom ad is enabled, only a server-supplied image is used and the
            // AdMob view is never loaded; otherwise the AdMob banner is requested.
            if (AppConfig.BOTTOM_AD_AVAILABLE == true) {
                if (isNetworkAvailable()) {

                    // The value NA, or an empty value, means no image is configured.
                    if (AppConfig.BOTTOM_AD_IMAGE_URL != null && (!AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")) && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                        try {
                            String url = AppConfig.BOTTOM_AD_IMAGE_URL;
                            if (url.length() > 5) {

                                // The impression is posted before Glide starts loading, so it is
                                // counted even if the image fails to load.
                                LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_13");

                                // Disk caching is off, so each visit fetches the image again; the
                                // bottom_bar drawable shows until it arrives or if loading fails.
                                Glide.with(getApplicationContext()).load(url).
                                        diskCacheStrategy(DiskCacheStrategy.NONE).
                                                placeholder(R.drawable.bottom_bar).
                                                into(img_bottom);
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
                        // Each AdMob event increments its own counter in default
                        // SharedPreferences; commit writes synchronously on the main thread.
                        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor mEditor = mPrefs.edit();
                        mEditor.putInt("LOADED", mPrefs.getInt("LOADED", 0) + 1);
                        mEditor.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor mEditor = mPrefs.edit();
                        mEditor.putInt("CLOSED", mPrefs.getInt("CLOSED", 0) + 1);
                        mEditor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {

                        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor mEditor = mPrefs.edit();

                        // Each known failure code has its own counter; any other code is not
                        // counted, though commit still runs.
                        if (i == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            mEditor.putInt("FAIL_0", mPrefs.getInt("FAIL_0", 0) + 1);
                        } else if (i == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            mEditor.putInt("FAIL_1", mPrefs.getInt("FAIL_1", 0) + 1);
                        } else if (i == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            mEditor.putInt("FAIL_2", mPrefs.getInt("FAIL_2", 0) + 1);
                        } else if (i == AdRequest.ERROR_CODE_NO_FILL) {
                            mEditor.putInt("FAIL_3", mPrefs.getInt("FAIL_3", 0) + 1);
                        }

                        mEditor.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor mEditor = mPrefs.edit();
                        mEditor.putInt("OPENED", mPrefs.getInt("OPENED", 0) + 1);
                        mEditor.commit();
                    }
                });
            }
        }
    }

    private void SetTimer(long millisInFuture) {

        // Ticks once per second. Each call creates a new timer, which is why a resume after the
        // confirm dialog starts from millisFinished rather than the full length.
        countTimer = new CountDownTimer(millisInFuture, 1000) {

            public void onTick(long millisUntilFinished) {
                // Checked because a timer can still deliver callbacks after progress has been
                // switched off.
                if (progress == true) {
                    millisFinished = millisUntilFinished;
                    timer.setText(FormatTime(millisUntilFinished));
                }
            }

            public void onFinish() {
                // Clearing progress first means a second finish callback cannot open the summary
                // twice.
                if (progress == true) {
                    progress = false;
                    timer.setText(FormatTime(0));
                    ShowSummaryDialog();
                }
            }
        };
        countTimer.start();
    }

    private String FormatTime(long millis) {
        // Truncates to whole seconds, then pads minutes and seconds to two digits: 125999 ms
        // becomes 125 s and prints 02:05; minutes above 99 print with more digits.
        long seconds = millis / 1000;
        String minutes = String.format("%02d", (seconds / 60));
        String sec = String.format("%02d", (seconds % 60));
        return minutes + ":" + sec;
    }

    @Override
    public void onClick(View v) {
        // Each step icon cycles 0, 1, 2, 3 and back to 0 on every tap, and its image matches the
        // score; taps are ignored once the review lock is on.
        if (v == img_A3) {
            if (lockLayout) {
            } else {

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
            }
        } else if (v == img_A4) {
            if (lockLayout) {
            } else {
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
            }
        } else if (v == img_A5) {
            if (lockLayout) {
            } else {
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
            }
        } else if (v == img_A6) {
            if (lockLayout) {
            } else {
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
            }
        } else if (v == img_A7) {
            if (lockLayout) {
            } else {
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
            }
        } else if (v == img_A8) {
            if (lockLayout) {
            } else {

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
            }
        } else if (v == imgback) {
            finish();
        } else if (v == layoutbtnStart || v == btnStart) {
            scrollFirstPage.setVisibility(View.GONE);
            scrollExam.setVisibility(View.VISIBLE);
            layout_paneltimer.setVisibility(View.VISIBLE);
            // The timer starts from millisAllocated as it stands now, so the seek bar value chosen
            // on the first page applies.
            SetTimer(millisAllocated);
            layoutbtnStart.setVisibility(View.GONE);
            layoutbtnFinish.setVisibility(View.VISIBLE);

            // Set after the timer starts, so the timer's callbacks are counted from here on.
            progress = true;
        } else if (v == layoutbtnFinish || v == btnFinish) {
            // The clock is stopped while the confirm dialog is open. In review mode the exam has
            // already been scored, so the button just closes the screen.
            progress = false;
            countTimer.cancel();
            if (!lockLayout)
                showConfirmDialog();
            else {
                finish();
            }
        } else if (v == layoutdbtnFinish || v == btndFinish) {
            summary_dialog.dismiss();
            finish();
        } else if (v == layoutdbtnReview || v == btndReview) {
            // Review keeps the exam page visible with its answers, but locked against edits.
            summary_dialog.dismiss();
            SetLayoutLock();
        } else if (v == layoutbtnYes || v == btnYes) {


            // Builds and shows the summary using millisFinished from the last tick before Finish
            // was pressed.
            ShowSummaryDialog();
            confirmDialog.dismiss();

        } else if (v == layoutbtnNo || v == btnNo) {
            progress = true;
            // Resumes from the remaining time recorded at the last tick, so time spent in the
            // dialog is not counted.
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        } else if (v == img_bottom) {
            Navigate();
        }
    }

    /**
     * Cancelling is turned off both for back presses and for outside touches, so the dialog closes
     * only through Yes or No, which are handled in onClick.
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

    private void ShowSummaryDialog() {

        // A new dialog is created on each call, and the field holds it for the Finish and Review
        // handlers and for onResume.
        summary_dialog = new Dialog(this, R.style.FullHeightDialog);
        summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        summary_dialog.setCancelable(false);
        summary_dialog.setCanceledOnTouchOutside(false);
        summary_dialog.setContentView(R.layout.skill_completed);
        ImageView imgCaseIcon = (ImageView) summary_dialog.findViewById(R.id.imgCaseIcon);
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


        int img_resID = getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", this.getPackageName());
        imgCaseIcon.setImageResource(img_resID);

        // The maximum comes from two checkbox items worth 1 and six step items worth 3: 2 + 18 =
        // 20. A sum of 13 gives round(13 / 20 * 100) = 65%.
        double a = GetA();
        long maxA = 20;
        long percentA = Math.round((a / maxA) * 100);

        // Example: with 300000 ms allocated and 240500 left at the last tick, (300000 - 240500 +
        // 1000) / 1000 = 60 seconds.
        long elapsedSeconds = (millisAllocated - millisFinished + 1000) / 1000; // Elapsed seconds, rounded up by one second

        txtTotalTime.setText("in " + FormatTime(elapsedSeconds * 1000) + " minutes");

        txtTotalMarks.setText("You Scored " + percentA + "%");

        // A tie does not count as a new best, so an equal score in less time is not saved; the
        // score and time are saved together.
        if (p.getAccuracy() < percentA) {
            ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
            dao.UpdatePerformance(id, (int) percentA, (int) elapsedSeconds);
        }

        // Dialogs are shown only while the activity is in the foreground; otherwise the flag
        // defers showing until onResume.
        if (mIsRunning == true) {
            summary_dialog.show();
        } else {
            mIsFinish = true;
        }


    }


    /**
     * Step icons are blocked through the lockLayout check in onClick, since they stay enabled.
     */
    private void SetLayoutLock() {

        lockLayout = true;

        chk_A1.setEnabled(false);
        chk_A2.setEnabled(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Mirrors each checkbox state into its score field so GetA can add it up.
        if (compoundButton == chk_A1) {
            if (chk_A1.isChecked()) {
                A1 = 1;
            } else {
                A1 = 0;
            }
        } else if (compoundButton == chk_A2) {
            if (chk_A2.isChecked()) {
                A2 = 1;
            } else {
                A2 = 0;
            }
        }
    }


    /**
     * Plain sum of all eight items, between 0 and 20.
     */
    private int GetA() {
        return A1 + A2 + A3 + A4 + A5 + A6 + A7 + A8;
    }

    /**
     * Shows a short toast with a custom layout holding the given icon and message.
     */
    private void ShowToast(String message, int drawableId) {

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_view,
                null);

        Toast toast = new Toast(getBaseContext());

        TextView txtToastText = (TextView) layout.findViewById(R.id.txtToastText);
        ImageView imgToastImage = (ImageView) layout.findViewById(R.id.imgToastImage);
        imgToastImage.setImageResource(drawableId);
        txtToastText.setText(message);

        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    private Boolean GetPremium() {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return mPrefs.getBoolean("PREMIUM", false);
    }

    /**
     * Shows a summary that was built while the activity was paused.
     */
    @Override
    protected void onResume() {
        mIsRunning = true;
        if (mIsFinish == true) {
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
        // Stops any running timer so no tick or finish callback touches views or opens a dialog
        // once the activity is gone.
        progress = false;
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Counts as online only if an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Opens the banner's target in an external viewer, but only when online and a target of more
     * than five characters is set; the click is posted first, and any exception is logged and
     * swallowed.
     */
    private void Navigate() {
        try {
            if (isNetworkAvailable() == true) {
                if (AppConfig.BOTTOM_AD_IMAGE_URL != null && (!AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")) && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0 && AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                    LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_13");
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                    startActivity(i);
                }
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }

    private void LogAdvertisement(final String act, final int ad_unit, final String imageURL, final String navURL, final String comment) {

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
            // from the DAO at that moment. Missing or empty URLs are sent as NA.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());
                if (act.equals("I"))
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                else
                    params.put("tag", "ADVERTISEMENT_CLICK");

                params.put("ad_unit", String.valueOf(ad_unit));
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

        // 8-second timeout, one retry, backoff multiplier 1.0, so the retry also waits 8 seconds.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                8000,
                1,
                1.0f));
        // Queued under the advertisement tag on the shared application queue.
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }
}
