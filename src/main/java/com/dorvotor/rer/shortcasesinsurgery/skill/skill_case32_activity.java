/*
 * Runs one timed skill checklist for a case and sub-case: the user checks one item and taps four
 * image steppers, each cycling 0 to 3, while a countdown runs. Start hides the intro page and
 * starts the timer. Finish or timeout leads through a confirm dialog, or straight to a summary
 * dialog, that turns the summed steps into a percentage. That percentage and the elapsed time
 * replace the stored best result when the percentage is higher. Review locks the inputs for
 * viewing. Unless the premium preference is set, the bottom of the screen shows either a custom
 * image banner, whose impressions and clicks are posted to a server, or a Google Mobile Ads banner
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
 * Acts as the single click and checked-change listener for the activity's own views and for the
 * views inside both dialogs it creates, so onClick tells sources apart by identity against the
 * stored fields.
 */
public class skill_case32_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * Per-item scores: A1 is 0 or 1 from the checkbox, and A2 to A5 each cycle through 0 to 3 from
     * the image steppers, so their sum runs from 0 to 13.
     */
    int A1, A2, A3, A4, A5;

    private Button btnYes, btnNo;
    private AppUtilDAO dao;
    private AdView mAdView;

    /**
     * The btnd fields belong to the summary dialog and are reassigned each time ShowSummaryDialog
     * builds a new one; btnStart and btnFinish sit on the main layout.
     */
    Button btnStart, btnFinish, btndFinish, btndReview;
    int id, subcaseId, caseId;

    ScrollView scrollFirstPage, scrollExam;
    TextView txtTimer,txtHeader, txtBest;
    SeekBar seekbar_time;

    RelativeLayout layoutbtnStart, layoutbtnFinish, layoutdbtnFinish, layoutdbtnReview, layout_paneltimer;
    RelativeLayout layoutbtnYes, layoutbtnNo;
    LinearLayout layoutA;
    CheckBox chk_A1;
    ImageView img_A2, img_A3, img_A4, img_A5;

    /**
     * True only while the countdown should update the clock and be able to end the exam; timer
     * callbacks check it, so clearing it stops their effect even before cancel takes hold.
     */
    boolean progress = false;
    CountDownTimer countTimer;

    /**
     * Total exam length in milliseconds, taken from AppConfig and changed by the seek bar; elapsed
     * time is measured against it.
     */
    long millisAllocated;
    /**
     * Milliseconds remaining at the last tick, used both to resume after a declined finish and to
     * compute the elapsed time.
     */
    long millisFinished;

    Performance p;
    Dialog summary_dialog, confirmDialog;

    TextView txtTitle;
    ImageView imgicon, imgback;
    ImageView imgCaseIcon;
    TextView timer;

    ImageView img_bottom;

    /**
     * mIsRunning tracks whether the activity is between onResume and onPause; mIsFinish records
     * that a summary was built while paused and must be shown on the next resume.
     */
    boolean mIsRunning, mIsFinish;

    /**
     * Set once the user chooses Review; it freezes the steppers and checkbox and makes the Finish
     * button close the screen directly.
     */
    Boolean lockLayout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case32_layout);

        Bundle extra = getIntent().getExtras();

        // Without extras both ids stay 0 and the DAO lookups below run with those values.
        if(extra!=null)
        {
            caseId = extra.getInt("CASE_ID");
            subcaseId = extra.getInt("SUBCASE_ID");
        }

        // Start out as if resumed, so a summary produced before the first onResume is still shown
        // at once.
        mIsFinish=false;
        mIsRunning = true;

        A1 = 0;
        A2 = 0;
        A3 = 0;
        A4 = 0;
        A5 = 0;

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

        txtHeader = (TextView)findViewById(R.id.txtHeader);
        txtBest = (TextView)findViewById(R.id.txtBest);
        txtHeader.setText(dao.getSubCaseName(caseId, subcaseId));
        imgCaseIcon = (ImageView) findViewById(R.id.imgCaseIcon);

        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));

        // The DAO resolves the case and sub-case pair to a single id, which keys both the stored
        // best performance and the later update.
        id = dao.getCaseId(caseId, subcaseId);
        p = dao.GetPerformance(id);

        // Duration is stored in seconds, so it is scaled to milliseconds for FormatTime; for
        // example 95 seconds gives "01:35".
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
        txtTimer = (TextView)findViewById(R.id.txtTimer);
        seekbar_time = (SeekBar)findViewById(R.id.seekbar_time);

        layout_paneltimer = (RelativeLayout)findViewById(R.id.layout_paneltimer);
        layout_paneltimer.setVisibility(View.GONE);

        // the seek bar starts at 3 minutes
        seekbar_time.setProgress((int)(millisAllocated/60000L - 3));
        // For example, an EXAM_DURATION of 600000 sets the bar to 7 and the label to "10 Mins".
        txtTimer.setText(millisAllocated/60000L + " Mins");

        seekbar_time.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    int progressChangedValue = 0;

                    // Attached after the initial setProgress call. Each move maps progress p to
                    // p+3 minutes; for example, p = 2 gives 300000 ms. The value is also written
                    // to the static AppConfig field, so it becomes the starting length the next
                    // time onCreate reads it.
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        txtTimer.setText((progress+3) + " Mins");
                        AppConfig.EXAM_DURATION = (progress+3) * 60000;
                        millisAllocated = AppConfig.EXAM_DURATION;
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                }
        );

        // MAIN LAYOUT

        layoutA = (LinearLayout) findViewById(R.id.layoutA);

        chk_A1 = (CheckBox) findViewById(R.id.chk_A1);
        chk_A1.setOnCheckedChangeListener(this);

        img_A2 = (ImageView) findViewById(R.id.img_A2);
        img_A3 = (ImageView) findViewById(R.id.img_A3);
        img_A4 = (ImageView) findViewById(R.id.img_A4);
        img_A5 = (ImageView) findViewById(R.id.img_A5);

        img_A2.setOnClickListener(this);
        img_A3.setOnClickListener(this);
        img_A4.setOnClickListener(this);
        img_A5.setOnClickListener(this);

        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        mAdView = (AdView) findViewById(R.id.adView);

        // Premium users get no banner at all. Otherwise the custom image banner is used when the
        // config enables it, and the Google Mobile Ads banner is used only when it does not.
        if (GetPremium() == false) {

            if (AppConfig.BOTTOM_AD_AVAILABLE) {

                if (isNetworkAvailable()) {

                    // The image is loaded only when the URL is non-null, not the "NA" marker and
                    // longer than five characters; otherwise the banner keeps its layout image.
                    if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !(AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")) && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {

                        try {
                            String url = AppConfig.BOTTOM_AD_IMAGE_URL;
                            if (url.length() > 5) {

                                // The impression is posted before Glide loads the image, so it is
                                // recorded even if the download later fails.
                                LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_32");

                                // Disk caching is off, so the banner image is fetched again each
                                // time this screen is created; the placeholder shows until it
                                // arrives.
                                Glide.with(getApplicationContext())
                                        .load(url)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .placeholder(R.drawable.bottom_bar)
                                        .into(img_bottom);

                            }
                        } catch (Exception e) {
                            // Any exception from the load setup is logged and swallowed, leaving
                            // the placeholder in place and the screen usable.
                            Log.e("error", e.getMessage());
                        }

                    }

                }


            } else {
                // The ad listener is attached after loadAd is called; each callback below only
                // increments a counter in default shared preferences.
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                        // Read, increment and commit run synchronously on the main thread, so each
                        // load adds exactly one to "LOADED".
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor ed = prefs.edit();
                        int counter = prefs.getInt("LOADED", 0);
                        ed.putInt("LOADED", counter + 1);
                        ed.commit();
                    }

                    @Override
                    public void onAdClosed() {

                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor ed = prefs.edit();
                        int counter = prefs.getInt("CLOSED", 0);
                        ed.putInt("CLOSED", counter + 1);
                        ed.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor ed = prefs.edit();

                        // Each known error code maps to its own counter, FAIL_0 to FAIL_3. Any
                        // other code changes nothing, and the commit still runs.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            int counter = prefs.getInt("FAIL_0", 0);
                            ed.putInt("FAIL_0", counter + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            int counter = prefs.getInt("FAIL_1", 0);
                            ed.putInt("FAIL_1", counter + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            int counter = prefs.getInt("FAIL_2", 0);
                            ed.putInt("FAIL_2", counter + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            int counter = prefs.getInt("FAIL_3", 0);
                            ed.putInt("FAIL_3", counter + 1);
                        }

                        ed.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();

                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor ed = prefs.edit();
                        int counter = prefs.getInt("OPENED", 0);
                        ed.putInt("OPENED", counter + 1);
                        ed.commit();
                    }
                });
            }
        }
    }

    /**
     * Builds a new one-second-tick countdown for the given length. Resuming after "No" passes the
     * remaining milliseconds here, so the clock continues from where it stopped rather than from
     * the full allocation.
     */
    private void SetTimer(long millis){
        countTimer = new CountDownTimer(millis, 1000)
        {
            @Override
            public void onTick(long l) {
                // Ticks that arrive after Finish cleared progress are ignored, so millisFinished
                // keeps the value seen when the user stopped.
                if(progress){
                    millisFinished = l;
                    timer.setText(FormatTime(millisFinished));
                }
            }

            @Override
            public void onFinish() {
                // Timeout clears progress first, so a second path cannot open another summary, and
                // it skips the confirm dialog entirely.
                if(progress) {
                    progress = false;
                    timer.setText(FormatTime(0));
                    ShowSummaryDialog();
                }
            }
        };
        countTimer.start();
    }

    /**
     * Whole minutes and seconds, truncating milliseconds; for example, 125999 ms gives "02:05".
     * Minutes are not capped at 59.
     */
    private String FormatTime(long millis){
        long lSecs = millis / 1000;
        long lMins = lSecs / 60;
        lSecs = lSecs % 60;
        return String.format("%02d", lMins) + ":" + String.format("%02d", lSecs);
    }

    @Override
    public void onClick(View v) {

        // Each tap moves the stepper 0→1→2→3→0 and swaps the matching drawable. Taps are ignored
        // once lockLayout is set, and the click then falls through the remaining branches without
        // matching them.
        if (v == img_A2  && !lockLayout) {

            if(A2 == 0)
            {
                img_A2.setImageResource(R.drawable.check_step_1);
                A2 = 1;
            }
            else if(A2 == 1)
            {
                img_A2.setImageResource(R.drawable.check_step_2);
                A2 = 2;
            }
            else if(A2 == 2)
            {
                img_A2.setImageResource(R.drawable.check_step_3);
                A2 = 3;
            }
            else if(A2 == 3)
            {
                img_A2.setImageResource(R.drawable.check_step_0);
                A2 = 0;
            }

        }
        else if (v == img_A3 && !lockLayout) {

            if(A3 == 0)
            {
                img_A3.setImageResource(R.drawable.check_step_1);
                A3 = 1;
            }
            else if(A3 == 1)
            {
                img_A3.setImageResource(R.drawable.check_step_2);
                A3 = 2;
            }
            else if(A3 == 2)
            {
                img_A3.setImageResource(R.drawable.check_step_3);
                A3 = 3;
            }
            else if(A3 == 3)
            {
                img_A3.setImageResource(R.drawable.check_step_0);
                A3 = 0;
            }

        }
        else if (v == img_A4 && !lockLayout) {

            if(A4 == 0)
            {
                img_A4.setImageResource(R.drawable.check_step_1);
                A4 = 1;
            }
            else if(A4 == 1)
            {
                img_A4.setImageResource(R.drawable.check_step_2);
                A4 = 2;
            }
            else if(A4 == 2)
            {
                img_A4.setImageResource(R.drawable.check_step_3);
                A4 = 3;
            }
            else if(A4 == 3)
            {
                img_A4.setImageResource(R.drawable.check_step_0);
                A4 = 0;
            }

        }
        else if (v == img_A5 && !lockLayout) {

            if(A5 == 0)
            {
                img_A5.setImageResource(R.drawable.check_step_1);
                A5 = 1;
            }
            else if(A5 == 1)
            {
                img_A5.setImageResource(R.drawable.check_step_2);
                A5 = 2;
            }
            else if(A5 == 2)
            {
                img_A5.setImageResource(R.drawable.check_step_3);
                A5 = 3;
            }
            else if(A5 == 3)
            {
                img_A5.setImageResource(R.drawable.check_step_0);
                A5 = 0;
            }

        }
        else if (v == imgback) {
            finish();
        }
        else if (v == layoutbtnStart || v == btnStart) {

            // Switches from the intro page to the exam page and shows the timer panel. Progress is
            // set only after the timer is created.
            scrollFirstPage.setVisibility(View.GONE);
            scrollExam.setVisibility(View.VISIBLE);

            layout_paneltimer.setVisibility(View.VISIBLE);

            SetTimer(millisAllocated);

            layoutbtnStart.setVisibility(View.GONE);
            layoutbtnFinish.setVisibility(View.VISIBLE);
            progress = true;

        }
        else if (v == layoutbtnFinish || v == btnFinish) {

            // Stops the clock before asking, so time spent in the confirm dialog is not counted;
            // in review mode the screen simply closes.
            progress = false;
            countTimer.cancel();

            if(!lockLayout) {
                showConfirmDialog();
            }else{
                finish();
            }
        }
        else if (v == layoutdbtnFinish || v == btndFinish) {

            // Leaves the activity after the summary; the best score, if beaten, was already saved
            // when the summary was built.
            summary_dialog.dismiss();
            finish();

        }
        else if (v == layoutdbtnReview || v == btndReview) {

            // Returns to the exam page with the same marks shown but frozen, so the user can look
            // over what was scored.
            summary_dialog.dismiss();
            SetLayoutLock();
        }
        else if (v == layoutbtnYes || v == btnYes)
        {
            // Builds and shows the summary from the current marks and the last tick time, then
            // closes the confirm dialog.
            ShowSummaryDialog();
            confirmDialog.dismiss();
        }
        else if (v == layoutbtnNo || v == btnNo)
        {
            // Restarts the countdown from the remaining time stored at the last tick and
            // re-enables tick handling.
            progress = true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        }
        else if (v == img_bottom) {
            // Opens the banner link, subject to the checks in Navigate.
            Navigate();
        }
    }

    /**
     * A new non-cancellable dialog is built on each call, and its buttons are stored in fields so
     * onClick can recognise them; it can only be closed through Yes or No.
     */
    private void showConfirmDialog()
    {
        confirmDialog = new Dialog(this, R.style.FullHeightDialog);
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
     * Builds the result dialog, scores the attempt and saves a new best when it is beaten. The
     * dialog is shown now if the activity is in the foreground, or deferred to onResume through
     * mIsFinish.
     */
    private void ShowSummaryDialog()
    {
        summary_dialog = new Dialog(this, R.style.FullHeightDialog);

        summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        summary_dialog.setCancelable(false);
        summary_dialog.setCanceledOnTouchOutside(false);
        summary_dialog.setContentView(R.layout.skill_completed);

        ImageView icon = (ImageView)summary_dialog.findViewById(R.id.imgCaseIcon);

        TextView txtTotalTime = (TextView)summary_dialog.findViewById(R.id.txtTotalTime);
        TextView txtTotalMarks = (TextView)summary_dialog.findViewById(R.id.txtTotalMarks);

        layoutdbtnFinish = (RelativeLayout)summary_dialog.findViewById(R.id.layoutbtnFinish);
        btndFinish = (Button)summary_dialog.findViewById(R.id.btnFinish);
        btndFinish.setOnClickListener(this);
        layoutdbtnFinish.setOnClickListener(this);

        layoutdbtnReview = (RelativeLayout)summary_dialog.findViewById(R.id.layoutbtnReview);
        btndReview = (Button)summary_dialog.findViewById(R.id.btnReview);
        btndReview.setOnClickListener(this);
        layoutdbtnReview.setOnClickListener(this);

        icon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));

        // The sum of the marks is divided by 13, the highest total the five items can reach; for
        // example, marks 1+2+2+2+2 = 9 give 69.23%, which rounds to 69.
        double dPerc = (((double)GetA() / 13) * 100 ); // %age

        long percentage = Math.round(dPerc);
        // Elapsed whole seconds, with one second added; for example, 600000 allocated and 590000
        // left gives (10000+1000)/1000 = 11 seconds.
        long time = (millisAllocated - millisFinished + 1000)/1000;

        txtTotalTime.setText("in " + FormatTime(time*1000)+ " minutes");
        txtTotalMarks.setText("You Scored " + percentage + "%");

        // Only a strictly higher percentage replaces the record, and its time is stored in
        // seconds; an equal score with a faster time is not saved.
        if(p.getAccuracy() < percentage){
            ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
            dao.UpdatePerformance(id, (int)percentage, (int)time);
        }

        // Showing a dialog while paused is avoided. onResume shows this same dialog instance later
        // when mIsFinish is set.
        if (mIsRunning){
            summary_dialog.show();
        }else{
            mIsFinish = true;
        }

    }

    /**
     * Only the checkbox needs disabling here, because the image steppers check lockLayout in
     * onClick instead.
     */
    private void SetLayoutLock(){
        lockLayout = true;
        chk_A1.setEnabled(false);
    }

    /**
     * Keeps A1 in step with the checkbox: 1 when checked and 0 when cleared. Other sources are
     * ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        switch (compoundButton.getId()) {
            case R.id.chk_A1:
                if (isChecked)
                    A1 = 1;
                else
                    A1 = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Raw total of the five marks, from 0 to 13, used as the numerator of the percentage.
     */
    private int GetA(){
        return A1 + A2 + A3 + A4 +A5;
    }

    /**
     * Shows a short toast built from a custom layout holding an icon and a message, instead of the
     * default text toast.
     */
    private void ShowToast(String message, int drawableId)
    {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_view, null);
        Toast toast = new Toast(getBaseContext());

        TextView txtToastText = (TextView)layout.findViewById(R.id.txtToastText);
        ImageView imgToastImage = (ImageView)layout.findViewById(R.id.imgToastImage);

        imgToastImage.setImageResource(drawableId);
        txtToastText.setText(message);

        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Reads the premium flag from default shared preferences, defaulting to false so that ads show
     * when the key is absent.
     */
    private Boolean GetPremium() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return prefs.getBoolean("PREMIUM", false);
    }

    @Override
    protected void onResume() {
        mIsRunning = true;

        // Shows the summary that was deferred when the timer finished in the background. mIsFinish
        // is reset, so a later resume does not show it again.
        if(mIsFinish) {
            mIsFinish = false;
            summary_dialog.show();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Clearing this makes a summary produced while in the background wait for onResume instead
        // of being shown.
        mIsRunning = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The countdown exists only after Start, hence the null check; cancelling stops callbacks
        // from reaching a destroyed activity.
        if (countTimer != null) countTimer.cancel();
        super.onDestroy();
    }

    /**
     * True only when there is an active network that reports itself connected; null means no
     * network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Opens the banner's navigation link in an external viewer and logs a click. It runs only when
     * online, when the image URL passes the same check used at load time, and when the navigation
     * URL is longer than five characters; any exception, such as no app to handle the link, is
     * logged and swallowed.
     */
    private void Navigate(){
        try {
            if (isNetworkAvailable()) {

                if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !(AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")) && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {

                    String url = AppConfig.BOTTOM_AD_NAV_URL;
                    if (url.length() > 5) {

                        LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_32");

                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                        startActivity(i);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }
    /**
     * Posts one advertisement event to the info endpoint through the app's shared request queue,
     * and ignores both the response and any error.
     */
    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL, final String navURL, final String comment){
        StringRequest AdLogReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_INFO, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }){
            // Called when the request body is built, so the DAO is read then rather than when the
            // request is created. "I" tags an impression and any other action a click; null or
            // empty URLs are sent as "NA".
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());

                if(action.equals("I"))
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                else
                    params.put("tag", "ADVERTISEMENT_CLICK");

                params.put("ad_unit", String.valueOf(ad_unit));

                if(imageURL != null && imageURL.length() > 0)
                    params.put("imageURL", imageURL);
                else
                    params.put("imageURL", "NA");

                if(navURL != null && navURL.length() > 0)
                    params.put("navURL", navURL);
                else
                    params.put("navURL", "NA");

                params.put("comment", comment);

                return params;
            }
        };

        // Eight-second timeout, one retry and a backoff multiplier of 1, so a failed post is tried
        // at most twice with the same timeout.
        AdLogReq.setRetryPolicy(new DefaultRetryPolicy(1 * 8 * 1000, 1, 1f));
        AppController.getInstance().addToRequestQueue(AdLogReq,"advertisement");
    }
}
