/*
 * Runs one timed skill-training case: a first page lets the user pick the exam length on a seek
 * bar, and Start swaps to the exam page and begins a one-second countdown. During the exam, five
 * checkboxes score 0 or 1 each and three images cycle through 0 to 3 on each tap. These marks are
 * held in A1 to A8 and summed into a percentage out of 14. Finish stops the timer and asks for
 * confirmation. Yes opens a summary that may save a new best score through the DAO, and No
 * restarts the countdown from the time left. The summary's Review button locks the marks for
 * viewing, and its Finish button closes the screen. A bottom banner shows nothing for premium
 * users, a custom image ad with impression and click logging, or an AdMob banner whose events are
 * counted in shared preferences.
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
 * Acts as its own click and checked-change listener, so onClick and onCheckedChanged find the
 * source by comparing view references or ids, including views inside dialogs built later.
 */
public class skill_case28_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private AdView mAdView;

    CheckBox chk_A1;
    CheckBox chk_A2;
    CheckBox chk_A3;
    CheckBox chk_A4;
    CheckBox chk_A5;

    /**
     * A1 to A5 mirror the checkboxes as 0 or 1, and A6 to A8 hold the 0 to 3 step of each tapped
     * image. Their sum is therefore at most 5 + 9 = 14, the divisor used for the score.
     */
    int A1;
    int A2;
    int A3;
    int A4;
    int A5;
    int A6;
    int A7;
    int A8;

    TextView txtTitle;
    TextView txtTimer;
    ImageView imgicon;
    ImageView imgback;
    TextView txtHeader;
    ImageView imgCaseIcon;
    TextView txtBest;
    TextView timer;

    CountDownTimer countTimer;

    /**
     * True only while the exam clock should count; timer callbacks do nothing when it is false, so
     * a cancelled or already-finished run cannot update the display or reopen the summary.
     */
    boolean progress = false;
    /**
     * mIsRunning tracks whether the activity is resumed, and mIsFinish records that a summary was
     * built while paused so onResume can show it later.
     */
    boolean mIsRunning;
    boolean mIsFinish;

    ImageView img_bottom;
    RelativeLayout layout_paneltimer;
    SeekBar seekbar_time;

    ScrollView scrollExam;
    ScrollView scrollFirstPage;
    ImageView img_A6;
    ImageView img_A7;
    ImageView img_A8;

    RelativeLayout layoutbtnStart;
    RelativeLayout layoutbtnFinish;
    RelativeLayout layoutbtnYes;
    RelativeLayout layoutbtnNo;
    RelativeLayout layoutdbtnFinish;
    RelativeLayout layoutdbtnReview;

    /**
     * millisAllocated is the chosen exam length; millisFinished is the remaining time seen at the
     * last tick, used both to resume after No and to compute elapsed time in the summary.
     */
    long millisAllocated;
    long millisFinished;

    Button btnStart;
    Button btnFinish;
    private Button btnYes;
    private Button btnNo;
    Button btndFinish;
    Button btndReview;

    Dialog confirmDialog;
    Dialog summary_dialog;

    private AppUtilDAO dao;
    int caseId;
    int subcaseId;
    int id;
    Performance p;

    LinearLayout layoutA;

    /**
     * Set once Review is chosen; it blocks image taps and makes the Finish button close the screen
     * instead of asking again.
     */
    Boolean lockLayout = false;


    /**
     * Reads the case ids, loads the case name, icon and best result from the DAO, wires every view
     * to this listener, sets up the duration seek bar and chooses which bottom advert, if any, to
     * show.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case28_layout);

        Bundle extras = getIntent().getExtras();
        // Without extras, caseId and subcaseId stay at 0 and the DAO lookups run with those
        // values.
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
        A8 = 0;

        // The duration lives in a static AppConfig field, so a length picked on the seek bar is
        // read back here the next time this screen opens in the same process.
        millisAllocated = AppConfig.EXAM_DURATION;// default

        dao = new AppUtilDAO(skill_case28_activity.this);

        //toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("Skill Training");

        // imgicon
        imgicon = (ImageView) findViewById(R.id.imgicon);
        imgicon.setImageResource(R.drawable.skill);

        // imageback
        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);


        // title
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtBest = (TextView) findViewById(R.id.txtBest);
        txtHeader.setText(dao.getSubCaseName(caseId, subcaseId));

        // icon
        imgCaseIcon = (ImageView) findViewById(R.id.imgCaseIcon);
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));

        //performance
        id = dao.getCaseId(caseId, subcaseId);
        p = dao.GetPerformance(id);

        // set best acheievement
        txtBest.setText("Best - " + p.getAccuracy() + "% in " + FormatTime(p.getDuration() * 1000) + "m");

        // two layouts
        scrollExam = (ScrollView) findViewById(R.id.scrollExam);
        scrollFirstPage = (ScrollView) findViewById(R.id.scrollFirstPage);

        // Button Start
        btnStart = (Button) findViewById(R.id.btnStart);
        layoutbtnStart = (RelativeLayout) findViewById(R.id.layoutbtnStart);

        // Button Finish
        btnFinish = (Button) findViewById(R.id.btnFinish);
        layoutbtnFinish = (RelativeLayout) findViewById(R.id.layoutbtnFinish);

        //start
        btnStart.setOnClickListener(this);
        layoutbtnStart.setOnClickListener(this);

        //finish
        btnFinish.setOnClickListener(this);
        layoutbtnFinish.setOnClickListener(this);

        //timer
        timer = (TextView) findViewById(R.id.tvTimer);

        txtTimer = (TextView) findViewById(R.id.txtTimer);
        seekbar_time = (SeekBar) findViewById(R.id.seekbar_time);

        layout_paneltimer = (RelativeLayout) findViewById(R.id.layout_paneltimer);
        layout_paneltimer.setVisibility(View.GONE);

        // set default seekbar and default time
        seekbar_time.setProgress((int) ((millisAllocated / (60 * 1000)) - 3));
        txtTimer.setText((millisAllocated / (60 * 1000)) + " Mins");

        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtTimer.setText((progress + 3) + " Mins");
                // Each move updates both the shared config and millisAllocated, so the next Start
                // and later screen openings use the new length.
                AppConfig.EXAM_DURATION = (progress + 3) * 60 * 1000;
                millisAllocated = AppConfig.EXAM_DURATION;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // Layout A
        layoutA = (LinearLayout) findViewById(R.id.layoutA);

        // chk Questions
        chk_A1 = (CheckBox) findViewById(R.id.chk_A1);
        chk_A2 = (CheckBox) findViewById(R.id.chk_A2);
        chk_A3 = (CheckBox) findViewById(R.id.chk_A3);
        chk_A4 = (CheckBox) findViewById(R.id.chk_A4);
        chk_A5 = (CheckBox) findViewById(R.id.chk_A5);

        chk_A1.setOnCheckedChangeListener(this);
        chk_A2.setOnCheckedChangeListener(this);
        chk_A3.setOnCheckedChangeListener(this);
        chk_A4.setOnCheckedChangeListener(this);
        chk_A5.setOnCheckedChangeListener(this);


        img_A6 = (ImageView) findViewById(R.id.img_A6);
        img_A7 = (ImageView) findViewById(R.id.img_A7);
        img_A8 = (ImageView) findViewById(R.id.img_A8);

        img_A6.setOnClickListener(this);
        img_A7.setOnClickListener(this);
        img_A8.setOnClickListener(this);

        // imgbottom
        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        // ad
        mAdView = (AdView) this.findViewById(R.id.adView);
        // Premium users get no advert. If the custom banner is enabled, its image loads only when
        // online and its URL is neither empty nor "NA". Otherwise, the AdMob banner is requested.
        if (!GetPremium()) {
            if (AppConfig.BOTTOM_AD_AVAILABLE) {
                if (isNetworkAvailable()) {
                    if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                        try {
                            String imageURL = AppConfig.BOTTOM_AD_IMAGE_URL;
                            // Only URLs longer than five characters are loaded and logged as an
                            // impression; shorter ones leave the placeholder untouched.
                            if (imageURL.length() > 5) {
                                LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_28");
                                Glide.with(getApplicationContext()).load(imageURL).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.bottom_bar).into(img_bottom);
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
                    public void onAdLoaded() {
                        // Each AdMob event bumps its own counter in default shared preferences
                        // with a read, increment and synchronous commit.
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor edit = prefs.edit();
                        int loaded = prefs.getInt("LOADED", 0);
                        edit.putInt("LOADED", loaded + 1);
                        edit.commit();
                    }

                    public void onAdClosed() {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor edit = prefs.edit();
                        int closed = prefs.getInt("CLOSED", 0);
                        edit.putInt("CLOSED", closed + 1);
                        edit.commit();
                    }

                    public void onAdFailedToLoad(int errorCode) {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor edit = prefs.edit();
                        // Each of the four known error codes has its own counter; any other code
                        // commits the editor with no change.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            int failed = prefs.getInt("FAIL_0", 0);
                            edit.putInt("FAIL_0", failed + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            int failed = prefs.getInt("FAIL_1", 0);
                            edit.putInt("FAIL_1", failed + 1);

                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            int failed = prefs.getInt("FAIL_2", 0);
                            edit.putInt("FAIL_2", failed + 1);

                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            int failed = prefs.getInt("FAIL_3", 0);
                            edit.putInt("FAIL_3", failed + 1);
                        }

                        edit.commit();
                    }

                    public void onAdOpened() {
                        super.onAdOpened();
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor edit = prefs.edit();
                        int opened = prefs.getInt("OPENED", 0);
                        edit.putInt("OPENED", opened + 1);
                        edit.commit();
                    }

                    public void onAdLeftApplication() {
                    }
                });
            }
        }
    }

    /**
     * Builds a new countdown on each call with one-second ticks. Start passes the full allocation,
     * and No passes millisFinished, so the exam resumes from the last recorded remaining time.
     */
    private void SetTimer(long duration) {
        countTimer = new CountDownTimer(duration, 1000) {
            public void onTick(long millisUntilFinished) {
                if (progress) {
                    millisFinished = millisUntilFinished;
                    timer.setText(FormatTime(millisUntilFinished));
                }
            }

            // Reached when time runs out during an active exam; clearing progress first keeps it
            // from firing the summary twice. millisFinished keeps its last tick value, not 0.
            public void onFinish() {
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
     * Formats as mm:ss and drops leftover milliseconds; for example, 125400 gives 125 s, shown as
     * "02:05". Minutes are not capped, so 3600000 gives "60:00".
     */
    private String FormatTime(long millis) {
        long sec = millis / 1000;
        String text = String.format("%02d", sec / 60) + ":" + String.format("%02d", sec % 60);
        return text;
    }

    @Override
    public void onClick(View v) {
        // Each tap advances the step 0→1→2→3→0 and swaps in the matching drawable; taps are
        // ignored once the layout is locked.
        if (v == img_A6 && !lockLayout) {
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
            progress = false;
            countTimer.cancel();

            if (!lockLayout)
                showConfirmDialog();
            else
                finish();

        } else if (v == layoutdbtnFinish || v == btndFinish) {
            // Handles the summary's Finish button or its wrapping layout; the dialog is dismissed
            // before the activity closes.
            summary_dialog.dismiss();
            finish();
        } else if (v == layoutdbtnReview || v == btndReview) {
            // Review keeps the screen open with the summary dismissed and the marks frozen.
            summary_dialog.dismiss();
            SetLayoutLock();
        } else if (v == layoutbtnYes || v == btnYes) {
            // The summary is built from the current marks and millisFinished before the confirm
            // dialog is dismissed.
            ShowSummaryDialog();
            confirmDialog.dismiss();
        } else if (v == layoutbtnNo || v == btnNo) {
            // The exam resumes with a new countdown from the remaining time recorded at the last
            // tick.
            progress = true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        } else if (v == img_bottom) {
            Navigate();
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so only Yes or No leaves it.
     * Both each button and its wrapping layout report to onClick.
     */
    private void showConfirmDialog() {
        confirmDialog = new Dialog(skill_case28_activity.this, R.style.FullHeightDialog);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//Remove Title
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
     * Builds the result dialog, computes the score and elapsed time, and saves a new best when the
     * score beats the stored accuracy. It is shown now only if the activity is in the foreground.
     */
    private void ShowSummaryDialog() {

        summary_dialog = new Dialog(skill_case28_activity.this, R.style.FullHeightDialog);
        summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//Remove Title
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


        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));
        // compute the score of the exam
        long a = GetA();
        // The mark total is scaled to a rounded percentage of 14; for example, a = 9 gives 64.28,
        // which rounds to 64%.
        long score = Math.round(((double) a / 14D) * 100D);

        // One second is added before integer division so a started second counts. With 600000
        // allocated and 412300 left, 188700/1000 gives 188 s, shown as "03:08".
        long seconds = (millisAllocated - millisFinished + 1000L) / 1000L;
        long time = seconds * 1000;
        txtTotalTime.setText("in " + FormatTime(time) + " minutes");
        txtTotalMarks.setText("You Scored " + score + "%");
        // Only a strictly higher score replaces the best; an equal score in less time is not
        // saved. The stored duration is in seconds, matching how onCreate reads it.
        if (p.getAccuracy() < score) {
            ShowToast("Congratulations! New Best Score",R.drawable.congratz_black);
            dao.UpdatePerformance(id, (int) score, (int) seconds);
        }
        // If the activity is paused, showing is deferred by setting mIsFinish, and onResume then
        // shows the same dialog.
        if (mIsRunning)
            summary_dialog.show();
        else
            mIsFinish = true;
    }

    /**
     * Disables the checkboxes directly; the images have no enabled state here, so they are guarded
     * by the lockLayout check in onClick instead.
     */
    private void SetLayoutLock() {
        lockLayout = true;

        chk_A1.setEnabled(false);
        chk_A2.setEnabled(false);
        chk_A3.setEnabled(false);
        chk_A4.setEnabled(false);
        chk_A5.setEnabled(false);

    }

    /**
     * Maps each checkbox id to its own mark field, as 1 when checked and 0 when cleared; other ids
     * fall through the switch unchanged.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int resID = buttonView.getId();
        switch (resID) {
            case R.id.chk_A1:
                if (isChecked)
                    A1 = 1;
                else
                    A1 = 0;
                break;
            case R.id.chk_A2:
                if (isChecked)
                    A2 = 1;
                else
                    A2 = 0;
                break;
            case R.id.chk_A3:
                if (isChecked)
                    A3 = 1;
                else
                    A3 = 0;
                break;
            case R.id.chk_A4:
                if (isChecked)
                    A4 = 1;
                else
                    A4 = 0;
                break;
            case R.id.chk_A5:
                if (isChecked)
                    A5 = 1;
                else
                    A5 = 0;
                break;

        }
    }

    /**
     * Sums all eight marks, giving a value from 0 to 14.
     */
    private int GetA() {
        return A1 + A2 + A3 + A4 + A5 + A6 + A7 + A8;
    }

    /**
     * Shows a short toast using a custom layout with the given text and icon instead of the
     * default toast view.
     */
    private void ShowToast(String txt, int drawableId) {
        // Creates and shows a Toast with the specified message
        LayoutInflater li = getLayoutInflater();
        View layout = li.inflate(R.layout.custom_toast_view, null);
        Context context = getBaseContext();
        Toast toast = new Toast(context);
        TextView txt_toast = (TextView) layout.findViewById(R.id.txtToastText);
        ImageView img_toast = (ImageView) layout.findViewById(R.id.imgToastImage);
        img_toast.setImageResource(drawableId);
        txt_toast.setText(txt);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        // finally display it
        toast.show();
    }

    /**
     * Reads the premium flag from default shared preferences; it defaults to false, so ads show
     * when the flag was never written.
     */
    private Boolean GetPremium() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return prefs.getBoolean("PREMIUM", false);
    }

    /**
     * Runs the deferred summary display before super.onResume, and clears the flag so it shows
     * only once.
     */
    @Override
    protected void onResume() {
        mIsRunning = true;
        if (mIsFinish) {
            mIsFinish = false;
            summary_dialog.show();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Clearing this makes a summary produced in the background wait for onResume.
        mIsRunning = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The countdown exists only after Start, so it is checked for null before cancelling,
        // which stops ticks after the activity is gone.
        if (countTimer != null) countTimer.cancel();
        super.onDestroy();
    }

    /**
     * Returns false when there is no active network, as well as when the active one is not
     * connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Opens the banner's navigation URL with ACTION_VIEW after logging a click, using the same
     * image-URL check as onCreate plus a navigation URL longer than five characters. Any
     * exception, such as no app to handle the URL, is only logged.
     */
    private void Navigate() {
        try {
            if (isNetworkAvailable()) {
                if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                    if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                        LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_28");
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
     * Sends a fire-and-forget POST; both success and error callbacks are empty, so the result
     * never affects the screen.
     */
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

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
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
                // A null or empty URL is sent as "NA", so the server always receives both fields.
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
        // Uses an 8-second initial timeout, with Volley's default retry count and backoff
        // multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }
}
