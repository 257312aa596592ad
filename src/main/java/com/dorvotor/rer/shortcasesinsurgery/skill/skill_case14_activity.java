/*
 * Runs one timed skill-training checklist for the case chosen by the CASE_ID and SUBCASE_ID intent
 * extras, then scores it and stores the best result through AppUtilDAO. onCreate loads the case
 * name, icon and stored best result. It also wires the duration seek bar, six checkboxes and five
 * tap-to-cycle images, and sets up either a custom bottom banner or an AdMob banner for users
 * without the premium flag. Start hides the intro page and runs a CountDownTimer. Finish pauses
 * the timer and asks for confirmation; either confirming or the timer running out opens the
 * summary dialog. From the summary the user either leaves or enters a locked review mode, and the
 * shared flags progress, lockLayout, mIsRunning and mIsFinish keep these steps in order across
 * timer callbacks and pause/resume.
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
 * The activity is its own click and checkbox listener, so onClick and onCheckedChanged tell
 * sources apart by comparing the incoming view, or its id, against the fields below.
 */
public class skill_case14_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    int caseId;
    int subcaseId;
    TextView txtTitle, txtHeader, txtBest;
    ScrollView scrollFirstPage, scrollExam;
    RelativeLayout layoutbtnStart, layoutbtnFinish, layoutdbtnFinish, layout_paneltimer, layoutdbtnReview, layoutbtnYes, layoutbtnNo;
    Button btnStart, btnFinish, btndFinish, btndReview;
    private Button btnYes, btnNo;
    Dialog summary_dialog, confirmDialog;
    /**
     * Milliseconds left on the countdown at its latest tick. The No button restarts the timer from
     * it, and the summary derives elapsed time from it; it stays 0 until the first tick arrives.
     */
    long millisFinished;
    /**
     * Full exam length in milliseconds, copied from AppConfig.EXAM_DURATION at start-up and
     * replaced whenever the seek bar moves.
     */
    long millisAllocated;
    TextView txtTimer, timer;
    CountDownTimer countTimer;
    SeekBar seekbar_time;
    /**
     * True only while the countdown should count. Tick and finish callbacks do nothing while it is
     * false, so clearing it stops both the on-screen time and the automatic summary.
     */
    boolean progress = false;
    private AppUtilDAO dao;
    /**
     * Set once the user picks Review. From then on the checklist ignores edits, and Finish closes
     * the screen instead of asking for confirmation again.
     */
    Boolean lockLayout = false;
    int id;
    /**
     * Best result as read in onCreate. The summary compares the new score against this object, not
     * against a fresh database read.
     */
    Performance p;
    LinearLayout layoutA;
    CheckBox chk_A1, chk_A2, chk_A3, chk_A4, chk_A6, chk_A11;
    /**
     * Per-step scores. A1–A4, A6 and A11 follow their checkboxes as 0 or 1, while A5 and A7–A10
     * follow tap cycles on their images and range from 0 to 3. That makes 21 the highest possible
     * sum.
     */
    int A1, A2, A3, A4, A5, A6, A7, A8, A9, A10, A11;
    ImageView imgback, imgicon, imgCaseIcon, img_A5, img_A7, img_A8, img_A9, img_A10;
    ImageView img_bottom;
    /**
     * mIsRunning is false between onPause and the next onResume. mIsFinish marks a summary that
     * was built while the screen was paused and must be shown on resume.
     */
    boolean mIsRunning, mIsFinish;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case14_layout);
        // Without extras, both ids stay 0 and every DAO lookup below runs with those values.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            caseId = extras.getInt("CASE_ID");
            subcaseId = extras.getInt("SUBCASE_ID");
        }

        mIsFinish = false;
        mIsRunning = true;

        // All step scores start at zero, so an untouched checklist scores 0%.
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
        // The case icon is stored as a drawable name, so it is turned into a resource id at run
        // time with getIdentifier.
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));

        id = dao.getCaseId(caseId, subcaseId);
        p = dao.GetPerformance(id);
        // The stored best duration is in seconds, so it is multiplied by 1000 before FormatTime;
        // for example, 95 stored seconds shows as "01:35".
        txtBest.setText("Best - " + p.getAccuracy() + "% in " + FormatTime(p.getDuration() * 1000) + "m");

        scrollExam = (ScrollView) findViewById(R.id.scrollExam);
        scrollFirstPage = (ScrollView) findViewById(R.id.scrollFirstPage);

        btnStart = (Button) findViewById(R.id.btnStart); //Start
        layoutbtnStart = (RelativeLayout) findViewById(R.id.layoutbtnStart);

        btnFinish = (Button) findViewById(R.id.btnFinish); //Finish
        layoutbtnFinish = (RelativeLayout) findViewById(R.id.layoutbtnFinish);


        btnStart.setOnClickListener(this);
        layoutbtnStart.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        layoutbtnFinish.setOnClickListener(this);

        timer = (TextView) findViewById(R.id.tvTimer);
        txtTimer = (TextView) findViewById(R.id.txtTimer);
        seekbar_time = (SeekBar) findViewById(R.id.seekbar_time); //times in minutes
        layout_paneltimer = (RelativeLayout) findViewById(R.id.layout_paneltimer);
        // The timer panel stays hidden until Start is pressed.
        layout_paneltimer.setVisibility(RelativeLayout.GONE);

        // seekBar Setups
        seekbar_time.setProgress((int) (millisAllocated / 60000 - 3));
        // The bar above counts minutes beyond a three-minute minimum. If EXAM_DURATION is 600000
        // ms, the label reads "10 Mins" and the bar sits at 7.
        txtTimer.setText((millisAllocated / 60000) + " Mins");
        // The listener is attached after the initial setProgress, so only later changes reach it.
        // Each change also writes AppConfig.EXAM_DURATION, so any other code reading that shared
        // value sees the new length.
        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts bar position back to minutes, e.g. progress 5 gives 8 minutes and
                // 480000 ms.
                progressChangedValue = 3 + progress;
                txtTimer.setText((progressChangedValue) + " Mins");
                AppConfig.EXAM_DURATION = 60000 * (progressChangedValue);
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
        chk_A3 = (CheckBox) findViewById(R.id.chk_A3);
        chk_A4 = (CheckBox) findViewById(R.id.chk_A4);
        chk_A6 = (CheckBox) findViewById(R.id.chk_A6);
        chk_A11 = (CheckBox) findViewById(R.id.chk_A11);

        // All six checkboxes share onCheckedChanged, which keeps their 0/1 scores in step with the
        // check state.
        chk_A1.setOnCheckedChangeListener(this);
        chk_A2.setOnCheckedChangeListener(this);
        chk_A3.setOnCheckedChangeListener(this);
        chk_A4.setOnCheckedChangeListener(this);
        chk_A6.setOnCheckedChangeListener(this);
        chk_A11.setOnCheckedChangeListener(this);

        img_A5 = (ImageView) findViewById(R.id.img_A5);
        img_A7 = (ImageView) findViewById(R.id.img_A7);
        img_A8 = (ImageView) findViewById(R.id.img_A8);
        img_A9 = (ImageView) findViewById(R.id.img_A9);
        img_A10 = (ImageView) findViewById(R.id.img_A10);
        // The five image steps go through onClick instead, where each tap moves the step to its
        // next of four states.
        img_A5.setOnClickListener(this);
        img_A7.setOnClickListener(this);
        img_A8.setOnClickListener(this);
        img_A9.setOnClickListener(this);
        img_A10.setOnClickListener(this);

        //ADVS
        img_bottom = (ImageView) findViewById(R.id.imageView);
        // Tapping the bottom image opens the custom banner's link through Navigate.
        img_bottom.setOnClickListener(this);

        mAdView = (AdView) findViewById(R.id.adView);
        // Users whose PREMIUM preference is true get no ad setup at all; no request is made for
        // the AdView.
        if (!GetPremium()) {
            //Setup bottom banner
            if (AppConfig.BOTTOM_AD_AVAILABLE) {
                // The custom banner needs a connected network and an image URL that is non-null,
                // not "NA" and not empty. The inner check further requires more than five
                // characters before an impression is logged and the image loaded.
                if (isNetworkAvailable() && (!(AppConfig.BOTTOM_AD_IMAGE_URL == null || AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") || AppConfig.BOTTOM_AD_IMAGE_URL.length() <= 0))) {
                    try {
                        String bottomPic = AppConfig.BOTTOM_AD_IMAGE_URL;
                        if (bottomPic.length() > 5) {
                            LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_14");
                            // With DiskCacheStrategy.NONE, Glide writes nothing to its disk cache
                            // for this image. The bundled bottom_bar drawable shows until the
                            // download arrives.
                            Glide.with(getApplicationContext())
                                    .load(bottomPic)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.drawable.bottom_bar)
                                    .into(img_bottom);
                        }
                    } catch (Exception e) {
                        // A failure here is only logged, and the image view keeps whatever it
                        // already showed.
                        Log.e("error", e.getMessage());
                    }
                }


            } else {


                // Without a custom banner, the AdMob view loads a plain request. The listener
                // below counts its events in the default shared preferences.
                AdRequest adRequest = new AdRequest.Builder().build();

                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Each counter is read, incremented and written back with commit, which
                        // writes synchronously on the calling thread.
                        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor ed = mPrefs.edit();
                        int current = mPrefs.getInt("LOADED", 0);
                        int x = current + 1;
                        ed.putInt("LOADED", x);
                        ed.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor ed = mPrefs.edit();
                        int current = mPrefs.getInt("CLOSED", 0);
                        int x = current + 1;
                        ed.putInt("CLOSED", x);
                        ed.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor ed = mPrefs.edit();
                        // Only these four error codes are counted. Any other code leaves every
                        // counter unchanged, although commit still runs.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            int current = mPrefs.getInt("FAIL_" + errorCode, 0);
                            int x = current + 1;
                            ed.putInt("FAIL_0", x);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            int current = mPrefs.getInt("FAIL_" + errorCode, 0);
                            int x = current + 1;
                            ed.putInt("FAIL_1", x);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            int current = mPrefs.getInt("FAIL_" + errorCode, 0);
                            int x = current + 1;
                            ed.putInt("FAIL_2", x);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            int current = mPrefs.getInt("FAIL_" + errorCode, 0);
                            int x = current + 1;
                            ed.putInt("FAIL_3", x);
                        }
                        ed.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor ed = mPrefs.edit();
                        int current = mPrefs.getInt("OPENED", 0);
                        int x = current + 1;
                        ed.putInt("OPENED", x);
                        ed.commit();
                    }
                });

            }
        }
    }


    /**
     * Creates a new CountDownTimer for the given remaining time with one-second ticks, and stores
     * it in countTimer. Resuming after No calls this again with millisFinished rather than the
     * full length, so cancel only ever reaches the most recent timer.
     */
    private void SetTimer(long millis) {

        countTimer = new CountDownTimer(millis, 1000) {

            public void onTick(long millisUntilFinished) {

                // Ticks record time only while progress is true, so callbacks from a timer that
                // was cancelled or superseded change nothing.
                if (progress) {
                    millisFinished = millisUntilFinished;
                    timer.setText(FormatTime(millisUntilFinished));
                }

            }

            public void onFinish() {

                // Expiry opens the summary just as confirming does. progress is cleared first so
                // the summary cannot be opened twice from this path, and millisFinished keeps the
                // last tick's value rather than 0.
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
     * Formats milliseconds as mm:ss, dropping any part below a second; for example, 125400 ms
     * gives 125 s and "02:05".
     */
    private String FormatTime(long millis) {
        long totalSec = millis / 1000;
        long min = totalSec / 60;
        long sec = totalSec % 60;
        // Minutes are zero-padded to two digits but not capped, so 6000000 ms prints "100:00".
        String minStr = String.format("%02d", min);
        String secStr = String.format("%02d", sec);
        return minStr + ":" + secStr;
    }

    @Override
    public void onClick(View view) {
        // Each image step cycles 0→1→2→3→0, showing the matching check_step drawable on every tap.
        // The lockLayout test sits in the same condition, so a locked tap falls through to later
        // branches, none of which match an image, and nothing happens.
        if (view == img_A5 && !lockLayout) {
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
        } else if (view == img_A7 && !lockLayout) {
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
        } else if (view == img_A8 && !lockLayout) {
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
        } else if (view == img_A9 && !lockLayout) {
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
        } else if (view == img_A10 && !lockLayout) {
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
        } else if (view == imgback) {

            // Leaving here still cancels any running timer, because onDestroy does that.
            finish();

        } else if (view == layoutbtnStart || view == btnStart) {

            // Swaps the intro page for the exam and starts the countdown from the currently chosen
            // length. progress is set once the timer exists, and ticks only update the display
            // while it is true.
            scrollFirstPage.setVisibility(ScrollView.GONE);
            scrollExam.setVisibility(ScrollView.VISIBLE);
            layout_paneltimer.setVisibility(RelativeLayout.VISIBLE);
            SetTimer(millisAllocated);
            layoutbtnStart.setVisibility(RelativeLayout.GONE);
            layoutbtnFinish.setVisibility(RelativeLayout.VISIBLE);
            progress = true;

        } else if (view == layoutbtnFinish || view == btnFinish) {

            // Finish first stops the countdown. If the user then declines, the No branch builds a
            // new timer from millisFinished.
            progress = false;
            countTimer.cancel();
            if (!lockLayout) {
                showConfirmDialog();
            } else {
                // In review mode the exam was already scored, so Finish simply closes the screen.
                finish();
            }
        } else if (view == layoutdbtnFinish || view == btndFinish) {
            summary_dialog.dismiss();
            finish();
        } else if (view == layoutdbtnReview || view == btndReview) {
            // Review keeps the activity open with the answers visible but locked against changes.
            summary_dialog.dismiss();
            SetLayoutLock();

        } else if (view == layoutbtnYes || view == btnYes) {
            // The summary is built before the confirm dialog goes away, and it uses millisFinished
            // from the last tick before Finish was tapped.
            ShowSummaryDialog();
            confirmDialog.dismiss();
        } else if (view == layoutbtnNo || view == btnNo) {
            // Declining resumes counting from the time left at the last tick, so the pause itself
            // is not charged.
            progress = true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        } else if (view == img_bottom) {
            Navigate();
        }
    }

    /**
     * Builds a fresh confirmation dialog on each call. Back and outside taps cannot dismiss it, so
     * Yes or No is the only way out. Its buttons are kept in fields so onClick can match them.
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
     * Builds the non-cancellable result dialog, scores the checklist, saves a new best if it beats
     * the stored one, and shows the dialog now or on the next resume.
     */
    private void ShowSummaryDialog() {
        summary_dialog = new Dialog(this, R.style.FullHeightDialog);
        summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        summary_dialog.setCancelable(false);
        summary_dialog.setCanceledOnTouchOutside(false);
        summary_dialog.setContentView(R.layout.skill_completed);

        //summary_dialog
        ImageView imgIcon;
        TextView txtTotalTime;
        TextView txtTotalMarks;

        imgIcon = (ImageView) summary_dialog.findViewById(R.id.imgCaseIcon);
        txtTotalTime = (TextView) summary_dialog.findViewById(R.id.txtTotalTime);
        txtTotalMarks = (TextView) summary_dialog.findViewById(R.id.txtTotalMarks);
        // These dialog views share ids with the exam screen's Finish button, but they are stored
        // in separate fields, so onClick tells them apart by instance.
        layoutdbtnFinish = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnFinish);
        btndFinish = (Button) summary_dialog.findViewById(R.id.btnFinish);
        btndFinish.setOnClickListener(this);
        layoutdbtnFinish.setOnClickListener(this);
        layoutdbtnReview = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnReview);
        btndReview = (Button) summary_dialog.findViewById(R.id.btnReview);
        btndReview.setOnClickListener(this);
        layoutdbtnReview.setOnClickListener(this);

        imgIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));

        //SKILL SETUP

        long total_score = GetA();

        // get accuracy
        long accuracy = Math.round(((double) total_score / 21) * 100);
        // Elapsed seconds, with one extra second added before dividing. For example, 600000
        // allocated and 540500 left gives (1000 + 59500) / 1000 = 60 s.
        long timeElapsed = ((1000 + (millisAllocated - millisFinished)) / 1000);

        txtTotalTime.setText("in " + FormatTime(timeElapsed * 1000) + " minutes");
        // The percentage is the step sum over the 21-point maximum, rounded: 14 points gives
        // 66.67, shown as 67%.
        txtTotalMarks.setText("You Scored " + accuracy + "%");

        // Only a strictly higher percentage replaces the stored best, and the saved time is in
        // seconds. An equal score with a faster time is not stored.
        if (p.getAccuracy() < accuracy) {
            ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
            dao.UpdatePerformance(id, (int) accuracy, (int) timeElapsed);
        }

        // When the activity is paused, for example because the timer expired in the background,
        // showing is deferred and onResume displays the dialog.
        if (mIsRunning)
            summary_dialog.show();
        else
            mIsFinish = true;
    }

    /**
     * Only the checkboxes are disabled here. The image steps stay clickable, but onClick ignores
     * them through lockLayout.
     */
    private void SetLayoutLock() {
        lockLayout = true;
        chk_A1.setEnabled(false);
        chk_A2.setEnabled(false);
        chk_A3.setEnabled(false);
        chk_A4.setEnabled(false);
        chk_A6.setEnabled(false);
        chk_A11.setEnabled(false);

    }

    /**
     * Mirrors each checkbox into its 0/1 score by view id, and ignores any other id. Disabled
     * boxes in review mode do not respond to user taps, so scores stay fixed.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        switch (compoundButton.getId()) {
            case R.id.chk_A1:
                if (flag) {
                    A1 = 1;
                } else {
                    A1 = 0;
                }
                break;
            case R.id.chk_A2:
                if (flag) {
                    A2 = 1;
                } else {
                    A2 = 0;
                }
                break;
            case R.id.chk_A3:
                if (flag) {
                    A3 = 1;
                } else {
                    A3 = 0;
                }
                break;
            case R.id.chk_A4:
                if (flag) {
                    A4 = 1;
                } else {
                    A4 = 0;
                }
                break;
            case R.id.chk_A6:
                if (flag) {
                    A6 = 1;
                } else {
                    A6 = 0;
                }
                break;
            case R.id.chk_A11:
                if (flag) {
                    A11 = 1;
                } else {
                    A11 = 0;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Sum of all eleven step scores, which stays between 0 and 21 given the ranges the handlers
     * keep.
     */
    private int GetA() {
        return A1 + A2 + A3 + A4 + A5 + A6 + A7 + A8 + A9 + A10 + A11;
    }


    /**
     * Shows a short toast built from custom_toast_view, with the given drawable beside the text.
     */
    private void ShowToast(String text, int image) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.custom_toast_view, null);
        Toast toast = new Toast(getBaseContext());
        TextView tvToastText = (TextView) view.findViewById(R.id.txtToastText);
        ImageView imgToast = (ImageView) view.findViewById(R.id.imgToastImage);
        imgToast.setImageResource(image);
        tvToastText.setText(text);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Reads the PREMIUM flag from the default shared preferences, treating a missing value as
     * false.
     */
    private Boolean GetPremium() {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return mPrefs.getBoolean("PREMIUM", false);
    }


    @Override
    protected void onResume() {
        mIsRunning = true;
        // Shows a summary that was built while the screen was paused, and clears the flag so it
        // appears only once.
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
        // Clearing progress turns any later tick or finish callback into a no-op. countTimer is
        // still null if Start was never pressed, hence the check.
        progress = false;
        if (countTimer != null)
            countTimer.cancel();
        super.onDestroy();
    }

    /**
     * Reports a network only when there is an active connection that is currently connected; no
     * active network counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Opens the custom banner's link in a browser only under the same image-URL conditions used
     * when loading it, plus a navigation URL longer than five characters. A click is logged first,
     * and any exception is only logged.
     */
    private void Navigate() {
        try {
            if (isNetworkAvailable() && (!(AppConfig.BOTTOM_AD_IMAGE_URL == null || AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") || AppConfig.BOTTOM_AD_IMAGE_URL.length() <= 0))
                    && AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_14");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                startActivity(launchBrowser);
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }

    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL, final String navURL, final String comment) {
        // Sends one POST to AppConfig.URL_GET_INFO. The success and error handlers are empty, so
        // the outcome is never checked. The request uses an 8-second timeout, one retry and a
        // backoff multiplier of 1.0, and is queued through AppController under the "advertisement"
        // tag.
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

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<>();
                // The user's email and hash come from the DAO at the time Volley builds the
                // request body.
                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());
                // Any action other than "I" is sent as a click.
                if (action.equals("I"))
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                else
                    params.put("tag", "ADVERTISEMENT_CLICK");
                params.put("ad_unit", String.valueOf(ad_unit));
                // A missing or empty URL is sent as "NA", so the server always receives both URL
                // fields.
                if (imageURL != null && imageURL.length() > 0) params.put("imageURL", imageURL);
                else params.put("imageURL", "NA");
                if (navURL != null && navURL.length() > 0) params.put("navURL", navURL);
                else params.put("navURL", "NA");
                params.put("comment", comment);
                return params;
            }

        };
        //this is the part, that adds the retry policy
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }

}
