/*
 * A timed skill exam for one case and subcase. On entry it loads the stored best score and lets
 * the user pick an exam length with a seek bar. After Start, a countdown runs while the user marks
 * six items: three checkboxes worth 0 or 1, and three images that cycle 0 to 3. Finishing, either
 * confirmed by the user or on timer expiry, opens a summary that scores the marks out of 12 and
 * saves a new best. The fields A1 to A6, progress, lockLayout and the mIsRunning/mIsFinish pair
 * carry state between the click handler, the timer and the lifecycle callbacks. Non-premium users
 * also get a custom bottom banner or an AdMob banner.
 */
package com.dorvotor.rer.shortcasesinsurgery.skill;

import android.annotation.SuppressLint;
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
 * Implements both listener interfaces, so one onClick handles every tap, including the buttons
 * inside both dialogs, and one onCheckedChanged handles the three checkboxes.
 */
public class skill_case6_activity extends AppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener  {
    TextView txtTitle, txtHeader, txtBest, timer, txtTimer;
    ImageView imgback, imgCaseIcon, img_bottom, imgicon;
    ImageView img_A3, img_A4, img_A5;

    Button btnStart, btnFinish, btndFinish, btndReview;
    private Button btnYes, btnNo;
    RelativeLayout layoutbtnStart, layoutbtnFinish, layoutbtnYes, layoutbtnNo, layoutdbtnFinish, layoutdbtnReview;

    LinearLayout layoutA;
    CheckBox chk_A1, chk_A2, chk_A6;

    private AppUtilDAO dao;
    Performance p;
    private AdView mAdView;
    /**
     * A1, A2 and A6 hold 0 or 1 from the checkboxes, while A3, A4 and A5 hold 0 to 3 from image
     * taps, so their sum is at most 12. id is the performance row key used for both reading and
     * updating the best score.
     */
    int A1, A2, A3, A4, A5, A6, id, caseId, subcaseId;
    RelativeLayout layout_paneltimer;
    SeekBar seekbar_time;
    /**
     * True only while a countdown run is live; the timer callbacks do nothing when it is false,
     * and onFinish clears it before showing the summary.
     */
    boolean progress = false;
    Dialog confirmDialog, summary_dialog;

    CountDownTimer countTimer;

    /**
     * Remaining milliseconds at the most recent tick. It is used both to resume after the user
     * answers No and to compute the elapsed time in the summary.
     */
    long millisFinished;
    /**
     * Length of the countdown. It is seeded from the global AppConfig.EXAM_DURATION, which the
     * seek bar writes back to, so a chosen length carries over to later screens.
     */
    long millisAllocated;

