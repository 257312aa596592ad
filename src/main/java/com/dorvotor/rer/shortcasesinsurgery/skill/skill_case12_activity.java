/*
 * Runs one timed skill-training checklist for the case and subcase passed in the launching intent,
 * and keeps the best score for it. The start page shows the previous best, read through
 * AppUtilDAO. Start swaps in the checklist and starts a countdown. Finish, or the countdown
 * running out, turns the marks from the sixteen items into a percentage in a summary dialog, and
 * stores it when it beats the saved best. Review locks the checklist for reading. Unless the user
 * is premium, the bottom strip shows either a configured image ad, whose impressions and clicks
 * are posted to the server, or a banner ad whose events are counted in default preferences.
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
 * One instance is the click listener and checkbox listener for every control, including the
 * buttons inside both dialogs, so onClick and onCheckedChanged tell controls apart by comparing
 * references or ids.
 */
public class skill_case12_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Stored best result for this case, loaded once in onCreate and compared against the new score
     * in ShowSummaryDialog.
     */
    Performance p;

    /**
     * Row id from AppUtilDAO for the caseId and subcaseId pair, used to read and update the stored
     * performance.
     */
    int id;
    int caseId;
    int subcaseId;

    /**
     * A1 to A16 hold the marks for each checklist item. Checkbox items (1, 2, 3, 5 and 13 to 16)
     * hold 0 or 1, and image items (4 and 6 to 12) cycle from 0 to 3, so the highest total is 8 ×
     * 1 + 8 × 3 = 32.
     */
    int A1;
    int A2;
    int A3;
    int A4;
    int A5;
    int A6;
    int A7;
    int A8;
    int A9;
    int A10;
    int A11;
    int A12;
    int A13;
    int A14;
    int A15;
    int A16;
    private AdView mAdView;
    ImageView imgback;
    ImageView img_bottom;
    LinearLayout layoutA;
    CheckBox chk_A1;
    CheckBox chk_A2;
    CheckBox chk_A3;
    ImageView img_A4;
    CheckBox chk_A5;
    ImageView img_A6;
    ImageView img_A7;
    ImageView img_A8;
    ImageView img_A9;
    ImageView img_A10;
    ImageView img_A11;
    ImageView img_A12;
    CheckBox chk_A13;
    CheckBox chk_A14;
    CheckBox chk_A15;
    CheckBox chk_A16;

    TextView timer;
    TextView txtTitle;
    ImageView imgicon;
    ImageView imgCaseIcon;
    TextView txtHeader;
    TextView txtBest;
    ScrollView scrollExam;
    ScrollView scrollFirstPage;
    Button btnStart;
    Button btnFinish;
    Button btndFinish;
    Button btndReview;
    private AppUtilDAO dao;
    CountDownTimer countTimer;
    RelativeLayout layoutbtnStart;
    RelativeLayout layoutbtnFinish;
    RelativeLayout layoutdbtnFinish;
    RelativeLayout layoutdbtnReview;
    /**
     * Set when the summary is ready while the activity is paused, so that onResume shows it then.
     */
    boolean mIsFinish;
    /**
     * True between onResume and onPause. ShowSummaryDialog shows the dialog directly only while
     * this is true.
     */
    boolean mIsRunning;
    SeekBar seekbar_time;
    TextView txtTimer;
    RelativeLayout layout_paneltimer;

    /**
     * Gates the countdown callbacks. While it is false, ticks and the finish callback do nothing,
     * so a timer that is stopped or replaced cannot update the display or open the summary.
     */
    boolean progress = false;
    Dialog confirmDialog;
    Dialog summary_dialog;
    RelativeLayout layoutbtnNo;
    RelativeLayout layoutbtnYes;
    private
    Button btnYes;
    private Button btnNo;
    /**
     * Milliseconds left at the last accepted tick. It is used to resume after the confirm dialog
     * and to work out the time taken.
     */
    long millisFinished;
    /**
     * Length of the countdown in milliseconds, taken from AppConfig.EXAM_DURATION and changed by
     * the seek bar.
     */
    long millisAllocated;
    /**
     * True once Review is chosen. After that, image items ignore taps and Finish closes the
     * activity without asking.
     */
    Boolean lockLayout = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.skill_case12_layout);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With no extras, both ids stay 0 and the DAO lookups below run with those values.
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
        A8 = 0;
        A9 = 0;
        A10 = 0;
        A11 = 0;
        A12 = 0;
        A13 = 0;
        A14 = 0;
        A15 = 0;
        A16 = 0;

        millisAllocated = AppConfig.EXAM_DURATION;

        dao = new AppUtilDAO(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("Skill Training");

        imgicon = (ImageView) findViewById(R.id.imgicon);
        imgicon.setImageResource(R.drawable.skill);

        this.imgback = (ImageView) findViewById(R.id.imgback);
        this.imgback.setOnClickListener(this);

        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtBest = (TextView) findViewById(R.id.txtBest);
        // The DAO is used before the layout is finished so the header, icon and stored best
        // reflect the passed ids.
        txtHeader.setText(this.dao.getSubCaseName(caseId, subcaseId));

        imgCaseIcon = (ImageView) findViewById(R.id.imgCaseIcon);
        // The DAO returns a drawable name, which is resolved to a resource id at runtime. A name
        // that does not exist gives 0.
        imgCaseIcon.setImageResource(getResources().getIdentifier(this.dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));

        id = this.dao.getCaseId(caseId, subcaseId);
        // GetPerformance must return an object, because p is dereferenced on the next line and
        // again in ShowSummaryDialog.
        p = this.dao.GetPerformance(id);

        // Duration is stored in seconds, so it is scaled to milliseconds for FormatTime. For
        // example, 75 seconds becomes 75000 ms and shows as 01:15.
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

        // Not needed at this stage
        layout_paneltimer.setVisibility(View.GONE);


        // The seek bar position counts minutes above a floor of 3. A 10-minute duration of 600000
        // ms gives 10 − 3 = 7. The listener is attached after this call, so this initial position
        // does not write back to AppConfig.
        seekbar_time.setProgress((int) ((millisAllocated / 60000) - 3));
        txtTimer.setText((millisAllocated / 60000) + " Mins");

        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progressChangedValue = 0;


            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The seek bar starts at 3 minutes
                txtTimer.setText((progress + 3) + " Mins");
                // Writes the static AppConfig value as well as this activity's copy, so the chosen
                // length carries over to anything else that reads EXAM_DURATION. Position 2, for
                // example, gives 5 × 60 × 1000 = 300000 ms.
                AppConfig.EXAM_DURATION = (progress + 3) * 60 * 1000;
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
        chk_A5 = (CheckBox) findViewById(R.id.chk_A5);
        chk_A13 = (CheckBox) findViewById(R.id.chk_A13);
        chk_A14 = (CheckBox) findViewById(R.id.chk_A14);
        chk_A15 = (CheckBox) findViewById(R.id.chk_A15);
        chk_A16 = (CheckBox) findViewById(R.id.chk_A16);

        chk_A1.setOnCheckedChangeListener(this);
        chk_A2.setOnCheckedChangeListener(this);
        chk_A3.setOnCheckedChangeListener(this);
        chk_A5.setOnCheckedChangeListener(this);
        chk_A13.setOnCheckedChangeListener(this);
        chk_A14.setOnCheckedChangeListener(this);
        chk_A15.setOnCheckedChangeListener(this);
        chk_A16.setOnCheckedChangeListener(this);

        img_A4 = (ImageView) findViewById(R.id.img_A4);
        img_A6 = (ImageView) findViewById(R.id.img_A6);
        img_A7 = (ImageView) findViewById(R.id.img_A7);
        img_A8 = (ImageView) findViewById(R.id.img_A8);
        img_A9 = (ImageView) findViewById(R.id.img_A9);
        img_A10 = (ImageView) findViewById(R.id.img_A10);
        img_A11 = (ImageView) findViewById(R.id.img_A11);
        img_A12 = (ImageView) findViewById(R.id.img_A12);

        img_A4.setOnClickListener(this);
        img_A6.setOnClickListener(this);
        img_A7.setOnClickListener(this);
        img_A8.setOnClickListener(this);
        img_A9.setOnClickListener(this);
        img_A10.setOnClickListener(this);
        img_A11.setOnClickListener(this);
        img_A12.setOnClickListener(this);

        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        mAdView = (AdView) findViewById(R.id.adView);

        // START Advertisement
        Boolean PREMIUM = GetPremium();
        // Premium users get neither the image strip nor the banner. GetPremium defaults to false
        // when no preference is stored.
        if (!PREMIUM) {
            // When the custom strip is enabled, the banner is never loaded, and the custom image
            // is loaded only if the network is up and the URL is set.
            if (AppConfig.BOTTOM_AD_AVAILABLE) {

                if (isNetworkAvailable()) {
                    if (!(AppConfig.BOTTOM_AD_IMAGE_URL == null || AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") || AppConfig.BOTTOM_AD_IMAGE_URL.length() <= 0)) {
                        try {
                            String url = AppConfig.BOTTOM_AD_IMAGE_URL;
                            // The URL must be longer than 5 characters before an impression is
                            // logged and the image loaded. Shorter values leave the
                            // placeholder-less image view as laid out.
                            if (url.length() > 5) {
                                LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_12");
                                // Disk caching is off, so the image is fetched again on each load.
                                // The bottom_bar drawable shows until it arrives.
                                Glide.with(getApplicationContext()).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.bottom_bar).into(img_bottom);
                            }
                        } catch (Exception e) {
                            Log.e("error", e.getMessage());
                        }
                    }
                }

            } else {
                // Banner path, used only when no custom strip is configured. Each callback below
                // increments its own counter in the default preferences.
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor spEditor = defaultSharedPreferences.edit();

                        // Each counter is read, incremented and committed synchronously, so it
                        // survives the process ending right after the event.
                        int currentValue = defaultSharedPreferences.getInt("LOADED", 0);
                        spEditor.putInt("LOADED", currentValue + 1);
                        spEditor.commit();


                    }

                    @Override
                    public void onAdClosed() {

                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor spEditor = defaultSharedPreferences.edit();

                        int currentValue = defaultSharedPreferences.getInt("CLOSED", 0);
                        spEditor.putInt("CLOSED", currentValue + 1);
                        spEditor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {

                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor spEditor = defaultSharedPreferences.edit();

                        // Four error codes have their own FAIL_ counters. Any other code leaves
                        // every counter unchanged, but the editor is still committed.
                        if (i == AdRequest.ERROR_CODE_INTERNAL_ERROR) {

                            int currentValue = defaultSharedPreferences.getInt("FAIL_0", 0);
                            spEditor.putInt("FAIL_0", currentValue + 1);

                        } else if (i == AdRequest.ERROR_CODE_INVALID_REQUEST) {

                            int currentValue = defaultSharedPreferences.getInt("FAIL_1", 0);
                            spEditor.putInt("FAIL_1", currentValue + 1);

                        } else if (i == AdRequest.ERROR_CODE_NETWORK_ERROR) {

                            int currentValue = defaultSharedPreferences.getInt("FAIL_2", 0);
                            spEditor.putInt("FAIL_2", currentValue + 1);

                        } else if (i == AdRequest.ERROR_CODE_NO_FILL) {

                            int currentValue = defaultSharedPreferences.getInt("FAIL_3", 0);
                            spEditor.putInt("FAIL_3", currentValue + 1);

                        }

                        spEditor.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();

                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor spEditor = defaultSharedPreferences.edit();

                        int currentValue = defaultSharedPreferences.getInt("OPENED", 0);
                        spEditor.putInt("OPENED", currentValue + 1);
                        spEditor.commit();
                    }
                });

            }
        }

        // END Advertisement
    }

    private void SetTimer(long time) {
        // Ticks every 1000 ms. Each call builds a new CountDownTimer, so resuming after the
        // confirm dialog starts a fresh timer from the remaining time.
        countTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Only ticks that arrive while progress is true record the remaining time and
                // update the clock.
                if (progress) {
                    millisFinished = millisUntilFinished;
                    timer.setText(FormatTime(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                // The flag is cleared before the summary opens, so this callback shows the summary
                // at most once per run.
                if (progress) {
                    progress = false;
                    timer.setText(FormatTime(0));
                    // Timer has run out, show result dialog
                    ShowSummaryDialog();
                }
            }
        };
        countTimer.start();
    }

    /**
     * Converts milliseconds to a zero-padded "mm:ss" form, dropping any part below a second. For
     * example, 125000 becomes 125 s, which is 2 min 5 s, giving "02:05". Minutes are not wrapped,
     * so 3600000 gives "60:00".
     */
    private String FormatTime(long millis) {
        long d = millis / 1000;
        long min = d / 60;
        long sec = d % 60;
        String m = String.format("%02d", min);
        String s = String.format("%02d", sec);
        return m + ":" + s;

    }


    @Override
    public void onClick(View v) {


        // Each image item steps 0 → 1 → 2 → 3 → 0 on every tap, showing the matching check_step
        // drawable. Taps are ignored once lockLayout is set.
        if ((v == img_A4) && (!lockLayout)) {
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
        } else if ((v == img_A6) && (!lockLayout)) {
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
        } else if ((v == img_A7) && (!lockLayout)) {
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
        } else if ((v == img_A8) && (!lockLayout)) {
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
        } else if ((v == img_A9) && (!lockLayout)) {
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
        } else if ((v == img_A10) && (!lockLayout)) {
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
        } else if ((v == img_A11) && (!lockLayout)) {
            if (A11 == 0) {
                img_A11.setImageResource(R.drawable.check_step_1);
                A11 = 1;
            } else if (A11 == 1) {
                img_A11.setImageResource(R.drawable.check_step_2);
                A11 = 2;
            } else if (A11 == 2) {
                img_A11.setImageResource(R.drawable.check_step_3);
                A11 = 3;
            } else if (A11 == 3) {
                img_A11.setImageResource(R.drawable.check_step_0);
                A11 = 0;
            }
        } else if ((v == img_A12) && (!lockLayout)) {
            if (A12 == 0) {
                img_A12.setImageResource(R.drawable.check_step_1);
                A12 = 1;
            } else if (A12 == 1) {
                img_A12.setImageResource(R.drawable.check_step_2);
                A12 = 2;
            } else if (A12 == 2) {
                img_A12.setImageResource(R.drawable.check_step_3);
                A12 = 3;
            } else if (A12 == 3) {
                img_A12.setImageResource(R.drawable.check_step_0);
                A12 = 0;
            }
        } else if (v == imgback) {
            finish();
        } else if (v == layoutbtnStart || v == btnStart) {

            // Start reveals the checklist and timer panel, hides Start and shows Finish, then
            // turns ticks on.
            scrollFirstPage.setVisibility(View.GONE);
            scrollExam.setVisibility(View.VISIBLE);
            layout_paneltimer.setVisibility(View.VISIBLE);

            SetTimer(millisAllocated);

            layoutbtnStart.setVisibility(View.GONE);
            layoutbtnFinish.setVisibility(View.VISIBLE);
            progress = true;

        } else if (v == layoutbtnFinish || v == btnFinish) {
            // Ticks are turned off and the timer is cancelled while the user decides.
            // millisFinished keeps the remaining time so that No can resume from it.
            progress = false;
            countTimer.cancel();

            // In review mode the checklist is already scored, so Finish just closes the screen.
            if (!lockLayout) {
                showConfirmDialog();
            } else {
                finish();
            }

        } else if (v == layoutdbtnFinish || v == btndFinish) {
            summary_dialog.dismiss();
            finish();
        } else if (v == layoutdbtnReview || v == btndReview) {
            summary_dialog.dismiss();
            // Review keeps the activity open but stops the checklist from being changed.
            SetLayoutLock();
        } else if (v == layoutbtnYes || v == btnYes) {
            // The score is worked out from the marks as they are now. If the activity is paused,
            // showing the summary may be deferred to onResume.
            ShowSummaryDialog();
            confirmDialog.dismiss();
        } else if (v == layoutbtnNo || v == btnNo) {
            // No turns ticks back on and restarts the countdown from the time left when Finish was
            // pressed.
            progress = true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        } else if (v == img_bottom) {
            Navigate();
        }
    }

    private void showConfirmDialog() {
        // The dialog cannot be cancelled by back or an outside touch, so only Yes or No closes it.
        // Both the buttons and their wrapping layouts go to onClick.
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

        // Not cancellable either. Finish and Review, with their layouts, are the only ways out,
        // and both are handled in onClick.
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

        // Header Icon
        imgCaseIcon.setImageResource(getResources().getIdentifier(this.dao.getCaseImageWhite(caseId, subcaseId), "drawable", getPackageName()));

        // Score as a rounded percentage of the maximum 32 marks. A total of 24 gives 24 / 32 =
        // 0.75, shown as 75, and a total of 1 gives 3.125, which rounds to 3.
        long scorepercent = Math.round(((1.00 * GetA()) / (32)) * 100);

        // Total Time Taken by user
        long d = ((millisAllocated - millisFinished) + 1000) / 1000;
        txtTotalTime.setText("in " + FormatTime((d * 1000)) + " minutes");

        // Score % in Total
        txtTotalMarks.setText("You Scored " + scorepercent + "%");

        // Only a strictly higher score replaces the stored best, so a tie keeps the older record
        // even if it took longer. The new duration is saved in seconds.
        if (p.getAccuracy() < scorepercent) {
            ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
            this.dao.UpdatePerformance(id, (int) scorepercent, (int) d);
        }

        // Show Dialog
        if (mIsRunning)
            summary_dialog.show();
        else
            mIsFinish = true;
    }

    private void SetLayoutLock() {
        // Disables the checkboxes so they stop firing onCheckedChanged. The image items have no
        // enabled state here and rely on lockLayout in onClick.
        lockLayout = true;

        chk_A1.setEnabled(false);
        chk_A2.setEnabled(false);
        chk_A3.setEnabled(false);
        chk_A5.setEnabled(false);
        chk_A13.setEnabled(false);
        chk_A14.setEnabled(false);
        chk_A15.setEnabled(false);
        chk_A16.setEnabled(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each checkbox sets its mark to 1 when checked and 0 when unchecked, so toggling
        // repeatedly never adds more than 1.
        switch (buttonView.getId()) {

            case R.id.chk_A1:
                if (isChecked)
                    A1 = 1;
                else
                    A1 = 0;

                break;
            case R.id.chk_A2:
                if (isChecked)
                    A2 = 1;
                else
                    A2 = 0;
                break;
            case R.id.chk_A3:
                if (isChecked)
                    A3 = 1;
                else
                    A3 = 0;
                break;
            case R.id.chk_A5:
                if (isChecked)
                    A5 = 1;
                else
                    A5 = 0;
                break;
            case R.id.chk_A13:
                if (isChecked)
                    A13 = 1;
                else
                    A13 = 0;
                break;
            case R.id.chk_A14:
                if (isChecked)
                    A14 = 1;
                else
                    A14 = 0;
                break;
            case R.id.chk_A15:
                if (isChecked)
                    A15 = 1;
                else
                    A15 = 0;
                break;
            case R.id.chk_A16:
                if (isChecked)
                    A16 = 1;
                else
                    A16 = 0;
                break;

        }
    }

    /**
     * Raw total of all sixteen marks, between 0 and 32. The summary turns it into a percentage.
     */
    private int GetA() {
        return A1 + A2 + A3 + A4 + A5 + A6 + A7 + A8 + A9 + A10 + A11 + A12 + A13 + A14 + A15 + A16;
    }

    /**
     * drawableId is the drawable shown beside the message in the custom toast layout.
     */
    private void ShowToast(String msg, int drawableId) {
        // The layout is inflated without a parent and given to a Toast built by hand, which is
        // what allows the custom icon and text.
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_view, null);
        Toast toast = new Toast(getBaseContext());
        TextView textView = (TextView) layout.findViewById(R.id.txtToastText);
        ImageView imgToast = (ImageView) layout.findViewById(R.id.imgToastImage);
        imgToast.setImageResource(drawableId);
        textView.setText(msg);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Reads the PREMIUM flag from default shared preferences, which is false when the key is
     * absent.
     */
    private Boolean GetPremium() {

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Boolean premium = defaultSharedPreferences.getBoolean("PREMIUM", false);
        return premium;
    }

    @Override
    protected void onResume() {
        mIsRunning = true;
        // Shows the summary that was finished while the activity was in the background, and only
        // once, because the flag is cleared first.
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
        // Stops the countdown so no ticks or finish callback reach views of a destroyed activity.
        if (countTimer != null) countTimer.cancel();
        super.onDestroy();
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when there is an active network and it reports as connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Handles taps on the bottom strip. It opens the navigation URL in an external app only when
     * the network is up, the image URL is set and the navigation URL is longer than 5 characters.
     * It logs a click first, and any exception is caught and logged.
     */
    private void Navigate() {
        try {
            if (isNetworkAvailable()) {
                if (!(AppConfig.BOTTOM_AD_IMAGE_URL == null || AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") || AppConfig.BOTTOM_AD_IMAGE_URL.length() <= 0)) {
                    if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
                        LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_12");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                        startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }

    /**
     * Posts an impression or click event to AppConfig.URL_GET_INFO through the shared Volley
     * queue. Both response handlers are empty, so success and failure are ignored.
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
                // Posting advertisement event parameters
                Map<String, String> params = new HashMap<String, String>();
                // The user's email and hash from AppUtilDAO go with every event, and getParams is
                // called when the request is sent.
                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());
                // Only action "I" counts as an impression. Any other value, including "C" from
                // Navigate, is sent as a click.
                if (action.equals("I")) {
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                } else {
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }
                params.put("ad_unit", String.valueOf(ad_unit));

                // Null or empty URLs are sent as "NA", so the server always gets both keys.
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
        // 8-second timeout with one retry and a backoff multiplier of 1.0, so the retry waits the
        // same 8 seconds.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);

        strReq.setRetryPolicy(policy);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

}
