/*
 * Runs one timed skill-training checklist: a start page lets the user pick a duration on a seek
 * bar, then Start reveals the exam and starts a countdown. The user scores steps with checkboxes
 * and tap-cycled images, then finishes by tapping Finish and confirming or by letting the timer
 * run out. Either way ShowSummaryDialog turns the step values into a percentage and stores a new
 * best score in the local database. Fields such as progress, lockLayout, mIsRunning and mIsFinish
 * coordinate the timer, dialogs and lifecycle. For non-premium users a bottom ad is shown, either
 * a remote image whose impressions and clicks are posted to a server or an AdMob banner whose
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
 * One activity is both the click listener for every tappable view, including views inside the
 * dialogs it creates, and the checked-change listener for the four checkboxes; onClick tells them
 * apart by reference.
 */
public class skill_case7_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    Dialog confirmDialog, summary_dialog;
    private Button btnYes, btnNo;
    Button btnStart, btnFinish, btndFinish, btndReview;
    TextView txtTitle, timer;
    TextView txtHeader, txtTimer, txtBest;
    ImageView imgback, imgicon, imgCaseIcon;
    CountDownTimer countTimer;
    RelativeLayout layoutbtnStart, layoutbtnFinish, layout_paneltimer, layoutdbtnFinish, layoutdbtnReview, layoutbtnYes, layoutbtnNo;
    ScrollView scrollExam, scrollFirstPage;

    /**
     * True only while the countdown is live; onTick and onFinish ignore events while it is false,
     * so a pending tick or finish cannot update the screen after Finish is tapped or the activity
     * is destroyed.
     */
    boolean progress = false;
    /**
     * Set once the user picks Review in the summary, after which step taps are ignored and Finish
     * just closes the screen.
     */
    Boolean lockLayout = false;
    /**
     * Step scores: A1, A3, A4 and A5 are 0 or 1 from checkboxes, while A2 and A6 to A9 cycle 0 to
     * 3 from image taps, so the most GetA can return is 4 + 5 × 3 = 19.
     */
    int A1, A2, A3, A4, A5, A6, A7, A8, A9;
    CheckBox chk_A1, chk_A3, chk_A4, chk_A5;
    LinearLayout layoutA;
    ImageView img_A2, img_A6, img_A7, img_A8, img_A9;
    private AdView mAdView;
    ImageView img_bottom;
    /**
     * caseId and subcaseId come from the intent, and id is the database row that getCaseId derives
     * from them, used for reading and updating the best performance.
     */
    int id, caseId, subcaseId;
    Performance p;
    /**
     * mIsFinish records that a summary was built while the activity was paused, so onResume must
     * show it; mIsRunning tracks whether the activity is between onResume and onPause.
     */
    boolean mIsFinish;
    boolean mIsRunning;
    /**
     * millisAllocated is the chosen exam length, and millisFinished is the time left at the most
     * recent tick, which serves both to resume the timer and to compute the time taken.
     */
    long millisAllocated, millisFinished;
    private AppUtilDAO dao;
    SeekBar seekbar_time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With no extras, caseId and subcaseId stay 0 and the database lookups below run with
        // those values.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case7_layout);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            caseId = bundle.getInt("CASE_ID");
            subcaseId = bundle.getInt("SUBCASE_ID");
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
        A9 = 0;

        // The duration is read from a shared static, so a length picked on another exam screen
        // carries over here.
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
        // The database supplies a drawable name, which getIdentifier resolves to a resource id in
        // this package.
        imgCaseIcon.setImageResource(this.getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", this.getPackageName()));


        //get best performance details from db
        id = dao.getCaseId(caseId, subcaseId);
        // The stored best result heads the start page; duration is kept in seconds, so it is
        // scaled to milliseconds before formatting, e.g. 188 seconds shows as "Best - 80% in
        // 03:08m".
        p = dao.GetPerformance(id);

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

        //Timer
        timer = (TextView) findViewById(R.id.tvTimer);
        txtTimer = (TextView) findViewById(R.id.txtTimer);
        seekbar_time = (SeekBar) findViewById(R.id.seekbar_time);
        layout_paneltimer = (RelativeLayout) findViewById(R.id.layout_paneltimer);
        layout_paneltimer.setVisibility(View.GONE);
        // The seek bar stores minutes minus three, so a 10-minute duration (600000 ms) becomes
        // progress 7; the listener is attached only afterwards, so this initial set does not run
        // it.
        seekbar_time.setProgress((int) ((millisAllocated / (60 * 1000)) - 3));
        txtTimer.setText((millisAllocated / (60 * 1000)) + " Mins");

        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtTimer.setText((progress + 3) + " Mins");
                // Each move rewrites the shared static as well as this screen's allocation, e.g.
                // progress 2 gives 5 minutes = 300000 ms, and other screens reading AppConfig will
                // see it too.
                AppConfig.EXAM_DURATION = 60 * 1000 * (progress + 3);
                millisAllocated = AppConfig.EXAM_DURATION;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        layoutA = (LinearLayout) findViewById(R.id.layoutA);
        chk_A1 = (CheckBox) findViewById(R.id.chk_A1);
        chk_A3 = (CheckBox) findViewById(R.id.chk_A3);
        chk_A4 = (CheckBox) findViewById(R.id.chk_A4);
        chk_A5 = (CheckBox) findViewById(R.id.chk_A5);
        chk_A1.setOnCheckedChangeListener(this);
        chk_A3.setOnCheckedChangeListener(this);
        chk_A4.setOnCheckedChangeListener(this);
        chk_A5.setOnCheckedChangeListener(this);
        img_A2 = (ImageView) findViewById(R.id.img_A2);
        img_A6 = (ImageView) findViewById(R.id.img_A6);
        img_A7 = (ImageView) findViewById(R.id.img_A7);
        img_A8 = (ImageView) findViewById(R.id.img_A8);
        img_A9 = (ImageView) findViewById(R.id.img_A9);
        img_A2.setOnClickListener(this);
        img_A6.setOnClickListener(this);
        img_A7.setOnClickListener(this);
        img_A8.setOnClickListener(this);
        img_A9.setOnClickListener(this);

        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        //This is where the admob code begins
        mAdView = (AdView) findViewById(R.id.adView);

        // Premium users, stored as a preference flag, get no advertising of either kind.
        if (!GetPremium()) {

            if (AppConfig.BOTTOM_AD_AVAILABLE) {

                // The custom image is used only when a network is up and the configured URL is
                // present and not the "NA" marker.
                if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                    try {
                        String url = AppConfig.BOTTOM_AD_IMAGE_URL;
                        if (url.length() > 5) {
                            LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_7");
                            // An impression is logged before the image loads; disk caching is
                            // turned off so a changed image at the same URL is fetched again, and
                            // the placeholder shows until it arrives.
                            Glide.with(getApplicationContext()).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.bottom_bar).into(img_bottom);
                        }
                    } catch (Exception e) {
                        Log.e("error", e.getMessage());
                    }
                }

            } else {

                // Without a custom ad, an AdMob banner is requested and each of its events bumps a
                // counter in default shared preferences.
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.

                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // Read, add one and commit: two callbacks running at the same moment could
                        // overwrite each other's count, but callbacks arrive on the main thread.
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        int loaded = sharedPreferences.getInt("LOADED", 0);
                        editor.putInt("LOADED", loaded + 1);
                        editor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.

                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // Each known failure code has its own counter (FAIL_0 to FAIL_3); other
                        // codes write nothing, and the commit then saves an empty edit.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            int fail_0 = sharedPreferences.getInt("FAIL_0", 0);
                            editor.putInt("FAIL_0", fail_0 + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            int fail_1 = sharedPreferences.getInt("FAIL_1", 0);
                            editor.putInt("FAIL_1", fail_1 + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            int fail_2 = sharedPreferences.getInt("FAIL_2", 0);
                            editor.putInt("FAIL_2", fail_2 + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            int fail_3 = sharedPreferences.getInt("FAIL_3", 0);
                            editor.putInt("FAIL_3", fail_3 + 1);
                        }
                        editor.commit();
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                        super.onAdOpened();

                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        int opened = sharedPreferences.getInt("OPENED", 0);
                        editor.putInt("OPENED", opened + 1);
                        editor.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the user is about to return
                        // to the app after tapping on an ad.

                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        int closed = sharedPreferences.getInt("CLOSED", 0);
                        editor.putInt("CLOSED", closed + 1);
                        editor.commit();
                    }
                });
                //AdView ends here
            }

        }

    }

    /**
     * Each call builds a fresh timer with one-second ticks and stores it in countTimer, so cancel
     * always acts on the most recent one; resuming passes the remaining time instead of the full
     * allocation.
     */
    private void SetTimer(long millisInFuture) {
        countTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisFinished is only as fresh as the last tick, so the value used for timing
                // can trail by up to a second.
                if (progress) {
                    millisFinished = millisUntilFinished;
                    timer.setText(FormatTime(millisUntilFinished));
                }

            }

            @Override
            public void onFinish() {
                // Expiry counts as finishing the exam: progress is cleared first so the summary
                // appears only once, and the display is forced to 00:00 because the last tick may
                // have shown a second or so.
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
     * Converts milliseconds to a zero-padded minutes:seconds string with truncation, e.g. 125999
     * ms gives 125 s, which is 2 minutes and 5 seconds, shown as "02:05".
     */
    private String FormatTime(long millis) {
        long seconds = (millis / 1000);
        long minutes = seconds / 60;
        seconds = seconds % 60;

        return String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }

    @Override
    public void onClick(View view) {

        // Each step image cycles 0 → 1 → 2 → 3 → 0 per tap, and its drawable check_step_n mirrors
        // the value; once lockLayout is set the tap falls through to the later branches and
        // matches nothing.
        if (view == img_A2 && !lockLayout) {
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
        } else if (view == img_A6 && !lockLayout) {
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
        } else if (view == imgback) {
            finish();
        } else if (view == layoutbtnStart || view == btnStart) {
            // Start swaps the intro page for the exam page, shows the timer panel and begins the
            // countdown from the current allocation.
            scrollFirstPage.setVisibility(View.GONE);
            scrollExam.setVisibility(View.VISIBLE);
            layout_paneltimer.setVisibility(View.VISIBLE);
            SetTimer(millisAllocated);
            layoutbtnStart.setVisibility(View.GONE);
            layoutbtnFinish.setVisibility(View.VISIBLE);
            progress = true;
        } else if (view == layoutbtnFinish || view == btnFinish) {
            // The countdown stops before asking for confirmation, so no time passes while the
            // dialog is open; in review mode there is nothing to confirm and the screen closes.
            progress = false;
            countTimer.cancel();
            if (!lockLayout) {
                showConfirmDialog();
            } else {
                finish();
            }
        } else if (view == layoutdbtnFinish || view == btndFinish) {
            summary_dialog.dismiss();
            finish();
        } else if (view == layoutdbtnReview || view == btndReview) {
            // Review closes the summary and freezes the answers so the user can look over what
            // they marked.
            summary_dialog.dismiss();
            SetLayoutLock();
        } else if (view == layoutbtnYes || view == btnYes) {
            // Yes scores the attempt using millisFinished from the last tick before the pause.
            ShowSummaryDialog();
            confirmDialog.dismiss();
        } else if (view == layoutbtnNo || view == btnNo) {
            // No restarts a new timer from the time remaining, so the dialog's time is not
            // charged.
            progress = true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        } else if (view == img_bottom) {
            Navigate();
        }
    }

    private void showConfirmDialog() {
        // Neither dialog can be cancelled by Back or an outside touch, so the user must leave
        // through its buttons, which route back to onClick.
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
     * Builds the result dialog, saves a better score, then shows the dialog at once if the
     * activity is in the foreground, or otherwise defers it to onResume.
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

        imgIcon.setImageResource(this.getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", this.getPackageName()));
        // Score is the step total over the maximum of 19, rounded to a whole percent, e.g. a total
        // of 10 gives 10 / 19 × 100 = 52.6, shown as 53%.
        long marks = Math.round((GetA() / 19.0) * 100);
        // Elapsed seconds add one second before the integer division, e.g. 600000 allocated and
        // 412345 left gives (187655 + 1000) / 1000 = 188 s, shown as "03:08".
        long seconds = ((millisAllocated - millisFinished) + 1000) / 1000;

        txtTotalTime.setText("in " + FormatTime(seconds * 1000) + " minutes");
        txtTotalMarks.setText("You Scored " + (marks) + "%");

        // Only a strictly higher percentage replaces the stored best; an equal score in less time
        // is not saved.
        if (p.getAccuracy() < marks) {
            ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
            dao.UpdatePerformance(id, (int) marks, (int) seconds);
        }

        if (mIsRunning) {
            summary_dialog.show();
        } else {
            mIsFinish = true;
        }

    }

    /**
     * The checkboxes are disabled directly, while the step images stay enabled and are blocked by
     * the lockLayout check in onClick.
     */
    private void SetLayoutLock() {
        lockLayout = true;
        chk_A1.setEnabled(false);
        chk_A3.setEnabled(false);
        chk_A4.setEnabled(false);
        chk_A5.setEnabled(false);
    }

    /**
     * The local id shadows the performance-row field, so this switch compares view ids only; each
     * checkbox maps to 1 when checked and 0 when not.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean value) {
        int id = button.getId();
        switch (id) {
            case R.id.chk_A1:
                if (value) {
                    A1 = 1;
                } else {
                    A1 = 0;
                }
                break;
            case R.id.chk_A3:
                if (value) {
                    A3 = 1;
                } else {
                    A3 = 0;
                }
                break;
            case R.id.chk_A4:
                if (value) {
                    A4 = 1;
                } else {
                    A4 = 0;
                }
                break;
            case R.id.chk_A5:
                if (value) {
                    A5 = 1;
                } else {
                    A5 = 0;
                }
                break;
        }
    }

    /**
     * The sum ranges from 0 to 19 and is only read when the summary is built.
     */
    private int GetA() {
        return A1 + A2 + A3 + A4 + A5 + A6 + A7 + A8 + A9;
    }

    /**
     * Shows a short toast with a custom layout combining the given message and drawable, used for
     * the new-best notice.
     */
    private void ShowToast(String text, int image) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_view, null);
        Toast toast = new Toast(getBaseContext());
        TextView txtToastText = (TextView) layout.findViewById(R.id.txtToastText);
        ImageView imgToastImage = (ImageView) layout.findViewById(R.id.imgToastImage);
        imgToastImage.setImageResource(image);
        txtToastText.setText(text);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * The flag defaults to false, so users with no stored preference see ads.
     */
    private Boolean GetPremium() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return sharedPreferences.getBoolean("PREMIUM", false);
    }

    /**
     * A summary built while paused (for example when the timer ran out in the background) is shown
     * here on return.
     */
    @Override
    protected void onResume() {
        mIsRunning = true;
        // mIsFinish is cleared, so the summary is shown once after a deferred finish.
        if (mIsFinish) {
            mIsFinish = false;
            summary_dialog.show();
        }
        super.onResume();
    }

    /**
     * Clearing mIsRunning makes ShowSummaryDialog defer its dialog instead of showing it while the
     * activity is not in the foreground.
     */
    @Override
    protected void onPause() {
        mIsRunning = false;
        super.onPause();
    }

    /**
     * Cancelling the timer and clearing progress stops a later onFinish from opening a dialog on a
     * destroyed activity; the timer may be null if Start was never tapped.
     */
    @Override
    protected void onDestroy() {
        progress = false;
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * True only when there is an active network that reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Opens the bottom ad's target in a browser: the image URL check matches the one used when the
     * ad was shown, and the nav URL must be longer than five characters; the click is logged
     * first, and any failure is only logged.
     */
    private void Navigate() {
        try {

            if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                String navurl = AppConfig.BOTTOM_AD_NAV_URL;
                if (navurl.length() > 5) {
                    LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_7");
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(navurl));
                    startActivity(browserIntent);
                }
            }

        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }

    /**
     * Sends a fire-and-forget POST describing an ad impression ("I") or any other action as a
     * click; responses and errors are ignored, and the parameters are built by getParams when
     * Volley prepares the request body.
     */
    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL, final String navURL, final String comment) {
        // Tag used to cancel the request
        String tag_string_req = "advertisement";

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
             * Passing some request parameters
             * */
            @Override
            protected Map<String, String> getParams() {
                // Email and hash come from the local database and identify the user; null or empty
                // URLs are sent as "NA" so both keys always appear.
                Map<String, String> params = new HashMap<String, String>();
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

        // An 8-second timeout with one retry and a backoff multiplier of 1.0, so the retry keeps
        // the same timeout.
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

}
