/*
 * Runs a timed skill checklist for one surgical sub-case. The start page shows the stored best
 * score and a duration slider, and the start button swaps to the exam page and starts a countdown.
 * The user marks five checkboxes worth 0 or 1 and six image steps that cycle 0 to 3, all held in
 * the A fields. Finishing early asks for confirmation, while the timer running out goes straight
 * to a summary that scores the attempt, saves a new best through the DAO and can lock the page for
 * review. Non-premium users also see either a custom bottom image ad, whose impressions and clicks
 * are posted to a server, or a banner ad whose events are counted in shared preferences.
 */
package com.dorvotor.rer.shortcasesinsurgery.skill;

import android.app.Dialog;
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
import com.android.volley.RetryPolicy;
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
 * Acts as its own click and checkbox listener, so onClick and onCheckedChanged dispatch by
 * comparing the source view, or its id, against the fields below.
 */
public class skill_case26_activity extends AppCompatActivity implements
        View.OnClickListener, CheckBox.OnCheckedChangeListener {

    /**
     * Created in onCreate; supplies case names, icons, the stored performance and the login values
     * posted with ad logs.
     */
    private AppUtilDAO dao;

    /**
     * Replaced by a new instance each time SetTimer runs, so pausing is done by cancelling it and
     * resuming by starting another with the remaining time.
     */
    CountDownTimer countTimer;

    /**
     * caseId and subcaseId come from the intent extras and stay 0 when none are passed; id is the
     * row key the DAO derives from them for reading and updating performance.
     */
    int id, caseId, subcaseId;
    Button btnStart, btnFinish;
    RelativeLayout layoutbtnStart, layoutbtnFinish;
    ScrollView scrollFirstPage, scrollExam;
    TextView timer;
    /**
     * millisAllocated is the exam length in milliseconds; millisFinished is the remaining time
     * reported by the last tick, used both to resume the timer and to compute the time spent.
     */
    long millisAllocated, millisFinished;

    TextView txtHeader, txtTimer, txtTitle, txtBest;

    ImageView imgCaseIcon, imgback, imgicon;

    Dialog confirmDialog;

    SeekBar seekbar_time;

    RelativeLayout layout_paneltimer;

    LinearLayout layoutA;
    CheckBox chk_A1,chk_A2,chk_A7,chk_A8,chk_A11;
    ImageView img_A3,img_A4,img_A5,img_A6,img_A9,img_A10,img_bottom;

    /**
     * Per-item scores summed by GetA: A1, A2, A7, A8 and A11 follow checkboxes and are 0 or 1, the
     * rest follow image steps and range 0 to 3.
     */
    int A1,A2,A3,A4,A5,A6,A7,A8,A9,A10,A11;


    private Button btnNo,btnYes;
    Button btndFinish,btndReview;
    RelativeLayout layoutbtnNo,layoutbtnYes, layoutdbtnReview, layoutdbtnFinish;

    Dialog summary_dialog;

    Performance p;

    private AdView mAdView;

    /**
     * mIsRunning is false between onPause and onResume; mIsFinish records that the summary was
     * built while paused so onResume can show it.
     */
    boolean mIsFinish;
    boolean mIsRunning;


    /**
     * True only while the exam clock should count; the timer callbacks ignore ticks and the finish
     * event when it is false.
     */
    boolean progress = false;
    /**
     * Set when the user chooses review in the summary; blocks image step changes and makes the
     * finish button close the activity.
     */
    Boolean lockLayout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case26_layout);

        // Without extras both ids keep their default of 0 and are still passed to the DAO.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            caseId = extras.getInt("CASE_ID");
            subcaseId = extras.getInt("SUBCASE_ID");
        }

        mIsFinish = false;
        mIsRunning = true;

        // Every item starts unscored before any input arrives.
        A1 = 0;
        A2 = 0;
        A3 = 0;
        A4 = 0;
        A5 = 0;
        A6 = 0;
        A7 = 0;
        A8 = 0;
        A9 = 0;
        A10 = 0;
        A11 = 0;


        // Read from the shared AppConfig value, which the slider below also writes, so a duration
        // picked here becomes the starting value the next time this activity is created.
        millisAllocated = AppConfig.EXAM_DURATION;

        dao = new AppUtilDAO(this);

        // Set action bar
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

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
        // Resolves the drawable by the name the DAO returns; getIdentifier gives 0 when no
        // drawable has that name.
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));

        // Load the best score;
        id = dao.getCaseId(caseId, subcaseId);

        // This same object is what ShowSummaryDialog later compares the new score against.
        p = dao.GetPerformance(id);

        // Duration is stored in seconds, so it is scaled to milliseconds for FormatTime; a stored
        // 185 shows as 03:05.
        txtBest.setText("Best - "+ p.getAccuracy() + "% in " + FormatTime(p.getDuration() * 1000) + "m");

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

        // tvTimer shows the running countdown and txtTimer the chosen duration on the start page;
        // the timer panel stays hidden until the exam starts.
        timer = (TextView) findViewById(R.id.tvTimer);
        txtTimer = (TextView) findViewById(R.id.txtTimer);
        seekbar_time = (SeekBar) findViewById(R.id.seekbar_time);
        layout_paneltimer = (RelativeLayout) findViewById(R.id.layout_paneltimer);
        layout_paneltimer.setVisibility(View.GONE);

        // The slider position is minutes minus 3, so position 0 means 3 minutes; an allocation of
        // 600000 ms is 10 minutes and sets position 7.
        seekbar_time.setProgress((int) ((millisAllocated / 60000) - 3));
        txtTimer.setText((millisAllocated / 60000) + " Mins");

        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            // Maps the position back to minutes and milliseconds, so position 7 gives 10 Mins and
            // 600000 ms, and writes it to both the shared AppConfig value and millisAllocated,
            // which the start button passes to SetTimer.
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                txtTimer.setText((progress + 3) + " Mins");
                AppConfig.EXAM_DURATION = (progress + 3) * 60000;
                millisAllocated = AppConfig.EXAM_DURATION;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        layoutA = (LinearLayout)findViewById(R.id.layoutA);

        // Only these five items are checkboxes; their scores are set in onCheckedChanged.
        chk_A1= (CheckBox)findViewById(R.id.chk_A1);
        chk_A2= (CheckBox)findViewById(R.id.chk_A2);
        chk_A7= (CheckBox)findViewById(R.id.chk_A7);
        chk_A8= (CheckBox)findViewById(R.id.chk_A8);
        chk_A11= (CheckBox)findViewById(R.id.chk_A11);

        chk_A1.setOnCheckedChangeListener(this);
        chk_A2.setOnCheckedChangeListener(this);
        chk_A7.setOnCheckedChangeListener(this);
        chk_A8.setOnCheckedChangeListener(this);
        chk_A11.setOnCheckedChangeListener(this);

        // These six items are tap-to-cycle images scored 0 to 3 in onClick.
        img_A3 = (ImageView)findViewById(R.id.img_A3);
        img_A4 = (ImageView)findViewById(R.id.img_A4);
        img_A5 = (ImageView)findViewById(R.id.img_A5);
        img_A6 = (ImageView)findViewById(R.id.img_A6);
        img_A9 = (ImageView)findViewById(R.id.img_A9);
        img_A10 = (ImageView)findViewById(R.id.img_A10);

        img_A3.setOnClickListener(this);
        img_A4.setOnClickListener(this);
        img_A5.setOnClickListener(this);
        img_A6.setOnClickListener(this);
        img_A9.setOnClickListener(this);
        img_A10.setOnClickListener(this);

        // The bottom image doubles as the custom ad; tapping it calls Navigate.
        img_bottom = (ImageView)findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        // Look up the AdView
        mAdView = (AdView) findViewById(R.id.adView);

        // load advertisement
        if (!GetPremium()) {

            if (AppConfig.BOTTOM_AD_AVAILABLE) {

                if (isNetworkAvailable()) {

                    // Treats null, empty or the marker NA as no image; the inner check further
                    // requires more than five characters before logging an impression and loading.
                    if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {

                        try {
                            String image = AppConfig.BOTTOM_AD_IMAGE_URL;
                            if (image.length() > 5) {
                                // Load the Ad

                                LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_26");

                                // The impression has already been posted, so it is counted even if
                                // this load fails; disk caching is off and the placeholder shows
                                // until the image arrives.
                                Glide.with(getApplicationContext()).load(image)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .placeholder(R.drawable.bottom_bar)
                                        .into(img_bottom);

                            }
                        } catch (Exception e) {
                            Log.e("error", e.getMessage());
                        }

                    }
                }
            } else {

                AdRequest adRequest = new AdRequest.Builder().build();

                mAdView.loadAd(adRequest);

                // Each banner event increments its own counter in the default shared preferences,
                // reading the old value and committing the new one synchronously.
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = settings.edit();
                        int ad_loaded = settings.getInt("LOADED", 0);
                        editor.putInt("LOADED", ad_loaded + 1);
                        editor.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the user is about to return
                        // to the app after tapping on an ad.
                        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = settings.edit();
                        int ad_closed = settings.getInt("CLOSED", 0);
                        editor.putInt("CLOSED", ad_closed + 1);
                        editor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        // Log the failure reason

                        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = settings.edit();
                        // Only the four known error codes have counters, FAIL_0 to FAIL_3; any
                        // other code still reaches commit but changes nothing.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            int count = settings.getInt("FAIL_0", 0);
                            editor.putInt("FAIL_0", count + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            int count = settings.getInt("FAIL_1", 0);
                            editor.putInt("FAIL_1", count + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            int count = settings.getInt("FAIL_2", 0);
                            editor.putInt("FAIL_2", count + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            int count = settings.getInt("FAIL_3", 0);
                            editor.putInt("FAIL_3", count + 1);
                        }
                        editor.commit();

                    }

                    @Override
                    public void onAdOpened() {

                        super.onAdOpened();

                        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = settings.edit();
                        int count = settings.getInt("OPENED", 0);
                        editor.putInt("OPENED", count + 1);
                        editor.commit();

                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                    }
                });


            }
        }

    }

    /**
     * Starts a fresh countdown of the given length ticking every second; the callers set progress
     * to true, since both callbacks do nothing while it is false.
     */
    private void SetTimer(long millisInFuture) {

        countTimer = new CountDownTimer(millisInFuture, 1000) {

            public void onTick(long millisUntilFinished) {
                if (progress) {
                    // Remembers the remaining time so a paused exam can resume from it and the
                    // summary can compute the time spent.
                    millisFinished = millisUntilFinished;
                    timer.setText(FormatTime(millisUntilFinished));

                }
            }

            public void onFinish() {
                // When time runs out the exam stops and the summary opens without the confirmation
                // dialog.
                if (progress) {
                    // Progress
                    progress = false;
                    // Show summary dialog
                    timer.setText(FormatTime(0));
                    ShowSummaryDialog();
                }
            }
        };

        countTimer.start();
        return;
    }

    /**
     * Formats milliseconds as zero-padded minutes and seconds, dropping leftover milliseconds;
     * 185999 ms gives 185 s, that is 03:05, and minutes are not wrapped at 60.
     */
    private String FormatTime(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        long minute = seconds / 60;

        seconds = seconds % 60;
        return (String.format("%02d", minute)) + ":"
                + String.format("%02d", seconds);

    }

    /**
     * Dispatches every click in the activity and its two dialogs by comparing the view with the
     * stored fields; the first matching branch wins.
     */
    @Override
    public void onClick(View v) {

        // Each image step cycles 0, 1, 2, 3 and back to 0 on every tap, swapping to the matching
        // check_step drawable; taps are ignored once the layout is locked for review.
        if (v == img_A3 && !lockLayout) {

            if (A3 == 0) {
                img_A3.setImageResource(R.drawable.check_step_1);
                A3 = 1;
            } else if (A3 == 1) {
                img_A3.setImageResource(R.drawable.check_step_2);
                A3 = 2;
            } else if (A3 == 2) {
                img_A3.setImageResource(R.drawable.check_step_3);
                A3 = 3;
            } else if (A3 == 3) {
                img_A3.setImageResource(R.drawable.check_step_0);
                A3 = 0;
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
        } else if (v == img_A9 && !lockLayout) {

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
        } else if (v == img_A10 && !lockLayout) {

            if (A10 == 0) {
                img_A10.setImageResource(R.drawable.check_step_1);
                A10 = 1;
            } else if (A10 == 1) {
                img_A10.setImageResource(R.drawable.check_step_2);
                A10 = 2;
            } else if (A10 == 2) {
                img_A10.setImageResource(R.drawable.check_step_3);
                A10 = 3;
            } else if (A10 == 3) {
                img_A10.setImageResource(R.drawable.check_step_0);
                A10 = 0;
            }
        } else if (v == imgback) {
            this.finish();
        }

        else if (v == layoutbtnStart || v == btnStart) {

            // Progress
            scrollFirstPage.setVisibility(View.GONE);
            // Switches from the start page to the exam page and shows the timer panel before
            // starting the countdown with the currently selected duration.
            scrollExam.setVisibility(View.VISIBLE);
            layout_paneltimer.setVisibility(View.VISIBLE);
            SetTimer(millisAllocated);
            layoutbtnStart.setVisibility(View.GONE);
            layoutbtnFinish.setVisibility(View.VISIBLE);
            // Marks the exam as running, which the timer callbacks check before updating anything.
            progress = true;

        }
        else if (v == layoutbtnFinish || v == btnFinish)
        {
            // Stops the clock while the user decides; millisFinished keeps the remaining time for
            // a possible resume.
            progress = false;
            countTimer.cancel();
            // In review mode the exam is already scored, so finish just closes the activity.
            if(!lockLayout) {
                showConfirmDialog();
            }
            else
            {
                finish();
            }
        }
        else if (v == layoutdbtnFinish || v == btndFinish) {

            // Closes the summary and leaves; any new best was already saved when the summary was
            // built.
            summary_dialog.dismiss();
            finish();
        }

        else if (v == layoutdbtnReview || v == btndReview) {

            // Review keeps the activity open but locks it so the answers shown cannot be changed.
            summary_dialog.dismiss();
            SetLayoutLock();
        }


        else if (v == layoutbtnYes || v == btnYes) {

            // Yes scores the exam with the time left at the last tick.
            ShowSummaryDialog();
            confirmDialog.dismiss();
        }
        else if ( v == layoutbtnNo || v == btnNo) {

            // No resumes by starting a new timer from the remaining time of the last tick.
            progress = true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        }

        else if (v == img_bottom) {

            Navigate();

        }
    }

    /**
     * Builds a new confirmation dialog on each call that back presses and outside taps cannot
     * cancel, so the user must answer Yes or No, both routed to onClick.
     */
    private void showConfirmDialog() {
        {

            confirmDialog = new Dialog(skill_case26_activity.this,R.style.FullHeightDialog);
            confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setContentView(R.layout.dialog_confirm_finish);

            // set the custom dialog components - text, image and button

            btnYes = (Button) confirmDialog.findViewById(R.id.btnYes);
            btnNo = (Button) confirmDialog.findViewById(R.id.btnNo);

            layoutbtnYes = (RelativeLayout)confirmDialog.findViewById(R.id.layoutbtnYes);
            layoutbtnNo = (RelativeLayout)confirmDialog.findViewById(R.id.layoutbtnNo);

            // Adding button click event listener
            layoutbtnYes.setOnClickListener(this);
            layoutbtnNo.setOnClickListener(this);
            btnYes.setOnClickListener(this);
            btnNo.setOnClickListener(this);

            confirmDialog.show();
        }
    }



    /**
     * Builds the summary dialog, scores the attempt, saves it if it is a new best, then shows it
     * now or defers it to onResume when the activity is paused.
     */
    private void ShowSummaryDialog() {
        {
            summary_dialog = new Dialog(skill_case26_activity.this,R.style.FullHeightDialog);
            summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            summary_dialog.setCancelable(false);
            summary_dialog.setCanceledOnTouchOutside(false);
            summary_dialog.setContentView(R.layout.skill_completed);

            // set the custom dialog components - text, image and button

            ImageView imgSummaryIcon = (ImageView) summary_dialog.findViewById(R.id.imgCaseIcon);
            TextView txtSummaryTime = (TextView) summary_dialog.findViewById(R.id.txtTotalTime);
            TextView txtSummaryMarks = (TextView) summary_dialog.findViewById(R.id.txtTotalMarks);

            layoutdbtnFinish = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnFinish);
            btndFinish = (Button)summary_dialog.findViewById(R.id.btnFinish);

            // Adding button click event listener
            btndFinish.setOnClickListener(this);
            layoutdbtnFinish.setOnClickListener(this);

            layoutdbtnReview= (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnReview);
            btndReview = (Button)summary_dialog.findViewById(R.id.btnReview);
            btndReview.setOnClickListener(this);
            layoutdbtnReview.setOnClickListener(this);

            // Set the summary and show dialog
            imgSummaryIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));

            // The maximum total is 23: five checkboxes at 1 plus six steps at 3. A total of 15
            // gives 15 / 23 = 0.652, rounded to 65%.
            long score = Math.round(((double) GetA() / 23) * 100);

            // Calculating taken time
            long seconds = (millisAllocated - millisFinished + 1000) / 1000;

            // The seconds above are elapsed time plus one second, from allocated minus remaining
            // at the last tick; 600000 allocated and 420500 left gives (600000 - 420500 + 1000) /
            // 1000 = 180, shown as 03:00.
            String strTimeSpent = "in " + FormatTime(seconds * 1000) + " minutes";
            String strMarks = "You Scored "+ score + "%";

            txtSummaryTime.setText(strTimeSpent);
            txtSummaryMarks.setText(strMarks);

            // show toast message if the score improved

            if (p.getAccuracy() < score) {

                // Only a strictly higher score than the stored best counts; the new score and
                // elapsed seconds are then written for this id, while equal scores leave the
                // stored row unchanged.
                ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);

                // update new score
                dao.UpdatePerformance(id, (int) score, (int) seconds);

            }


            // The dialog is not shown while paused; mIsFinish makes onResume show it instead.
            if (mIsRunning ) {
                summary_dialog.show();
            }
            else {
                mIsFinish = true;
            }
        }
    }

    /**
     * Disables the five checkboxes; the image steps stay enabled, but their click branches check
     * lockLayout.
     */
    private void SetLayoutLock() {

        // Set the Flag to TRUE
        lockLayout = true;

        chk_A1.setEnabled(false);
        chk_A2.setEnabled(false);
        chk_A7.setEnabled(false);
        chk_A8.setEnabled(false);
        chk_A11.setEnabled(false);

    }

    /**
     * Maps each checkbox to its 0 or 1 item score by view id; the image steps are handled in
     * onClick instead.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            case R.id.chk_A1:

                if (isChecked) {
                    A1 = 1;
                } else {
                    A1 = 0;
                }
                break;
            case R.id.chk_A11:

                if (isChecked) {
                    A11 = 1;
                } else {
                    A11 = 0;
                }
                break;
            case R.id.chk_A2:

                if (isChecked) {
                    A2 = 1;
                } else {
                    A2 = 0;
                }
                break;
            case R.id.chk_A7:

                if (isChecked) {
                    A7 = 1;
                } else {
                    A7 = 0;
                }
                break;
            case R.id.chk_A8:

                if (isChecked) {
                    A8 = 1;
                } else {
                    A8 = 0;
                }
                break;
        }
    }

    /**
     * Raw total in the range 0 to 23, turned into a percentage by ShowSummaryDialog.
     */
    private int GetA() {
        return A1+A2+A3+A4+A5+A6+A7+A8+A9+A10+A11;
    }

    /**
     * Shows a short toast built from a custom layout with the given text and icon.
     */
    private void ShowToast(String message, int resourceId) {

        // Show toast message
        LayoutInflater inflater = getLayoutInflater();

        // Inflate the custom toast layout
        View toast_layout = inflater.inflate(R.layout.custom_toast_view, null);

        Toast toast = new Toast(getBaseContext());

        // Set layout to toast
        TextView txtToastText = (TextView) toast_layout
                .findViewById(R.id.txtToastText);
        ImageView imgToastImage = (ImageView) toast_layout
                .findViewById(R.id.imgToastImage);
        imgToastImage.setImageResource(resourceId);
        txtToastText.setText(message);

        toast.setView(toast_layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }

    /**
     * Premium flag from the default shared preferences; it is false when never set, so ads load by
     * default.
     */
    private Boolean GetPremium() {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        return settings.getBoolean("PREMIUM", false);

    }

    /**
     * Shows a summary that was built while paused, once the activity is visible again.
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
        mIsRunning = false;
        super.onPause();
    }

    /**
     * Cancels any running countdown so its callbacks cannot touch the views or open the summary
     * after destroy.
     */
    @Override
    protected void onDestroy() {
        if (countTimer != null) countTimer.cancel();
        super.onDestroy();
    }

    /**
     * True only when an active network exists and reports connected; used to skip ad loading and
     * navigation when offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Opens the custom ad target with ACTION_VIEW after logging a click, only when online and both
     * URLs pass their checks; any exception is logged and swallowed.
     */
    private void Navigate() {

        try {

            if (isNetworkAvailable()) {

                if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                    if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {

                        LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_26");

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
     * Posts an impression record (action I) or a click record (any other action) for a custom ad
     * as form parameters; success and error responses are both ignored.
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
                Map<String, String> params = new HashMap<String, String>();
                // The DAO's stored login values identify the user to the server.
                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());
                if (action.equals("I")) {
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                } else {
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }
                params.put("ad_unit", String.valueOf(ad_unit));
                // Missing URLs are sent as NA instead of being left out.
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

        // Eight-second socket timeout with Volley's default retry count and backoff multiplier.
        int socketTimeout = 8000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }

}
