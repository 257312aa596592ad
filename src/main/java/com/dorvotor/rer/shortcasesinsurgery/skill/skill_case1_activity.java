/*
 * Runs one timed skill-training case. A start page lets the user pick a duration with a seek bar,
 * then an exam page counts down while the user scores seven items: three checkboxes worth 0 or 1
 * and four tap-to-cycle images worth 0 to 3. Finishing, either by button with confirmation or by
 * the timer running out, opens a summary dialog. The summary turns the 15-point total into a
 * percentage, shows elapsed time and stores a new best through the DAO when it beats the saved
 * accuracy. From there the user can leave, or review the answers with input locked, while
 * non-premium users also see a bottom banner or an AdMob banner.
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
 * Acts as the single click listener for the exam controls, the toolbar back icon, the bottom
 * banner and the buttons of both dialogs, and as the checked-change listener for the three
 * checkboxes; onClick tells them apart by comparing view references.
 */
public class skill_case1_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * True only while the countdown is live; the timer callbacks check it, so clearing it before
     * cancel() keeps a pending tick or finish from updating the display or opening the summary.
     */
    boolean progress = false;
    TextView txtTitle,txtHeader,timer,txtTimer,txtBest;
    ImageView imgicon,imgback,imgCaseIcon,img_A2,img_A4,img_A5,img_A6,img_bottom;
    ScrollView scrollExam,scrollFirstPage;
    /**
     * millisFinished holds the remaining time from the most recent tick, used both to resume after
     * a declined finish and to compute elapsed time; millisAllocated is the chosen exam length in
     * milliseconds.
     */
    long millisFinished,millisAllocated;
    Button btnStart,btnFinish,btndReview,btndFinish;
    private Button btnYes,btnNo;
    Dialog confirmDialog,summary_dialog;
    CountDownTimer countTimer;
    private AppUtilDAO dao;
    /**
     * caseId and subcaseId come from the launching intent; id is the database key the DAO derives
     * from them and is used to read and update the saved performance.
     */
    int caseId,subcaseId,id;
    private AdView mAdView;
    SeekBar seekbar_time;
    /**
     * Set once the user chooses Review; afterwards image taps are ignored, checkboxes are disabled
     * and the Finish button closes the activity instead of asking for confirmation.
     */
    Boolean lockLayout = false;
    /**
     * mIsRunning tracks whether the activity is between onResume and onPause; mIsFinish records
     * that a summary was built while paused so onResume can show it later.
     */
    boolean mIsRunning;
    boolean mIsFinish;
    /**
     * Best saved result for this case, loaded once in onCreate and compared against each new
     * score.
     */
    Performance p;
    CheckBox chk_A1,chk_A3,chk_A7;
    /**
     * Per-item scores: A1, A3 and A7 are 0 or 1 from checkboxes, while A2, A4, A5 and A6 cycle 0
     * to 3 from image taps, so the maximum total is 3 + 4 × 3 = 15.
     */
    int A1,A2,A3,A4,A5,A6,A7;
    RelativeLayout layout_paneltimer,layoutbtnYes,layoutbtnNo,layoutdbtnReview,layoutdbtnFinish,layoutbtnStart,layoutbtnFinish;
    LinearLayout layoutA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case1_layout);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras both ids stay 0 and the DAO lookups below run with those values.
            caseId = extras.getInt("CASE_ID");
            subcaseId = extras.getInt("SUBCASE_ID");
        }
        //init
        mIsFinish = false;
        mIsRunning = true;
        // All scores start at zero to match the unchecked boxes and the step-0 images.
        A1 = 0;A2 = 0;A3 = 0;A4 = 0;A5 = 0;A6 = 0;A7 = 0;
        // Read from a static setting, so a duration chosen on the seek bar earlier in the same
        // process carries over to this screen.
        millisAllocated = AppConfig.EXAM_DURATION;
        dao = new AppUtilDAO(this);
        //toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Custom Action bar items
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("Skill Training");
        imgicon = (ImageView) findViewById(R.id.imgicon);
        imgicon.setImageResource(R.drawable.skill);
        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);
        //layout items
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtBest = (TextView) findViewById(R.id.txtBest);
        txtHeader.setText(dao.getSubCaseName(caseId,subcaseId));
        imgCaseIcon = (ImageView) findViewById(R.id.imgCaseIcon);
        // Resolves a drawable by the name the DAO returns for this case; the summary dialog
        // repeats the same lookup for its icon.
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));
        id = dao.getCaseId(caseId,subcaseId);
        p = dao.GetPerformance(id);
        // Duration is stored in seconds, hence the multiplication before formatting; for example
        // 95 stored seconds display as 01:35.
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
        seekbar_time  = (SeekBar) findViewById(R.id.seekbar_time);
        layout_paneltimer = (RelativeLayout) findViewById(R.id.layout_paneltimer);
        // The timer panel stays hidden until Start is pressed.
        layout_paneltimer.setVisibility(View.GONE);
        //seekBar
        seekbar_time.setProgress((int) ((millisAllocated/60000) - 3));
        txtTimer.setText((millisAllocated/60000) + " Mins");
        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtTimer.setText((progress + 3) + " Mins");
                // Writes the static setting as well as the local field, so the choice persists for
                // later cases; progress 7 gives 10 minutes, which is 600000 ms.
                AppConfig.EXAM_DURATION = (progress + 3) * 60000;
                millisAllocated = AppConfig.EXAM_DURATION;
            }
            public void onStartTrackingTouch(SeekBar seekBar) {}
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        //
        // Exam page
        //
        layoutA = (LinearLayout) findViewById(R.id.layoutA);
        //JQ boxes
        chk_A1 = (CheckBox) findViewById(R.id.chk_A1);
        chk_A3 = (CheckBox) findViewById(R.id.chk_A3);
        chk_A7 = (CheckBox) findViewById(R.id.chk_A7);
        //add listeners
        chk_A1.setOnCheckedChangeListener(this);
        chk_A3.setOnCheckedChangeListener(this);
        chk_A7.setOnCheckedChangeListener(this);
        //ImageView checkboxes 3 options
        img_A2 = (ImageView) findViewById(R.id.img_A2);
        img_A4 = (ImageView) findViewById(R.id.img_A4);
        img_A5 = (ImageView) findViewById(R.id.img_A5);
        img_A6 = (ImageView) findViewById(R.id.img_A6);
        //add listeners
        img_A2.setOnClickListener(this);
        img_A4.setOnClickListener(this);
        img_A5.setOnClickListener(this);
        img_A6.setOnClickListener(this);
        //bottom
        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);
        //ad
        mAdView = (AdView) findViewById(R.id.adView);
        // Premium users get neither ad path and the adView is left unloaded.
        if (!GetPremium()) {
            // When the server offers a bottom banner it replaces AdMob entirely; without a network
            // nothing is shown and there is no fallback to AdMob.
            if (AppConfig.BOTTOM_AD_AVAILABLE) {
                if (isNetworkAvailable()) {
                    // NA is treated like an empty value here and again in Navigate.
                    if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                        try {
                            String imgURL = AppConfig.BOTTOM_AD_IMAGE_URL;
                            // Only URLs longer than five characters are used; the impression is
                            // logged before the image is requested, so it is recorded even if the
                            // load fails.
                            if (imgURL.length() > 5) {
                                //record impression
                                LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_1");
                                //glide image loading
                                Glide.with(getApplicationContext()).load(imgURL).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.bottom_bar).into(img_bottom);
                            }
                        } catch (Exception e) {
                            Log.e("error", e.getMessage());
                        }
                    }
                }
            } else {
                //ad
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Read, increment and write back with commit(), which writes synchronously
                        // before returning.
                        int loaded = sharedPreferences.getInt("LOADED", 0) + 1;
                        editor.putInt("LOADED",loaded);
                        editor.commit();
                    }
                    public void onAdClosed() {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        int closed = sharedPreferences.getInt("CLOSED",0) + 1;
                        editor.putInt("CLOSED",closed);
                        editor.commit();
                    }
                    public void onAdFailedToLoad(int error) {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Each of the four listed error codes has its own counter; any other code
                        // changes nothing, though commit still runs.
                        if(error == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            int fail_0 = sharedPreferences.getInt("FAIL_0",0) + 1;
                            editor.putInt("FAIL_0",fail_0);
                        } else if(error == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            int fail_1 = sharedPreferences.getInt("FAIL_1",0) + 1;
                            editor.putInt("FAIL_1",fail_1);
                        } else if(error == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            int fail_2 = sharedPreferences.getInt("FAIL_2",0) + 1;
                            editor.putInt("FAIL_2",fail_2);
                        } else if(error == AdRequest.ERROR_CODE_NO_FILL) {
                            int fail_3 = sharedPreferences.getInt("FAIL_3",0) + 1;
                            editor.putInt("FAIL_3",fail_3);
                        }
                        editor.commit();
                    }
                    public void onAdOpened() {
                        super.onAdOpened();
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        int opened = sharedPreferences.getInt("OPENED",0) + 1;
                        editor.putInt("OPENED",opened);
                        editor.commit();
                    }
                    public void onAdLeftApplication() {

                    }
                });
            }
        }
    }
    /**
     * Builds and starts a fresh CountDownTimer with one-second ticks, replacing the field; callers
     * resume an interrupted run by passing the last remaining time.
     */
    private void SetTimer(long MillisInFuture) {
        countTimer = new CountDownTimer(MillisInFuture, 1000) {
            public void onTick(long millisUntilFinished) {
                // Ignored once progress is cleared, which covers a tick already queued when
                // cancel() is called.
                if(progress) {
                    // Kept so the summary and a resumed timer know how much time was left.
                    millisFinished = millisUntilFinished;
                    //update the time
                    timer.setText(FormatTime(millisUntilFinished));
                }
            }
            // When time runs out the summary opens directly, skipping the confirmation dialog.
            public void onFinish() {
                if(progress) {
                    progress = false;
                    timer.setText(FormatTime(0));
                    //notify the timer finish
                    ShowSummaryDialog();
                }
            }
        };
        countTimer.start();
    }
    @Override
    public void onClick(View v) {
        //exam page options
        if(v == img_A2 && !lockLayout) {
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
        } else if(v == img_A4 && !lockLayout) {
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
        } else if(v == img_A5 && !lockLayout) {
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
        } else if(v == img_A6 && !lockLayout) {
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
        } else // go back
        if(v == imgback) {
            finish();
        } else
        // besides other buttons
        if(v == layoutbtnStart || v == btnStart) {
            //exam start click
            scrollFirstPage.setVisibility(View.GONE);
            scrollExam.setVisibility(View.VISIBLE);
            layout_paneltimer.setVisibility(View.VISIBLE);
            //start the timer
            SetTimer(millisAllocated);
            layoutbtnStart.setVisibility(View.GONE);
            layoutbtnFinish.setVisibility(View.VISIBLE);
            // Set right after SetTimer; the timer delivers its callbacks through the main thread's
            // message queue after this handler returns, so the first tick already sees it true.
            progress = true;
        } else if(v == layoutbtnFinish || v == btnFinish) {
            //exam finish click
            //stop the timer
            progress = false;
            countTimer.cancel();
            //notify the finish confirmation
            if(!lockLayout)
                showConfirmDialog();
            else
                finish();
        } else if(v == layoutdbtnFinish || v == btndFinish) {
            //summary dialog button - back
            summary_dialog.dismiss();
            finish();
        } else if(v == layoutdbtnReview || v == btndReview) {
            //summary dialog button - review
            summary_dialog.dismiss();
            //lock the layout for answers
            SetLayoutLock();
        } else if(v == layoutbtnYes || v == btnYes) {
            //confirm dialog - yes
            ShowSummaryDialog();
            // The summary was built above from the last tick value, so elapsed time ends at the
            // moment Finish was pressed.
            confirmDialog.dismiss();
        } else if(v == layoutbtnNo || v == btnNo) {
            //confirm dialog - no
            progress = true;
            // No resumes the countdown with a new timer starting from the remaining time recorded
            // at the last tick.
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        } else if(v == img_bottom) {
            Navigate();
        }
    }
    /**
     * Builds the non-cancelable finish confirmation; its Yes and No controls, both the buttons and
     * their surrounding layouts, route back through onClick.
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
     * Scores the attempt, saves a new best and shows the result, or defers showing it to onResume
     * when the activity is paused.
     */
    private void ShowSummaryDialog() {
        summary_dialog = new Dialog(this, R.style.FullHeightDialog);
        summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        summary_dialog.setCancelable(false);
        summary_dialog.setCanceledOnTouchOutside(false);
        summary_dialog.setContentView(R.layout.skill_completed);
        ImageView img = (ImageView) summary_dialog.findViewById(R.id.imgCaseIcon);
        TextView t = (TextView) summary_dialog.findViewById(R.id.txtTotalTime);
        TextView txtTotalMarks = (TextView) summary_dialog.findViewById(R.id.txtTotalMarks);
        //buttons
        layoutdbtnFinish = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnFinish);
        btndFinish = (Button) summary_dialog.findViewById(R.id.btnFinish);
        btndFinish.setOnClickListener(this);
        layoutdbtnFinish.setOnClickListener(this);
        layoutdbtnReview = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnReview);
        btndReview = (Button) summary_dialog.findViewById(R.id.btnReview);
        btndReview.setOnClickListener(this);
        layoutdbtnReview.setOnClickListener(this);
        img.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));
        //calculate total allocated time - total finished time
        long total = (millisAllocated - millisFinished + 1000)/1000;
        long a_totalMarks = GetA();
        //set percentage
        long percentage = Math.round((a_totalMarks/15.0)*100.0);
        t.setText("in " + FormatTime(total * 1000) + " minutes");
        txtTotalMarks.setText("You Scored " + percentage + "%");
        //save the results
        if(p.getAccuracy() < percentage) {
            //customized toast
            ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
            // Duration is saved in seconds, matching how onCreate formats the best time.
            dao.UpdatePerformance(id, (int) percentage, (int) total);
        }
        // The dialog is not shown while paused; onResume shows this one instead.
        if(mIsRunning) {
            //show new activity dialog
            summary_dialog.show();
        } else {
            mIsFinish = true;
        }
    }
    /**
     * Splits milliseconds into zero-padded minutes and seconds, e.g. 125000 ms → 125 s → 02:05;
     * minutes are not wrapped, so 3600000 ms shows 60:00.
     */
    private String FormatTime(long millis) {
        String output = "00:00";
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        output = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        return output;
    }
    /**
     * Only the checkboxes need disabling here, because image taps are already filtered by
     * lockLayout in onClick; the current answers stay visible for review.
     */
    private void SetLayoutLock() {
        lockLayout = true;
        chk_A1.setEnabled(false);
        chk_A3.setEnabled(false);
        chk_A7.setEnabled(false);
    }
    @Override
    public void onCheckedChanged(CompoundButton button, boolean b) {
        // Maps each box's checked state to a 0 or 1 score; only these three boxes register this
        // listener.
        switch(button.getId()) {
            case R.id.chk_A1:
                if(b) {
                    A1 = 1;
                } else {
                    A1 = 0;
                }
                break;
            case R.id.chk_A3:
                if(b) {
                    A3 = 1;
                } else {
                    A3 = 0;
                }
                break;
            case R.id.chk_A7:
                if(b) {
                    A7 = 1;
                } else {
                    A7 = 0;
                }
                break;
        }
    }
    /**
     * Raw total of all seven items, from 0 to 15.
     */
    private int GetA() {
        return (A1 + A2 + A3 + A4 + A5 + A6 + A7);
    }
    /**
     * Inflates custom_toast_view, fills in its text and icon, and shows it for a short duration.
     */
    private void ShowToast(String text, int drawableId) {
        //customized toast
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.custom_toast_view,null);
        Toast toast = new Toast(getBaseContext());
        TextView txtToast = (TextView) view.findViewById(R.id.txtToastText);
        ImageView imageToast = (ImageView) view.findViewById(R.id.imgToastImage);
        imageToast.setImageResource(drawableId);
        txtToast.setText(text);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
    /**
     * Premium flag from default shared preferences, false when never set.
     */
    private Boolean GetPremium() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return prefs.getBoolean("PREMIUM", false);
    }
    @Override
    protected void onResume() {
        mIsRunning = true;
        // Shows a summary that was built while paused, e.g. when the timer ran out in the
        // background; the flag is cleared first so it shows only once.
        if(mIsFinish) {
            mIsFinish = false;
            summary_dialog.show();
        }
        super.onResume();
    }
    @Override
    protected void onPause() {
        // From here until onResume, ShowSummaryDialog defers the dialog instead of showing it.
        mIsRunning = false;
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        // Clearing progress and cancelling stops the timer from touching views or opening dialogs
        // after the activity is gone; countTimer is null if Start was never pressed.
        progress = false;
        if(countTimer != null) countTimer.cancel();
        super.onDestroy();
    }
    /**
     * Reports a network only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }
    /**
     * Handles taps on the bottom banner: with a network and usable image and navigation URLs, it
     * logs a click and opens the navigation URL through a view intent; exceptions, such as no app
     * able to open it, are caught and logged.
     */
    private void Navigate() {
        try {
            if(isNetworkAvailable()) {
                if(AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0 && AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                    //record click
                    LogAdvertisement("C",3,AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_1");
                    //launch browser intent
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                    startActivity(intent);
                }
            }
        } catch(Exception e) {
            Log.e("error",e.getMessage());
        }
    }
    /**
     * Posts an ad impression (action I) or click (any other action) to the configured info URL,
     * identified by the user's email and hash from the DAO; the response and any error are
     * ignored.
     */
    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL, final String navURL, final String comment) {
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_INFO,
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
                // Called by Volley when it builds the request body, so the DAO values are read
                // then rather than when the request object is created.
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", dao.GetEmail());
                params.put("hash",dao.GetHash());
                if(action.equals("I")) {
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                } else {
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }
                params.put("ad_unit",String.valueOf(ad_unit));
                // Null or empty URLs are sent as NA, the same placeholder the rest of the screen
                // treats as no ad.
                if(imageURL != null && imageURL.length() > 0) params.put("imageURL",imageURL); else params.put("imageURL","NA");
                if(navURL != null && navURL.length() > 0) params.put("navURL",navURL); else params.put("navURL","NA");
                params.put("comment",comment);
                return params;
            }
        };
        // 8-second timeout and one retry, with a backoff multiplier of 1 so the retry keeps the
        // same timeout.
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000,
                1,1f));
        // Queued under the advertisement tag through the app-wide request queue.
        AppController.getInstance().addToRequestQueue(strReq,"advertisement");
    }
}
