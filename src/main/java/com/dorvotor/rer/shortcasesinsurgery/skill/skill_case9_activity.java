/*
 * Runs one timed skill exercise for a surgical sub-case. It has a start page with a duration
 * slider, an exam page with three checkboxes worth one point each and three images worth zero to
 * three points each, and a summary dialog that scores the total out of 12. onCreate loads the
 * header, icon and stored best result through AppUtilDAO. Start begins a CountDownTimer, and
 * either the timer expiring or the Yes button in the confirm dialog leads to ShowSummaryDialog,
 * which saves a better score and offers Finish or Review. The progress flag, millisFinished and
 * the mIsRunning/mIsFinish pair are shared between the timer, the click handler and the lifecycle
 * methods. Users who are not premium see either a custom image banner, whose impressions and
 * clicks are posted to a server with Volley, or an AdMob banner whose events are counted in shared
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

public class skill_case9_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Data access object used for the case name and icon, the stored best performance, saving a
     * new best, and the email and hash sent with advertisement logs.
     */
    private AppUtilDAO dao;

    LinearLayout layoutA;
    Button btnStart, btnFinish, btndFinish, btndReview, btnYes,btnNo;
    ImageView imgicon, imgback, imgCaseIcon,img_A4,img_A5,img_A6,img_bottom;
    ScrollView scrollExam,scrollFirstPage;
    TextView timer,txtTitle,txtHeader,txtBest;

    RelativeLayout layoutbtnStart,layoutbtnFinish,layoutdbtnFinish,layoutdbtnReview,layoutbtnYes,layoutbtnNo, layout_paneltimer;
    CountDownTimer countTimer;
    CheckBox chk_A1,chk_A2,chk_A3;
    SeekBar seekbar_time;
    TextView txtTimer;
    /**
     * Remaining milliseconds recorded at the last timer tick while progress was true; used to
     * resume after No and to work out the elapsed time in the summary.
     */
    long millisFinished;
    /**
     * Exam length in milliseconds, taken from AppConfig.EXAM_DURATION and replaced whenever the
     * slider moves.
     */
    long millisAllocated;
    /**
     * A1 to A3 are 0 or 1 from the checkboxes, and A4 to A6 are 0 to 3 from tapping the images, so
     * their sum ranges from 0 to 12.
     */
    int A6,A1,A2,A3,A4,A5;
    /**
     * caseId and subcaseId come from the launching intent, and id is the row id the DAO returns
     * for that pair, used to read and update the performance.
     */
    int caseId,subcaseId,id;
    /**
     * Best stored result for this case; its accuracy is the bar a new score must beat.
     */
    Performance p;
    Dialog summary_dialog,confirmDialog;
    /**
     * mIsRunning is true between onResume and onPause. mIsFinish marks a summary dialog that was
     * built while the activity was paused and must be shown on resume.
     */
    boolean mIsRunning,mIsFinish;

    private AdView mAdView;
    /**
     * Set once the user chooses Review. It blocks image tapping and makes the Finish button close
     * the activity instead of asking for confirmation.
     */
    Boolean lockLayout = false;
    /**
     * Gates both timer callbacks, so a timer cancelled by Finish or by onDestroy, or one already
     * expired, no longer updates millisFinished or opens the summary.
     */
    boolean progress = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case9_layout);

        // Without extras, caseId and subcaseId stay 0 and the DAO lookups below run with those
        // values.
        Bundle bundle = getIntent().getExtras();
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
        imgCaseIcon.setImageResource(this.getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", this.getPackageName()));

        id = dao.getCaseId(caseId, subcaseId);
        p = dao.GetPerformance(id);
        // The stored duration is in seconds, so it is multiplied by 1000 for FormatTime; for
        // example, 85 seconds shows as "01:25".
        txtBest.setText("Best - " + p.getAccuracy() + "% in " + FormatTime(p.getDuration() * 1000) + "m");


        scrollExam = (ScrollView) findViewById(R.id.scrollExam);
        scrollFirstPage = (ScrollView) findViewById(R.id.scrollFirstPage);

        btnStart = (Button) findViewById(R.id.btnStart);
        layoutbtnStart = (RelativeLayout) findViewById(R.id.layoutbtnStart);
        btnFinish = (Button) findViewById(R.id.btnFinish);
        layoutbtnFinish = (RelativeLayout) findViewById(R.id.layoutbtnFinish);

        //  Button
        btnStart.setOnClickListener(this);
        layoutbtnStart.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        layoutbtnFinish.setOnClickListener(this);

        //  TextView
        timer = (TextView) findViewById(R.id.tvTimer);
        txtTimer = (TextView) findViewById(R.id.txtTimer);

        //  SeekBar
        seekbar_time = (SeekBar) findViewById(R.id.seekbar_time);

        //  RelativeLayout
        layout_paneltimer = (RelativeLayout) findViewById(R.id.layout_paneltimer);

        //  Init
        layout_paneltimer.setVisibility(View.GONE);
        // the seek bar starts at 3 minutes
        seekbar_time.setProgress((int) (millisAllocated / 60000 - 3));
        // The label shows whole minutes; for example, a 600000 ms duration shows "10 Mins" and
        // puts the slider at progress 7.
        txtTimer.setText((millisAllocated / 60000) + " Mins");

        // Set Progress
        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener () {

            int progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress value is shifted back by 3 minutes; for example, progress 7 gives
                // 10 minutes, or 600000 ms. Because the value is written to the static
                // AppConfig.EXAM_DURATION, later reads of that field in the same process see the
                // chosen length.
                int minutes = progress + 3;
                txtTimer.setText(minutes + " Mins");
                AppConfig.EXAM_DURATION = minutes * 60000;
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

        chk_A1.setOnCheckedChangeListener(this);
        chk_A2.setOnCheckedChangeListener(this);
        chk_A3.setOnCheckedChangeListener(this);

        img_A4 = (ImageView) findViewById(R.id.img_A4);
        img_A5 = (ImageView) findViewById(R.id.img_A5);
        img_A6 = (ImageView) findViewById(R.id.img_A6);

        img_A4.setOnClickListener(this);
        img_A5.setOnClickListener(this);
        img_A6.setOnClickListener(this);

        //  Bottom Banner - Banner Ad unit
        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        mAdView = (AdView) findViewById(R.id.adView);

        // Premium users get no banner of either kind.
        Boolean premium = GetPremium();
        if (!premium)
        {
            // The flag selects the custom image banner; otherwise an AdMob banner is requested.
            if(AppConfig.BOTTOM_AD_AVAILABLE)
            {
                //Custom Banner Display
                if(isNetworkAvailable() &&
                        AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0)
                {
                    try
                    {
                        String imageURL = AppConfig.BOTTOM_AD_IMAGE_URL;

                        // Any imageURL string of 5 characters or fewer is skipped, so no impression
                        // is logged and no image is loaded for it.
                        if(imageURL.length() > 5) {

                            // The impression is logged with action "I" and ad unit 3 before the
                            // image load starts, so it is recorded even if the image later fails
                            // to load.
                            LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_9");
                            // With disk caching off, the image is fetched again on each visit, and
                            // the bottom_bar drawable stays visible until it arrives.
                            Glide.with(getApplicationContext()).load(imageURL).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.bottom_bar).into(img_bottom);
                        }
                    }
                    catch(Exception ex)
                    {
                        Log.e("error", ex.getMessage());
                    }
                }
            }
            else
            {
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                        // Each AdMob event bumps its own counter in the default shared preferences
                        // with a read, increment and commit; LOADED, CLOSED and OPENED follow the
                        // same pattern.
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPref.edit();
                        int loaded = sharedPref.getInt("LOADED", 0);
                        editor.putInt("LOADED", loaded + 1);
                        editor.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPref.edit();
                        int closed = sharedPref.getInt("CLOSED", 0);
                        editor.putInt("CLOSED", closed + 1);
                        editor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPref.edit();

                        // Only these four error codes are counted, under FAIL_0 to FAIL_3; any
                        // other code leaves every counter unchanged, though the commit still runs.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            int failed = sharedPref.getInt("FAIL_0", 0);
                            editor.putInt("FAIL_0", failed + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            int failed = sharedPref.getInt("FAIL_1", 0);
                            editor.putInt("FAIL_1", failed + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            int failed = sharedPref.getInt("FAIL_2", 0);
                            editor.putInt("FAIL_2", failed + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            int failed = sharedPref.getInt("FAIL_3", 0);
                            editor.putInt("FAIL_3", failed + 1);
                        }
                        editor.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();

                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPref.edit();
                        int opened = sharedPref.getInt("OPENED", 0);
                        editor.putInt("OPENED", opened + 1);
                        editor.commit();
                    }
                });
            }


        }


    }

    /**
     * Builds a new one-second-interval timer from the given length, used both for a fresh start
     * with millisAllocated and for resuming after No with millisFinished.
     */
    private void SetTimer(long millis) {

        countTimer = new CountDownTimer(millis, 1000) {
            public void onTick(long millis) {

                // Remaining time is stored and shown only while the exam is in progress.
                if (progress) {

                    millisFinished = millis;
                    timer.setText(FormatTime(millis));
                }
            }

            public void onFinish() {

                // On expiry the exam ends as if Yes were pressed: progress is cleared so nothing
                // repeats, the display is set to 00:00, and the summary opens.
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
        // Minutes are not wrapped at 60; for example, 125000 ms gives 125 seconds, shown as
        // "02:05", and 3700000 ms shows as "61:40".
        long second = (millis / 1000) % 60;
        long minute = (millis / 1000) / 60;

        return String.format("%02d", minute) + ":" + String.format("%02d", second);
    }


    @Override
    public void onClick(View v) {

        // Each tap moves an image score one step around 0, 1, 2, 3 and back to 0, with a matching
        // check_step drawable, but only until the layout is locked for review.
        if(v == img_A4 && !lockLayout) {
            if(A4 == 0) {
                img_A4.setImageResource(R.drawable.check_step_1);
                A4 = 1;
            } else if(A4 == 1) {
                img_A4.setImageResource(R.drawable.check_step_2);
                A4 = 2;
            } else if(A4 == 2) {
                img_A4.setImageResource(R.drawable.check_step_3);
                A4 = 3;
            }else if(A4 == 3) {
                img_A4.setImageResource(R.drawable.check_step_0);
                A4 = 0;
            }
        }
        else if(v == img_A5 && !lockLayout) {
            if(A5 == 0) {
                img_A5.setImageResource(R.drawable.check_step_1);
                A5 = 1;
            } else if(A5 == 1) {
                img_A5.setImageResource(R.drawable.check_step_2);
                A5 = 2;
            } else if(A5 == 2) {
                img_A5.setImageResource(R.drawable.check_step_3);
                A5 = 3;
            }else if(A5 == 3) {
                img_A5.setImageResource(R.drawable.check_step_0);
                A5 = 0;
            }
        }
        else if(v == img_A6 && !lockLayout) {
            if(A6 == 0) {
                img_A6.setImageResource(R.drawable.check_step_1);
                A6 = 1;
            } else if(A6 == 1) {
                img_A6.setImageResource(R.drawable.check_step_2);
                A6 = 2;
            } else if(A6 == 2) {
                img_A6.setImageResource(R.drawable.check_step_3);
                A6 = 3;
            }else if(A6 == 3) {
                img_A6.setImageResource(R.drawable.check_step_0);
                A6 = 0;
            }
        }
        else if(v == imgback) {

            finish();
        }
        else if(v == layoutbtnStart || v == btnStart) {

            // Start swaps the first page for the exam page, shows the timer panel, starts counting
            // from the allocated length and replaces the Start button with Finish.
            scrollFirstPage.setVisibility(View.GONE);
            scrollExam.setVisibility(View.VISIBLE);
            layout_paneltimer.setVisibility(View.VISIBLE);

            SetTimer(millisAllocated);

            layoutbtnStart.setVisibility(View.GONE);
            layoutbtnFinish.setVisibility(View.VISIBLE);
            progress = true;

        }
        else if(v == layoutbtnFinish || v == btnFinish) {

            // Counting stops before the user is asked to confirm, so millisFinished keeps the time
            // at which Finish was pressed.
            progress = false;
            countTimer.cancel();

            if (!lockLayout)
                showConfirmDialog();
            else
                finish();

        }
        else if(v == layoutdbtnFinish || v == btndFinish) {

            summary_dialog.dismiss();
            finish();
        }
        else if(v == layoutdbtnReview || v == btndReview) {

            // Review leaves the user on the exam page with the inputs frozen, so their answers can
            // be seen but not changed.
            summary_dialog.dismiss();

            //  Set Layout
            SetLayoutLock();
        }
        else if(v == layoutbtnYes || v == btnYes) {

            // The summary uses millisFinished from the last tick before Finish was pressed.
            ShowSummaryDialog();
            confirmDialog.dismiss();
        }
        else if(v == layoutbtnNo || v == btnNo) {

            // No continues the exam with a new timer built from the remaining time; progress is
            // set first so the new ticks are recorded.
            progress = true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        }
        else if(v == img_bottom) {
            Navigate();
        }
    }


    private void showConfirmDialog() {

        // The dialog cannot be cancelled or dismissed by touching outside it, so only Yes or No
        // can close it; each button and its surrounding layout are both routed to onClick.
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

        // The dialog's button fields are reassigned each time it is built, so onClick compares
        // clicks against the views of the current dialog.
        summary_dialog = new Dialog(this, R.style.FullHeightDialog);
        summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        summary_dialog.setCancelable(false);
        summary_dialog.setCanceledOnTouchOutside(false);
        summary_dialog.setContentView(R.layout.skill_completed);

        ImageView imgCaseIcon = (ImageView) summary_dialog.findViewById(R.id.imgCaseIcon);
        TextView txtTime = (TextView) summary_dialog.findViewById(R.id.txtTotalTime);
        TextView txtScore = (TextView) summary_dialog.findViewById(R.id.txtTotalMarks);

        //  Button
        layoutdbtnFinish = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnFinish);
        btndFinish = (Button) summary_dialog.findViewById(R.id.btnFinish);
        btndFinish.setOnClickListener(this);
        layoutdbtnFinish.setOnClickListener(this);

        layoutdbtnReview = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnReview);
        btndReview = (Button) summary_dialog.findViewById(R.id.btnReview);
        btndReview.setOnClickListener(this);
        layoutdbtnReview.setOnClickListener(this);

        imgCaseIcon.setImageResource(this.getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", this.getPackageName()));

        //  Dynamic Values
        long accuracy = Math.round(GetA() / 12d * 100d);

        //  adding 1 second
        long duration = ((millisAllocated - millisFinished) + 1000) / 1000;
        // Duration is whole seconds of elapsed time plus one second; for example, 600000 allocated
        // and 420500 remaining give 179500 + 1000 = 180500 ms, which is 180 seconds and shows "in
        // 03:00 minutes".
        txtTime.setText("in " + FormatTime(duration * 1000) + " minutes");
        // Accuracy is the total score over 12 as a rounded percent; for example, a total of 7
        // gives 58.33, which rounds to 58.
        txtScore.setText("You Scored " + accuracy + "%");

        // Only a strictly higher accuracy replaces the best result, and its duration is saved with
        // it; an equal score in less time leaves the record unchanged.
        if (p.getAccuracy() < accuracy) {
            ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
            dao.UpdatePerformance(id, (int) accuracy, (int) duration);
        }

        // If the activity is paused, for example when the timer expires in the background, showing
        // is deferred and onResume displays the dialog instead.
        if(mIsRunning) {
            summary_dialog.show();
        } else {
            mIsFinish = true;
        }
    }

    /**
     * Only the checkboxes are disabled; the images stay clickable, but onClick ignores them once
     * lockLayout is true.
     */
    private void SetLayoutLock() {
        lockLayout = true;

        chk_A1.setEnabled(false);
        chk_A2.setEnabled(false);
        chk_A3.setEnabled(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Each checkbox maps to its own one-point score, set to 1 when checked and 0 when cleared.
        switch (buttonView.getId()) {
            case R.id.chk_A1:
                if(isChecked) {
                    A1 = 1;
                } else {
                    A1 = 0;
                }
                break;
            case R.id.chk_A2:
                if(isChecked) {
                    A2 = 1;
                } else {
                    A2 = 0;
                }
                break;
            case R.id.chk_A3:
                if(isChecked) {
                    A3 = 1;
                } else {
                    A3 = 0;
                }
                break;
        }

    }

    /**
     * Sum of all six scores, from 0 to 12, which ShowSummaryDialog turns into a percentage.
     */
    private int GetA() {
        return A1 + A2 + A3 + A4 + A5 + A6;
    }

    /**
     * Shows a short toast built from the custom_toast_view layout with the given text and icon.
     */
    private void ShowToast(String text, int resourceId) {
        LayoutInflater inflater = getLayoutInflater();
        View toastView = inflater.inflate(R.layout.custom_toast_view, null);

        Toast toast = new Toast(getBaseContext());
        TextView txtToastText = (TextView) toastView.findViewById(R.id.txtToastText);
        ImageView imgToastImage = (ImageView) toastView.findViewById(R.id.imgToastImage);
        imgToastImage.setImageResource(resourceId);
        txtToastText.setText(text);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Reads the PREMIUM preference, which is false when it has never been stored.
     */
    private Boolean GetPremium()
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Boolean myPremium = sharedPref.getBoolean("PREMIUM", false);

        return myPremium;
    }

    @Override
    protected void onResume() {

        mIsRunning = true;

        // Shows a summary that was built while the activity was paused, clearing the flag so it is
        // shown only once.
        if(mIsFinish) {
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
        // Clearing progress and cancelling the timer prevents tick or finish callbacks, and so a
        // summary dialog, after the activity is destroyed.
        progress = false;
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Reports a network only when an active connection exists and is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Handles a tap on the custom banner, rechecking the same image-URL conditions used when the
     * banner was shown.
     */
    private void Navigate() {

        try
        {
            if(isNetworkAvailable() &&
                    AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0)
            {
                // A navigation URL of 5 characters or fewer does nothing; otherwise the click is
                // logged with action "C" and the URL is opened in whatever app handles
                // ACTION_VIEW.
                if(AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {

                    LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_9");

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                    startActivity(intent);
                }
            }

        }
        catch(Exception ex)
        {
            // Failures such as no app being able to open the URL are logged, and the tap is
            // otherwise ignored.
            Log.e("error", ex.getMessage());
        }
    }

    /**
     * Posts one advertisement event to AppConfig.URL_GET_INFO without acting on the reply; both
     * listeners are empty, so success and failure are equally silent.
     */
    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL, final String navURL, final String comment) {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_GET_INFO, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {}
        }) {

            @Override
            protected Map<String, String> getParams() {

                // Posting advertisement parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());

                // Action "I" is sent as an impression, and any other action is sent as a click.
                if (action.equals("I")) {
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                } else {
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }

                params.put("ad_unit", String.valueOf(ad_unit));

                // A null or empty URL is sent as "NA", so the server always receives both URL
                // keys.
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

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        // The request is queued under the "advertisement" tag with an 8-second timeout, the
        // default retry count and a backoff multiplier of 1.0, so the timeout does not grow
        // between retries.
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }
}
