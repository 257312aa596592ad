/*
 * Runs one timed skill-training checklist: a start page with a duration slider, then an exam page
 * where the user marks seven items against a countdown, then a summary dialog. The summary scores
 * the marks as a percentage of 17 and saves the result when it beats the stored best. onClick is
 * the single dispatcher for every button, image and dialog control, and it drives the order start,
 * finish, confirm, summary, then either close or read-only review. The timer callbacks, the click
 * handler and the lifecycle methods share the flags progress, lockLayout, mIsRunning and
 * mIsFinish. Non-premium users also see either a self-served bottom image ad, whose impressions
 * and clicks are posted to a server, or an AdMob banner whose events are counted in shared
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
 * Registers itself as the click listener for every clickable view, including views created inside
 * the two dialogs, and as the checked-change listener for the two checkboxes, so both handlers
 * compare against whichever view fields are current.
 */
public class skill_case17_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * True only while the countdown should count: the tick and finish callbacks do nothing when it
     * is false, which is how Finish, the confirm dialog and the summary stop further updates.
     */
    boolean progress = false;
    /**
     * caseId and subcaseId come from the launching Intent; id is the database key looked up from
     * them, used to read and update the best performance.
     */
    int caseId, subcaseId, id;
    /**
     * Score of each checklist item: A1 and A4 are 0 or 1 from checkboxes, and the others cycle 0
     * to 3 by tapping their images, so the sum ranges from 0 to 17.
     */
    int A1, A2, A3, A4, A5, A6, A7;
    TextView txtTitle, txtHeader, txtBest;
    ImageView imgicon, imgback, imgCaseIcon;
    /**
     * millisAllocated is the chosen exam length; millisFinished is the time still remaining at the
     * last counted tick, not the time used.
     */
    long millisAllocated, millisFinished;
    ImageView img_bottom, img_A2, img_A3, img_A5, img_A6, img_A7;
    Button btndFinish, btndReview, btnStart, btnFinish;
    private Button btnYes, btnNo;
    RelativeLayout layoutdbtnFinish, layoutdbtnReview, layoutbtnStart, layoutbtnFinish, layoutbtnYes, layoutbtnNo;
    RelativeLayout layout_paneltimer;
    TextView timer, txtTimer;
    private AdView mAdView;
    Dialog summary_dialog, confirmDialog;
    ScrollView scrollFirstPage, scrollExam;
    Performance p;
    /**
     * Set once the user chooses Review in the summary; afterwards item taps are ignored,
     * checkboxes are disabled and Finish closes the screen.
     */
    Boolean lockLayout = false;

    private AppUtilDAO dao;
    CheckBox chk_A1, chk_A4;
    LinearLayout layoutA;

    CountDownTimer countTimer;
    SeekBar seekbar_time;
    /**
     * mIsRunning is false between onPause and onResume; mIsFinish records that a summary was built
     * while paused and must be shown on resume.
     */
    boolean mIsFinish, mIsRunning;

    /**
     * Reads the case ids, loads the header, icon and stored best from the database, wires all
     * controls and sets up the ad; the exam page stays hidden until Start is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.skill_case17_layout);

        Bundle extras = getIntent().getExtras();
        // Without extras both ids stay 0 and the database lookups below run with those values.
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

        // EXAM_DURATION is a static field, so a length picked on the slider earlier in the process
        // is reused here.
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
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));

        id = dao.getCaseId(caseId, subcaseId);
        p = dao.GetPerformance(id);
        // The stored duration is in seconds, so it is scaled to milliseconds for FormatTime; for
        // example 185 seconds shows as 03:05.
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
        layout_paneltimer.setVisibility(View.GONE);

        // Slider position is minutes minus 3, so position 0 means 3 minutes; a 10 minute
        // allocation, for example, puts the thumb at 7.
        seekbar_time.setProgress((int) (millisAllocated / 60000 - 3));
        txtTimer.setText((millisAllocated / 60000) + " Mins");

        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtTimer.setText((progress + 3) + " Mins");
                // Writes to the static config as well as the field, so any later read of
                // EXAM_DURATION in this process sees the new length; for example position 12 gives
                // 15 minutes, 900000 ms.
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
        chk_A4 = (CheckBox) findViewById(R.id.chk_A4);
        chk_A1.setOnCheckedChangeListener(this);
        chk_A4.setOnCheckedChangeListener(this);

        img_A2 = (ImageView) findViewById(R.id.img_A2);
        img_A3 = (ImageView) findViewById(R.id.img_A3);
        img_A5 = (ImageView) findViewById(R.id.img_A5);
        img_A6 = (ImageView) findViewById(R.id.img_A6);
        img_A7 = (ImageView) findViewById(R.id.img_A7);

        img_A2.setOnClickListener(this);
        img_A3.setOnClickListener(this);
        img_A5.setOnClickListener(this);
        img_A6.setOnClickListener(this);
        img_A7.setOnClickListener(this);

        // advertisement
        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        mAdView = (AdView) findViewById(R.id.adView);
        // Premium users get neither ad; otherwise BOTTOM_AD_AVAILABLE picks the self-served image
        // over the AdMob banner.
        if (!GetPremium()) {
            if (AppConfig.BOTTOM_AD_AVAILABLE) {
                // The image ad is only attempted while online and with a URL that is non-empty and
                // not the "NA" marker; a URL of 5 characters or fewer is also skipped below.
                if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                    try {
                        String src = AppConfig.BOTTOM_AD_IMAGE_URL;
                        if (src.length() > 5) {
                            // The impression is logged before the image loads, so it is counted
                            // even if Glide later fails.
                            LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_17");
                            // Disk caching is off, so each visit fetches the current image; the
                            // bottom bar drawable shows until it arrives.
                            Glide.with(getApplicationContext())
                                    .load(src)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.drawable.bottom_bar)
                                    .into(img_bottom);
                        }
                    } catch (Exception e) {
                        Log.e("error", e.getMessage());
                    }
                }
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                // Each callback increments its own counter in the default shared preferences and
                // uses commit, so the write completes before the callback returns.
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("LOADED", sharedPref.getInt("LOADED", 0) + 1);
                        editor.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("CLOSED", sharedPref.getInt("CLOSED", 0) + 1);
                        editor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPref.edit();
                        // Only four error codes are counted, each under its own key; any other
                        // code commits with no change.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            editor.putInt("FAIL_0", sharedPref.getInt("FAIL_0", 0) + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            editor.putInt("FAIL_1", sharedPref.getInt("FAIL_1", 0) + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            editor.putInt("FAIL_2", sharedPref.getInt("FAIL_2", 0) + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            editor.putInt("FAIL_3", sharedPref.getInt("FAIL_3", 0) + 1);
                        }
                        editor.commit();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("OPENED", sharedPref.getInt("OPENED", 0) + 1);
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
     * The parameter is in milliseconds. Callers pass millisAllocated or
     * millisFinished, both in ms.
     */
    private void SetTimer(long millisInFuture) {
        // A new timer is built on each call because a cancelled CountDownTimer is not resumed;
        // after No, a fresh one starts from the saved remaining time.
        countTimer = new CountDownTimer(millisInFuture, 1000) {
            public void onTick(long millisUntilFinished) {
                // Ticks after Finish or the summary are ignored through the flag, which keeps
                // millisFinished at the value the summary uses.
                if (progress) {
                    millisFinished = millisUntilFinished;
                    timer.setText(FormatTime(millisUntilFinished));
                }
            }

            public void onFinish() {
                // Running out of time skips the confirm dialog and goes straight to the summary;
                // the flag check keeps a cancelled or already scored exam from opening it.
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
     * Minutes are not wrapped at 60, so 3720000 ms reads 62:00, while 185000 ms reads 03:05.
     */
    private String FormatTime(long millisUntilFinished) {
        long second = (millisUntilFinished / 1000) % 60;
        long minute = (millisUntilFinished / 1000) / 60;
        String time;
        time = String.format("%02d", minute) + ":" + String.format("%02d", second);
        return time;
    }

    @Override
    public void onClick(View view) {
        // Each item image cycles 0, 1, 2, 3 and back to 0, one step per tap, and its drawable
        // matches the new score; the lockLayout test makes review mode read-only.
        if (view == img_A2 && !lockLayout) {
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
        } else if (view == img_A3 && !lockLayout) {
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
        } else if (view == img_A5 && !lockLayout) {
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
        } else if (view == img_A6 && !lockLayout) {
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
        } else if (view == img_A7 && !lockLayout) {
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
            // The timer is stopped before asking, so time spent on the confirm dialog is not
            // counted; millisFinished keeps the remaining time.
            progress = false;
            countTimer.cancel();
            if (!lockLayout) {
                showConfirmDialog();
            } else {
                finish();
            }
        } else if (view == layoutdbtnFinish || view == btndFinish) {
            // Finish in the summary closes the screen; Review below keeps it open with scoring
            // locked so the marks can be studied.
            summary_dialog.dismiss();
            finish();
        } else if (view == layoutdbtnReview || view == btndReview) {
            summary_dialog.dismiss();
            SetLayoutLock();
        } else if (view == layoutbtnYes || view == btnYes) {
            // Yes builds the summary from the remaining time saved at the last tick.
            ShowSummaryDialog();
            confirmDialog.dismiss();
        } else if (view == layoutbtnNo || view == btnNo) {
            // No resumes the exam: a new timer starts from millisFinished, and the flag is set so
            // its ticks count.
            progress = true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        } else if (view == img_bottom) {
            Navigate();
        }
    }

    /**
     * Back presses and outside taps cannot dismiss the dialog, so the user must choose Yes or No.
     * Its buttons are new views each time, stored in fields so onClick can recognise them.
     */
    private void showConfirmDialog() {
        confirmDialog = new Dialog(skill_case17_activity.this, R.style.FullHeightDialog);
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
     * Computes score and time, saves a new best, and shows the dialog unless the activity is
     * paused, in which case onResume shows it.
     */
    private void ShowSummaryDialog() {
        summary_dialog = new Dialog(skill_case17_activity.this, R.style.FullHeightDialog);
        summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        summary_dialog.setCancelable(false);
        summary_dialog.setCanceledOnTouchOutside(false);
        summary_dialog.setContentView(R.layout.skill_completed);

        ImageView imgIcon = (ImageView) summary_dialog.findViewById(R.id.imgCaseIcon);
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

        imgIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));

        // 17 is the highest possible GetA total (two checkboxes at 1 plus five images at 3); for
        // example a total of 10 gives 10 / 17 = 0.588, rounded to 59%.
        long percentage = Math.round(((double) GetA() / (double) 17) * 100);
        // Elapsed seconds are allocated minus remaining, plus one second; for example 600000
        // allocated and 420500 remaining gives (179500 + 1000) / 1000 = 180 s, shown as 03:00.
        long time = (millisAllocated - millisFinished + 1000) / 1000;
        txtTotalTime.setText("in " + FormatTime(time * 1000) + " minutes");
        txtTotalMarks.setText("You Scored " + percentage + "%");

        // Only a strictly higher percentage replaces the best, and its time is saved with it; an
        // equal score in less time is not stored.
        if (p.getAccuracy() < percentage) {
            ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
            dao.UpdatePerformance(id, (int) percentage, (int) time);
        }

        // The dialog is not shown while the activity is paused; mIsFinish hands it to onResume
        // instead.
        if (mIsRunning) {
            summary_dialog.show();
        } else {
            mIsFinish = true;
        }

    }

    /**
     * The images are locked through the lockLayout checks in onClick, but the checkboxes must be
     * disabled here because their listener has no such check.
     */
    private void SetLayoutLock() {
        lockLayout = true;
        chk_A1.setEnabled(false);
        chk_A4.setEnabled(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // A checked box scores 1 and an unchecked box scores 0, so the score follows the box state
        // however often it is toggled.
        switch (compoundButton.getId()) {
            case R.id.chk_A1:
                if (checked) {
                    A1 = 1;
                } else {
                    A1 = 0;
                }
                break;
            case R.id.chk_A4:
                if (checked) {
                    A4 = 1;
                } else {
                    A4 = 0;
                }
                break;
            default:
                break;
        }
    }

    private int GetA() {
        return A1 + A2 + A3 + A4 + A5 + A6 + A7;
    }

    /**
     * Inflates a custom layout with an icon and text and shows it as a short toast.
     */
    private void ShowToast(String message, int image) {
        LayoutInflater inflater = getLayoutInflater();
        View customToastroot = inflater.inflate(R.layout.custom_toast_view, null);
        Toast customtoast = new Toast(getBaseContext());
        TextView toastText = (TextView) customToastroot.findViewById(R.id.txtToastText);
        ImageView toastImage = (ImageView) customToastroot.findViewById(R.id.imgToastImage);
        toastImage.setImageResource(image);
        toastText.setText(message);
        customtoast.setView(customToastroot);
        customtoast.setDuration(Toast.LENGTH_SHORT);
        customtoast.show();
    }

    /**
     * Defaults to false, so a missing preference means ads are shown.
     */
    private Boolean GetPremium() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return prefs.getBoolean("PREMIUM", false);
    }

    @Override
    protected void onResume() {
        mIsRunning = true;
        // Shows a summary prepared while the screen was paused, for example when the timer ran out
        // in the background, since onPause does not cancel it.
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

    @Override
    protected void onDestroy() {
        // The timer is only created on Start, so it may still be null here; cancelling stops its
        // callbacks once the screen is gone.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // No active network counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Logs a click and opens the bottom ad's target in an external viewer, under the same online
     * and image URL checks used when loading. An exception, such as no app being able to open the
     * link, is logged instead of thrown.
     */
    private void Navigate() {
        try {
            if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                // The navigation URL must be longer than 5 characters to be opened.
                if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                    LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_17");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }

    /**
     * Posts one impression or click record to the server in the background; success and error
     * responses are both ignored, so logging never changes the screen.
     */
    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL, final String navURL, final String comment) {
        // Tag used to cancel the request
        String tag_string_req = "advertisement";
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_INFO, new Response.Listener<String>() {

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
                // Posting params
                Map<String, String> params = new HashMap<>();
                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());
                if (action.equals("I")) {
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                } else {
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }
                params.put("ad_unit", String.valueOf(ad_unit));
                // A missing or empty URL is sent as "NA".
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

        int socketTimeout = 8000;
        // Allows an 8000 ms socket timeout and at most one retry.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        strReq.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }
}
