/*
 * Runs a timed self-assessment checklist for one skill sub-case. A start page lets the user pick a
 * duration, then an exam page scores five items while a countdown runs, and a summary dialog
 * reports the percentage and time taken. Scores live in the fields A1 to A5, filled by two
 * checkboxes and three tap-to-cycle images, and are totalled only when the summary is built. The
 * countdown, the confirm dialog and the summary share the progress flag and millisFinished, so
 * pausing and resuming works by cancelling the timer and starting a fresh one with the remaining
 * time. A better score is written back through AppUtilDAO, and non-premium users see a bottom
 * banner: either a custom image ad reported to the server, or an AdMob ad whose events are counted
 * in shared preferences.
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

public class skill_case30_activity extends AppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    TextView txtTitle;
    TextView txtHeader;
    TextView txtBest;
    TextView txtTimer;
    TextView timer;
    ImageView imgback;
    ImageView imgicon;
    ImageView imgCaseIcon;
    ImageView img_A2;
    ImageView img_A4;
    ImageView img_A5;
    LinearLayout layoutA;
    CheckBox chk_A1;
    CheckBox chk_A3;
    /**
     * Item scores: A1 and A3 come from checkboxes and are 0 or 1, while A2, A4 and A5 cycle from 0
     * to 3 on each tap, so their sum ranges from 0 to 11.
     */
    int A1;
    int A2;
    int A3;
    int A4;
    int A5;
    ImageView img_bottom;
    /**
     * True only while the countdown should update the clock; onTick and onFinish do nothing when
     * it is false, which keeps a stopped exam from showing the summary on its own.
     */
    boolean progress = false;
    int caseId;
    int id;
    /**
     * mIsFinish marks a summary that was built while the activity was paused and has not yet been
     * shown; mIsRunning is true between onResume and onPause.
     */
    boolean mIsFinish;
    boolean mIsRunning;
    int subcaseId;
    private AdView mAdView;
    CountDownTimer countTimer;
    SeekBar seekbar_time;
    Button btnStart;
    Button btnFinish;
    Button btndFinish;
    Button btndReview;
    RelativeLayout layout_paneltimer;
    ScrollView scrollExam;
    ScrollView scrollFirstPage;
    RelativeLayout layoutbtnStart;
    RelativeLayout layoutbtnFinish;
    RelativeLayout layoutdbtnFinish;
    RelativeLayout layoutdbtnReview;
    /**
     * Set once the user chooses Review; it freezes the items and makes the Finish button close the
     * activity instead of asking for confirmation.
     */
    Boolean lockLayout = false;
    private Button btnYes;
    private Button btnNo;
    RelativeLayout layoutbtnYes;
    RelativeLayout layoutbtnNo;
    /**
     * millisFinished is the remaining time at the latest tick, used both to resume after No and to
     * compute the elapsed time; millisAllocated is the chosen duration in milliseconds.
     */
    long millisFinished;
    long millisAllocated;
    /**
     * Stored best result for this case, read once here and compared against the new score in
     * ShowSummaryDialog.
     */
    Performance p;
    private AppUtilDAO dao;
    Dialog confirmDialog;
    Dialog summary_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case30_layout);

        // Without extras, caseId and subcaseId stay 0, and the DAO lookups below run with those
        // values.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            caseId = extras.getInt("CASE_ID");
            subcaseId = extras.getInt("SUBCASE_ID");
        }

        // The activity starts in the foreground state, so a summary built before any pause is
        // shown at once.
        mIsFinish = false;
        mIsRunning = true;

        A1 = 0;
        A2 = 0;
        A3 = 0;
        A4 = 0;
        A5 = 0;

        // The duration is read from a shared static that the seekbar listener also writes, so a
        // choice made here is seen by any other code that reads AppConfig.EXAM_DURATION in the
        // same process.
        millisAllocated = AppConfig.EXAM_DURATION;

        dao = new AppUtilDAO(this);


        // Setting toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // Mapping Layout Resources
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

        // The icon is resolved by resource name at runtime; getIdentifier returns 0 when no
        // drawable has that name.
        String imageName = dao.getCaseImageWhite(caseId, subcaseId);
        imgCaseIcon.setImageResource(getResources().getIdentifier(imageName, "drawable",
                getPackageName()));

        // id is the row key used both for reading and for updating the best performance.
        id = dao.getCaseId(caseId, subcaseId);
        p = dao.GetPerformance(id);

        // Example: accuracy 82 and a stored duration of 95 seconds gives 95000 ms, shown as "Best
        // - 82% in 01:35m".
        txtBest.setText("Best - " + p.getAccuracy() + "% in "
                + FormatTime(p.getDuration() * 1000) + "m");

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
        // Progress is minutes minus 3, to match the listener's offset: a 10-minute duration
        // (600000 ms) gives progress 7. The listener is not attached yet, so the label is written
        // directly on the next line.
        seekbar_time.setProgress((int) ((millisAllocated / 60000) - 3));
        txtTimer.setText(millisAllocated / 60000 + " Mins");
        seekbar_time
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    int progressChangedValue = 0;

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        // The seekbar starts at a minimum of 3 minutes
                        progressChangedValue = progress + 3;

                        txtTimer.setText(progressChangedValue + " Mins");
                        // Example: progress 7 gives 10 minutes, stored as 600000 ms both in the
                        // shared static and in this activity's allocation.
                        AppConfig.EXAM_DURATION = progressChangedValue * 60 * 1000;
                        millisAllocated = AppConfig.EXAM_DURATION;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

        // Check Layout resources
        layoutA = (LinearLayout) findViewById(R.id.layoutA);
        chk_A1 = (CheckBox) findViewById(R.id.chk_A1);
        chk_A3 = (CheckBox) findViewById(R.id.chk_A3);

        chk_A1.setOnCheckedChangeListener(this);
        chk_A3.setOnCheckedChangeListener(this);

        img_A2 = (ImageView) findViewById(R.id.img_A2);
        img_A4 = (ImageView) findViewById(R.id.img_A4);
        img_A5 = (ImageView) findViewById(R.id.img_A5);

        img_A2.setOnClickListener(this);
        img_A4.setOnClickListener(this);
        img_A5.setOnClickListener(this);


        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        mAdView = (AdView) findViewById(R.id.adView);
        // Load the bottom banner: custom image ad if available, otherwise AdMob

        if (!GetPremium()) {
            if (AppConfig.BOTTOM_AD_AVAILABLE) {

                // The custom image needs a network and a URL that is non-null, non-empty and not
                // "NA"; otherwise nothing is loaded into the image view.
                if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null
                        && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")
                        && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {

                    try {
                        String imageUrl = AppConfig.BOTTOM_AD_IMAGE_URL;
                        // Only URLs longer than five characters are loaded, and the impression is
                        // reported before loading starts, whether or not the image then arrives.
                        if (imageUrl.length() > 5) {
                            LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_30");
                            // Disk caching is off, so the image is fetched again on each screen;
                            // bottom_bar shows until the download completes.
                            Glide.with(getApplicationContext())
                                    .load(imageUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.drawable.bottom_bar)
                                    .into(img_bottom);
                        }
                    } catch (Exception exp) {
                        Log.e("error", exp.getMessage());
                    }

                }


            } else {
                // AdMob path, used when no custom ad is configured; each listener callback bumps a
                // counter in default shared preferences.
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);


                mAdView.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        SharedPreferences prefs = PreferenceManager
                                .getDefaultSharedPreferences(getApplicationContext());

                        SharedPreferences.Editor editPrefs = prefs.edit();
                        // Each counter is read, incremented and written back with commit, which
                        // writes synchronously on the main thread.
                        int loaded = prefs.getInt("LOADED", 0);
                        int updated = loaded + 1;
                        editPrefs.putInt("LOADED", updated);
                        editPrefs.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        SharedPreferences prefs = PreferenceManager
                                .getDefaultSharedPreferences(getApplicationContext());

                        SharedPreferences.Editor editPrefs = prefs.edit();
                        int closed = prefs.getInt("CLOSED", 0);
                        int updated = closed + 1;
                        editPrefs.putInt("CLOSED", updated);
                        editPrefs.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int code) {
                        SharedPreferences prefs = PreferenceManager
                                .getDefaultSharedPreferences(getApplicationContext());

                        SharedPreferences.Editor editPrefs = prefs.edit();

                        // Each of the four known error codes has its own FAIL_n counter; any other
                        // code is not counted.
                        if (code == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            int fail = prefs.getInt("FAIL_0", 0);
                            int updated = fail + 1;
                            editPrefs.putInt("FAIL_0", updated);
                            editPrefs.commit();
                        } else if (code == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            int fail = prefs.getInt("FAIL_1", 0);
                            int updated = fail + 1;
                            editPrefs.putInt("FAIL_1", updated);
                            editPrefs.commit();
                        } else if (code == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            int fail = prefs.getInt("FAIL_2", 0);
                            int updated = fail + 1;
                            editPrefs.putInt("FAIL_2", updated);
                            editPrefs.commit();
                        } else if (code == AdRequest.ERROR_CODE_NO_FILL) {
                            int fail = prefs.getInt("FAIL_3", 0);
                            int updated = fail + 1;
                            editPrefs.putInt("FAIL_3", updated);
                            editPrefs.commit();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        SharedPreferences prefs = PreferenceManager
                                .getDefaultSharedPreferences(getApplicationContext());

                        SharedPreferences.Editor editPrefs = prefs.edit();
                        int opened = prefs.getInt("OPENED", 0);
                        int updated = opened + 1;
                        editPrefs.putInt("OPENED", updated);
                        editPrefs.commit();
                    }
                });
            }
        }


    }

    /**
     * Starts a new one-second countdown from time milliseconds and keeps it in countTimer. Before
     * No restarts it, the Finish branch of onClick has already cancelled the previous timer.
     */
    private void SetTimer(long time) {
        countTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (progress) {
                    // Remembered so that No on the confirm dialog can restart from here and the
                    // summary can work out the elapsed time.
                    millisFinished = millisUntilFinished;
                    timer.setText(FormatTime(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {

                if (progress) {
                    // Time ran out, so the clock is forced to 00:00 and the summary opens
                    // directly, skipping the confirm dialog.
                    progress = false;
                    timer.setText(FormatTime(0));
                    ShowSummaryDialog();
                }
            }
        };

        countTimer.start();
    }

    /**
     * Formats milliseconds as zero-padded mm:ss and drops the sub-second remainder; minutes do not
     * wrap at 60, so 3725000 ms gives 3725 s and "62:05".
     */
    private String FormatTime(long millis) {
        String time = "";

        millis = millis / 1000;

        long mins = millis / 60;
        long secs = millis % 60;

        time = String.format("%02d", mins) + ":" + String.format("%02d", secs);


        return time;
    }

    /**
     * One click handler serves the activity and both dialogs. Views are told apart by identity,
     * and dialog buttons are matched against the fields set when each dialog was last built.
     */
    @Override
    public void onClick(View v) {
        // Each tap cycles the item through 0, 1, 2, 3 and back to 0, swapping in the matching
        // check_step image; taps are ignored once the layout is locked for review.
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
        } else if (v == imgback) {
            finish();
        } else if (v == layoutbtnStart || v == btnStart) {
            // Start swaps the first page for the exam page and shows the timer and the Finish
            // button. progress is set after the timer starts, which works because the first tick
            // is delivered later through the main thread's message queue.
            scrollFirstPage.setVisibility(View.GONE);
            scrollExam.setVisibility(View.VISIBLE);
            layout_paneltimer.setVisibility(View.VISIBLE);

            SetTimer(millisAllocated);
            layoutbtnStart.setVisibility(View.GONE);
            layoutbtnFinish.setVisibility(View.VISIBLE);
            progress = true;
        } else if (v == layoutbtnFinish || v == btnFinish) {
            // The timer is stopped while the user decides; in review mode there is nothing left to
            // confirm, so Finish closes the activity.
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
            // Review keeps the activity open with the user's answers visible but frozen.
            summary_dialog.dismiss();
            SetLayoutLock();

        } else if (v == layoutbtnYes || v == btnYes) {
            // Yes builds the summary from the current answers and the time at the last tick.
            ShowSummaryDialog();
            confirmDialog.dismiss();
        } else if (v == layoutbtnNo || v == btnNo) {
            // No resumes with a fresh countdown that starts from millisFinished, the remaining
            // time at the last tick.
            progress = true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        } else if (v == img_bottom) {
            Navigate();
        }
    }

    /**
     * Builds the modal finish confirmation. Back presses and outside taps can't dismiss it, so the
     * user must pick Yes or No; each reaches onClick through either the button or the layout
     * around it.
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
     * Builds the non-cancellable results dialog, scores the answers and stores a new best. The
     * dialog is then shown at once or, if the activity is paused, left for onResume.
     */
    private void ShowSummaryDialog() {
        summary_dialog = new Dialog(this, R.style.FullHeightDialog);
        summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        summary_dialog.setCancelable(false);
        summary_dialog.setCanceledOnTouchOutside(false);
        summary_dialog.setContentView(R.layout.skill_completed);

        ImageView imgIcon = (ImageView) summary_dialog.findViewById(R.id.imgCaseIcon);
        TextView time = (TextView) summary_dialog.findViewById(R.id.txtTotalTime);
        TextView txtMarks = (TextView) summary_dialog.findViewById(R.id.txtTotalMarks);

        layoutdbtnFinish = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnFinish);
        btndFinish = (Button) summary_dialog.findViewById(R.id.btnFinish);
        btndFinish.setOnClickListener(this);
        layoutdbtnFinish.setOnClickListener(this);


        layoutdbtnReview = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnReview);
        btndReview = (Button) summary_dialog.findViewById(R.id.btnReview);
        btndReview.setOnClickListener(this);
        layoutdbtnReview.setOnClickListener(this);


        // Set Time Marks
        String imageName = dao.getCaseImageWhite(caseId, subcaseId);
        imgIcon.setImageResource(getResources().getIdentifier(imageName, "drawable",
                getPackageName()));

        // 11 is the largest possible total (1 + 3 + 1 + 3 + 3). Example: A1=1, A2=3, A3=0, A4=2,
        // A5=1 totals 7, giving 63.6, which rounds to 64%.
        double marks = (GetA() / 11.0) * 100.00;
        long finalMarks = java.lang.Math.round(marks);

        // The extra 1000 ms adds a second to the time measured from the last tick. Example: 600000
        // ms allocated and 540500 ms left gives 60500 ms, which is 60 seconds, shown as "01:00".
        long millisElapsed = millisAllocated - millisFinished + 1000;
        // secsElapsed is stored as the duration in seconds, and the Best label in onCreate multiplies
        // it back by 1000 before formatting.
        long secsElapsed = millisElapsed / 1000;

        // Converting through whole seconds drops the sub-second part before formatting.
        String timed = FormatTime(secsElapsed * 1000);

        time.setText("in " + timed + " minutes");
        txtMarks.setText("You Scored " + finalMarks + "%");

        // Only a strictly higher score is saved, together with its time; an equal score reached in
        // less time leaves the stored best unchanged.
        if (p.getAccuracy() < finalMarks) {
            ShowToast("Congratulations! New Best Score",
                    R.drawable.congratz_black);
            dao.UpdatePerformance(id, (int) finalMarks, (int) secsElapsed);
        }


        // Nothing cancels the timer on pause, so its onFinish can reach here in the background;
        // the dialog is then held back until the activity resumes.
        if (mIsRunning) {
            summary_dialog.show();
        } else {
            mIsFinish = true;
        }
    }

    /**
     * Puts the exam into read-only review: the checkboxes are disabled, and the image items check
     * lockLayout in onClick.
     */
    private void SetLayoutLock() {

        lockLayout = true;

        chk_A1.setEnabled(false);
        chk_A3.setEnabled(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Mirrors each checkbox into its 0/1 score; in review mode the checkboxes are disabled, so
        // the user can't change these.
        switch (buttonView.getId()) {
            case R.id.chk_A1:
                if (isChecked) {
                    A1 = 1;
                } else {
                    A1 = 0;
                }
                break;

            case R.id.chk_A3:
                if (isChecked) {
                    A3 = 1;
                } else {
                    A3 = 0;
                }
                break;
        }
    }

    /**
     * Raw total from 0 to 11, converted to a percentage in ShowSummaryDialog.
     */
    private int GetA() {
        return A1 + A2 + A3 + A4 + A5;
    }

    /**
     * Shows a short toast built from a custom layout that holds an icon and a message.
     */
    private void ShowToast(String message, int icon) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_view, null);

        Toast toast = new Toast(getBaseContext());

        TextView txtToast = (TextView) layout.findViewById(R.id.txtToastText);
        ImageView imgToast = (ImageView) layout.findViewById(R.id.imgToastImage);

        imgToast.setImageResource(icon);
        txtToast.setText(message);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    private Boolean GetPremium() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());

        // Premium status is a boolean in default shared preferences, false when it has never been
        // set.
        return prefs.getBoolean("PREMIUM", false);
    }

    @Override
    protected void onResume() {
        mIsRunning = true;

        // This shows the summary that was deferred while paused. mIsFinish is reset here, so a
        // later resume does not show the dialog again.
        if (mIsFinish) {
            mIsFinish = false;
            summary_dialog.show();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {

        // Clearing this makes a summary built while paused wait for onResume.
        mIsRunning = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
// Cancelling stops a pending onFinish from opening a dialog on a destroyed activity; countTimer is
// null if the exam never started.
if (countTimer != null) countTimer.cancel();
super.onDestroy();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when there is an active network that reports itself as connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Opens the custom ad's target through an ACTION_VIEW intent, under the same conditions used
     * to show the image, and reports a click first. Any exception, including no app to handle the
     * link, is caught and logged.
     */
    private void Navigate() {
        try {

            if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null
                    && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")
                    && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {

                // Targets of five characters or fewer are ignored.
                if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {

                    LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_30");
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                    startActivity(i);
                }
            }
        } catch (Exception exp) {
            Log.e("error", exp.getMessage());
        }
    }

    /**
     * Reports an ad impression ("I") or a click (any other action) to the server as a POST. The
     * response and error listeners are empty, so the report is fire-and-forget.
     */
    private void LogAdvertisement(final String action, final int ad_unit, final String image_url, final String nav_url, final String comment) {

        // Tag used to cancel the request
        String tag_string_req = "advertisement";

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

                if (action.equals("I")) {
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                } else {
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }

                params.put("ad_unit", String.valueOf(ad_unit));

                // Null or empty URLs are sent as "NA".
                if (image_url != null && image_url.length() > 0) {
                    params.put("imageURL", image_url);
                } else {
                    params.put("imageURL", "NA");
                }

                if (nav_url != null && nav_url.length() > 0) {
                    params.put("navURL", nav_url);
                } else {
                    params.put("navURL", "NA");
                }

                params.put("comment", comment);

                return params;
            }

        };

        // 8000 ms initial timeout and one retry; with a backoff multiplier of 1.0, Volley raises
        // the retry's timeout to 16000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }
}
