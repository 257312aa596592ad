/*
 * Runs one timed skill checklist for a case and subcase, then scores it and records a new best
 * result. onCreate loads the case name, icon and stored best Performance from AppUtilDAO. It also
 * sets up the duration seek bar and the bottom ad. Start shows the checklist and runs a
 * CountDownTimer that the progress flag gates. Finish pauses the timer and asks for confirmation,
 * and either Yes or the timer running out opens the summary dialog. That dialog turns the summed
 * marks into a percentage of 29 and saves it when it beats the stored accuracy, while mIsRunning
 * and mIsFinish hold the dialog back until the activity is in the foreground.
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

public class skill_case20_activity extends AppCompatActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    TextView txtTitle;
    ImageView imgback;
    ImageView imgicon;
    TextView txtHeader;
    ImageView imgCaseIcon;
    TextView txtBest;

    /**
     * Case and subcase keys from the launching intent; both stay 0 when the intent carries no
     * extras.
     */
    int caseId;
    int subcaseId;

    private AdView mAdView;
    private AppUtilDAO dao;

    TextView txtTimer;

    /**
     * Row id from dao.getCaseId, used both to read the stored best and to write a new one.
     */
    int id;
    Performance p;


    CheckBox chk_A1, chk_A2;
    ImageView img_A3, img_A4, img_A5, img_A6, img_A7, img_A8, img_A9, img_A10, img_A11;


    /**
     * Per-step marks: A1 and A2 are 0 or 1 from the checkboxes, A3 to A11 cycle through 0 to 3 on
     * image taps; GetA sums them.
     */
    int A1, A2, A3, A4, A5, A6, A7, A8, A9, A10, A11;

    Button btnStart, btnFinish;

    RelativeLayout layoutbtnStart, layoutbtnFinish;


    /**
     * Exam length in milliseconds, copied from AppConfig.EXAM_DURATION and rewritten whenever the
     * seek bar moves.
     */
    long millisAllocated;
    /**
     * Remaining milliseconds at the last timer tick; the No button restarts from it and the
     * summary subtracts it from millisAllocated to get the time used.
     */
    long millisFinished;

    RelativeLayout layout_paneltimer;

    /**
     * Gates the timer callbacks, so a tick or finish that arrives after Finish is pressed changes
     * nothing and the summary is not opened twice.
     */
    boolean progress = false;
    TextView timer;
    CountDownTimer countTimer;
    /**
     * Set once review mode starts; image taps are ignored and Finish closes the screen instead of
     * asking to confirm.
     */
    Boolean lockLayout = false;

    RelativeLayout layoutbtnYes, layoutbtnNo;
    private Button btnYes, btnNo;
    Dialog confirmDialog;

    RelativeLayout layoutdbtnFinish, layoutdbtnReview;
    Button btndFinish, btndReview;


    SeekBar seekbar_time;

    /**
     * True between onResume and onPause; ShowSummaryDialog only shows the dialog while this is
     * true and otherwise sets mIsFinish so onResume shows it later.
     */
    boolean mIsRunning;
    boolean mIsFinish;

    ImageView img_bottom;

    ScrollView scrollExam;
    ScrollView scrollFirstPage;

    LinearLayout layoutA;
    Dialog summary_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case20_layout);

        // Extras may be absent, in which case the DAO lookups below run with keys 0 and 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            caseId = extras.getInt("CASE_ID");
            subcaseId = extras.getInt("SUBCASE_ID");

        }


        // Start in the foreground with no deferred summary pending.
        mIsFinish = false;
        mIsRunning = true;


        // Reset every mark so a fresh screen scores from zero.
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
        imgCaseIcon.setImageResource(getResources().getIdentifier(
                dao.getCaseImageWhite(caseId, subcaseId), "drawable",
                getPackageName()));

        id = dao.getCaseId(caseId, subcaseId);
        p = dao.GetPerformance(id);

        // Stored duration is in seconds, so it is scaled to milliseconds for FormatTime; for
        // example 135 becomes 135000 and shows as 02:15.
        String bestTime = FormatTime(p.getDuration() * 1000);
        txtBest.setText("Best - " + p.getAccuracy() + "% in " + bestTime + "m");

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

        // the seek bar starts at a 3 minute minimum
        seekbar_time.setProgress((int) ((millisAllocated / 60000) - 3));
        // For example, EXAM_DURATION of 600000 ms gives 10 minutes, so the bar is set to progress
        // 7 and the label reads 10 Mins.
        txtTimer.setText((millisAllocated / 60000) + " Mins");


        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            // Progress maps to minutes as 3 plus progress; progress 7 gives 7 * 60 * 1000 + 180000
            // = 600000 ms. The value is written to the static AppConfig.EXAM_DURATION, so any
            // later read of that field sees the new length.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtTimer.setText((3 + progress) + " Mins");

                AppConfig.EXAM_DURATION = (3 + progress) * 60 * 1000;
                millisAllocated = AppConfig.EXAM_DURATION;

            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Each checkbox and step image reports to this activity, which updates the matching A
        // field in onCheckedChanged or onClick.
        layoutA = (LinearLayout) findViewById(R.id.layoutA);
        chk_A1 = (CheckBox) findViewById(R.id.chk_A1);
        chk_A2 = (CheckBox) findViewById(R.id.chk_A2);
        chk_A1.setOnCheckedChangeListener(this);
        chk_A2.setOnCheckedChangeListener(this);

        img_A3 = (ImageView) findViewById(R.id.img_A3);
        img_A4 = (ImageView) findViewById(R.id.img_A4);
        img_A5 = (ImageView) findViewById(R.id.img_A5);
        img_A6 = (ImageView) findViewById(R.id.img_A6);
        img_A7 = (ImageView) findViewById(R.id.img_A7);
        img_A8 = (ImageView) findViewById(R.id.img_A8);
        img_A9 = (ImageView) findViewById(R.id.img_A9);
        img_A10 = (ImageView) findViewById(R.id.img_A10);
        img_A11 = (ImageView) findViewById(R.id.img_A11);


        img_A3.setOnClickListener(this);
        img_A4.setOnClickListener(this);
        img_A5.setOnClickListener(this);
        img_A6.setOnClickListener(this);
        img_A7.setOnClickListener(this);
        img_A8.setOnClickListener(this);
        img_A9.setOnClickListener(this);
        img_A10.setOnClickListener(this);
        img_A11.setOnClickListener(this);


        // The bottom image opens the custom ad link through Navigate when tapped.
        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);


        mAdView = (AdView) findViewById(R.id.adView);

        // Premium users get no ad. Otherwise, when a custom bottom ad is on, the custom image is
        // used and the AdMob banner is never loaded; when it is off, the AdMob banner is loaded.
        if (!GetPremium()) {
            if (AppConfig.BOTTOM_AD_AVAILABLE) {
                if (isNetworkAvailable()) {
                    // The custom image loads only with a live network and a URL that is not null,
                    // not NA and longer than five characters; the impression is logged just before
                    // the load starts.
                    if ((AppConfig.BOTTOM_AD_IMAGE_URL != null)
                            && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")
                            && (AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0)) {
                        try {
                            String imgSrc = AppConfig.BOTTOM_AD_IMAGE_URL;
                            if (imgSrc.length() > 5) {
                                LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_20");
                                // DiskCacheStrategy.NONE keeps Glide from caching the image on
                                // disk; bottom_bar shows until the download finishes.
                                Glide.with(getApplicationContext()).load(imgSrc).diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .placeholder(R.drawable.bottom_bar).into(img_bottom);
                            }
                        } catch (Exception e) {
                            Log.e("error", e.getMessage());
                        }
                    }
                }
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                // Each callback keeps a running count in default shared preferences by reading the
                // stored value, adding one and committing it synchronously.
                mAdView.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        int CurrentValue = prefs.getInt("LOADED", 0);
                        editor.putInt("LOADED", (CurrentValue + 1));
                        editor.commit();
                    }

                    public void onAdClosed() {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        int CurrentValue = prefs.getInt("CLOSED", 0);
                        editor.putInt("CLOSED", (CurrentValue + 1));
                        editor.commit();
                    }

                    public void onAdFailedToLoad(int errorCode) {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();

                        // The four known AdMob error codes map to FAIL_0 to FAIL_3; any other code
                        // commits an unchanged editor.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            int CurrentValue = prefs.getInt("FAIL_0", 0);
                            editor.putInt("FAIL_0", (CurrentValue + 1));
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            int CurrentValue = prefs.getInt("FAIL_1", 0);
                            editor.putInt("FAIL_1", (CurrentValue + 1));
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            int CurrentValue = prefs.getInt("FAIL_2", 0);
                            editor.putInt("FAIL_2", (CurrentValue + 1));
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            int CurrentValue = prefs.getInt("FAIL_3", 0);
                            editor.putInt("FAIL_3", (CurrentValue + 1));
                        }
                        editor.commit();
                    }

                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                    }

                    public void onAdOpened() {
                        super.onAdOpened();
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        int CurrentValue = prefs.getInt("OPENED", 0);
                        editor.putInt("OPENED", (CurrentValue + 1));
                        editor.commit();
                    }
                });
            }
        }
    }

    /**
     * Builds a new one-second CountDownTimer for the given length each time, so the No button
     * resumes by starting a fresh timer from the saved remaining time.
     */
    private void SetTimer(long duration) {

        countTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisFinished is only updated while progress is true, so a paused exam keeps
                // the value it had when Finish was pressed.
                if (progress) {
                    millisFinished = millisUntilFinished;
                    timer.setText(FormatTime(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                // Clearing progress first stops this path from opening a second summary. Reaching
                // here means time ran out without confirmation.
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
     * Splits milliseconds into zero-padded minutes and seconds; for example 125000 gives 125 s, 5
     * s remainder and 2 minutes, so 02:05. Sub-second remainders are dropped and minutes are not
     * capped at 59.
     */
    private String FormatTime(long millis) {
        long totalSeconds = millis / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds - seconds) / 60;

        String s = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        return s;
    }

    @Override
    public void onClick(View v) {

        // Each step image cycles 0, 1, 2, 3, then back to 0, and shows check_step_0 to
        // check_step_3 to match. When locked, a tap fails the lockLayout test here and matches no
        // later branch, so nothing changes.
        if (v == img_A3 && !lockLayout) {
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
        } else if (v == img_A4 && !lockLayout) {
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
            // Swaps the intro page for the checklist and timer panel, then starts counting from
            // the length set on the seek bar.
            scrollFirstPage.setVisibility(View.GONE);
            scrollExam.setVisibility(View.VISIBLE);
            layout_paneltimer.setVisibility(View.VISIBLE);

            SetTimer(millisAllocated);
            layoutbtnStart.setVisibility(View.GONE);
            layoutbtnFinish.setVisibility(View.VISIBLE);
            // Set after SetTimer but on the same main thread, so it is already true when the timer
            // delivers its first tick.
            progress = true;

        } else if (v == layoutbtnFinish || v == btnFinish) {
            // Stops the clock before the confirm dialog, so time spent deciding is not counted.
            progress = false;
            countTimer.cancel();
            if (!lockLayout) {
                showConfirmDialog();
            } else {
                finish();
            }

        } else if (v == layoutdbtnFinish || v == btndFinish) {
            // Summary Finish closes the summary and leaves the activity.
            summary_dialog.dismiss();
            finish();

        } else if (v == layoutdbtnReview || v == btndReview) {
            // Review keeps the activity open but locks the checklist so the marks cannot change
            // after scoring.
            summary_dialog.dismiss();
            SetLayoutLock();

        } else if (v == layoutbtnYes || v == btnYes) {
            // Yes scores the exam with the time used up to the pause.
            ShowSummaryDialog();
            confirmDialog.dismiss();

        } else if (v == layoutbtnNo || v == btnNo) {
            // No resumes the exam from the remaining time recorded at the last tick.
            progress = true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();

        } else if (v == img_bottom) {
            Navigate();
        }
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch, so one of its two buttons
     * must be chosen. Both the button and its enclosing layout route to onClick.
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
     * Builds the non-cancelable result dialog with the case icon, time used and percentage, and
     * hooks its Finish and Review buttons to onClick. It also updates the stored best before
     * deciding whether to show the dialog now or on resume.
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

        imgIcon.setImageResource(getResources().getIdentifier(
                dao.getCaseImageWhite(caseId, subcaseId), "drawable",
                getPackageName()));

        // 29 is the highest possible total score
        long a = GetA();
        // The 29 comes from 2 checkboxes at 1 mark each plus 9 steps at 3 marks each. For example,
        // 20 marks gives 20 / 29 * 100 = 68.97, which rounds to 69.
        long a_percent = Math.round(a / 29.0 * 100.0);
        // Time used is the allocated time minus the last remaining value. Adding 1000 before
        // dividing rounds up across the one-second tick gap; for example 600000 - 480500 = 119500,
        // and 120500 / 1000 gives 120 s, shown as 02:00.
        long tempTime = millisAllocated - millisFinished;
        long savedTime = (tempTime + 1000) / 1000;
        String finishTime = FormatTime(savedTime * 1000);

        txtTotalTime.setText("in " + finishTime + " minutes");
        txtTotalMarks.setText("You Scored " + a_percent + "%");

        // A new best needs a strictly higher percentage; matching the best score in less time does
        // not update it. The percentage and the time in seconds are saved together.
        if (p.getAccuracy() < a_percent) {
            ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
            dao.UpdatePerformance(id, ((int) a_percent), ((int) savedTime));
        }

        // When the activity is paused, for example if the timer ends in the background, the dialog
        // is built but only flagged, and onResume shows it.
        if (mIsRunning) {
            summary_dialog.show();
        } else {
            mIsFinish = true;
        }
    }

    /**
     * Image steps check lockLayout on each tap, while the checkboxes must be disabled directly
     * because their changes reach onCheckedChanged without that check.
     */
    private void SetLayoutLock() {
        lockLayout = true;
        chk_A1.setEnabled(false);
        chk_A2.setEnabled(false);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each checkbox sets its mark to 1 when checked and 0 when unchecked, so toggling can
        // never count a mark twice.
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
        }
    }

    /**
     * Raw mark total from 0 to 29, which ShowSummaryDialog turns into a percentage.
     */
    private int GetA() {
        return (A1 + A2 + A3 + A4 + A5 + A6 + A7 + A8 + A9 + A10 + A11);
    }

    private void ShowToast(String message, int imageResId) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_view, null);
        // The toast uses an inflated custom layout holding the message and an icon instead of the
        // default text toast.
        Toast toast = new Toast(getBaseContext());

        TextView txtToastText = (TextView) layout.findViewById(R.id.txtToastText);
        ImageView imgToastImage = (ImageView) layout.findViewById(R.id.imgToastImage);

        imgToastImage.setImageResource(imageResId);
        txtToastText.setText(message);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);

        toast.show();
    }

    /**
     * Reads the PREMIUM flag from default shared preferences, defaulting to false, so the ad code
     * runs unless the flag was set.
     */
    private Boolean GetPremium() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Boolean prem = prefs.getBoolean("PREMIUM", false);
        return prem;
    }

    @Override
    protected void onResume() {
        // Shows a summary that was built while the activity was paused, clearing the flag so it is
        // shown only once.
        mIsRunning = true;
        if (mIsFinish) {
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
        // The timer is created only on Start, so it may be null here; cancelling it stops ticks
        // and finish calls reaching a destroyed activity.
        if (countTimer != null) countTimer.cancel();
        super.onDestroy();
    }

    /**
     * Reports true only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Opens the custom ad's link in whatever app handles ACTION_VIEW and logs the click first. It
     * requires a network, a usable image URL and a link longer than five characters. Any
     * exception, such as a null link or no app to open it, is caught and logged.
     */
    private void Navigate() {
        try {
            if (isNetworkAvailable()) {
                if ((AppConfig.BOTTOM_AD_IMAGE_URL != null)
                        && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")
                        && (AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0)
                        && (AppConfig.BOTTOM_AD_NAV_URL.length() > 5)) {
                    LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_20");
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                    startActivity(i);
                }
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }

    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL, final String navURL, final String comment) {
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
                if (action.equals("I")) {
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                } else {
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }
                params.put("ad_unit", String.valueOf(ad_unit));
                if ((imageURL != null) && (imageURL.length() > 0)) {
                    params.put("imageURL", imageURL);
                } else {
                    params.put("imageURL", "NA");
                }
                if ((navURL != null) && (navURL.length() > 0)) {
                    params.put("navURL", navURL);
                } else {
                    params.put("navURL", "NA");
                }
                params.put("comment", comment);
                return params;
            }

        };

        // 8000 ms timeout, one retry and a backoff multiplier of 1, so the retry waits just as
        // long.
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(8000, 1, 1f);
        strReq.setRetryPolicy(defaultRetryPolicy);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }

}