    ScrollView scrollFirstPage, scrollExam;
    /**
     * Set once the user picks Review in the summary. It blocks the image toggles, and makes Finish
     * close the screen instead of asking for confirmation.
     */
    Boolean lockLayout=false;
    /**
     * mIsRunning is true between onResume and onPause. mIsFinish records that a summary was built
     * while paused and still needs showing.
     */
    boolean mIsRunning;
    boolean mIsFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case6_layout);
        // Without extras, caseId and subcaseId stay 0 and are passed to the DAO as such.
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            caseId = bundle.getInt("CASE_ID");
            subcaseId = bundle.getInt("SUBCASE_ID");
        }

        mIsFinish=false;
        mIsRunning=true;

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
        // Header text and icon both come from the DAO; the icon is a drawable looked up by the
        // name the DAO returns.
        txtHeader.setText(dao.getSubCaseName(caseId, subcaseId));
        imgCaseIcon = (ImageView) findViewById(R.id.imgCaseIcon);
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));

        //READ BEST SCORE AND TIME FOR THIS CASE
        id = dao.getCaseId(caseId, subcaseId);
        p = dao.GetPerformance(id);
        // The stored duration is in seconds, so it is scaled to milliseconds for FormatTime; for
        // example, 125 seconds shows as "02:05".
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
        // Seek bar starts at 3 minutes
        seekbar_time.setProgress((int) ((millisAllocated/60000) - 3));
        txtTimer.setText((millisAllocated/60000) + " Mins");

        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Adds the 3-minute offset back, e.g. progress 2 becomes 5 minutes and 300000 ms.
                // The new length only applies when Start is pressed, because SetTimer reads
                // millisAllocated at that moment.
                progressChangedValue = progress + 3;
                txtTimer.setText(progressChangedValue +" Mins");
                AppConfig.EXAM_DURATION = progressChangedValue * 60000;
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
        chk_A6 = (CheckBox) findViewById(R.id.chk_A6);
        chk_A1.setOnCheckedChangeListener(this);
        chk_A2.setOnCheckedChangeListener(this);
        chk_A6.setOnCheckedChangeListener(this);

        img_A3 = (ImageView) findViewById(R.id.img_A3);
        img_A4 = (ImageView) findViewById(R.id.img_A4);
        img_A5 = (ImageView) findViewById(R.id.img_A5);
        img_A3.setOnClickListener(this);
        img_A4.setOnClickListener(this);
        img_A5.setOnClickListener(this);

        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);
        // Initialize Google-Ad
        mAdView = (AdView) findViewById(R.id.adView);
        // Premium users see no banner at all. When the custom bottom ad flag is on, the image is
        // shown only with a network connection and a URL that is not null, not "NA" and not empty;
        // otherwise an AdMob banner is requested.
        if (!GetPremium()) {
            if (AppConfig.BOTTOM_AD_AVAILABLE) {
                if (isNetworkAvailable()) {
                    if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                        try {
                            String imageURL = AppConfig.BOTTOM_AD_IMAGE_URL;
                            // The URL must be longer than 5 characters before an impression is
                            // logged and the image is loaded, so logging and display happen
                            // together.
                            if (imageURL.length() > 5) {
                                LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_6");

                                // Shows the bottom_bar drawable until the remote image arrives.
                                // With disk caching off, the image is fetched again on each visit.
                                Glide.with(getApplicationContext()).load(imageURL).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.bottom_bar).into(img_bottom);
                            }
                        } catch (Exception e) {
                            Log.e("error", e.getMessage());
                        }
                    }
                }
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                // Each callback increments a running counter in the default SharedPreferences.
                // commit writes synchronously before the callback returns.
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = setting.edit();
                        editor.putInt("LOADED", setting.getInt("LOADED", 0) + 1);
                        editor.commit();
                    }

                    @Override
                    public void onAdClosed() {
                        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = setting.edit();
                        editor.putInt("CLOSED", setting.getInt("CLOSED", 0) + 1);
                        editor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = setting.edit();
                        // Only these four error codes are counted; any other code commits the
                        // editor with no change.
                        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            editor.putInt("FAIL_0", setting.getInt("FAIL_0", 0) + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            editor.putInt("FAIL_1", setting.getInt("FAIL_1", 0) + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            editor.putInt("FAIL_2", setting.getInt("FAIL_2", 0) + 1);
                        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            editor.putInt("FAIL_3", setting.getInt("FAIL_3", 0) + 1);
                        }
                        editor.commit();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = setting.edit();
                        editor.putInt("OPENED", setting.getInt("OPENED", 0) + 1);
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
     * Each call builds and starts a new one-second-interval timer from the given length and
     * replaces the countTimer reference, so the caller must cancel any previous timer first, as
     * the Finish branch does.
     */
    private void SetTimer(long milliseconds) {
        countTimer = new CountDownTimer(milliseconds, 1000) {
            public void onTick(long millis) {
                if (progress) {
                    millisFinished = millis;
                    timer.setText(FormatTime(millis));
                }
            }

            // Clearing progress before showing the summary means a late or repeated finish cannot
            // open a second summary. millisFinished keeps the last tick's value and is not set to
            // zero here.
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
     * Truncates to whole seconds, then splits into zero-padded minutes and seconds; for example,
     * 185999 ms becomes 185 seconds, "03:05". Minutes above 99 simply print more digits.
     */
    private String FormatTime(long millis) {
        long seconds = (millis / 1000);
        String timer_min = String.format("%02d", seconds / 60);
        String timer_sec = String.format("%02d", seconds % 60);
        return timer_min + ":" + timer_sec;
    }

    /**
     * Each image toggle advances 0→1→2→3→0 and swaps in the matching check_step drawable. The
     * toggles are ignored once lockLayout is set.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View v) {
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
        } else if (v == imgback) {
            finish();
        } else if (v == layoutbtnStart || v == btnStart) {
            // Start hides the intro page, shows the exam and timer panel, swaps Start for Finish,
            // and begins counting from the currently chosen length.
            scrollFirstPage.setVisibility(View.GONE);
            scrollExam.setVisibility(View.VISIBLE);
            layout_paneltimer.setVisibility(View.VISIBLE);
            SetTimer(millisAllocated);
            layoutbtnStart.setVisibility(View.GONE);
            layoutbtnFinish.setVisibility(View.VISIBLE);
            progress = true;
        } else if (v == layoutbtnFinish || v == btnFinish) {
            // Stops the countdown before the dialog so time does not run while the user decides;
            // in review mode the same button just closes the screen.
            progress = false;
            countTimer.cancel();
            if (!lockLayout) {
                showConfirmDialog();
            } else {
                finish();
            }
        } else if (v == layoutdbtnFinish || v == btndFinish) {
            // These are the summary dialog's buttons: its fields are assigned in
            // ShowSummaryDialog, so these branches can only match after a summary was built.
            summary_dialog.dismiss();
            finish();
        } else if (v == layoutdbtnReview || v == btndReview) {
            summary_dialog.dismiss();
            // Review keeps the screen open with the marks frozen for inspection.
            SetLayoutLock();
        } else if (v == layoutbtnYes || v == btnYes) {
            ShowSummaryDialog();
            confirmDialog.dismiss();
        } else if (v == layoutbtnNo || v == btnNo) {
            // No resumes with a fresh timer from the last recorded remaining time, so up to one
            // tick interval is added back.
            progress = true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        }else if (v == img_bottom) {
            Navigate();
        }
    }

    @SuppressLint("RestrictedApi")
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
     * Builds the result dialog, scores the marks, saves a strictly better accuracy, and shows the
     * dialog now or after the next onResume.
     */
    @SuppressLint("RestrictedApi")
    private void ShowSummaryDialog() {
        summary_dialog = new Dialog(this, R.style.FullHeightDialog);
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

        // Accuracy is the mark total over the maximum of 12, as a rounded percentage; for example,
        // a total of 9 gives 75 and a total of 7 gives 58.
        long accuracy = Math.round(((double)GetA() / 12) * 100);
        // Elapsed seconds plus one: for example, an allocation of 600000 ms with 412300 ms
        // remaining gives (187700 + 1000) / 1000 = 188 seconds.
        long duration = (millisAllocated - millisFinished + 1000) / 1000;
        txtTotalTime.setText("in " + FormatTime(duration * 1000) + " minutes");
        txtTotalMarks.setText("You Scored " + accuracy + "%");
        // Only a strictly higher accuracy is saved, and the duration is stored with it; an equal
        // accuracy in a shorter time leaves the stored record as it is.
        if (p.getAccuracy() < accuracy) {
            ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
            dao.UpdatePerformance(id, (int) accuracy, (int) duration);
        }

        // A dialog is not shown while the activity is paused; instead mIsFinish defers it until
        // onResume.
        if(mIsRunning){
            summary_dialog.show();
        }else{
            mIsFinish=true;
        }
    }

    /**
     * Freezes the checkboxes directly; the image marks are frozen through the lockLayout checks in
     * onClick.
     */
    private void SetLayoutLock() {
        lockLayout=true;
        chk_A1.setEnabled(false);
        chk_A2.setEnabled(false);
        chk_A6.setEnabled(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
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
            case R.id.chk_A6:
                if (isChecked) {
                    A6 = 1;
                } else {
                    A6 = 0;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sum of all six marks, from 0 to 12, used as the numerator of the accuracy percentage.
     */
    private int GetA(){
        return A1+A2+A3+A4+A5+A6;
    }

    /**
     * Inflates a custom layout with an icon and a message and shows it as a short toast.
     */
    private void ShowToast(String message, int imgID) {
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.custom_toast_view, null);
        Toast toast = new Toast(getBaseContext());
        TextView txtToastText = (TextView) layout.findViewById(R.id.txtToastText);
        ImageView imgToastIcon = (ImageView) layout.findViewById(R.id.imgToastImage);
        imgToastIcon.setImageResource(imgID);
        txtToastText.setText(message);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * A missing PREMIUM key counts as not premium, so ads are shown by default.
     */
    private Boolean GetPremium() {
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return setting.getBoolean("PREMIUM", false);
    }

    @Override
    protected void onResume() {
        mIsRunning=true;
        if(mIsFinish){
            mIsFinish = false;
            summary_dialog.show();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        mIsRunning=false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Handles a tap on the bottom banner. It applies the same checks to the image URL as onCreate,
     * requires a navigation URL longer than 5 characters, logs the click, then opens the URL in
     * whatever app handles ACTION_VIEW. Exceptions are logged, not rethrown.
     */
    private void Navigate() {
        try {
            if (isNetworkAvailable()) {
                if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                    if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                        LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_6");

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL)));
                    }
                }
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }

    /**
     * Posts an advertisement event to the info URL and ignores the outcome, since both listeners
     * are empty.
     */
    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL, final String navURL,final String comment) {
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
                // Posting parameters to info url
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());
                if(action.equals("I")){
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                }else{
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }
                params.put("ad_unit", String.valueOf(ad_unit));
                if(imageURL!=null && imageURL.length()>0){
                    params.put("imageURL", imageURL);
                }else{
                    params.put("imageURL", "NA");
                }
                if(navURL!=null && navURL.length()>0){
                    params.put("navURL", navURL);
                }else{
                    params.put("navURL", "NA");
                }
                params.put("comment",comment);
                return params;
            }

        };
        // Sets an 8-second timeout with Volley's default retry count and backoff. The request then
        // goes to the app-wide queue under the "advertisement" tag.
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }
}
