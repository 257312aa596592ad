/*
 * Runs one timed skill-training case. A start page shows the stored best result and lets the user
 * pick a duration. The exam is a checklist of three checkboxes worth 0 or 1 each and five
 * tap-to-cycle images worth 0 to 3 each, scored while a CountDownTimer runs. Finishing by timer
 * expiry or by confirming in a dialog builds a summary with a percentage out of 18 and the elapsed
 * time, and saves a new best through AppUtilDAO. For non-premium users a custom banner or an AdMob
 * banner is loaded; banner impressions and clicks are posted over Volley and AdMob events are
 * counted in shared preferences.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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

public class skill_case23_activity extends AppCompatActivity implements OnClickListener, OnCheckedChangeListener {
	/**
	 * Row id from dao.getCaseId for this case and subcase; used both to read the best performance
	 * and to update it.
	 */
	int id;
	private AppUtilDAO dao;
	TextView timer;
	/**
	 * mIsRunning is true between onResume and onPause; mIsFinish records a summary built while
	 * paused so onResume can show it.
	 */
	boolean mIsRunning, mIsFinish;
	RelativeLayout layoutbtnStart,layoutbtnFinish,layoutbtnYes, layoutbtnNo;
	RelativeLayout layoutdbtnFinish, layoutdbtnReview, layout_paneltimer;
	ScrollView scrollExam, scrollFirstPage;
	Button btnStart,btnFinish,btnYes, btnNo, btndFinish, btndReview;
	TextView txtTitle, txtHeader, txtBest, txtTimer;
	ImageView imgicon,imgback;
	ImageView imgCaseIcon;
	SeekBar seekbar_time;
	CheckBox chk_A1, chk_A2, chk_A3;
	Performance p;
	/**
	 * millisFinished is the remaining time at the last tick, not the elapsed time; millisAllocated
	 * is the chosen exam length in milliseconds.
	 */
	long millisFinished, millisAllocated;
	/**
	 * True only while the exam clock is counting; timer callbacks do nothing while it is false.
	 */
	boolean progress = false;
	/**
	 * A1 to A3 mirror the checkboxes as 0 or 1, and A4 to A8 hold image steps 0 to 3, so the top
	 * total is 3 + 5 × 3 = 18, the divisor used for the score.
	 */
	int caseId, subcaseId, A1, A2, A3, A4, A5, A6, A7, A8;
	LinearLayout layoutA;
	Dialog confirmDialog, summary_dialog;
	ImageView img_A4, img_A5, img_A6, img_A7, img_A8, img_bottom;
	/**
	 * Set once the user chooses Review; image taps are then ignored and Finish closes the screen
	 * instead of asking for confirmation.
	 */
	Boolean lockLayout = false;
	/**
	 * Replaced by every SetTimer call, so resuming after the No button runs on a new timer object.
	 */
	CountDownTimer countTimer;
	private AdView mAdView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skill_case23_layout);
		Bundle extras =  getIntent().getExtras ();
		// Without extras, caseId and subcaseId stay 0 for every DAO lookup below.
		if (extras!= null) {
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
		// Reads the shared static duration, which the seek bar also writes back, so a chosen
		// length carries over to other screens that read AppConfig.EXAM_DURATION.
		millisAllocated = AppConfig.EXAM_DURATION;
		dao = new AppUtilDAO(this);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		txtTitle = (TextView)findViewById(R.id.txtTitle);
		txtTitle.setText("Skill Training");
		imgicon = (ImageView) findViewById(R.id.imgicon);
		imgicon.setImageResource(R.drawable.skill);
		imgback = (ImageView) findViewById(R.id.imgback);
		imgback.setOnClickListener(this);
		txtHeader = (TextView)findViewById(R.id.txtHeader);
		txtBest = (TextView)findViewById(R.id.txtBest);
		txtHeader.setText(dao.getSubCaseName(caseId, subcaseId));
        imgCaseIcon = (ImageView) findViewById(R.id.imgCaseIcon);
        // getIdentifier turns the drawable name from the DAO into a resource id, and returns 0
        // when no drawable has that name.
        imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId),"drawable", getPackageName()));
        
        // get performance
		id = dao.getCaseId(caseId, subcaseId);
     	p = dao.GetPerformance(id);
		// The stored duration is in seconds, so it is scaled to milliseconds for FormatTime; 245
		// stored seconds shows as "04:05m".
		txtBest.setText ("Best - " + p.getAccuracy() + "% in " + FormatTime (p.getDuration() * 1000) + "m");
		scrollExam = (ScrollView) findViewById(R.id.scrollExam);
		scrollFirstPage = (ScrollView) findViewById(R.id.scrollFirstPage);
		
		btnStart = (Button)findViewById(R.id.btnStart);
		layoutbtnStart = (RelativeLayout)findViewById(R.id.layoutbtnStart);
		btnFinish = (Button)findViewById(R.id.btnFinish);
		layoutbtnFinish = (RelativeLayout)findViewById(R.id.layoutbtnFinish);
		btnStart.setOnClickListener(this);

		layoutbtnStart.setOnClickListener(this);
		btnFinish.setOnClickListener(this);
		layoutbtnFinish.setOnClickListener(this);
		
		timer = (TextView) findViewById(R.id.tvTimer);
		txtTimer = (TextView) findViewById(R.id.txtTimer);
		seekbar_time = (SeekBar) findViewById(R.id.seekbar_time);
		layout_paneltimer = (RelativeLayout) findViewById(R.id.layout_paneltimer);
		layout_paneltimer.setVisibility(View.GONE);
        /**
         * Set up the default time and its value
         */
        seekbar_time.setProgress((int)(millisAllocated / 60000 - 3));
        txtTimer.setText((millisAllocated / 60000) + " Mins");
   
        seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
         
            // The progress parameter here is the seek bar position and shadows the field of the
            // same name.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                txtTimer.setText((progress + 3) + " " + "Mins");
                // Position 7 gives 10 minutes, which is 600000 ms; both the global config and this
                // screen's allocation change, and the new value takes effect only if Start has not
                // yet been pressed.
                AppConfig.EXAM_DURATION = (progress + 3) * 60 * 1000;
                millisAllocated = AppConfig.EXAM_DURATION; 

            }
         
            public void onStartTrackingTouch(SeekBar seekBar) {
         
            }
         
            public void onStopTrackingTouch(SeekBar seekBar) 
            {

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
		img_A7 = (ImageView) findViewById(R.id.img_A7);
		img_A8 = (ImageView) findViewById(R.id.img_A8);
		
		img_A4.setOnClickListener(this);
		img_A5.setOnClickListener(this);
		img_A6.setOnClickListener(this);
		img_A7.setOnClickListener(this);
		img_A8.setOnClickListener(this);
		
		img_bottom = (ImageView) findViewById(R.id.imageView);
		img_bottom.setOnClickListener(this);
		
		
		// this ad has to show up only if the user is not a premium member
		mAdView = (AdView) findViewById(R.id.adView);
		
		// Neither kind of banner is loaded for premium users.
		if (!GetPremium()){
		
    		// When a custom bottom banner is configured, it goes into img_bottom; otherwise the
    		// AdMob banner in mAdView is used.
    		if (AppConfig.BOTTOM_AD_AVAILABLE){   		
    			if (isNetworkAvailable()){
    				if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0){
    	    			// get image url
    	    			try{
    	    				String imgUrl = AppConfig.BOTTOM_AD_IMAGE_URL;
    	    				// URLs of five characters or fewer are skipped; the impression is
    	    				// logged before Glide starts, whatever the outcome of the load.
    	    				if (imgUrl.length() > 5){
    	    					LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_23");
    	    					 // Caching to disk is off, so each visit fetches the current
    	    					 // banner image; the placeholder shows until it arrives.
    	    					 Glide.with(getApplicationContext())
    	    	    	        .load(imgUrl)
    	    	    	        .diskCacheStrategy(DiskCacheStrategy.NONE)
    	    	    	        .placeholder(R.drawable.bottom_bar)
    	    	    	        .into(img_bottom);
    	    					
    	    				}
    	    			}catch(Exception e){
    	    				Log.e("error", e.getMessage());
    	    			}
    	    			
    	    		}
    			}
    			
    			
    		}else
    		{
    			AdRequest adRequest = new AdRequest.Builder().build();
        		mAdView.loadAd(adRequest);
        		// Each callback reads a counter from the default shared preferences, adds one and
        		// commits it synchronously.
        		mAdView.setAdListener(new AdListener() {
        			
        			@Override
        			public void onAdLoaded() {
        				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        				SharedPreferences.Editor editor = pref.edit();
        				int loaded = pref.getInt("LOADED", 0);
        				editor.putInt("LOADED", loaded+1);
        				editor.commit();
        			}
        			@Override
                    public void onAdClosed() {
        				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        				SharedPreferences.Editor editor = pref.edit();
        				int closed = pref.getInt("CLOSED", 0);
        				editor.putInt("CLOSED", closed+1);
        				editor.commit();
                    }
        			
        			@Override
                    public void onAdFailedToLoad(int errorCode) {
        				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = pref.edit();
        				// Only these four error codes map to FAIL_0 to FAIL_3; any other code is
        				// not counted.
        				if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR){
        					int failed = pref.getInt("FAIL_0", 0);
        					editor.putInt("FAIL_0", failed+1);
        					editor.commit();
              				
        				}else
        				{
        					if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST){
            					int failed = pref.getInt("FAIL_1", 0);
            					editor.putInt("FAIL_1", failed+1);
            					editor.commit();
                  				
            				}else{
            					if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR){
                					int failed = pref.getInt("FAIL_2", 0);
                					editor.putInt("FAIL_2", failed+1);
                					editor.commit();
                      				
                				}else{
                					if (errorCode == AdRequest.ERROR_CODE_NO_FILL){
                    					int failed = pref.getInt("FAIL_3", 0);
                    					editor.putInt("FAIL_3", failed+1);
                    					editor.commit();
                          				
                    				}
                				}
            				}
        				}
                        
                    }
        			
        			@Override
                    public void onAdOpened() {
        				 super.onAdOpened();
        				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        				SharedPreferences.Editor editor = pref.edit();
        				int opened = pref.getInt("OPENED", 0);
        				editor.putInt("OPENED", opened+1);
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
	 * Creates and starts a countdown of duration milliseconds with one-second ticks. Start calls
	 * it with the full allocation, and No calls it with the last remaining time, which resumes the
	 * exam.
	 */
	private void SetTimer (long duration)
	{
		countTimer = new CountDownTimer(duration, 1000) {
		     public void onTick(long millisUntilFinished) {
		    	 // Ticks that arrive after progress is cleared are dropped, so a cancelled exam
		    	 // does not overwrite the displayed time or millisFinished.
		    	 if(progress){
		    		 millisFinished = millisUntilFinished;
			    	 timer.setText(FormatTime (millisUntilFinished));
		    	 }
		     }

		     public void onFinish() {
		    	 // Clearing progress before showing the summary stops any later callback from
		    	 // building a second one.
		    	 if (progress){
		    		 progress = false;
		    		 timer.setText(FormatTime (0));
		    		 ShowSummaryDialog();
		    	 }
		     }
		  };
		  
		countTimer.start();
	}
	
	/**
	 * Integer division truncates, so 125999 ms is 125 s, which shows as "02:05"; minutes are not
	 * capped, so 3600000 ms shows as "60:00".
	 */
	private String FormatTime (long milliSecond)
	{
		long seconds = milliSecond / 1000;
		long minutes = seconds / 60;
		seconds = seconds % 60;
		String time = String.format("%02d", minutes) + ":" +  String.format("%02d", seconds) ;
		
		return time;
	}
	
	@Override
	public void onClick(View v) {

		// Each image cycles through 0, 1, 2, 3 and back to 0, and its drawable changes with it;
		// the same pattern repeats for A5 to A8, and every tap is ignored once lockLayout is set.
		if (v == img_A4 && !lockLayout){			
			if (A4 == 0){
				img_A4.setImageResource(R.drawable.check_step_1);
				A4 = 1;
			}else if (A4 == 1)
			{
				img_A4.setImageResource(R.drawable.check_step_2);
				A4 = 2;
			}else if (A4 == 2)
			{
				img_A4.setImageResource(R.drawable.check_step_3);
				A4 = 3;
			}else if (A4 == 3)
			{
				img_A4.setImageResource(R.drawable.check_step_0);
				A4 = 0;
			}
		}else if (v == img_A5 && !lockLayout){			
			if (A5 == 0){
				img_A5.setImageResource(R.drawable.check_step_1);
				A5 = 1;
			}else if (A5 == 1)
			{
				img_A5.setImageResource(R.drawable.check_step_2);
				A5 = 2;
			}else if (A5 == 2)
			{
				img_A5.setImageResource(R.drawable.check_step_3);
				A5 = 3;
			}else if (A5 == 3)
			{
				img_A5.setImageResource(R.drawable.check_step_0);
				A5 = 0;
			}
		}else if (v == img_A6 && !lockLayout){			
			if (A6 == 0){
				img_A6.setImageResource(R.drawable.check_step_1);
				A6 = 1;
			}else if (A6 == 1)
			{
				img_A6.setImageResource(R.drawable.check_step_2);
				A6 = 2;
			}else if (A6 == 2)
			{
				img_A6.setImageResource(R.drawable.check_step_3);
				A6 = 3;
			}else if (A6 == 3)
			{
				img_A6.setImageResource(R.drawable.check_step_0);
				A6 = 0;
			}
		}else if (v == img_A7 && !lockLayout){			
			if (A7 == 0){
				img_A7.setImageResource(R.drawable.check_step_1);
				A7 = 1;
			}else if (A7 == 1)
			{
				img_A7.setImageResource(R.drawable.check_step_2);
				A7 = 2;
			}else if (A7 == 2)
			{
				img_A7.setImageResource(R.drawable.check_step_3);
				A7 = 3;
			}else if (A7 == 3)
			{
				img_A7.setImageResource(R.drawable.check_step_0);
				A7 = 0;
			}
		}else if (v == img_A8 && !lockLayout){			
			if (A8 == 0){
				img_A8.setImageResource(R.drawable.check_step_1);
				A8 = 1;
			}else if (A8 == 1)
			{
				img_A8.setImageResource(R.drawable.check_step_2);
				A8 = 2;
			}else if (A8 == 2)
			{
				img_A8.setImageResource(R.drawable.check_step_3);
				A8 = 3;
			}else if (A8 == 3)
			{
				img_A8.setImageResource(R.drawable.check_step_0);
				A8 = 0;
			}
		}else if (v == imgback){
			this.finish();
		}else if (v == layoutbtnStart || v == btnStart) {
			scrollFirstPage.setVisibility(View.GONE);
			scrollExam.setVisibility(View.VISIBLE);
			layout_paneltimer.setVisibility(View.VISIBLE);
			SetTimer (millisAllocated);
			layoutbtnStart.setVisibility(View.GONE);
			layoutbtnFinish.setVisibility(View.VISIBLE);
			progress = true;
		}else if (v == layoutbtnFinish || v == btnFinish) {
			// The clock stops first. Before Review, the user confirms in a dialog; after Review,
			// Finish just closes the screen.
			progress = false;
			countTimer.cancel();
			if (!lockLayout){
				showConfirmDialog();
			}else{
				this.finish();
			}
			
		}else if (v == layoutdbtnFinish || v == btndFinish) {
			// The summary's Finish leaves the screen, while Review keeps the exam visible but
			// locked.
			summary_dialog.dismiss();
			this.finish();
		}else if (v == layoutdbtnReview || v == btndReview) {
			summary_dialog.dismiss();
			SetLayoutLock();
		}else if  (v == layoutbtnYes || v == btnYes) {	
			// The score and time come from the current answers and the remaining time recorded at
			// the last tick.
			ShowSummaryDialog();
			confirmDialog.dismiss();
		}else if  (v == layoutbtnNo || v == btnNo) {	
			// Resumes from the last ticked remaining time, so time that passed between that tick
			// and pressing Finish is not counted.
			progress = true;
			SetTimer(millisFinished);
			confirmDialog.dismiss();
		}else if (v == img_bottom){
        	// Taps on the bottom banner open its navigation URL.
        	Navigate();
        }
	}
	
	/**
	 * Each call builds a new dialog that cannot be dismissed by back or an outside tap. It rebinds
	 * the Yes and No fields to that dialog's buttons, so the identity checks in onClick match the
	 * dialog currently shown.
	 */
	private void showConfirmDialog()
	{
		
		confirmDialog = new Dialog(this, R.style.FullHeightDialog);
		confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirmDialog.setCancelable(false);
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.setContentView(R.layout.dialog_confirm_finish);
		
		btnYes = (Button) confirmDialog.findViewById(R.id.btnYes);
		btnNo = (Button) confirmDialog.findViewById(R.id.btnNo);
		layoutbtnYes = (RelativeLayout) confirmDialog.findViewById(R.id.layoutbtnYes);
		layoutbtnNo =(RelativeLayout) confirmDialog.findViewById(R.id.layoutbtnNo);
		layoutbtnYes.setOnClickListener(this);
		layoutbtnNo.setOnClickListener(this);
		btnYes.setOnClickListener(this);
		btnNo.setOnClickListener(this);
		confirmDialog.show();
	}
	/**
	 * Builds the result dialog, computes the score and elapsed time, and saves a better score. It
	 * shows the dialog now, or defers it while the activity is paused.
	 */
	private void ShowSummaryDialog()
	{
		
		summary_dialog = new Dialog(this, R.style.FullHeightDialog);
		summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		summary_dialog.setCancelable(false);
		summary_dialog.setCanceledOnTouchOutside(false);
		summary_dialog.setContentView(R.layout.skill_completed);
		
		ImageView imgCaseIcon;
		TextView txtTotalTime, txtTotalMarks;
		
		
		imgCaseIcon = (ImageView) summary_dialog.findViewById(R.id.imgCaseIcon);
		txtTotalTime = (TextView) summary_dialog.findViewById(R.id.txtTotalTime);
		txtTotalMarks = (TextView) summary_dialog.findViewById(R.id.txtTotalMarks);
		

		layoutdbtnFinish = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnFinish);
		btndFinish = (Button) summary_dialog.findViewById(R.id.btnFinish);
		btndFinish.setOnClickListener(this);
		layoutdbtnFinish.setOnClickListener(this);
		
		layoutdbtnReview = (RelativeLayout) summary_dialog.findViewById(R.id.layoutbtnReview);
		btndReview = (Button) summary_dialog.findViewById(R.id.btnReview);
		btndReview.setOnClickListener(this);
		layoutdbtnReview.setOnClickListener(this);
		
		imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId),
                "drawable", getPackageName()));
		
		// With three checks, four images at step 3 and one at step 0, the total is 15, and 15 / 18
		// × 100 = 83.33, which rounds to 83.
		long marks = Math.round((double)(GetA()) / 18 * 100);
		// Elapsed time is allocation minus remaining time plus one second, truncated to whole
		// seconds. With 600000 ms allocated and 452300 ms remaining, that is 148700 ms, or 148 s.
		long seconds = (millisAllocated - millisFinished + 1000) / 1000;
		
		
		
		
		String time = FormatTime (seconds*1000);
		
		txtTotalTime.setText("in " + time + " minutes");
		
		txtTotalMarks.setText("You Scored " + marks + "%");
		// update best
		if (p.getAccuracy() < marks){
			ShowToast ("Congratulations! New Best Score", R.drawable.congratz_black);
			dao.UpdatePerformance(id, (int)marks, (int)seconds);
			
		}

		// A timer that expires while the screen is paused sets mIsFinish instead of showing the
		// dialog.
		if(mIsRunning){
			summary_dialog.show();		
		}
		else
		{
			mIsFinish = true;
		}		
	}
	
	/**
	 * The checkboxes are disabled here, and the images are blocked by the lockLayout check in
	 * onClick, so the scored answers stay fixed for review.
	 */
	private void SetLayoutLock ()
	{
		lockLayout = true;
		chk_A1.setEnabled (false);
		chk_A2.setEnabled (false);
		chk_A3.setEnabled (false);
		
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each flag follows its box, so unchecking a box takes its mark back to 0.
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

		}
		
	}
	
	/**
	 * The sum ranges from 0 to 18 and is the numerator of the score percentage.
	 */
	private int GetA() {
		
		return A1 + A2 + A3 + A4 + A5 + A6 + A7 + A8;
	}
	
	/**
	 * Shows a short toast with a custom layout that holds an icon and a line of text.
	 */
	private void ShowToast(String text, int drawableId)
	{
	    LayoutInflater inflater = getLayoutInflater();
	    
	    
	    View layout = inflater.inflate(R.layout.custom_toast_view, null);

	    Toast toast = new Toast(getBaseContext());
	   
	    
	    TextView txtToastText = (TextView) layout.findViewById(R.id.txtToastText);
	    ImageView imgToastImage = (ImageView) layout.findViewById(R.id.imgToastImage);
	    imgToastImage.setImageResource(drawableId);
	    txtToastText.setText(text);
	   
	    toast.setView(layout);
	    
	    toast.setDuration(Toast.LENGTH_SHORT);
	    toast.show();
	
	}

	private Boolean GetPremium ()
    {
        // A missing key counts as not premium.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing key counts as not premium.
        return pref.getBoolean("PREMIUM", false);
        
    }

	@Override
	protected void onResume() {        
		// The flag is set before a deferred summary is shown, so further summaries display at
		// once.
		mIsRunning = true;
		
		// Shows the summary that was built while the screen was paused.
		if(mIsFinish)
		{
			mIsFinish = false;
			summary_dialog.show();
		}
		
		super.onResume();		
	}

	@Override
	protected void onPause() {
		// The countdown keeps running while the screen is paused; if it expires, the summary is
		// deferred to onResume.
		mIsRunning = false;
		
		super.onPause();		
	}

	@Override
	protected void onDestroy() {
		// Clearing progress makes any callback already queued do nothing; countTimer is still null
		// when Start was never pressed.
		progress = false;
		if (countTimer != null) {
			countTimer.cancel();
		}
		super.onDestroy();
	}


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Requires connectivity, a usable banner image URL and a navigation URL longer than five
     * characters. The click is logged before the URL opens through an ACTION_VIEW intent, and any
     * exception is only logged.
     */
    private void Navigate(){
        try {
            if (isNetworkAvailable()) {
                if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
                    if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5){
                        LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_23");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                        startActivity(intent);
                    }
                }
            }
        }catch(Exception e){
            Log.e("error", e.getMessage());
        }
    }

    /**
     * Posts one advertisement event to AppConfig.URL_GET_INFO with ad unit, image URL, navigation
     * URL and a comment. The response and any error are both ignored.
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
                // Posting advertisement log params
                Map<String, String> params = new HashMap<String, String>();

                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());

                // "I" marks an impression, and any other action is recorded as a click.
                if (action.equals("I"))
                {
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                }else
                {
                    params.put("tag", "ADVERTISEMENT_CLICK");
                }

                params.put("ad_unit", String.valueOf(ad_unit));

                // A null or empty URL is sent as "NA" so the field is always present.
                if (imageURL != null && imageURL.length() > 0){
                    params.put("imageURL", imageURL);
                }else
                {
                    params.put("imageURL", "NA");
                }

                if (navURL != null && navURL.length() > 0){
                    params.put("navURL", navURL);
                }else
                {
                    params.put("navURL", "NA");
                }

                params.put("comment", comment);

                return params;
            }

        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,1f));
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }


}
