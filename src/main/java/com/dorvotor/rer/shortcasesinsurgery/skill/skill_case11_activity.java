/*
 * Runs one timed skill-training checklist. The user starts a countdown, marks four yes/no items
 * with checkboxes and seven items by tapping images that cycle through four levels, then finishes
 * to see a percentage score and the elapsed time. Every click and checked-change event, including
 * those from the two dialogs, comes back to this activity, which updates the score fields and
 * drives the flow start → confirm → summary → review or finish. The summary compares the score
 * with the stored best from AppUtilDAO and saves a higher one. Unless the user is premium, a
 * bottom banner shows either a configured image ad, whose impressions and clicks are posted
 * through Volley, or a Google Mobile Ads banner, whose events are counted in shared preferences.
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
 * The activity is the single listener for the screen and both dialogs, so each handler branches on
 * which view raised the event.
 */
public class skill_case11_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
    private AdView mAdView;
    ImageView imgCaseIcon;
    TextView txtHeader, txtBest;
    ScrollView scrollExam, scrollFirstPage;
    Button btnStart, btnFinish;
    RelativeLayout layoutbtnStart, layoutbtnFinish;
    private Button btnYes, btnNo;
    TextView timer, txtTimer;
    CountDownTimer countTimer;
    /**
     * Timer callbacks act only while this is true. Clearing it stops the countdown from updating
     * the display or showing the summary, which is how pausing for the confirm dialog and
     * finishing early work.
     */
    boolean progress = false;
    /**
     * millisAllocated is the full exam length in ms. millisFinished is the remaining time from the
     * latest tick; it is used both to resume after "No" and to work out elapsed time.
     */
    long millisAllocated, millisFinished;
    LinearLayout layoutA;
    int caseId, subcaseId;
    RelativeLayout layoutbtnYes, layoutbtnNo;
    CheckBox chk_A1, chk_A2, chk_A3, chk_A11;
    Dialog summary_dialog;
    RelativeLayout layoutdbtnFinish, layoutdbtnReview;
    Button btndFinish, btndReview;
    RelativeLayout layout_paneltimer;

    /**
     * A1, A2, A3 and A11 hold 0 or 1 from checkboxes, and A4 to A10 hold 0 to 3 from tap cycles,
     * so their sum ranges from 0 to 25.
     */
    int A1, A2, A3, A4, A5, A6, A7, A8, A9, A10, A11;
    private AppUtilDAO dao;
    int id;
    ImageView img_A4, img_A5, img_A6, img_A7, img_A8, img_A9, img_A10, img_bottom;
    /**
     * Set once the user chooses Review. After that, image taps are ignored, checkboxes are
     * disabled and the Finish button closes the activity directly.
     */
    Boolean lockLayout = false;
    ImageView imgicon, imgback;
    TextView txtTitle;
    /**
     * mIsRunning is true between onResume and onPause. mIsFinish marks a summary that was built
     * while paused and still has to be shown by onResume.
     */
    boolean mIsFinish, mIsRunning;
    Dialog confirmDialog;
    /**
     * Stored best performance for this case; it is read once in onCreate and compared with the new
     * score in the summary.
     */
    Performance p;
    SeekBar seekbar_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case11_layout);

        // Without extras, caseId and subcaseId stay 0 and the DAO lookups below use those zeros.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            caseId = extras.getInt("CASE_ID");
            subcaseId = extras.getInt("SUBCASE_ID");
        }
        mIsFinish = false;
        mIsRunning = true;

        A1 = 0;A2 = 0;A3 = 0;A4 = 0;A5 = 0;A6 = 0;A7 = 0;A8 = 0;A9 = 0;A10 = 0; A11 =0;
        // The duration comes from a static shared across the app, so the last slider choice
        // carries over to later sessions.
        millisAllocated = AppConfig.EXAM_DURATION;
        dao = new AppUtilDAO(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("Skill Training");
        imgicon = (ImageView) findViewById(R.id.imgicon);
        imgicon.setImageResource(R.drawable.skill);
        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);
        txtHeader = (TextView)findViewById(R.id.txtHeader);
        txtBest = (TextView)findViewById(R.id.txtBest);
        txtHeader.setText(dao.getSubCaseName(caseId, subcaseId));
        imgCaseIcon = (ImageView)findViewById(R.id.imgCaseIcon);
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));
        // id is the DAO key for this case/subcase pair and is used both to read and to update the
        // best performance.
        id=dao.getCaseId(caseId, subcaseId);
        p = dao.GetPerformance(id);
        // The stored duration is in seconds, hence the *1000 before FormatTime; for example, 185 s
        // shows as "03:05".
        txtBest.setText("Best - " + p.getAccuracy() + "% in " + FormatTime(p.getDuration()*1000) + "m");
        scrollExam = (ScrollView)findViewById(R.id.scrollExam);
        scrollFirstPage = (ScrollView)findViewById(R.id.scrollFirstPage);
        btnStart = (Button)findViewById(R.id.btnStart);
        layoutbtnStart = (RelativeLayout)findViewById(R.id.layoutbtnStart);
        btnFinish = (Button)findViewById(R.id.btnFinish);
        layoutbtnFinish = (RelativeLayout)findViewById(R.id.layoutbtnFinish);
        btnStart.setOnClickListener(this);
        layoutbtnStart.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        layoutbtnFinish.setOnClickListener(this);
        timer = (TextView)findViewById(R.id.tvTimer);
        txtTimer=(TextView) findViewById(R.id.txtTimer);
        seekbar_time = (SeekBar) findViewById(R.id.seekbar_time);
        layout_paneltimer = (RelativeLayout)findViewById(R.id.layout_paneltimer);
        // The timer panel stays hidden until Start is pressed.
        layout_paneltimer.setVisibility(View.GONE);
        // The slider's zero position means 3 minutes, so a 10-minute duration becomes progress 7,
        // and the label shows whole minutes.
        int m = (int)(millisAllocated / (60 * 1000));
        seekbar_time.setProgress(m-3);
        txtTimer.setText((millisAllocated / (60 * 1000))+" Mins");

        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue=0;

            // Maps slider progress back to minutes and writes both the shared static and the local
            // field; for example, progress 7 → 10 min → 600000 ms.
            public void onProgressChanged(SeekBar seekBar , int progress, boolean fromUser) {
                // the seek bar starts at a minimum of 3 minutes
                txtTimer.setText((progress+3)+" Mins");
                AppConfig.EXAM_DURATION = 60 * 1000 * (progress+3);
                millisAllocated = AppConfig.EXAM_DURATION;
            }
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        layoutA = (LinearLayout)findViewById(R.id.layoutA);
        chk_A1 = (CheckBox)findViewById(R.id.chk_A1);
        chk_A2 = (CheckBox)findViewById(R.id.chk_A2);
        chk_A3 = (CheckBox)findViewById(R.id.chk_A3);
        chk_A11 = (CheckBox)findViewById(R.id.chk_A11);
        chk_A1.setOnCheckedChangeListener(this);
        chk_A2.setOnCheckedChangeListener(this);
        chk_A3.setOnCheckedChangeListener(this);
        chk_A11.setOnCheckedChangeListener(this);

        img_A4 = (ImageView) findViewById(R.id.img_A4);
        img_A5 = (ImageView) findViewById(R.id.img_A5);
        img_A6 = (ImageView) findViewById(R.id.img_A6);
        img_A7 = (ImageView) findViewById(R.id.img_A7);
        img_A8 = (ImageView) findViewById(R.id.img_A8);
        img_A9 = (ImageView) findViewById(R.id.img_A9);
        img_A10 = (ImageView) findViewById(R.id.img_A10);
        img_A4.setOnClickListener(this);
        img_A5.setOnClickListener(this);
        img_A6.setOnClickListener(this);
        img_A7.setOnClickListener(this);
        img_A8.setOnClickListener(this);
        img_A9.setOnClickListener(this);
        img_A10.setOnClickListener(this);

        img_bottom = (ImageView)findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);
        mAdView = (AdView) findViewById(R.id.adView);
        // Premium users (pref "PREMIUM") get no bottom ad of either kind.
        if (!GetPremium()) {
            // When BOTTOM_AD_AVAILABLE is set, the configured image is shown in img_bottom;
            // otherwise the Google Mobile Ads banner is requested.
            if (AppConfig.BOTTOM_AD_AVAILABLE) {
                // The image ad needs a connection and a URL that is non-null, not "NA" and
                // non-empty. It is loaded only if the URL is longer than five characters, and each
                // load posts an impression log tagged "SKILL_11".
                if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                    try {
                        String url = AppConfig.BOTTOM_AD_IMAGE_URL;
                        if (url.length() > 5) {
                            LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_11");
                            // Disk caching is off, so each visit fetches the current image; the
                            // bundled bottom_bar drawable shows until it arrives.
                            Glide.with(getApplicationContext()).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.bottom_bar).into(img_bottom);
                        }
                    } catch (Exception ex) {
                        // Any exception while setting up the image load is caught and logged, and
                        // the screen continues without the ad.
                        Log.e("error", ex.getMessage());
                    }

                }
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                // Each banner callback adds one to a counter in default shared preferences.
                // Failures are counted per error code under FAIL_0 to FAIL_3; an unrecognised code
                // only commits an unchanged editor.
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor SE = SP.edit();
                        int ctr = SP.getInt("LOADED", 0);
                        SE.putInt("LOADED", ctr + 1);
                        SE.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.

                        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor SE = SP.edit();
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            int ctr = SP.getInt("FAIL_0", 0);
                            SE.putInt("FAIL_0", ctr + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            int ctr = SP.getInt("FAIL_1", 0);
                            SE.putInt("FAIL_1", ctr + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            int ctr = SP.getInt("FAIL_2", 0);
                            SE.putInt("FAIL_2", ctr + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            int ctr = SP.getInt("FAIL_3", 0);
                            SE.putInt("FAIL_3", ctr + 1);
                        }
                        SE.commit();
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                        super.onAdOpened();
                        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor SE = SP.edit();
                        int ctr = SP.getInt("OPENED", 0);
                        SE.putInt("OPENED", ctr + 1);
                        SE.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the user is about to return
                        // to the app after tapping on an ad.
                        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor SE = SP.edit();
                        int ctr = SP.getInt("CLOSED", 0);
                        SE.putInt("CLOSED", ctr + 1);
                        SE.commit();
                    }
                });
            }
        }

    }

    /**
     * Starts a new countdown of millisInFuture ms with 1-second ticks. Resuming after "No" calls this again
     * with the remaining time, not the full allocation.
     */
    private void SetTimer(long millisInFuture)
    {
        // Ticks once per second. Each tick records the remaining ms and updates the display only
        // while progress is true, and onFinish shows the summary only if the exam was still
        // counting, so a cancelled or paused run does nothing.
        countTimer = new CountDownTimer(millisInFuture, 1000) {

            public void onTick(long millis) {
                if (progress) {
                    millisFinished = millis;
                    timer.setText(FormatTime(millis));
                }
            }

            public void onFinish() {
                // Clearing progress here means the summary is produced once when time runs out;
                // millisFinished keeps the last tick's value for the elapsed-time calculation.
                if (progress) {
                    progress = false;
                    timer.setText(FormatTime(0));
                    ShowSummaryDialog();
                }
            }
        };
        countTimer.start();
    }

    private String FormatTime(long millis)
    {
        // Converts to mm:ss, dropping partial seconds; minutes are not wrapped into hours, so
        // 3725000 ms gives "62:05".
        long time = millis / 1000;
        return String.format("%02d", (time / 60)) + ":" + String.format("%02d", (time % 60));
    }

    @Override
    public void onClick(View v) {
        // Each image row cycles 0 → 1 → 2 → 3 → 0 on tap and shows the matching check_step
        // drawable. Taps are ignored once the layout is locked for review.
        if (v == img_A4 && !lockLayout)
        {
            if (A4 == 0)
            {
                img_A4.setImageResource(R.drawable.check_step_1);
                A4=1;
            }
            else if (A4 == 1)
            {
                img_A4.setImageResource(R.drawable.check_step_2);
                A4=2;
            }
            else if (A4 == 2)
            {
                img_A4.setImageResource(R.drawable.check_step_3);
                A4=3;
            }
            else if (A4 == 3)
            {
                img_A4.setImageResource(R.drawable.check_step_0);
                A4=0;
            }
        }
        else if (v == img_A5 && !lockLayout)
        {
            if (A5 == 0)
            {
                img_A5.setImageResource(R.drawable.check_step_1);
                A5=1;
            }
            else if (A5 == 1)
            {
                img_A5.setImageResource(R.drawable.check_step_2);
                A5=2;
            }
            else if (A5 == 2)
            {
                img_A5.setImageResource(R.drawable.check_step_3);
                A5=3;
            }
            else if (A5 == 3)
            {
                img_A5.setImageResource(R.drawable.check_step_0);
                A5=0;
            }
        }
        else if (v == img_A6 && !lockLayout)
        {
            if (A6 == 0)
            {
                img_A6.setImageResource(R.drawable.check_step_1);
                A6=1;
            }
            else if (A6 == 1)
            {
                img_A6.setImageResource(R.drawable.check_step_2);
                A6=2;
            }
            else if (A6 == 2)
            {
                img_A6.setImageResource(R.drawable.check_step_3);
                A6=3;
            }
            else if (A6 == 3)
            {
                img_A6.setImageResource(R.drawable.check_step_0);
                A6=0;
            }
        }
        else if (v == img_A7 && !lockLayout)
        {
            if (A7 == 0)
            {
                img_A7.setImageResource(R.drawable.check_step_1);
                A7=1;
            }
            else if (A7 == 1)
            {
                img_A7.setImageResource(R.drawable.check_step_2);
                A7=2;
            }
            else if (A7 == 2)
            {
                img_A7.setImageResource(R.drawable.check_step_3);
                A7=3;
            }
            else if (A7 == 3)
            {
                img_A7.setImageResource(R.drawable.check_step_0);
                A7=0;
            }
        }
        else if (v == img_A8 && !lockLayout)
        {
            if (A8 == 0)
            {
                img_A8.setImageResource(R.drawable.check_step_1);
                A8=1;
            }
            else if (A8 == 1)
            {
                img_A8.setImageResource(R.drawable.check_step_2);
                A8=2;
            }
            else if (A8 == 2)
            {
                img_A8.setImageResource(R.drawable.check_step_3);
                A8=3;
            }
            else if (A8 == 3)
            {
                img_A8.setImageResource(R.drawable.check_step_0);
                A8=0;
            }
        }
        else if (v == img_A9 && !lockLayout)
        {
            if (A9 == 0)
            {
                img_A9.setImageResource(R.drawable.check_step_1);
                A9=1;
            }
            else if (A9 == 1)
            {
                img_A9.setImageResource(R.drawable.check_step_2);
                A9=2;
            }
            else if (A9 == 2)
            {
                img_A9.setImageResource(R.drawable.check_step_3);
                A9=3;
            }
            else if (A9 == 3)
            {
                img_A9.setImageResource(R.drawable.check_step_0);
                A9=0;
            }
        }
        else if (v == img_A10 && !lockLayout)
        {
            if (A10 == 0)
            {
                img_A10.setImageResource(R.drawable.check_step_1);
                A10=1;
            }
            else if (A10 == 1)
            {
                img_A10.setImageResource(R.drawable.check_step_2);
                A10=2;
            }
            else if (A10 == 2)
            {
                img_A10.setImageResource(R.drawable.check_step_3);
                A10=3;
            }
            else if (A10 == 3)
            {
                img_A10.setImageResource(R.drawable.check_step_0);
                A10=0;
            }
        }
        else if (v == imgback)
        {
            finish();
        }
        else if (v == layoutbtnStart || v == btnStart) {
            scrollFirstPage.setVisibility(View.GONE);
            scrollExam.setVisibility(View.VISIBLE);
            layout_paneltimer.setVisibility(View.VISIBLE);
            SetTimer(millisAllocated);
            layoutbtnStart.setVisibility(View.GONE);
            layoutbtnFinish.setVisibility(View.VISIBLE);
            progress = true;
        }
        else if (v == layoutbtnFinish || v == btnFinish) {
            progress = false;
            countTimer.cancel();

            if (!lockLayout)
            {
                showConfirmDialog();
            }
            else
            {
                this.finish();
            }
        }        else if (v == layoutdbtnFinish || v == btndFinish) {
            summary_dialog.dismiss();
            this.finish();
        }
        else if (v == layoutdbtnReview|| v == btndReview) {
            summary_dialog.dismiss();
            SetLayoutLock();
        }
        else if (v == layoutbtnYes|| v == btnYes) {
            ShowSummaryDialog();
            confirmDialog.dismiss();
        }
        else if (v == layoutbtnNo|| v == btnNo) {
            progress = true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        }
        else if (v == img_bottom)
        {
            Navigate();
        }
    }

    /**
     * The confirm dialog cannot be dismissed by Back or an outside touch, so the user must choose
     * Yes or No; both the buttons and their wrapping layouts route to onClick.
     */
    private void showConfirmDialog() {
        confirmDialog = new Dialog(this,R.style.FullHeightDialog);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setContentView(R.layout.dialog_confirm_finish);
        btnYes = (Button)confirmDialog.findViewById(R.id.btnYes);
        btnNo = (Button)confirmDialog.findViewById(R.id.btnNo);
        layoutbtnYes = (RelativeLayout)confirmDialog.findViewById(R.id.layoutbtnYes);
        layoutbtnNo = (RelativeLayout)confirmDialog.findViewById(R.id.layoutbtnNo);
        layoutbtnYes.setOnClickListener(this);
        layoutbtnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
        confirmDialog.show();
    }

    /**
     * Builds a new, non-cancelable summary dialog each time and wires its Finish and Review
     * controls back to onClick.
     */
    private void ShowSummaryDialog()
    {
        summary_dialog= new Dialog(this,R.style.FullHeightDialog);
        summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        summary_dialog.setCancelable(false);
        summary_dialog.setCanceledOnTouchOutside(false);
        summary_dialog.setContentView(R.layout.skill_completed);
        ImageView imgIcon = (ImageView)summary_dialog.findViewById(R.id.imgCaseIcon);
        TextView txtTime=(TextView)summary_dialog.findViewById(R.id.txtTotalTime) ;
        TextView txtMarks=(TextView)summary_dialog.findViewById(R.id.txtTotalMarks) ;
        layoutdbtnFinish = (RelativeLayout)summary_dialog.findViewById(R.id.layoutbtnFinish);
        btndFinish = (Button)summary_dialog.findViewById(R.id.btnFinish);
        btndFinish.setOnClickListener(this);
        layoutdbtnFinish.setOnClickListener(this);
        layoutdbtnReview = (RelativeLayout)summary_dialog.findViewById(R.id.layoutbtnReview);
        btndReview = (Button)summary_dialog.findViewById(R.id.btnReview);
        btndReview.setOnClickListener(this);
        layoutdbtnReview.setOnClickListener(this);
        imgIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));
        // The maximum total is 25 (four checkboxes × 1 plus seven tap cycles × 3), so GetA() = 18
        // gives round(72.0) = 72%.
        long score = Math.round((double)GetA()/25.0 * 100);
        // Elapsed seconds are the allocation minus the remaining time, plus one second. For
        // example, 600000 allocated and 540500 remaining give (59500 + 1000) / 1000 = 60 s, shown
        // as "01:00".
        long elapsed = (millisAllocated-millisFinished+1000)/1000;
        txtTime.setText("in " + FormatTime(elapsed*1000) + " minutes");
        txtMarks.setText("You Scored " + score + "%");
        // Only a strictly higher score replaces the best, so an equal score with a faster time is
        // not saved; the duration is stored in seconds.
        if (p.getAccuracy() < score) {
            ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
            dao.UpdatePerformance(id, (int) score, (int) elapsed);
        }
        // If the activity is paused, for example because time ran out in the background, showing
        // is deferred to onResume through mIsFinish.
        if (mIsRunning)
            summary_dialog.show();
        else
            mIsFinish = true;
    }

    /**
     * Only the checkbox items are disabled here; the image items are guarded by lockLayout inside
     * onClick.
     */
    private void SetLayoutLock(){
        lockLayout = true;
        chk_A1.setEnabled(false);
        chk_A2.setEnabled(false);
        chk_A3.setEnabled(false);
        chk_A11.setEnabled(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each of the four checkboxes maps to a 0/1 score field; any other id leaves the scores
        // unchanged.
        switch (buttonView.getId()) {
            case R.id.chk_A1:
                if(isChecked) {
                    A1=1;
                }
                else {
                    A1=0;
                }
                break;
            case R.id.chk_A2:
                if(isChecked) {
                    A2=1;
                }
                else {
                    A2=0;
                }
                break;
            case R.id.chk_A3:
                if(isChecked) {
                    A3=1;
                }
                else {
                    A3=0;
                }
                break;
            case R.id.chk_A11:
                if(isChecked) {
                    A11=1;
                }
                else {
                    A11=0;
                }
                break;
        }
    }

    /**
     * Raw total of all eleven items, from 0 to 25, used only for the summary percentage.
     */
    private int GetA()
    {
        return A1+A2+A3+A4+A5+A6+A7+A8+A9+A10+A11;
    }

    private void ShowToast(String message, int icon)
    {

        // Inflates the custom_toast_view layout, fills in the given icon and message, and shows it
        // as a short toast.
        LayoutInflater inflater = getLayoutInflater();

        View layout = inflater.inflate(R.layout.custom_toast_view,null);

        //create a new toast object

        final Toast toast = new Toast(getBaseContext());


        TextView txtToast = (TextView) layout.findViewById(R.id.txtToastText);
        ImageView imgToast = (ImageView) layout.findViewById(R.id.imgToastImage);
        imgToast.setImageResource(icon);
        txtToast.setText(message);

        toast.setView(layout);

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Returns the "PREMIUM" flag from default shared preferences, or false when it is unset.
     */
    private Boolean GetPremium() {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return SP.getBoolean("PREMIUM", false);
    }

    @Override
    protected void onResume() {
        mIsRunning = true;
        // Shows a summary that was built while the activity was paused, clearing the flag first so
        // it is shown once.
        if (mIsFinish) {
            mIsFinish = false;
            summary_dialog.show();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Tells ShowSummaryDialog that showing a dialog must wait until onResume.
        mIsRunning = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels any countdown so its callbacks do not run after the activity is gone; countTimer
        // is null if Start was never pressed.
        if (countTimer != null) countTimer.cancel();
        super.onDestroy();
    }

    private boolean isNetworkAvailable()
    {
        // Reports offline when there is no active network or it is not connected.
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }
    private void Navigate() {
        try {
            // A click is logged and the link opened only when the device is online, the image URL
            // is usable and the navigation URL is longer than five characters. Any exception on
            // this path is caught and logged.
            if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0 && AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_11");
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                startActivity(i);
            }
        } catch (Exception ex) {
            Log.e("error", ex.getMessage());
        }
    }
    /**
     * Posts an impression record for action "I", or a click record for any other action, to
     * AppConfig.URL_GET_INFO. Responses and errors are ignored, so logging never affects the
     * screen.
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
                // Parameters of the advertisement impression or click log
                Map<String, String> params = new HashMap<String, String>();

                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());
                if (action.equals("I"))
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
        // Uses an 8-second timeout, one retry and a backoff multiplier of 1.0, so a failing post
        // gives up after two attempts.
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
        // Queued on the app-wide request queue under the tag "advertisement".
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }

}
