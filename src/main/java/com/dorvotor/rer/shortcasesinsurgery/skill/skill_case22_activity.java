/*
 * Runs one timed skill-training checklist for the case and subcase passed in the launching intent,
 * then scores it and stores a new best result. onCreate wires the views, shows the stored best
 * score and sets up either a custom bottom banner or an AdMob banner for non-premium users. Start
 * hides the intro page and runs a CountDownTimer whose length the seek bar chose. Taps on two
 * checkboxes and six cycling step images fill the fields A1 to A8, which ShowSummaryDialog turns
 * into a percentage and an elapsed time. The flags progress, lockLayout, mIsRunning and mIsFinish
 * gate timer ticks, edits, and when the summary dialog appears.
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

public class skill_case22_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Both ids come from the launching intent's extras and stay 0 when there are no extras;
     * together they select the subcase name, icon and performance row through the DAO.
     */
    int caseId;
    int subcaseId;
    TextView txtTitle;
    ImageView imgicon;
    ImageView imgback;
    /**
     * True only while the exam clock counts; the timer callbacks ignore ticks and the finish event
     * whenever this is false, which is how pausing for the confirm dialog works.
     */
    boolean progress = false;

    TextView txtHeader;
    TextView txtBest;
    ImageView imgCaseIcon;
    /**
     * Stored best result for this case, read once in onCreate and compared against in
     * ShowSummaryDialog; it is not reloaded after an update.
     */
    Performance p;
    /**
     * A1 and A2 hold 0 or 1 from the checkboxes, A3 to A8 hold 0 to 3 from the step images, so
     * their sum GetA ranges from 0 to 20.
     */
    int A1;
    int A2;
    int A3;
    int A4;
    int A5;
    int A6;
    int A7;
    int A8;
    /**
     * mIsRunning tracks whether the activity is between onResume and onPause; mIsFinish records a
     * summary that was built while paused and must be shown on the next resume.
     */
    boolean mIsRunning;
    boolean mIsFinish;

    ScrollView scrollExam;
    ScrollView scrollFirstPage;
    Button btnStart;
    RelativeLayout layoutbtnStart;
    /**
     * Database key for the performance record, resolved from caseId and subcaseId.
     */
    int id;
    Button btnFinish;
    RelativeLayout layoutbtnFinish;
    private AppUtilDAO dao;
    CountDownTimer countTimer;
    TextView timer;
    /**
     * Despite its name, holds the milliseconds still remaining at the last timer tick; it is used
     * both to resume the timer and to derive the elapsed time.
     */
    long millisFinished;
    long millisAllocated;
    LinearLayout layoutA;
    CheckBox chk_A1;
    CheckBox chk_A2;
    ImageView img_A3;
    ImageView img_A4;
    ImageView img_A5;
    ImageView img_A6;
    ImageView img_A7;
    ImageView img_A8;
    TextView txtTimer;
    SeekBar seekbar_time;
    RelativeLayout layout_paneltimer;
    Dialog summary_dialog;
    RelativeLayout layoutdbtnFinish;
    Button btndFinish;
    RelativeLayout layoutdbtnReview;
    Button btndReview;
    /**
     * Set once the user chooses Review in the summary dialog; from then on the step images ignore
     * taps and Finish simply closes the activity.
     */
    Boolean lockLayout = false;
    private AdView mAdView;
    private Button btnYes;
    private Button btnNo;
    RelativeLayout layoutbtnYes;
    RelativeLayout layoutbtnNo;
    Dialog confirmDialog;
    ImageView img_bottom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case22_layout);
        // Reads the case and subcase from the extras before any DAO lookup, because every later
        // query depends on them.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            caseId = b.getInt("CASE_ID");
            subcaseId = b.getInt("SUBCASE_ID");
        }
        // Starts out as if in the foreground, so a summary built before the first onResume is
        // still shown directly.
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
        // Copies the shared exam duration so the timer and the elapsed-time maths use the value
        // chosen on this screen.
        millisAllocated = AppConfig.EXAM_DURATION;
        dao = new AppUtilDAO(this);
        Toolbar topToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(topToolBar);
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
        // Looks up the white case icon by its drawable name; getIdentifier returns 0 when no
        // drawable has that name.
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));

        id = dao.getCaseId(caseId, subcaseId);
        p = dao.GetPerformance(id);
        // The stored duration is in seconds, so it is scaled to milliseconds for FormatTime; for
        // example 185 seconds shows as "03:05".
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
        // The seek bar counts minutes above a minimum of 3; an allocation of 10 minutes (600000
        // ms) gives progress 7, and the label reads "10 Mins".
        seekbar_time.setProgress((int) ((millisAllocated / 60000) - 3));
        txtTimer.setText((millisAllocated / 60000) + " Mins");
        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtTimer.setText((progress + 3) + " Mins");
                // Writes the chosen duration back to the shared AppConfig value as well as the
                // local field, so the choice also becomes the starting value the next time this
                // screen reads it; progress 2 gives 5 minutes, or 300000 ms.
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
        // Only the two checkboxes use the checked-change callback; the six step images are handled
        // as clicks in onClick.
        chk_A1.setOnCheckedChangeListener(this);
        chk_A2.setOnCheckedChangeListener(this);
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
        // The bottom image doubles as a clickable custom advert that opens the navigation link
        // through Navigate.
        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        mAdView = (AdView) findViewById(R.id.adView);
        // Premium users, read from the PREMIUM preference, get neither advert.
        if (!GetPremium()) {
            // When the custom bottom advert is enabled it replaces the AdMob banner; otherwise the
            // AdMob banner is requested.
            if(AppConfig.BOTTOM_AD_AVAILABLE){
                if (isNetworkAvailable()  && AppConfig.BOTTOM_AD_IMAGE_URL != null) {
                    // "NA" marks the absence of an image link, so it and empty values are skipped
                    // before any impression is logged.
                    if (!AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                        try {
                            String imageURL = AppConfig.BOTTOM_AD_IMAGE_URL;
                            if (imageURL.length() > 5) {
                                // Logs the impression as ad unit 3 with this screen's tag before
                                // Glide starts loading the image.
                                LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_22");
                                // Disables Glide's disk cache so a changed advert image at the
                                // same link is fetched again, and shows the bundled bottom bar
                                // until the download completes.
                                Glide.with(getApplicationContext()).load(imageURL).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.bottom_bar).into(img_bottom);
                            }
                        } catch (Exception ex) {
                            // Any exception while starting the load is logged and the placeholder
                            // stays in place.
                            Log.e("error", ex.getMessage());
                        }
                    }
                }
            }else {
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                // The listener only counts banner events in the default shared preferences; it
                // does not change what this screen shows.
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor edit = prefs.edit();
                        // Each counter is read, incremented and committed synchronously, so a
                        // missing key starts from 0.
                        int loaded = prefs.getInt("LOADED", 0);
                        loaded++;
                        edit.putInt("LOADED", loaded);
                        edit.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor edit = prefs.edit();
                        int closed = prefs.getInt("CLOSED", 0);
                        closed++;
                        edit.putInt("CLOSED", closed);
                        edit.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor edit = prefs.edit();
                        // Each known AdMob error code gets its own counter, FAIL_0 to FAIL_3; any
                        // other code commits without changing a counter.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            int failed = prefs.getInt("FAIL_0", 0);
                            failed++;
                            edit.putInt("FAIL_0", failed);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            int failed = prefs.getInt("FAIL_1", 0);
                            failed++;
                            edit.putInt("FAIL_1", failed);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            int failed = prefs.getInt("FAIL_2", 0);
                            failed++;
                            edit.putInt("FAIL_2", failed);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            int failed = prefs.getInt("FAIL_3", 0);
                            failed++;
                            edit.putInt("FAIL_3", failed);
                        }
                        edit.commit();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor edit = prefs.edit();
                        int opened = prefs.getInt("OPENED", 0);
                        opened++;
                        edit.putInt("OPENED", opened);
                        edit.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }
                });
            }
        }
    }

    /**
     * Called from Start with the full allocation and from the confirm dialog's No with the
     * remaining time, each call creating a new timer that ticks once per second.
     */
    private void SetTimer(long millis) {
        countTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks are ignored once progress is false, so a cancelled or paused run does not
                // overwrite the saved remaining time.
                if (progress) {
                    millisFinished = millisUntilFinished;
                    timer.setText(FormatTime(millisFinished));
                }
            }

            @Override
            public void onFinish() {
                // The guard stops the summary from being built twice if Finish has already stopped
                // the run.
                if (progress) {
                    progress = false;
                    timer.setText(FormatTime(0));
                    ShowSummaryDialog();
                }
            }
        }.start();

    }

    /**
     * Converts milliseconds to zero-padded "mm:ss"; 125000 gives 125 seconds, so 2 minutes and 5
     * seconds, shown as "02:05". The minute part is not limited to two digits.
     */
    private String FormatTime(long millis) {
        long seconds = millis / 1000;
        long minute = seconds / 60;
        long second = seconds % 60;
        return SetPrefix(String.valueOf(minute)) + ":" + (SetPrefix(String.valueOf(second)));
    }

    /**
     * Pads only single-digit strings, so "5" becomes "05" while "12" is returned unchanged.
     */
    private String SetPrefix(String number) {
        if (number.length() == 1) {
            number = "0" + number;
        }
        return number;
    }

    /**
     * One listener serves the screen, the confirm dialog and the summary dialog, so each branch
     * compares the clicked view against a stored field; the dialog fields are null until their
     * dialog has been built.
     */
    @Override
    public void onClick(View view) {
        // Each step image cycles 0, 1, 2, 3 and back to 0 per tap, with a matching check_step
        // drawable; the lockLayout test makes taps do nothing in review mode.
        if (view == img_A3 && !lockLayout) {
            if (A3 == 0) {
                A3 = 1;
                img_A3.setImageResource(R.drawable.check_step_1);
            } else if (A3 == 1) {
                A3 = 2;
                img_A3.setImageResource(R.drawable.check_step_2);
            } else if (A3 == 2) {
                A3 = 3;
                img_A3.setImageResource(R.drawable.check_step_3);
            } else if (A3 == 3) {
                A3 = 0;
                img_A3.setImageResource(R.drawable.check_step_0);
            }
        } else if (view == img_A4 && !lockLayout) {
            if (A4 == 0) {
                A4 = 1;
                img_A4.setImageResource(R.drawable.check_step_1);
            } else if (A4 == 1) {
                A4 = 2;
                img_A4.setImageResource(R.drawable.check_step_2);
            } else if (A4 == 2) {
                A4 = 3;
                img_A4.setImageResource(R.drawable.check_step_3);
            } else if (A4 == 3) {
                A4 = 0;
                img_A4.setImageResource(R.drawable.check_step_0);
            }
        } else if (view == img_A5 && !lockLayout) {
            if (A5 == 0) {
                A5 = 1;
                img_A5.setImageResource(R.drawable.check_step_1);
            } else if (A5 == 1) {
                A5 = 2;
                img_A5.setImageResource(R.drawable.check_step_2);
            } else if (A5 == 2) {
                A5 = 3;
                img_A5.setImageResource(R.drawable.check_step_3);
            } else if (A5 == 3) {
                A5 = 0;
                img_A5.setImageResource(R.drawable.check_step_0);
            }
        } else if (view == img_A6 && !lockLayout) {
            if (A6 == 0) {
                A6 = 1;
                img_A6.setImageResource(R.drawable.check_step_1);
            } else if (A6 == 1) {
                A6 = 2;
                img_A6.setImageResource(R.drawable.check_step_2);
            } else if (A6 == 2) {
                A6 = 3;
                img_A6.setImageResource(R.drawable.check_step_3);
            } else if (A6 == 3) {
                A6 = 0;
                img_A6.setImageResource(R.drawable.check_step_0);
            }
        } else if (view == img_A7 && !lockLayout) {
            if (A7 == 0) {
                A7 = 1;
                img_A7.setImageResource(R.drawable.check_step_1);
            } else if (A7 == 1) {
                A7 = 2;
                img_A7.setImageResource(R.drawable.check_step_2);
            } else if (A7 == 2) {
                A7 = 3;
                img_A7.setImageResource(R.drawable.check_step_3);
            } else if (A7 == 3) {
                A7 = 0;
                img_A7.setImageResource(R.drawable.check_step_0);
            }
        } else if (view == img_A8 && !lockLayout) {
            if (A8 == 0) {
                A8 = 1;
                img_A8.setImageResource(R.drawable.check_step_1);
            } else if (A8 == 1) {
                A8 = 2;
                img_A8.setImageResource(R.drawable.check_step_2);
            } else if (A8 == 2) {
                A8 = 3;
                img_A8.setImageResource(R.drawable.check_step_3);
            } else if (A8 == 3) {
                A8 = 0;
                img_A8.setImageResource(R.drawable.check_step_0);
            }
        } else if (view == imgback) {
            finish();
        } else if (view == layoutbtnStart || view == btnStart) {
            scrollFirstPage.setVisibility(View.GONE);
            scrollExam.setVisibility(View.VISIBLE);
            layout_paneltimer.setVisibility(View.VISIBLE);
            SetTimer(millisAllocated);
            layoutbtnStart.setVisibility(View.GONE);
            layoutbtnFinish.setVisibility(View.VISIBLE);
            progress = true;
        } else if (view == layoutbtnFinish || view == btnFinish) {
            // Pauses the run before asking for confirmation; the remaining time stays in
            // millisFinished so No can resume from it.
            progress = false;
            countTimer.cancel();
            // During review the Finish button only closes the screen, because the score was
            // already shown and saved.
            if (!lockLayout) {
                showConfirmDialog();
            } else {
                finish();
            }
        } else if (view == layoutdbtnFinish || view == btndFinish) {
            // Both summary buttons dismiss the dialog first, so it is not left attached when the
            // activity finishes or switches to review.
            summary_dialog.dismiss();
            finish();
        } else if (view == layoutdbtnReview || view == btndReview) {
            summary_dialog.dismiss();
            // Review keeps the answers visible but read-only through SetLayoutLock.
            SetLayoutLock();
        } else if (view == layoutbtnYes || view == btnYes) {
            // Yes scores the run with the time already frozen by the Finish press.
            ShowSummaryDialog();
            confirmDialog.dismiss();
        } else if (view == layoutbtnNo || view == btnNo) {
            // No restarts a fresh timer with the remaining milliseconds; progress is set first so
            // the new timer's ticks are shown.
            progress = true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        } else if (view == img_bottom) {
            Navigate();
        }

    }

    /**
     * Builds a new full-height, untitled dialog each time Finish is pressed during a run; it
     * cannot be cancelled by back or an outside tap, so only Yes or No leaves it.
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

        // Both the buttons and their surrounding layouts get the listener, so a tap on either area
        // counts.
        layoutbtnYes.setOnClickListener(this);
        layoutbtnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

        confirmDialog.show();

    }


    /**
     * Builds the result dialog, saves a new best score, and shows the dialog now or defers it to
     * onResume if the activity is paused.
     */
    private void ShowSummaryDialog() {

        summary_dialog = new Dialog(this, R.style.FullHeightDialog);
        summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        summary_dialog.setCancelable(false);
        summary_dialog.setCanceledOnTouchOutside(false);
        summary_dialog.setContentView(R.layout.skill_completed);

        ImageView imgCaseIcon = (ImageView) summary_dialog.findViewById(R.id.imgCaseIcon);
        TextView txtTotalTime = (TextView) summary_dialog.findViewById(R.id.txtTotalTime);
        TextView txtTotalMarks = (TextView) summary_dialog.findViewById(R.id.txtTotalMarks);

        // The summary's Finish and Review controls are kept in separate fields from the exam's own
        // Finish button, because onClick compares views to tell them apart.
        layoutdbtnFinish = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnFinish);
        btndFinish = (Button) summary_dialog.findViewById(R.id.btnFinish);
        btndFinish.setOnClickListener(this);
        layoutdbtnFinish.setOnClickListener(this);

        layoutdbtnReview = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnReview);
        btndReview = (Button) summary_dialog.findViewById(R.id.btnReview);
        btndReview.setOnClickListener(this);
        layoutdbtnReview.setOnClickListener(this);

        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));
        // Scores out of the 20 available points; a sum of 13 gives 13 / 20 * 100 = 65%, and 0
        // gives 0%.
        long accuracy = Math.round(GetA() / 20.0 * 100);
        // Elapsed time is the allocation minus the last remaining value, plus one second to allow
        // for the gap between ticks; with 300000 allocated and 120500 remaining, (179500 + 1000) /
        // 1000 = 180 seconds.
        long timeInSeconds = (((millisAllocated - millisFinished) + 1000) / 1000);
        long timeInMillis = timeInSeconds * 1000;

        txtTotalTime.setText("in " + FormatTime(timeInMillis) + " minutes");
        txtTotalMarks.setText("You Scored " + accuracy + "%");
        // Only a strictly higher accuracy replaces the stored best, so an equal score in less time
        // is not saved; the duration is stored in seconds.
        if (p.getAccuracy() < accuracy) {
            ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
            dao.UpdatePerformance(id, (int) accuracy, (int) timeInSeconds);
        }
        // When paused, the dialog is built but not shown; mIsFinish makes onResume show it.
        if (mIsRunning) {
            summary_dialog.show();
        } else {
            mIsFinish = true;
        }
    }

    /**
     * Disables only the checkboxes; the step images are locked through the lockLayout checks in
     * onClick.
     */
    private void SetLayoutLock() {
        lockLayout = true;
        chk_A1.setEnabled(false);
        chk_A2.setEnabled(false);

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.chk_A1:
                if (b) {
                    A1 = 1;
                } else {
                    A1 = 0;
                }
                break;

            case R.id.chk_A2:
                if (b) {
                    A2 = 1;
                } else {
                    A2 = 0;
                }
        }
    }


    /**
     * Sums the eight answer fields; with every box ticked and every step at 3 the total is 2 + 18
     * = 20.
     */
    private int GetA() {
        int a = A1 + A2 + A3 + A4 + A5 + A6 + A7 + A8;
        return a;
    }


    /**
     * Shows a short toast with a custom layout holding the given text and drawable.
     */
    private void ShowToast(String text, int img) {
        // Inflate the Layout
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_view, null);
        Toast toast = new Toast(getBaseContext());
        TextView txtToastText = (TextView) layout.findViewById(R.id.txtToastText);
        ImageView imgToastImage = (ImageView) layout.findViewById(R.id.imgToastImage);
        imgToastImage.setImageResource(img);
        txtToastText.setText(text);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Reads the PREMIUM flag from the default shared preferences, defaulting to false when unset.
     */
    private Boolean GetPremium() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        Boolean premium = prefs.getBoolean("PREMIUM", false);
        return premium;
    }

    /**
     * Marks the activity as in the foreground and shows a summary that was built while it was
     * paused.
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
        // Cleared here so that a timer that finishes in the background only prepares the summary
        // dialog.
        mIsRunning = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears progress and cancels the timer so no tick or finish callback runs after the
        // activity is gone.
        progress = false;
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Reports a network only when there is an active connection and it is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Applies the same checks as the image load, plus a link longer than five characters, then
     * logs the click and opens the link with ACTION_VIEW; any exception is logged and the tap does
     * nothing further.
     */
    private void Navigate() {
        try {
            if (isNetworkAvailable()  && AppConfig.BOTTOM_AD_IMAGE_URL != null) {
                if (!AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                    if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                        LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_22");
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                        startActivity(myIntent);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("error", ex.getMessage());
        }
    }

    /**
     * Sends one advert event as a form POST through the shared Volley queue; success and error
     * responses are both ignored.
     */
    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL, String navURL, String comment) {
        StringRequest stringReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_INFO,
                new Response.Listener<String>() {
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

                Map<String, String> params = new HashMap<String, String>();
                // getParams is called by Volley when the body is built, so the email and hash are
                // read from the DAO at send time.
                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());
                // "I" marks an impression; any other action is sent as a click.
                if (action.equals("I")) {
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                } else {
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }
                params.put("ad_unit", String.valueOf(ad_unit));
                // Null or empty links are sent as "NA", the same marker the advert checks use.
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

        // Uses an 8-second timeout with Volley's default retry count and backoff multiplier.
        stringReq.setRetryPolicy(new DefaultRetryPolicy(8000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The "advertisement" tag groups these requests in the app-wide queue.
        AppController.getInstance().addToRequestQueue(stringReq, "advertisement");

    }

}
