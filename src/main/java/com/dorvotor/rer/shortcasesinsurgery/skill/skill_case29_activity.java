/*
 * Runs a timed skill-training checklist for one sub-case: a start page shows the best result and a
 * duration slider, then an exam page where two checkboxes score 0 or 1 and three image toggles
 * score 0 to 3. A CountDownTimer drives the clock, and finishing early or running out leads to a
 * summary dialog that turns the summed score into a percentage, saves a new best through
 * AppUtilDAO, and offers closing or a read-only review. onClick routes every button, including
 * those inside the two dialogs, through fields that are reassigned each time a dialog is built.
 * Users without the premium flag also get a bottom banner: either a remote image whose impressions
 * and clicks are posted with Volley, or a mobile ads SDK banner whose events are counted in shared
 * preferences.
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

public class skill_case29_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * img_bottom shows the custom bottom banner image; tapping it opens the banner's link through
     * Navigate.
     */
    ImageView imgback, imgicon, imgCaseIcon, img_bottom;
    TextView txtTitle, txtHeader, txtBest, txtTimer, timer;
    ScrollView scrollExam, scrollFirstPage;
    /**
     * These and the layoutbtnYes/No views are set only when the confirm dialog is built, so
     * onClick compares against whichever dialog was created last.
     */
    private Button btnYes, btnNo;
    /**
     * btndFinish and btndReview live inside the summary dialog and are reassigned by
     * ShowSummaryDialog each time it runs.
     */
    Button btnStart, btnFinish, btndFinish, btndReview;
    private AppUtilDAO dao;
    CheckBox chk_A1, chk_A3;
    LinearLayout layoutA;
    RelativeLayout layoutbtnYes, layoutbtnNo, layoutbtnStart, layoutbtnFinish, layoutdbtnFinish, layoutdbtnReview, layout_paneltimer;
    ImageView img_A2, img_A4, img_A5;

    Dialog confirmDialog;
    Dialog summary_dialog;
    CountDownTimer countTimer;

    int caseId, subcaseId, id;
    /**
     * Scores for the five checklist items: A1 and A3 follow the checkboxes as 0 or 1, while A2, A4
     * and A5 cycle 0 to 3 on image taps, so the sum ranges from 0 to 11.
     */
    int A1, A2, A3, A4, A5;
    SeekBar seekbar_time;
    /**
     * Exam length in milliseconds; millisFinished holds the remaining time from the latest timer
     * tick and is where a resumed timer restarts.
     */
    long millisAllocated;
    long millisFinished;
    Performance p;
    /**
     * mIsRunning is false between onPause and onResume; mIsFinish marks a summary that was built
     * while paused and must be shown on resume.
     */
    boolean mIsFinish;
    boolean mIsRunning;

    /**
     * True only while the exam clock should count; the timer callbacks do nothing when it is
     * false, so a cancelled or paused exam cannot update the clock or open a second summary.
     */
    boolean progress = false;
    /**
     * Set after the user picks Review; it blocks the image toggles and makes the finish button
     * close the screen instead of asking for confirmation.
     */
    Boolean lockLayout = false;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case29_layout);

        // Without extras both ids stay 0 and the DAO lookups below run with those values.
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
        millisAllocated = AppConfig.EXAM_DURATION;
        dao = new AppUtilDAO(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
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
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));
        id = dao.getCaseId(caseId, subcaseId);
        p = dao.GetPerformance(id);
        // The stored duration is in seconds, so it is scaled to milliseconds for FormatTime; a
        // stored 150 becomes 150000 and shows as "02:30".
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
        // The clock panel stays hidden on the start page and is revealed when the exam starts.
        layout_paneltimer.setVisibility(View.GONE);
        // Slider position is minutes minus 3, so a 10 minute allocation (600000 ms) puts the thumb
        // at 7.
        seekbar_time.setProgress((int) (millisAllocated / (1000 * 60)) - 3);
        txtTimer.setText((millisAllocated / (1000 * 60) + " Mins"));
        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // seekbar position 0 corresponds to a 3 minute exam
                txtTimer.setText(progress + 3 + " Mins");
                // This writes the shared static value in AppConfig, so the chosen length carries
                // over to any other screen that reads EXAM_DURATION in this process; position 7
                // gives 10 minutes, or 600000 ms.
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
        chk_A3 = (CheckBox) findViewById(R.id.chk_A3);
        chk_A1.setOnCheckedChangeListener(this);
        chk_A3.setOnCheckedChangeListener(this);
        img_A2 = (ImageView) findViewById(R.id.img_A2);
        img_A4 = (ImageView) findViewById(R.id.img_A4);
        img_A5 = (ImageView) findViewById(R.id.img_A5);
        img_A2.setOnClickListener(this);
        img_A4.setOnClickListener(this);
        img_A5.setOnClickListener(this);
        img_bottom = findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);
        mAdView = (AdView) findViewById(R.id.adView);
        // Banners are skipped entirely for premium users; otherwise the config decides between the
        // custom image and the SDK banner.
        if (!GetPremium()) {
            if (AppConfig.BOTTOM_AD_AVAILABLE) {
                // The image URL must be non-null, not the "NA" marker and non-empty, and the inner
                // check further requires more than five characters before anything loads.
                if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null && AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") == false && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                    try {
                        String imageURL = AppConfig.BOTTOM_AD_IMAGE_URL;
                        if (imageURL.length() > 5) {
                            // The impression is posted before Glide starts loading, so it is
                            // counted even if the image later fails to load.
                            LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_29");
                            // No disk caching means the banner is fetched from the network each
                            // time; the placeholder shows until it arrives or if it fails.
                            Glide.with(getApplicationContext()).load(imageURL).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.bottom_bar).into(img_bottom);
                        }
                    } catch (Exception e) {
                        Log.e("error", e.getMessage());
                    }
                }
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Each ad event below bumps its own counter in the default preferences and
                        // commits it synchronously.
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sp.edit();
                        int count = sp.getInt("LOADED", 0);
                        count = count + 1;
                        editor.putInt("LOADED", count);
                        editor.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sp.edit();
                        int count = sp.getInt("CLOSED", 0);
                        count = count + 1;
                        editor.putInt("CLOSED", count);
                        editor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sp.edit();
                        // Only the four listed error codes have counters; any other code still
                        // reaches commit below but changes nothing.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            int count = sp.getInt("FAIL_0", 0);
                            count = count + 1;
                            editor.putInt("FAIL_0", count);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            int count = sp.getInt("FAIL_1", 0);
                            count = count + 1;
                            editor.putInt("FAIL_1", count);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            int count = sp.getInt("FAIL_2", 0);
                            count = count + 1;
                            editor.putInt("FAIL_2", count);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            int count = sp.getInt("FAIL_3", 0);
                            count = count + 1;
                            editor.putInt("FAIL_3", count);
                        }
                        editor.commit();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sp.edit();
                        int count = sp.getInt("OPENED", 0);
                        count = count + 1;
                        editor.putInt("OPENED", count);
                        editor.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }
                });
            }
        }
    }

    /**
     * Builds a fresh one-second CountDownTimer over the given span and starts it; callers cancel
     * the old timer first, and onFinish opens the summary only if the exam is still running.
     */
    private void SetTimer(long time_interval) {
        countTimer = new CountDownTimer(time_interval, 1000) {
            public void onTick(long millis) {
                if (progress) {
                    // Saving the remaining time on each tick lets the No button resume from here
                    // and lets the summary work out the time used.
                    millisFinished = millis;
                    timer.setText(FormatTime(millis));
                }
            }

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
     * Splits milliseconds into whole minutes and seconds, dropping the remainder: 125999 ms gives
     * 125 seconds, so 2 minutes 5 seconds, shown as "02:05".
     */
    private String FormatTime(long milliseconds) {
        String timerText = "";
        long totalSecond = milliseconds / 1000;
        long minutes = totalSecond / 60;
        long seconds = totalSecond % 60;
        timerText = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        return timerText;
    }

    /**
     * Routes every click in the screen and its dialogs; the three image toggles are ignored once
     * lockLayout is set.
     */
    public void onClick(View view) {
        if (view == img_A2 && lockLayout == false) {
            // Each tap moves the item through 0, 1, 2, 3 and back to 0, swapping to the matching
            // check_step drawable so the picture always matches the score.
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
        } else if (view == img_A4 && lockLayout == false) {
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
        } else if (view == img_A5 && lockLayout == false) {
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
        } else if (view == imgback) {
            finish();
        } else if (view == layoutbtnStart || view == btnStart) {
            // Swaps the start page for the exam page, shows the clock and replaces Start with
            // Finish.
            scrollFirstPage.setVisibility(View.GONE);
            scrollExam.setVisibility(View.VISIBLE);
            layout_paneltimer.setVisibility(View.VISIBLE);
            SetTimer(millisAllocated);
            layoutbtnStart.setVisibility(View.GONE);
            layoutbtnFinish.setVisibility(View.VISIBLE);
            // progress is set after SetTimer, which is harmless because the first tick is posted
            // to the main thread and runs after this handler returns.
            progress = true;
        } else if (view == layoutbtnFinish || view == btnFinish) {
            progress = false;
            // The clock is stopped before asking for confirmation; it only restarts if the user
            // picks No.
            countTimer.cancel();
            // In review mode the exam is already scored, so Finish just closes the screen.
            if (lockLayout == false)
                showConfirmDialog();
            else
                finish();
        } else if (view == layoutdbtnFinish || view == btndFinish) {
            summary_dialog.dismiss();
            finish();
        } else if (view == layoutdbtnReview || view == btndReview) {
            summary_dialog.dismiss();
            // Review keeps the activity open with the answers frozen and the timer already
            // stopped.
            SetLayoutLock();
        } else if (view == layoutbtnYes || view == btnYes) {
            // Yes scores the exam with the time left at the last tick; progress is already false,
            // so the cancelled timer cannot trigger a second summary.
            ShowSummaryDialog();
            confirmDialog.dismiss();
        } else if (view == layoutbtnNo || view == btnNo) {
            progress = true;
            // No restarts the clock from the last recorded remaining time, which can lose up to
            // one second since ticks come once per second.
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        } else if (view == img_bottom) {
            Navigate();
        }
    }

    private void showConfirmDialog() {
        // The dialog cannot be dismissed by back or by touching outside, so one of its two buttons
        // must be chosen.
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
     * Builds the non-cancelable result dialog, scores the exam, saves a new best and shows the
     * dialog now or defers it until onResume if the activity is paused.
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
        layoutdbtnFinish = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnFinish);
        btndFinish = (Button) summary_dialog.findViewById(R.id.btnFinish);
        btndFinish.setOnClickListener(this);
        layoutdbtnFinish.setOnClickListener(this);
        layoutdbtnReview = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnReview);
        btndReview = (Button) summary_dialog.findViewById(R.id.btnReview);
        btndReview.setOnClickListener(this);
        layoutdbtnReview.setOnClickListener(this);
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));
        double total = GetA();
        // 11 is the maximum attainable score
        total = Math.round((total / 11.0) * 100);
        // Time used in whole seconds with one second added: 300000 ms allocated and 180500 ms left
        // gives (119500 + 1000) / 1000 = 120, shown as "02:00".
        long duration = (millisAllocated - millisFinished + 1000) / 1000;
        txtTotalTime.setText("in " + FormatTime(duration * 1000) + " minutes");
        txtTotalMarks.setText("You Scored " + (int) total + "%");

        // Only a strictly higher percentage replaces the saved best; an equal score with a faster
        // time does not.
        if (p.getAccuracy() < (int) total) {
            ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
            dao.UpdatePerformance(id, (int) total, (int) duration);
        }
        // Showing a dialog while paused is postponed; onResume shows it and clears the flag.
        if (mIsRunning)
            summary_dialog.show();
        else
            mIsFinish = true;
    }

    /**
     * Disables only the checkboxes; the image toggles are blocked by the lockLayout check in
     * onClick instead.
     */
    private void SetLayoutLock() {
        lockLayout = true;
        chk_A1.setEnabled(false);
        chk_A3.setEnabled(false);
    }

    /**
     * Mirrors each checkbox into its score as 1 when checked and 0 when not; other views are
     * ignored.
     */
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int viewId = compoundButton.getId();
        if (viewId == R.id.chk_A1) {
            if (b == true)
                A1 = 1;
            else
                A1 = 0;
        } else if (viewId == R.id.chk_A3) {
            if (b == true)
                A3 = 1;
            else
                A3 = 0;
        }
    }

    /**
     * Plain sum of all five item scores, 0 to 11.
     */
    private int GetA() {
        return A1 + A2 + A3 + A4 + A5;
    }

    /**
     * Inflates a custom layout with the given text and icon into a short toast.
     */
    private void ShowToast(String message, int drawable) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_view, null);
        Toast toast = new Toast(getBaseContext());
        TextView txtToastText = (TextView) layout.findViewById(R.id.txtToastText);
        ImageView imgToastImage = (ImageView) layout.findViewById(R.id.imgToastImage);
        imgToastImage.setImageResource(drawable);
        txtToastText.setText(message);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Reads the PREMIUM flag from default preferences, treating a missing value as not premium.
     */
    private Boolean GetPremium() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean isPremium = sp.getBoolean("PREMIUM", false);
        return isPremium;
    }

    @Override
    protected void onResume() {
        mIsRunning = true;
        // Shows a summary that was built while the activity was paused, such as when the timer ran
        // out in the background.
        if (mIsFinish) {
            summary_dialog.show();
            mIsFinish = false;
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
        // Clearing progress first stops any pending callback from opening a dialog after the
        // activity is gone; the null check covers exits before Start.
        progress = false;
        if (countTimer != null)
            countTimer.cancel();
        super.onDestroy();
    }

    /**
     * Returns false when there is no active network at all, as well as when it exists but is not
     * connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Opens the banner link in a browser only with a network, a usable image URL and a link longer
     * than five characters, posting the click first; failures such as no app to handle the link
     * are only logged.
     */
    private void Navigate() {
        try {
            if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null && AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") == false && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0 && AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_29");
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                startActivity(browserIntent);
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }

    /**
     * Posts an impression or click record to AppConfig.URL_GET_INFO with the user's email and
     * hash; the response and any error are ignored.
     */
    private void LogAdvertisement(final String type, final int adUnit, final String imageURL, final String navURL, final String comment) {
        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.POST,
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
                // getParams runs when Volley builds the request body, so the DAO values are read
                // then rather than when this method is called.
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());
                // Only "I" maps to an impression; any other type is recorded as a click.
                if (type.equals("I"))
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                else
                    params.put("tag", "ADVERTISEMENT_CLICK");
                params.put("ad_unit", String.valueOf(adUnit));
                // Null or empty URLs are sent as "NA" so every field is always present in the
                // form.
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
        // Allows 8 seconds per attempt with Volley's default retry count and backoff.
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }
}
