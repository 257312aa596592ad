/*
 * Runs one timed, self-marked skill checklist for the case and subcase passed in the starting
 * intent, and keeps the best result. The first page shows the previous best and a seek bar that
 * sets the exam length. Start hides that page, shows the checklist and starts a countdown built by
 * SetTimer. Four checkboxes score 0 or 1 and six tap-to-cycle images score 0 to 3, and GetA adds
 * them into marks out of 22. Finishing early asks for confirmation, while running out of time goes
 * straight to ShowSummaryDialog, which shows score and elapsed time, saves a new best through the
 * DAO and offers finish or a locked review. Non-premium users also see either a custom bottom
 * image, whose impressions and clicks are posted to a server, or a Google banner ad whose events
 * are counted in shared preferences.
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

public class skill_case19_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Data access object that supplies case names and icons and the performance record, and the
     * email and hash sent with advertisement logs.
     */
    private AppUtilDAO dao;
    /**
     * Row id of this case and subcase from the DAO; it keys both reading and updating the stored
     * best performance.
     */
    int id;

    TextView txtTitle, txtHeader, txtBest;
    ImageView imgback, imgCaseIcon, imgicon;
    int caseId, subcaseId;
    ScrollView scrollExam, scrollFirstPage;

    Button btnStart, btnFinish, btndFinish, btndReview;
    private Button btnYes, btnNo;
    RelativeLayout layoutbtnStart, layoutbtnFinish, layoutbtnYes, layoutbtnNo, layoutdbtnFinish, layoutdbtnReview;
    TextView txtTimer;
    SeekBar seekbar_time;
    RelativeLayout layout_paneltimer;

    TextView timer;
    /**
     * While progress is false the timer callbacks do nothing, so a stopped countdown cannot
     * overwrite millisFinished or open the summary. mIsRunning is true between onResume and
     * onPause.
     */
    boolean mIsRunning, progress = false;
    /**
     * millisFinished is the remaining time at the last tick, used both to resume after "No" and to
     * compute elapsed time; millisAllocated is the full exam length in milliseconds.
     */
    long millisFinished, millisAllocated;
    CountDownTimer countTimer;

    CheckBox chk_A1, chk_A2, chk_A3, chk_A10;
    ImageView img_A4, img_A5, img_A6, img_A7, img_A8, img_A9;

    LinearLayout layoutA;

    /**
     * Per-item marks: A1, A2, A3 and A10 follow their checkboxes (0 or 1), and A4 to A9 follow
     * their step images (0 to 3).
     */
    int A1, A2, A3, A4, A5, A6, A7, A8, A9, A10;
    /**
     * Set once the user chooses review; after that the step images ignore taps, checkboxes are
     * disabled and Finish simply closes the screen.
     */
    Boolean lockLayout = false;
    /**
     * Stored best result, read once in onCreate and compared against the new score in the summary.
     */
    Performance p;

    Dialog confirmDialog, summary_dialog;

    /**
     * Set when the summary is built while the activity is paused, so onResume can show it then.
     */
    boolean mIsFinish;

    ImageView img_bottom;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case19_layout);

        // Without extras both ids stay 0 and the DAO lookups below use those values.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            caseId = extras.getInt("CASE_ID");
            subcaseId = extras.getInt("SUBCASE_ID");
        }

        mIsFinish = false;
        mIsRunning = true;

        A1 = A2 = A3 = A4 = A5 = A6 = A7 = A8 = A9 = A10 = 0;


        // Starts from the shared AppConfig value, which the seek bar also writes, so the duration
        // chosen last time is the one read here on the next launch.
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

        // Duration is stored in whole seconds, so it is scaled to milliseconds for FormatTime; for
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

        // The seek bar starts at a minimum of 3 minutes
        seekbar_time.setProgress((int) (millisAllocated / 60000) - 3);
        txtTimer.setText((millisAllocated / 60000) + " Mins");
        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            // Progress 0 means 3 minutes, so progress 7 gives 10 minutes, 600000 ms. The shared
            // config and this activity's allocation change together, so the next Start uses the
            // new length.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtTimer.setText((3 + progress) + " Mins");
                AppConfig.EXAM_DURATION = (3 + progress) * 60000;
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
        chk_A10 = (CheckBox) findViewById(R.id.chk_A10);

        chk_A1.setOnCheckedChangeListener(this);
        chk_A2.setOnCheckedChangeListener(this);
        chk_A3.setOnCheckedChangeListener(this);
        chk_A10.setOnCheckedChangeListener(this);

        img_A4 = (ImageView) findViewById(R.id.img_A4);
        img_A5 = (ImageView) findViewById(R.id.img_A5);
        img_A6 = (ImageView) findViewById(R.id.img_A6);
        img_A7 = (ImageView) findViewById(R.id.img_A7);
        img_A8 = (ImageView) findViewById(R.id.img_A8);
        img_A9 = (ImageView) findViewById(R.id.img_A9);

        img_A4.setOnClickListener(this);
        img_A5.setOnClickListener(this);
        img_A6.setOnClickListener(this);
        img_A7.setOnClickListener(this);
        img_A8.setOnClickListener(this);
        img_A9.setOnClickListener(this);

        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        mAdView = (AdView) findViewById(R.id.adView);
        // Ads are skipped entirely when the PREMIUM preference is true.
        if (!GetPremium()) {
            if (AppConfig.BOTTOM_AD_AVAILABLE) {
                // The custom image is used only when online and the image address is set, not "NA"
                // and not empty; otherwise the image view keeps what the layout gives it.
                if (isNetworkAvailable() && (AppConfig.BOTTOM_AD_IMAGE_URL != null) && (!AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")) && (AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0)) {
                    try {
                        String imageURL = AppConfig.BOTTOM_AD_IMAGE_URL;
                        // The impression is logged and the image loaded only for addresses longer
                        // than five characters. Glide skips the disk cache, so the image is
                        // fetched again on each load, and the bottom bar drawable shows until it
                        // arrives.
                        if (imageURL.length() > 5) {
                            LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_19");
                            Glide
                                    .with(getApplicationContext())
                                    .load(imageURL)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.drawable.bottom_bar)
                                    .into(img_bottom);
                        }
                    } catch (Exception e) {
                        Log.e("error", e.getMessage());
                    }
                }
            } else {
                // Google ad branch: each listener callback below increments a counter in default
                // shared preferences and commits it synchronously.
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        int val = sharedPreferences.getInt("LOADED", 0);
                        val++;
                        editor.putInt("LOADED", val);
                        editor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        int val = 0;
                        // Only four error codes have counters; any other code increments nothing,
                        // though the commit still runs.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            val = sharedPreferences.getInt("FAIL_0", 0);
                            val++;
                            editor.putInt("FAIL_0", val);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            val = sharedPreferences.getInt("FAIL_1", 0);
                            val++;
                            editor.putInt("FAIL_1", val);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            val = sharedPreferences.getInt("FAIL_2", 0);
                            val++;
                            editor.putInt("FAIL_2", val);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            val = sharedPreferences.getInt("FAIL_3", 0);
                            val++;
                            editor.putInt("FAIL_3", val);
                        }
                        editor.commit();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        int val = sharedPreferences.getInt("OPENED", 0);
                        val++;
                        editor.putInt("OPENED", val);
                        editor.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        int val = sharedPreferences.getInt("CLOSED", 0);
                        val++;
                        editor.putInt("CLOSED", val);
                        editor.commit();
                    }
                });
            }
        }
    }

    private void SetTimer(long millis) {
        // A new CountDownTimer with one-second ticks is built on each call, so resuming after "No"
        // starts a fresh countdown from the remaining milliseconds.
        countTimer = new CountDownTimer(millis, 1000) {
            public void onTick(long millisUntilFinished) {
                if (progress) {
                    millisFinished = millisUntilFinished;
                    timer.setText(FormatTime(millisUntilFinished));
                }
            }

            // millisFinished is not set to zero here, so the elapsed time in the summary comes
            // from the last tick rather than from the full allocation.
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

    private String FormatTime(long millis) {
        // Truncates to whole seconds and splits them into minutes and seconds, each padded to two
        // digits; 65999 ms gives 65 s and "01:05". Minutes are not capped at 59, so 3600000 ms
        // gives "60:00".
        long totalSec = millis / 1000;
        long min = totalSec / 60;
        long sec = totalSec % 60;

        return (String.format("%02d", min) + ":" + String.format("%02d", sec));
    }

    @Override
    public void onClick(View v) {
        // Step images cycle through four states: 0 -> 1 -> 2 -> 3 -> 0
        if (v == img_A4 && !lockLayout) {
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
        } else if (v == img_A8 && !lockLayout) {
            if (A8 == 0) {
                img_A8.setImageResource(R.drawable.check_step_1);
                A8 = 1;
            } else if (A8 == 1) {
                img_A8.setImageResource(R.drawable.check_step_2);
                A8 = 2;
            } else if (A8 == 2) {
                img_A8.setImageResource(R.drawable.check_step_3);
                A8 = 3;
            } else if (A8 == 3) {
                img_A8.setImageResource(R.drawable.check_step_0);
                A8 = 0;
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
        } else if (v == imgback) {
            finish();
        } else if ((v == layoutbtnStart) || (v == btnStart)) {
            scrollFirstPage.setVisibility(View.GONE);
            scrollExam.setVisibility(View.VISIBLE);
            layout_paneltimer.setVisibility(View.VISIBLE);
            SetTimer(millisAllocated);
            layoutbtnStart.setVisibility(View.GONE);
            layoutbtnFinish.setVisibility(View.VISIBLE);
            progress = true;
        } else if ((v == layoutbtnFinish) || (v == btnFinish)) {
            // Stops the countdown before asking, so if the user then chooses "No" the time left is
            // kept in millisFinished.
            progress = false;
            countTimer.cancel();
            if (!lockLayout) {
                showConfirmDialog();
            } else {
                finish();
            }
        } else if ((v == layoutdbtnFinish) || (v == btndFinish)) {
            // Summary Finish closes the activity; the score was already saved when the summary was
            // built.
            summary_dialog.dismiss();
            finish();
        } else if ((v == layoutdbtnReview) || (v == btndReview)) {
            // Review dismisses the summary and locks the checklist, so answers can be read but not
            // changed.
            summary_dialog.dismiss();
            SetLayoutLock();
        } else if ((v == layoutbtnYes) || (v == btnYes)) {
            // Yes builds and shows the summary using the remaining time frozen at the last tick.
            ShowSummaryDialog();
            confirmDialog.dismiss();
        } else if ((v == layoutbtnNo) || (v == btnNo)) {
            // No restarts a countdown from the remaining time; progress must be true again, or the
            // new timer's ticks and finish would be ignored.
            progress = true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        } else if (v == img_bottom) {
            Navigate();
        }
    }

    private void showConfirmDialog() {
        // The dialog cannot be dismissed with back or outside taps, so the user must answer Yes or
        // No; both the buttons and their surrounding layouts route to onClick.
        confirmDialog = new Dialog(skill_case19_activity.this, R.style.FullHeightDialog);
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
        // Built fresh on each call; the Finish and Review controls are kept in fields so onClick
        // can recognise them.
        summary_dialog = new Dialog(skill_case19_activity.this, R.style.FullHeightDialog);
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

        // Score as a percentage of the maximum of 22 marks
        long percentage = Math.round((GetA() / 22.0) * 100.0);
        // Elapsed time plus one second, truncated to whole seconds. With a 10-minute exam (600000
        // ms) and 420500 ms left, m is 180500 and s is 180, shown as "03:00" and stored as 180.
        long m = millisAllocated - millisFinished + 1000;
        long s = m / 1000;

        txtTotalTime.setText("in " + FormatTime(s * 1000) + " minutes");
        txtTotalMarks.setText("You Scored " + percentage + "%");

        // A new best is saved only when the percentage is strictly higher, so an equal score in
        // less time does not replace it. For example 11 of 22 marks rounds to 50%.
        if (p.getAccuracy() < percentage) {
            ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
            dao.UpdatePerformance(id, (int) percentage, (int) s);
        }
        // If the timer ran out while the activity was paused, showing is deferred to onResume
        // through mIsFinish.
        if (mIsRunning) {
            summary_dialog.show();
        } else {
            mIsFinish = true;
        }
    }

    private void SetLayoutLock() {
        // The step images are not disabled; onClick blocks them through lockLayout instead.
        lockLayout = true;
        chk_A1.setEnabled(false);
        chk_A2.setEnabled(false);
        chk_A3.setEnabled(false);
        chk_A10.setEnabled(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each checkbox sets its mark field to 1 when checked and 0 when cleared; other ids are
        // ignored.
        switch (buttonView.getId()) {
            case R.id.chk_A1:
                if (isChecked) {
                    A1 = 1;
                } else {
                    A1 = 0;
                }
                break;
            case R.id.chk_A2:
                if (isChecked) {
                    A2 = 1;
                } else {
                    A2 = 0;
                }
                break;
            case R.id.chk_A3:
                if (isChecked) {
                    A3 = 1;
                } else {
                    A3 = 0;
                }
                break;
            case R.id.chk_A10:
                if (isChecked) {
                    A10 = 1;
                } else {
                    A10 = 0;
                }
                break;
        }
    }

    /**
     * The maximum is 4 from the checkboxes plus 6 × 3 from the images, which is 22; all four boxes
     * ticked and every image at 3 gives 22, or 100%.
     */
    private int GetA() {
        return A1 + A2 + A3 + A4 + A5 + A6 + A7 + A8 + A9 + A10;
    }

    private void ShowToast(String text, int resId) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent because the view becomes the Toast's content; the toast shows
        // the given text and icon for the short duration.
        View customToastView = inflater.inflate(R.layout.custom_toast_view, null);

        Toast customToast = new Toast(getBaseContext());

        TextView txtToastText = (TextView) customToastView.findViewById(R.id.txtToastText);
        ImageView imgToastImage = (ImageView) customToastView.findViewById(R.id.imgToastImage);
        imgToastImage.setImageResource(resId);
        txtToastText.setText(text);

        customToast.setView(customToastView);
        customToast.setDuration(Toast.LENGTH_SHORT);
        customToast.show();
    }

    private Boolean GetPremium() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing key reads as false, so users count as non-premium until the preference is set.
        Boolean val = sharedPreferences.getBoolean("PREMIUM", false);
        return val;
    }

    @Override
    protected void onResume() {
        mIsRunning = true;
        // This shows the summary that was built while the activity was paused. mIsFinish is
        // cleared, so a later resume does not show the dialog again.
        if (mIsFinish) {
            mIsFinish = false;
            summary_dialog.show();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The countdown keeps running while paused; if it ends now, ShowSummaryDialog sees
        // mIsRunning as false and defers showing.
        mIsRunning = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clearing progress first makes any callback still queued do nothing, and the null check
        // covers leaving before Start was pressed.
        progress = false;
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as offline.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void Navigate() {
        try {
            // The same image-address checks as in onCreate gate the tap. The browser opens only
            // for navigation addresses longer than five characters, and the click is logged first.
            // Exceptions are logged and the tap is ignored.
            if (isNetworkAvailable() && (AppConfig.BOTTOM_AD_IMAGE_URL != null) && (!AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")) && (AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0)) {
                if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                    LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_19");
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL)));
                }
            }
        } catch (Exception ex) {
            Log.e("error", ex.getMessage());
        }
    }

    /**
     * Posts an ad impression ("I") or, for any other action, a click to the info URL; the server's
     * response and errors are ignored.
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

            // Runs when Volley builds the request body, not when LogAdvertisement is called, so
            // the email and hash are read from the DAO at send time. Null or empty addresses are
            // sent as "NA".
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to GET INFO url
                Map<String, String> params = new HashMap<String, String>();
                String email = dao.GetEmail();
                String hash = dao.GetHash();
                params.put("email", email);
                params.put("hash", hash);
                if (action.equals("I")) {
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                } else {
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }
                params.put("ad_unit", String.valueOf(ad_unit));
                if ((imageURL != null) && (imageURL.length() > 0)) {
                    params.put("imageURL", imageURL);
                } else {
                    params.put("imageURL", "NA");
                }

                if ((navURL != null) && (navURL.length() > 0)) {
                    params.put("navURL", navURL);
                } else {
                    params.put("navURL", "NA");
                }

                params.put("comment", comment);
                return params;
            }
        };

        // 8-second timeout with one retry and a backoff multiplier of 1.0, so the retry also waits
        // 8 seconds.
        strReq.setRetryPolicy(
                new DefaultRetryPolicy(
                        8000,
                        1,
                        1.0f));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }
}
