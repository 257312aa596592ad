/*
 * Runs one timed skill-training checklist for a case and sub-case: a first page lets the user pick
 * a duration, Start shows the checklist and starts a countdown, and the checklist state is summed
 * into a percentage score shown in a summary dialog. Five checkboxes each add 0 or 1 through
 * onCheckedChanged, and three image toggles each cycle 0 to 3 in onClick, so GetA returns at most
 * 14. The timer, the Finish/Yes/No confirmation and the summary's Review/Finish buttons all route
 * through the single onClick, sharing the progress, lockLayout, millisFinished and dialog fields.
 * A new best score is written back through AppUtilDAO, and a bottom banner is either a custom
 * image ad or an AdMob ad unless the PREMIUM preference is set.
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
 * The activity is its own click and checked-change listener, so every button, layout wrapper,
 * image toggle and dialog button created here or in the dialogs is told apart by comparing the
 * clicked view with the stored fields.
 */
public class skill_case27_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    private AdView mAdView;
    /**
     * The first page and the exam page are swapped by visibility when Start is pressed; both stay
     * in the same layout.
     */
    ScrollView scrollExam,scrollFirstPage;
    CountDownTimer countTimer;
    Dialog summary_dialog,confirmDialog;
    int caseId,subcaseId;
    private AppUtilDAO dao;
   TextView txtHeader,txtBest,timer,txtTitle,txtTimer;
    Performance p;
    ImageView imgback,imgCaseIcon,imgicon;
    int id;
    CheckBox chk_A1,chk_A2,chk_A4,chk_A5,chk_A7;
    SeekBar seekbar_time;
    RelativeLayout layoutbtnStart,layout_paneltimer,layoutbtnYes,layoutbtnNo;
    Button btnStart,btnYes,btnNo,btnFinish;
    /**
     * Per-item checklist scores: A1, A2, A4, A5 and A7 are 0 or 1 from checkboxes, while A3, A6
     * and A8 are 0 to 3 from tap-cycled images.
     */
    int A1,A2,A3,A4,A5,A6,A7,A8;
    LinearLayout layoutA;
    ImageView img_A3,img_A6,img_A8,img_bottom;
    /**
     * True only while the countdown should count; tick and finish callbacks do nothing while it is
     * false, which is how a paused or cancelled run is kept from updating the clock or opening the
     * summary.
     */
    boolean progress=false;
    Button btndReview,btndFinish;
    RelativeLayout layoutdbtnReview,layoutdbtnFinish,layoutbtnFinish;
    /**
     * millisAllocated is the chosen duration and millisFinished the remaining time from the latest
     * tick; together they give the elapsed time for the summary and the restart point after No.
     */
    long millisAllocated,millisFinished;
    /**
     * mIsRunning is false between onPause and onResume; mIsFinish marks a summary built while
     * paused that still has to be shown.
     */
    boolean mIsRunning,mIsFinish;
    /**
     * Set once the user chooses Review, after which the checklist is read-only and Finish closes
     * the activity instead of asking again.
     */
    Boolean lockLayout=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_case27_layout);
        // Missing extras leave both ids at 0, and every later DAO lookup is made with those
        // values.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            caseId=bundle.getInt("CASE_ID");
            subcaseId=bundle.getInt("SUBCASE_ID");

        }

        mIsFinish=false;
        mIsRunning=true;
        A1=0;
        A2=0;
        A3=0;
        A4=0;
        A5=0;
        A6=0;
        A7=0;
        A8=0;
        millisAllocated=AppConfig.EXAM_DURATION;
        dao = new AppUtilDAO(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        txtTitle=(TextView)findViewById(R.id.txtTitle);
        txtTitle.setText("Skill Training");
        imgicon=(ImageView)findViewById(R.id.imgicon);
        imgicon.setImageResource(R.drawable.skill);
        imgback=(ImageView)findViewById(R.id.imgback);
        imgback.setOnClickListener(this);
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtBest=(TextView) findViewById(R.id.txtBest);
        txtHeader.setText(dao.getSubCaseName(caseId, subcaseId));

        imgCaseIcon=(ImageView) findViewById(R.id.imgCaseIcon);
        // The DAO returns a drawable name, which is turned into a resource id at run time.
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId),
                "drawable", getPackageName()));

        id=dao.getCaseId(caseId,subcaseId);
        // The stored best result is needed later: ShowSummaryDialog compares the new percentage
        // with its accuracy.
        p= dao.GetPerformance(id);

        // The duration is stored in seconds, so it is multiplied by 1000 for FormatTime; for
        // example 95 seconds shows as "01:35".
        txtBest.setText("Best - "+p.getAccuracy()+"% in "+FormatTime(p.getDuration()*1000)+"m");

        scrollExam =(ScrollView) findViewById(R.id.scrollExam);
        scrollFirstPage=(ScrollView) findViewById(R.id.scrollFirstPage);
        btnStart=(Button)findViewById(R.id.btnStart);
        layoutbtnStart=(RelativeLayout) findViewById(R.id.layoutbtnStart);
        btnFinish=(Button)findViewById(R.id.btnFinish);
        layoutbtnFinish=(RelativeLayout) findViewById(R.id.layoutbtnFinish);
        btnStart.setOnClickListener(this);
        layoutbtnStart.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        layoutbtnFinish.setOnClickListener(this);
      timer=(TextView)findViewById(R.id.tvTimer);
        txtTimer=(TextView) findViewById(R.id.txtTimer);
        seekbar_time=(SeekBar) findViewById(R.id.seekbar_time);
        layout_paneltimer=(RelativeLayout) findViewById(R.id.layout_paneltimer);
        layout_paneltimer.setVisibility(View.GONE);

        // The seek bar counts minutes with an offset of 3, so progress 0 means 3 minutes; a 10
        // minute duration gives progress 7.
        seekbar_time.setProgress((int) (millisAllocated/60000-3));
        txtTimer.setText((millisAllocated/60000)+ " Mins");
        seekbar_time.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    int progressChangedValue = 0;

                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        txtTimer.setText((progress+3)+" Mins");
                        // The chosen duration is written to the static AppConfig.EXAM_DURATION as
                        // well as the local field, so it is also the starting value the next time
                        // this screen opens; progress 7 gives 10 minutes, or 600000 ms.
                        AppConfig.EXAM_DURATION=(progress+3)*(60*1000);
                        millisAllocated=AppConfig.EXAM_DURATION;
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                }
        );

        layoutA=(LinearLayout) findViewById(R.id.layoutA);
        chk_A1=(CheckBox) findViewById(R.id.chk_A1);
        chk_A2=(CheckBox) findViewById(R.id.chk_A2);
       chk_A4=(CheckBox) findViewById(R.id.chk_A4);
        chk_A5=(CheckBox) findViewById(R.id.chk_A5);
        chk_A7=(CheckBox) findViewById(R.id.chk_A7);

        chk_A1.setOnCheckedChangeListener(this);
        chk_A2.setOnCheckedChangeListener(this);
        chk_A4.setOnCheckedChangeListener(this);
        chk_A5.setOnCheckedChangeListener(this);
        chk_A7.setOnCheckedChangeListener(this);

        img_A3=(ImageView) findViewById(R.id.img_A3);
        img_A6=(ImageView) findViewById(R.id.img_A6);
        img_A8=(ImageView) findViewById(R.id.img_A8);

        img_A3.setOnClickListener(this);
        img_A6.setOnClickListener(this);
        img_A8.setOnClickListener(this);

        img_bottom = (ImageView) findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);
        mAdView = (AdView) findViewById(R.id.adView);
        // The else branch pairs with BOTTOM_AD_AVAILABLE: when the custom ad is off, an AdMob
        // banner is requested without the network check.
        if (!GetPremium()) {
            if (AppConfig.BOTTOM_AD_AVAILABLE) {
                if ((isNetworkAvailable())) {
                    // A custom image is loaded only with a connection and a URL that is non-null,
                    // not "NA", and longer than 5 characters; an impression is logged before
                    // loading.
                    if ((AppConfig.BOTTOM_AD_IMAGE_URL!=null)
                            && (!AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA"))
                            && (AppConfig.BOTTOM_AD_IMAGE_URL.length()>0)) {
                        try {
                            String imgURL = AppConfig.BOTTOM_AD_IMAGE_URL;
                            if (imgURL.length()>5) {
                                LogAdvertisement("I",3,AppConfig.BOTTOM_AD_IMAGE_URL,AppConfig.BOTTOM_AD_NAV_URL,"SKILL_27");
                                Glide.with(getApplicationContext())
                                        .load(imgURL)
                                        .diskCacheStrategy (DiskCacheStrategy.NONE )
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
                // Each listener callback increments its own counter in the default
                // SharedPreferences, starting from 0 when the key is absent.
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("LOADED", prefs.getInt("LOADED", 0) + 1);
                        editor.commit();
                    }


                    @Override
                    public void onAdClosed(){
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("CLOSED", prefs.getInt("CLOSED", 0) + 1);
                        editor.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        // Only the four listed error codes are counted; any other code still
                        // commits the editor but changes nothing.
                        if (errorCode==AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            editor.putInt("FAIL_0", prefs.getInt("FAIL_0", 0) + 1);
                        } else if (errorCode==AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            editor.putInt("FAIL_1", prefs.getInt("FAIL_1", 0) + 1);
                        } else if (errorCode==AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            editor.putInt("FAIL_2", prefs.getInt("FAIL_2", 0) + 1);
                        } else if (errorCode==AdRequest.ERROR_CODE_NO_FILL) {
                            editor.putInt("FAIL_3", prefs.getInt("FAIL_3", 0) + 1);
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
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("OPENED", prefs.getInt("OPENED", 0) + 1);
                        editor.commit();
                    }
                });
            }



        }

    }

    /**
     * Each call builds and starts a new one-second-interval countdown, so it is used both for a
     * fresh start and for resuming with the remaining time after No.
     */
    private void SetTimer(long timemillis) {
      countTimer=  new CountDownTimer(timemillis, 1000) {

            public void onTick(long millisUntilFinished) {
                if (progress) {
                    // Recording the remaining time on every tick is what lets No restart the clock
                    // where it stopped and lets the summary work out the elapsed time.
                    millisFinished=millisUntilFinished;
                    timer.setText(FormatTime(millisUntilFinished));
                }
            }

            public void onFinish() {
                // Clearing progress before opening the summary keeps a late finish callback from
                // opening a second summary.
                if (progress) {
                    progress=false;
                    timer.setText(FormatTime(0));
                    ShowSummaryDialog();
                }
            }
        };
       countTimer.start();
    }


    /**
     * Minutes are not wrapped at 60: 125000 ms gives 125 s, so "02:05", and 3700000 ms gives
     * "61:40".
     */
    private String FormatTime(long millis) {
        String output;
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;

        String strminutes = String.format("%02d", minutes);
        String strseconds = String.format("%02d", seconds);
        output = strminutes+":"+strseconds;

        return output;
    }
    @Override
    public void onClick(View v) {

        // Each tap moves an item through 0, 1, 2, 3 and back to 0, switching the image to match;
        // once lockLayout is set the taps are ignored so a reviewed score cannot change.
        if (v==img_A3 && !lockLayout) {
            if (A3==0) {img_A3.setImageResource(R.drawable.check_step_1);A3=1;}
            else if (A3==1) {img_A3.setImageResource(R.drawable.check_step_2);A3=2;}
            else if (A3==2){img_A3.setImageResource(R.drawable.check_step_3);A3=3;}
            else if(A3==3){img_A3.setImageResource(R.drawable.check_step_0);A3=0;}

        } else if (v==img_A6 && !lockLayout) {
            if (A6==0) {img_A6.setImageResource(R.drawable.check_step_1);A6=1;}
            else if (A6==1) {img_A6.setImageResource(R.drawable.check_step_2);A6=2;}
            else if (A6==2){img_A6.setImageResource(R.drawable.check_step_3);A6=3;}
            else if(A6==3){img_A6.setImageResource(R.drawable.check_step_0);A6=0;}
        } else if (v==img_A8 && !lockLayout) {
            if (A8==0) {img_A8.setImageResource(R.drawable.check_step_1);A8=1;}
            else if (A8==1) {img_A8.setImageResource(R.drawable.check_step_2);A8=2;}
            else if (A8==2){img_A8.setImageResource(R.drawable.check_step_3);A8=3;}
            else if(A8==3){img_A8.setImageResource(R.drawable.check_step_0);A8=0;}

        } else if (v==imgback) {
            finish();
        }
        else if (v==layoutbtnStart || v==btnStart) {
                // The timer is started before progress is set, but its callbacks are only
                // delivered after this handler returns, so the first tick already sees progress as
                // true.
                scrollFirstPage.setVisibility(View.GONE);
                scrollExam.setVisibility(View.VISIBLE);
                layout_paneltimer.setVisibility(View.VISIBLE);
                SetTimer(millisAllocated);
                layoutbtnStart.setVisibility(View.GONE);
                layoutbtnFinish.setVisibility(View.VISIBLE);
                progress=true;

        } else if (v==layoutbtnFinish || v==btnFinish) {
            // The clock stops before asking for confirmation; if the checklist is already locked
            // after Review, the user has seen the score and the activity simply closes.
            progress=false;
            countTimer.cancel();
            if (!lockLayout) {
                showConfirmDialog();
            } else {
                finish();
            }

        } else if (v==layoutdbtnFinish || v==btndFinish) {
            summary_dialog.dismiss();
            finish();
        } else if (v==layoutdbtnReview || v==btndReview) {
            // Review keeps the activity open with the checklist locked, so the user can see what
            // was marked without changing it.
            summary_dialog.dismiss();
            SetLayoutLock();
        }
        else if (v==layoutbtnYes || v==btnYes) {
            ShowSummaryDialog();
            confirmDialog.dismiss();
        }
        else if (v==layoutbtnNo || v==btnNo) {
            // No resumes from the last recorded remaining time with a new timer, because the old
            // one was cancelled when Finish was pressed.
            progress=true;
            SetTimer(millisFinished);
            confirmDialog.dismiss();
        } else if (v==img_bottom) {
            Navigate();
        }
    }
    private void showConfirmDialog() {
        // The dialog cannot be dismissed by back or outside touch, so the user must answer Yes or
        // No; both buttons and their layout wrappers are wired to onClick.
        confirmDialog = new Dialog(this,R.style.FullHeightDialog);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setContentView(R.layout.dialog_confirm_finish);

        btnYes =(Button)confirmDialog.findViewById(R.id.btnYes);
        btnNo=(Button) confirmDialog.findViewById(R.id.btnNo);
        layoutbtnYes=(RelativeLayout)confirmDialog.findViewById(R.id.layoutbtnYes);
        layoutbtnNo=(RelativeLayout) confirmDialog.findViewById(R.id.layoutbtnNo);
        layoutbtnYes.setOnClickListener(this);
        layoutbtnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
        confirmDialog.show();
    }
    /**
     * The summary dialog is rebuilt on every call, and its Finish and Review buttons replace the
     * fields compared in onClick.
     */
    private void ShowSummaryDialog() {
        summary_dialog= new Dialog(this,R.style.FullHeightDialog);
        summary_dialog .requestWindowFeature(Window.FEATURE_NO_TITLE);
        summary_dialog .setCancelable(false);
        summary_dialog .setCanceledOnTouchOutside(false);
        summary_dialog .setContentView(R.layout.skill_completed);

        ImageView imgIcon=(ImageView) summary_dialog.findViewById(R.id.imgCaseIcon);
        TextView txtTotalTime=(TextView)summary_dialog.findViewById(R.id.txtTotalTime);
        TextView txtTotalMarks=(TextView) summary_dialog.findViewById(R.id.txtTotalMarks);
        layoutdbtnFinish=(RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnFinish);
        btndFinish=(Button)summary_dialog.findViewById(R.id.btnFinish);
        btndFinish.setOnClickListener(this);
        layoutdbtnFinish.setOnClickListener(this);
        layoutdbtnReview=(RelativeLayout)summary_dialog.findViewById(R.id.layoutbtnReview);
        btndReview=(Button)summary_dialog.findViewById(R.id.btnReview);
        btndReview.setOnClickListener(this);
        layoutdbtnReview.setOnClickListener(this);

        imgIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId,subcaseId),
                "drawable", getPackageName()));
        // Elapsed seconds come from the allocated time minus the last remaining time, plus one
        // second: with 600000 ms allocated and 540300 ms left, (600000 - 540300 + 1000) / 1000 =
        // 60.
        long totaltime=(millisAllocated-millisFinished+1000)/1000;
        // The maximum of GetA is 14 (five checkboxes at 1 and three toggles at 3); for example 3
        // checks with toggles at 2, 3 and 0 give 8, and 8 / 14 * 100 rounds to 57.
        long percentage=Math.round(((double)GetA()/14)*100);
        txtTotalTime.setText("in "+FormatTime(totaltime*1000)+" minutes");
        txtTotalMarks.setText("You Scored " + percentage +"%");

        // Only a strictly higher percentage replaces the best result, and it is saved together
        // with the elapsed seconds, so a tie with a faster time is not stored.
        if (p.getAccuracy()<percentage) {
            ShowToast("Congratulations! New Best Score",R.drawable.congratz_black);
            dao.UpdatePerformance(id,(int)percentage,(int)totaltime);
        }
        // While paused, showing the dialog is deferred; onResume shows it when mIsFinish is set.
        if (mIsRunning) {
            summary_dialog.show();
        } else {
            mIsFinish=true;
        }

    }

    /**
     * Disabling the checkboxes stops their changes, and lockLayout does the same for the image
     * toggles, which onClick checks.
     */
    private void SetLayoutLock() {
        lockLayout=true;
        chk_A1.setEnabled(false);
        chk_A2.setEnabled(false);
        chk_A4.setEnabled(false);
        chk_A5.setEnabled(false);
        chk_A7.setEnabled(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the five checkbox items are handled here; the other three items are counters
        // changed in onClick.
        switch(buttonView.getId()) {
            case R.id.chk_A1:
                if (isChecked) A1=1; else A1=0;

                break;
            case R.id.chk_A2:
                if (isChecked) A2=1; else A2=0;
                break;
            case R.id.chk_A4:
                if (isChecked) A4=1; else A4=0;
                break;
            case R.id.chk_A5:
                if (isChecked) A5=1; else A5=0;
                break;
            case R.id.chk_A7:
                if (isChecked) A7=1; else A7=0;
                break;
        }

    }

    /**
     * The raw score that ShowSummaryDialog turns into a percentage out of 14.
     */
    private int GetA() {
        return A1+A2+A3+A4+A5+A6+A7+A8;
    }

    /**
     * Shows a short toast with a custom layout holding the given message and image.
     */
    private void ShowToast(String msg,int resource) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_view,null);
        Toast toast = new Toast(getBaseContext());
        TextView toastmsg=(TextView) layout.findViewById(R.id.txtToastText);
        ImageView img=(ImageView) layout.findViewById(R.id.imgToastImage);
        img.setImageResource(resource);
        toastmsg.setText(msg);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);

        toast.show();
    }
    /**
     * A missing PREMIUM preference counts as not premium, so ads are shown by default.
     */
    private Boolean GetPremium() {
        Boolean isPremium;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        isPremium = prefs.getBoolean("PREMIUM",false);
        return isPremium;
    }
    @Override
    protected void onResume() {
        // Marked as running before the pending summary is checked, so later summaries are shown at
        // once.
        mIsRunning=true;
        // This shows a summary that was built while the activity was paused. mIsFinish is reset,
        // so a later resume does not show the same dialog again.
        if (mIsFinish) {
            mIsFinish = false;
            summary_dialog.show();
        }
        super.onResume();
    }
    @Override
    protected void onPause() {
        // From here until onResume, ShowSummaryDialog stores its dialog for later instead of
        // showing it.
        mIsRunning=false;

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops tick and finish callbacks from running after the activity is gone; the
        // timer may be null when Start was never pressed.
        if (countTimer != null) countTimer.cancel();
        super.onDestroy();
    }

    /**
     * True only when there is an active network and it reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Tapping the bottom image opens the ad's target in a viewer activity, under the same
     * image-URL checks used when loading it plus a target longer than 5 characters, and logs a
     * click first.
     */
    private void Navigate() {
        try {
            if ((isNetworkAvailable())) {
                if ((AppConfig.BOTTOM_AD_IMAGE_URL!=null)
                        && (!AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA"))
                        && (AppConfig.BOTTOM_AD_IMAGE_URL.length()>0)
                        && AppConfig.BOTTOM_AD_NAV_URL.length()>5) {
                    LogAdvertisement("C",3,AppConfig.BOTTOM_AD_IMAGE_URL,AppConfig.BOTTOM_AD_NAV_URL,"SKILL_27");
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                    startActivity(i);


                }}
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }

    }

    /**
     * Sends a fire-and-forget POST to AppConfig.URL_GET_INFO; both the response and the error are
     * ignored, so a failed log has no visible effect.
     */
    private void LogAdvertisement(final String code, final int adUnit, final String imgURL, final String navURL, final String comment) {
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
                Map<String,String> post=new HashMap<String, String>();
                post.put("email",dao.GetEmail());
                post.put("hash", dao.GetHash());
                // Code "I" is recorded as an impression, and any other code as a click.
                if (code.equals("I")) {
                    post.put("tag","ADVERTISEMENT_IMPRESSION");
                } else {
                    post.put("tag","ADVERTISEMENT_CLICK");
                }
                post.put("ad_unit",String.valueOf(adUnit));

                // Null or empty URLs are sent as "NA", so the server always receives both fields.
                if (imgURL!=null && imgURL.length()>0) {
                    post.put("imageURL",imgURL);
                } else {
                    post.put("imageURL","NA");
                }
                if (navURL!=null && navURL.length()>0) {
                    post.put("navURL",navURL);
                } else {
                    post.put("navURL","NA");
                }
                post.put("comment",comment);
                return post;

            }
        };
        // Each attempt waits up to 8000 ms, with Volley's default retry count and backoff.
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is queued with the "advertisement" tag on the shared application request
        // queue.
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }

}
