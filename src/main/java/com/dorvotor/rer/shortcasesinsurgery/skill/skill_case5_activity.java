/*
 * Runs a timed skill checklist for one sub-case: the user picks a duration, starts a countdown,
 * marks seven items, and gets a percentage score that is saved when it beats the stored best.
 * onCreate loads the sub-case name, icon and best performance from AppUtilDAO and wires the views.
 * onClick then drives the flow Start, Finish, confirm, summary, and then review or exit, sharing
 * the timer fields and the A1 to A7 marks. Unless the premium flag is set, the bottom banner is
 * either a remote image whose impressions and clicks are POSTed to a server, or a standard ad view
 * whose events are counted in shared preferences.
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
 * Acts as its own click and checkbox listener, so a single onClick tells the main screen's views
 * and both dialogs' buttons apart by object identity, using the fields that are filled when each
 * dialog is built.
 */
public class skill_case5_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private AppUtilDAO dao;
    TextView txtTitle, txtHeader, timer, txtTimer, txtBest;
    ImageView imgicon, imgback, imgCaseIcon, img_A2, img_A4, img_A5, img_A6, img_A7, img_bottom;
    LinearLayout layoutA;
    RelativeLayout layoutbtnStart, layoutbtnFinish, layout_paneltimer, layoutbtnYes, layoutbtnNo, layoutdbtnReview, layoutdbtnFinish;
    Button btnStart, btnFinish, btnYes, btnNo, btndReview, btndFinish;
    /**
     * id is the database row found for the caseId and subcaseId pair, and it keys both the
     * best-performance read and its update.
     */
    int id, caseId, subcaseId;
    CountDownTimer countTimer;
    /**
     * progress is true only while the countdown should count. mIsRunning is false from onPause to
     * the next onResume. mIsFinish marks a summary that was built while paused and still waits to
     * be shown.
     */
    boolean progress = false, mIsRunning, mIsFinish;
    /**
     * millisAllocated is the chosen duration. millisFinished is the remaining time from the last
     * counted tick, used both to resume the countdown and to work out the elapsed time.
     */
    long millisAllocated, millisFinished;
    ScrollView scrollExam, scrollFirstPage;
    Dialog confirmDialog, summary_dialog;
    /**
     * Set once the user chooses Review in the summary; after that the marks can no longer change
     * and Finish simply closes the screen.
     */
    Boolean lockLayout = false;
    SeekBar seekbar_time;
    // AdView
    private AdView mAdView;
    /**
     * Marks that add up to the score: A1 and A3 are 0 or 1 from the checkboxes, and the others
     * cycle 0 to 3 by tapping, so the total runs from 0 to 17.
     */
    int A1, A2, A3, A4, A5, A6, A7;
    Performance p;
    CheckBox chk_A1, chk_A3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case5_layout);
        Bundle extras = getIntent().getExtras();
        // Without extras, caseId and subcaseId stay 0 and the DAO lookups below use that pair.
        if (extras != null) {
            caseId = extras.getInt("CASE_ID");
            subcaseId = extras.getInt("SUBCASE_ID");
        }
        // mIsRunning starts true so that a summary built before the first onPause is shown at once
        // rather than deferred.
        mIsFinish = false;
        mIsRunning = true;
        A1 = 0;
        A2 = 0;
        A3 = 0;
        A4 = 0;
        A5 = 0;
        A6 = 0;
        A7 = 0;
        // The duration comes from a shared static value that the seek bar also writes, so a
        // duration picked here carries over to any later screen that reads it.
        millisAllocated = AppConfig.EXAM_DURATION;
        dao = new AppUtilDAO(this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("Skill Training");
        imgicon = (ImageView) findViewById(R.id.imgicon);
        imgicon.setImageResource(R.drawable.skill);
        // back
        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtBest = (TextView) findViewById(R.id.txtBest);
        // assign values
        String caseName = dao.getSubCaseName(caseId, subcaseId);
        txtHeader.setText(caseName);
        imgCaseIcon = (ImageView) findViewById(R.id.imgCaseIcon);
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));
        id = dao.getCaseId(caseId, subcaseId);
        p = dao.GetPerformance(id);
        // Duration is stored in whole seconds and scaled to milliseconds for FormatTime; for
        // example, 75 becomes 75000 and is shown as "01:15".
        txtBest.setText("Best - " + p.getAccuracy() + "% in " + FormatTime(p.getDuration() * 1000) + "m");
        // Initilize listners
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
        // Timers
        timer = (TextView) findViewById(R.id.tvTimer);
        txtTimer = (TextView) findViewById(R.id.txtTimer);
        seekbar_time = (SeekBar) findViewById(R.id.seekbar_time);
        layout_paneltimer = (RelativeLayout) findViewById(R.id.layout_paneltimer);
        layout_paneltimer.setVisibility(View.GONE);
        // The bar position is minutes minus 3; for example, 600000 ms is 10 minutes, which gives
        // position 7. This runs before the listener is attached, so it does not write back to
        // AppConfig.
        seekbar_time.setProgress((int) ((millisAllocated / 60000) - 3));
        txtTimer.setText(millisAllocated / 60000 + " Mins");
        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reverses the offset used above: position 7 gives 10 minutes, which is stored as
                // 600000 ms.
                progressChangedValue = progress + 3;
                txtTimer.setText(progressChangedValue + " Mins");
                // Writes the static config as well as this screen's field, so the new duration
                // also holds for later exams.
                AppConfig.EXAM_DURATION = (progressChangedValue * 60000);
                millisAllocated = AppConfig.EXAM_DURATION;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Initialise
        layoutA = (LinearLayout) findViewById(R.id.layoutA);
        chk_A1 = (CheckBox) findViewById(R.id.chk_A1);
        chk_A3 = (CheckBox) findViewById(R.id.chk_A3);
        chk_A1.setOnCheckedChangeListener(this);
        chk_A3.setOnCheckedChangeListener(this);
        img_A2 = (ImageView) findViewById(R.id.img_A2);
        img_A4 = (ImageView) findViewById(R.id.img_A4);
        img_A5 = (ImageView) findViewById(R.id.img_A5);
        img_A6 = (ImageView) findViewById(R.id.img_A6);
        img_A7 = (ImageView) findViewById(R.id.img_A7);
        img_A2.setOnClickListener(this);
        img_A4.setOnClickListener(this);
        img_A5.setOnClickListener(this);
        img_A6.setOnClickListener(this);
        img_A7.setOnClickListener(this);
        // ads
        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);
        mAdView = (AdView) findViewById(R.id.adView);
        // When the premium preference is set, neither the remote image nor the ad view is loaded.
        if (!GetPremium()) {
            if (AppConfig.BOTTOM_AD_AVAILABLE) {
                // The remote image is used only with a connection and a URL that is present, not
                // "NA" and not empty.
                if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                    try {
                        String URL = AppConfig.BOTTOM_AD_IMAGE_URL;
                        // A URL of five characters or fewer is skipped, so no impression is logged
                        // and the layout's own image stays in place.
                        if (URL.length() > 5) {
                            LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_5");
                            // DiskCacheStrategy.NONE fetches the banner from the network each time
                            // instead of from disk, and the placeholder shows until it arrives.
                            Glide.with(getApplicationContext()).load(URL).diskCacheStrategy(DiskCacheStrategy.NONE).
                                    placeholder(R.drawable.bottom_bar).into(img_bottom);
                        }
                    } catch (Exception e) {
                        Log.e("error", e.getMessage());
                    }
                }
            } else {
                // Without a remote banner, a standard ad is requested, and the listener counts its
                // lifecycle events in preferences.
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Each counter is a read, increment and synchronous commit on the default
                        // preferences, so the count persists across launches.
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("LOADED", sharedPreferences.getInt("LOADED", 0) + 1);
                        editor.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("CLOSED", sharedPreferences.getInt("CLOSED", 0) + 1);
                        editor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Each known failure code has its own counter, from FAIL_0 to FAIL_3; any
                        // other code commits with nothing changed.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            editor.putInt("FAIL_0", sharedPreferences.getInt("FAIL_0", 0) + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            editor.putInt("FAIL_1", sharedPreferences.getInt("FAIL_1", 0) + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            editor.putInt("FAIL_2", sharedPreferences.getInt("FAIL_2", 0) + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            editor.putInt("FAIL_3", sharedPreferences.getInt("FAIL_3", 0) + 1);
                        }

                        editor.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("OPENED", sharedPreferences.getInt("OPENED", 0) + 1);
                        editor.commit();
                    }
                });
            }
        }
    }

    private void SetTimer(long millis) {
        // Ticks come every 1000 ms. Each call builds a fresh timer, so a pause cancels the old one
        // and a resume creates another from millisFinished.
        countTimer = new CountDownTimer(millis, 1000) {
            public void onTick(long millisUntilFinished) {
                // Ticks that arrive while progress is false are ignored, so millisFinished keeps
                // the value from the moment the countdown was stopped.
                if (progress) {
                    millisFinished = millisUntilFinished;
                    timer.setText(FormatTime(millisUntilFinished));
                }
            }

            public void onFinish() {
                // The guard clears progress first, so the summary is built only once even if
                // Finish was pressed as the countdown ended.
                if (progress) {
                    progress = false;
                    timer.setText(FormatTime(0));
                    ShowSummaryDialog();
                }
            }
        };
        countTimer.start();
    }

    private String FormatTime(long timems) {
        // Minutes are not wrapped into hours; for example, 75000 ms gives 75 s, shown as "01:15",
        // and 3600000 ms is shown as "60:00".
        long secondsTotal = timems / 1000;
        long minutes = secondsTotal / 60;
        long seconds = secondsTotal % 60;
        return (String.format("%02d", minutes)) + ":" + (String.format("%02d", seconds));
    }

    @Override
    public void onClick(View v) {
        // Each image mark cycles 0, 1, 2, 3 and back to 0, and shows the check_step drawable that
        // matches its value. Taps are ignored once the layout is locked.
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
            // Clearing progress before cancelling keeps a late tick from moving millisFinished
            // after the user has pressed Finish.
            progress = false;
            countTimer.cancel();
            // In review mode there is nothing left to confirm, so Finish leaves the screen.
            if (!lockLayout) {
                showConfirmDialog();
            } else {
                finish();
            }

        } else if (v == layoutdbtnFinish || v == btndFinish) {
            // Leaving from the summary closes the activity; the best score, if beaten, was already
            // saved when the summary was built.
            summary_dialog.dismiss();
            finish();
        } else if (v == layoutdbtnReview || v == btndReview) {
            // Review keeps the finished checklist on screen but locks it, so the marks that were
            // scored cannot be edited.
            summary_dialog.dismiss();
            SetLayoutLock();
        } else if (v == layoutbtnYes || v == btnYes) {
            // Confirming builds the summary from the time remaining at the moment Finish was
            // pressed.
            ShowSummaryDialog();
            confirmDialog.dismiss();
        } else if (v == layoutbtnNo || v == btnNo) {
            // Declining resumes the countdown from the remaining time captured by the last counted
            // tick.
            progress = true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        } else if (v == img_bottom) {
            Navigate();
        }
    }

    private void showConfirmDialog() {
        confirmDialog = new Dialog(this, R.style.FullHeightDialog);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so only Yes or No closes it, and the countdown stays
        // stopped until one is chosen.
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setContentView(R.layout.dialog_confirm_finish);
        btnYes = (Button) confirmDialog.findViewById(R.id.btnYes);
        btnNo = (Button) confirmDialog.findViewById(R.id.btnNo);
        layoutbtnYes = (RelativeLayout) confirmDialog.findViewById(R.id.layoutbtnYes);
        layoutbtnNo = (RelativeLayout) confirmDialog.findViewById(R.id.layoutbtnNo);
        // listeners
        layoutbtnYes.setOnClickListener(this);
        layoutbtnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
        confirmDialog.show();
    }

    private void ShowSummaryDialog() {
        summary_dialog = new Dialog(this, R.style.FullHeightDialog);
        summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        summary_dialog.setCancelable(false);
        summary_dialog.setCanceledOnTouchOutside(false);
        summary_dialog.setContentView(R.layout.skill_completed);
        ImageView imgCaseIcon = (ImageView) summary_dialog.findViewById(R.id.imgCaseIcon);
        TextView txtTotalTime = (TextView) summary_dialog.findViewById(R.id.txtTotalTime);
        TextView txtTotalMarks = (TextView) summary_dialog.findViewById(R.id.txtTotalMarks);
        // The summary layout reuses the main screen's button ids, so the lookups go through the
        // dialog and are stored in separate fields that onClick can tell apart.
        layoutdbtnFinish = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnFinish);
        btndFinish = (Button) summary_dialog.findViewById(R.id.btnFinish);
        btndFinish.setOnClickListener(this);
        layoutdbtnFinish.setOnClickListener(this);
        layoutdbtnReview = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnReview);
        btndReview = (Button) summary_dialog.findViewById(R.id.btnReview);
        btndReview.setOnClickListener(this);
        layoutdbtnReview.setOnClickListener(this);
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));
        // score
        long score = Math.round(GetA() / 17.0 * 100);
        // This holds elapsed whole seconds. One second is added because the last
        // tick is up to a second behind. For example, 600000 − 540000 + 1000 = 61000 gives 61,
        // shown as "01:01".
        long seconds = ((millisAllocated - millisFinished + 1000) / 1000);
        txtTotalTime.setText("in " + FormatTime(seconds * 1000) + " minutes");
        // Score is the mark total over the maximum of 17, as a rounded percentage; for example, a
        // total of 12 gives 70.59, which rounds to 71.
        txtTotalMarks.setText("You Scored " + score + "%");
        // Only a strictly higher score is saved, so an equal score in a shorter time leaves the
        // stored best as it is.
        if (p.getAccuracy() < score) {
            ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
            dao.UpdatePerformance(id, (int) score, (int) seconds);
        }
        // If the activity is paused, for example when the countdown ends in the background,
        // showing is deferred until onResume.
        if (mIsRunning) {
            summary_dialog.show();
        } else {
            mIsFinish = true;
        }
    }

    private void SetLayoutLock() {
        // Only the checkboxes need disabling here; the tappable images are blocked by the
        // lockLayout check in onClick.
        lockLayout = true;
        chk_A1.setEnabled(false);
        chk_A3.setEnabled(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // The local id shadows the field of the same name and holds the checkbox's view id, not
        // the database row.
        int id = buttonView.getId();
        if (id == R.id.chk_A1) {
            if (isChecked) {
                A1 = 1;
            } else {
                A1 = 0;
            }
        } else if (id == R.id.chk_A3) {
            if (isChecked) {
                A3 = 1;
            } else {
                A3 = 0;
            }
        }
    }

    private int GetA() {
        // The maximum is 1 + 1 + 5 × 3 = 17, which is the divisor used for the score.
        return (A1 + A2 + A3 + A4 + A5 + A6 + A7);
    }

    private void ShowToast(String message, int icon) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_view, null);
        // Builds a short toast that uses an inflated custom view with an icon instead of the
        // default text.
        Toast toast = new Toast(getBaseContext());
        TextView txtToastText = (TextView) layout.findViewById(R.id.txtToastText);
        ImageView imgToastImage = (ImageView) layout.findViewById(R.id.imgToastImage);
        imgToastImage.setImageResource(icon);
        txtToastText.setText(message);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    private Boolean GetPremium() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing key counts as not premium, so ads load by default.
        return sharedPreferences.getBoolean("PREMIUM", false);
    }

    @Override
    protected void onResume() {
        // Marked as running before the deferred summary is shown. mIsFinish is cleared, so the
        // dialog is shown only once.
        mIsRunning = true;
        if (mIsFinish) {
            mIsFinish = false;
            summary_dialog.show();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Clearing this makes any summary built while the activity is in the background wait for
        // onResume.
        mIsRunning = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer is null if Start was never pressed; cancelling it keeps a countdown callback
        // from reaching a destroyed screen.
        if (countTimer != null) countTimer.cancel();
        super.onDestroy();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts as connected only when an active network exists and reports a connection.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void Navigate() {
        try {
            // Uses the same image URL checks as onCreate, so a click opens a link only when the
            // remote banner could have been shown.
            if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                // A navigation URL of five characters or fewer is ignored; otherwise the click is
                // logged and the link opens in any app that handles it. Any exception along the
                // way is logged.
                if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                    LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_5");
                    Intent goToIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                    startActivity(goToIntent);
                }
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }

    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL, final String navURL, final String comment) {
        // The server's reply and any error are ignored, so logging has no effect on the screen.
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
             * Passing the advertisement event parameters
             */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Each event carries the account email and hash from the DAO, so the server can
                // link it to the user.
                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());
                // "I" marks an impression, and any other action is sent as a click.
                if (action.equals("I")) {
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                } else {
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }
                params.put("ad_unit", String.valueOf(ad_unit));
                // A null or empty URL is sent as "NA", so both fields are always present.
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
        // Allows 8000 ms per attempt with one retry and a backoff multiplier of 1.0, so the retry
        // keeps the same timeout.
        strReq.setRetryPolicy(
                new DefaultRetryPolicy(8000,
                        1,
                        1.0f));
        // The request is queued under the "advertisement" tag through the shared application
        // queue.
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }
}
