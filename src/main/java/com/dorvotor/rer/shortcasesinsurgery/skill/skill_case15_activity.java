/*
 * Runs a timed skill checklist for one case and sub-case, scores it, and keeps the best result
 * through AppUtilDAO. Start hides the intro page, shows the checklist and starts a CountDownTimer.
 * Finish stops it and asks for confirmation: No restarts the timer from the remaining time, and
 * Yes opens the summary. The summary turns the 0/1 checkbox items and the 0–3 image items into a
 * percentage of 21 and stores it when it beats the saved accuracy. The choice to review instead
 * locks the checklist. For non-premium users, the bottom bar shows either a Glide-loaded image
 * banner, whose impressions and clicks are posted with Volley, or an AdMob banner whose events are
 * counted in SharedPreferences.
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

public class skill_case15_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	TextView txtTitle,txtHeader,timer,txtTimer,txtBest;
	ImageView imgback,imgicon,imgCaseIcon,img_A5,img_A7,img_A8,img_A9,img_A10,img_bottom;
	/**
	 * A1–A11 hold the per-item scores summed by GetA; caseId and subcaseId come from the intent,
	 * and id is the DAO row used for performance lookups and updates.
	 */
	int caseId,subcaseId,A1,A2,A3,A4,A5,A6,A7,A8,A9,A10,A11,id;
	/**
	 * Time budget in milliseconds, copied from AppConfig.EXAM_DURATION and changed by the seek bar
	 * before the exam starts.
	 */
	long millisAllocated;
	Button btnStart,btnFinish,btndFinish,btndReview;
	RelativeLayout layoutbtnStart,layoutbtnFinish,layoutdbtnFinish,layoutdbtnReview,layout_paneltimer;
	LinearLayout layoutA;
	ScrollView scrollExam,scrollFirstPage;
	CountDownTimer countTimer;
	/**
	 * True only while an exam is being timed; timer callbacks ignore ticks and finish events
	 * whenever it is false.
	 */
	boolean progress = false;
	/**
	 * mIsRunning tracks whether the activity is resumed; mIsFinish records that the summary was
	 * built while paused, so onResume can show it later.
	 */
	boolean mIsFinish,mIsRunning;
	/**
	 * Remaining milliseconds at the last tick while progress was true; used for the elapsed-time
	 * calculation and for resuming after "No".
	 */
	long millisFinished;
	CheckBox chk_A1,chk_A2,chk_A3,chk_A4,chk_A6,chk_A11;
	Dialog confirmDialog,summary_dialog;
	private Button btnYes,btnNo;
	RelativeLayout layoutbtnYes,layoutbtnNo;
	SeekBar seekbar_time;
	private AppUtilDAO dao;
	Performance p;
	private AdView mAdView;
	/**
	 * Set once the user chooses to review; afterwards image items ignore taps, checkboxes are
	 * disabled, and Finish closes the screen directly.
	 */
	Boolean lockLayout=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.skill_case15_layout);
		// Without extras, caseId and subcaseId keep their default 0 for every DAO lookup below.
		Bundle extras = getIntent().getExtras();
		if (extras != null){
			caseId = extras.getInt("CASE_ID");
			subcaseId = extras.getInt("SUBCASE_ID");
		}
		mIsFinish = false;
		mIsRunning = true;
		A1=0;A2=0;A3=0;A4=0;A5=0;
		A6=0;A7=0;A8=0;A9=0;A10=0;A11=0;
		millisAllocated = AppConfig.EXAM_DURATION;
		dao = new AppUtilDAO(this);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		
		txtTitle = (TextView)findViewById(R.id.txtTitle);
		txtTitle.setText("Skill Training");
		
		imgicon = (ImageView)findViewById(R.id.imgicon);
		imgicon.setImageResource(R.drawable.skill);
		
		imgback = (ImageView)findViewById(R.id.imgback);
		imgback.setOnClickListener(this);
		
		txtHeader = (TextView)findViewById(R.id.txtHeader);
		txtBest = (TextView)findViewById(R.id.txtBest);
		txtHeader.setText(dao.getSubCaseName(caseId,subcaseId));
		
		imgCaseIcon = (ImageView)findViewById(R.id.imgCaseIcon);
		// Looks up the drawable id by the name the DAO returns for this case.
		imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId,subcaseId), "drawable", getPackageName()));
		

		id = dao.getCaseId(caseId,subcaseId);
		p = dao.GetPerformance(id);
		// The stored duration is in seconds, so it is scaled to milliseconds for FormatTime; 90
		// gives "01:30".
		txtBest.setText("Best - "+p.getAccuracy()+"% in " + FormatTime(p.getDuration()*1000) + "m");
		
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
		txtTimer =  (TextView)findViewById(R.id.txtTimer);
		seekbar_time = (SeekBar) findViewById(R.id.seekbar_time);
		layout_paneltimer =  (RelativeLayout)findViewById(R.id.layout_paneltimer);
		// The timer panel stays hidden until Start is pressed.
		layout_paneltimer.setVisibility(View.GONE);
		// The seek bar starts at 3 minutes
		seekbar_time.setProgress((int) (millisAllocated/60000 - 3));
		txtTimer.setText(millisAllocated/60000+" Mins");
	    seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

	        int progressChangedValue = 0;

	        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	        	txtTimer.setText((3+progress)+" Mins");
	        	// This writes the static AppConfig value as well, so the chosen length carries
	        	// over to whatever reads EXAM_DURATION later; progress 2 gives 5 minutes, or
	        	// 300000 ms.
	        	AppConfig.EXAM_DURATION = (3+progress)*60000;
	        	millisAllocated = AppConfig.EXAM_DURATION;
	        }

	        public void onStartTrackingTouch(SeekBar seekBar) {
	        }

	        public void onStopTrackingTouch(SeekBar seekBar) {
	        }
	    });	
		
		
		// Layout  - A
		layoutA = (LinearLayout)findViewById(R.id.layoutA);
		chk_A1 = (CheckBox) findViewById(R.id.chk_A1);
		chk_A2 = (CheckBox) findViewById(R.id.chk_A2);
		chk_A3 = (CheckBox) findViewById(R.id.chk_A3);
		chk_A4 = (CheckBox) findViewById(R.id.chk_A4);
		chk_A6 = (CheckBox) findViewById(R.id.chk_A6);
		chk_A11 = (CheckBox) findViewById(R.id.chk_A11);
		
		
		chk_A1.setOnCheckedChangeListener(this);
		chk_A2.setOnCheckedChangeListener(this);
		chk_A3.setOnCheckedChangeListener(this);
		chk_A4.setOnCheckedChangeListener(this);
		chk_A6.setOnCheckedChangeListener(this);
		chk_A11.setOnCheckedChangeListener(this);

		
		img_A5 = (ImageView)findViewById(R.id.img_A5);
		img_A7 = (ImageView)findViewById(R.id.img_A7);
		img_A8 = (ImageView)findViewById(R.id.img_A8);
		img_A9 = (ImageView)findViewById(R.id.img_A9);
		img_A10 = (ImageView)findViewById(R.id.img_A10);


		img_A5.setOnClickListener(this);
		img_A7.setOnClickListener(this);
		img_A8.setOnClickListener(this);
		img_A9.setOnClickListener(this);
		img_A10.setOnClickListener(this);
		

		img_bottom = (ImageView)findViewById(R.id.imageView);
		img_bottom.setOnClickListener(this);
    	
		mAdView = (AdView) findViewById(R.id.adView);
		// Premium users, read from the PREMIUM preference, get neither banner.
		if(!GetPremium())
		{
    		if(AppConfig.BOTTOM_AD_AVAILABLE)
    		{
    			// The image banner is used only with an active network and a URL that is non-empty
    			// and not "NA"; otherwise nothing is shown in this branch.
    			if(isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL!=null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length()>0){
    		        try{
    			        String image = AppConfig.BOTTOM_AD_IMAGE_URL;
    			        // URLs of five characters or fewer are skipped, and the impression is
    			        // logged only when a load is actually attempted.
    			        if(image.length()>5){
    			        	LogAdvertisement("I",3,AppConfig.BOTTOM_AD_IMAGE_URL,AppConfig.BOTTOM_AD_NAV_URL,"SKILL_15");
    			        	// Caching is disabled so each visit fetches the current image; the
    			        	// bottom_bar drawable shows until it arrives.
    			        	Glide.with(getApplicationContext()).load(image).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.bottom_bar).into(img_bottom);   	      
    			        }    		        	
    		        }catch(Exception ex)
    		        {Log.e("error",ex.getMessage());}
    		        }
    		}
    		else{
    		    // When the image banner is not available, an AdMob banner is requested instead.
    		    AdRequest adRequest = new AdRequest.Builder().build();
    		    mAdView.loadAd(adRequest);	
    		    mAdView.setAdListener(new AdListener()
    			{ 
    				
    			    @Override
    			    public void onAdLoaded() {
    			    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    					SharedPreferences.Editor edit = sp.edit();
    					// Each banner event increments its own counter in default
    					// SharedPreferences, starting from 0 when the key is absent.
    					int i = sp.getInt("LOADED", 0)+1;
    					edit.putInt("LOADED", i);
    					edit.commit();
    			   }
    			    
    			    @Override
    			    public void onAdClosed() {
    			    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    					SharedPreferences.Editor edit = sp.edit();
    					int i = sp.getInt("CLOSED", 0)+1;
    					edit.putInt("CLOSED", i);
    					edit.commit();
    				}
    			    
    			    @Override
    			    public void onAdFailedToLoad(int errorCode) {
    			    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    					SharedPreferences.Editor edit = sp.edit();
    					// Only the four listed error codes are counted, in FAIL_0 to FAIL_3; any
    					// other code just commits an unchanged editor.
    					if(errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR)
    					{
    						int i = sp.getInt("FAIL_0", 0)+1;
    						edit.putInt("FAIL_0", i);
    					}
    					else if(errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST)
    					{
    						int i = sp.getInt("FAIL_1", 0)+1;
    						edit.putInt("FAIL_1", i);
    					}
    					else if(errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR)
    					{
    						int i = sp.getInt("FAIL_2", 0)+1;
    						edit.putInt("FAIL_2", i);
    					}
    					else if(errorCode == AdRequest.ERROR_CODE_NO_FILL)
    					{
    						int i = sp.getInt("FAIL_3", 0)+1;
    						edit.putInt("FAIL_3", i);
    					}
    				    edit.commit();
    				}
    			    
    				
    			    @Override
    			    public void onAdLeftApplication() {
    			    }
    			    
    			    @Override  
    				public void onAdOpened() {
    					super.onAdOpened();
    					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    					SharedPreferences.Editor edit = sp.edit();
    					int i = sp.getInt("OPENED", 0)+1;
    					edit.putInt("OPENED", i);
    					edit.commit();
    				} 
    			});    			
    		}
		}
	}
	
	
	private void SetTimer(long msAllocated)
	{
		// Ticks every second; a new timer is made on each start or resume, using the given
		// remaining time as its full length.
		countTimer = new CountDownTimer(msAllocated,1000) {
			public void onTick(long millisUntilFinished) {
				if(progress){
					// The remaining time is stored here so that Finish and the summary can compute
					// elapsed time from the last tick.
					millisFinished = millisUntilFinished;  
			        timer.setText(FormatTime(millisUntilFinished));}
			}

			public void onFinish() {
				if(progress){
					// Clearing progress first stops any other path from treating the exam as still
					// running once time has run out.
					progress = false;
					timer.setText(FormatTime(0));
					ShowSummaryDialog();}
			}
      }.start();		
	}

	
	/**
	 * Formats milliseconds as zero-padded minutes and seconds, with minutes uncapped: 125000 gives
	 * "02:05" and 3600000 gives "60:00".
	 */
	private String FormatTime(long millis){
		long seconds = millis/1000;
		long M = seconds/60;
		long s = seconds % 60;
		String time;
		String sM = String.format("%02d", M);
		String Ss = String.format("%02d", s);
		time = sM+":"+Ss;
		return time;
    }

	@Override
	public void onClick(View v) {
		// Each image item cycles 0→1→2→3→0 on tap, and its icon is swapped to match; the lock
		// check makes taps in review mode fall through to no branch.
		if(v == img_A5 && !lockLayout)
		{
			if(A5 == 0){img_A5.setImageResource(R.drawable.check_step_1);A5 = 1;}
			else if(A5 == 1){img_A5.setImageResource(R.drawable.check_step_2);A5 = 2;}
			else if(A5 == 2){img_A5.setImageResource(R.drawable.check_step_3);A5 = 3;}
			else if(A5 == 3){img_A5.setImageResource(R.drawable.check_step_0);A5 = 0;}
		}
		else if(v == img_A7 && !lockLayout)
		{
			if(A7 == 0){img_A7.setImageResource(R.drawable.check_step_1);A7 = 1;}
			else if(A7 == 1){img_A7.setImageResource(R.drawable.check_step_2);A7 = 2;}
			else if(A7 == 2){img_A7.setImageResource(R.drawable.check_step_3);A7 = 3;}
			else if(A7 == 3){img_A7.setImageResource(R.drawable.check_step_0);A7 = 0;}			
		}
		else if(v == img_A8 && !lockLayout)
		{
			if(A8 == 0){img_A8.setImageResource(R.drawable.check_step_1);A8 = 1;}
			else if(A8 == 1){img_A8.setImageResource(R.drawable.check_step_2);A8 = 2;}
			else if(A8 == 2){img_A8.setImageResource(R.drawable.check_step_3);A8 = 3;}
			else if(A8 == 3){img_A8.setImageResource(R.drawable.check_step_0);A8 = 0;}			
		}
		else if(v == img_A9 && !lockLayout)
		{
			if(A9 == 0){img_A9.setImageResource(R.drawable.check_step_1);A9 = 1;}
			else if(A9 == 1){img_A9.setImageResource(R.drawable.check_step_2);A9 = 2;}
			else if(A9 == 2){img_A9.setImageResource(R.drawable.check_step_3);A9 = 3;}
			else if(A9 == 3){img_A9.setImageResource(R.drawable.check_step_0);A9 = 0;}			
		}
		else if(v == img_A10 && !lockLayout)
		{
			if(A10 == 0){img_A10.setImageResource(R.drawable.check_step_1);A10 = 1;}
			else if(A10 == 1){img_A10.setImageResource(R.drawable.check_step_2);A10 = 2;}
			else if(A10 == 2){img_A10.setImageResource(R.drawable.check_step_3);A10 = 3;}
			else if(A10 == 3){img_A10.setImageResource(R.drawable.check_step_0);A10 = 0;}			
		}
		else if(v == imgback)
		{
			finish();
		}
		else if(v == btnStart || v == layoutbtnStart)
		{
			// Switches from the intro page to the checklist and timer, then swaps the Start button
			// for Finish.
			scrollFirstPage.setVisibility(View.GONE);
			scrollExam.setVisibility(View.VISIBLE);
			layout_paneltimer.setVisibility(View.VISIBLE);
			SetTimer(millisAllocated);
			layoutbtnStart.setVisibility(View.GONE);
			layoutbtnFinish.setVisibility(View.VISIBLE);
			progress = true;
		}
		else if(v == btnFinish || v == layoutbtnFinish)
		{
			// The timer is stopped before confirming, so the remaining time stays at the last tick
			// while the dialog is open.
			progress = false;
			countTimer.cancel();
			// In review mode the score has already been shown, so Finish simply closes the screen.
			if(!lockLayout){showConfirmDialog();}
			else{finish();}
		}
		else if(v == btndFinish || v== layoutdbtnFinish)
		{
			summary_dialog.dismiss();
			finish();			
		}
		else if(v == btndReview || v== layoutdbtnReview)
		{
			summary_dialog.dismiss();
			// After review is chosen, the user stays on the checklist but can no longer change
			// answers.
			SetLayoutLock();
		}
		else if(v == btnYes || v== layoutbtnYes)
		{
			// The summary is built, and may save a new best, before the confirm dialog is
			// dismissed.
			ShowSummaryDialog();
			confirmDialog.dismiss();
		}
		else if(v == btnNo || v== layoutbtnNo)
		{
			progress = true;
			// Resumes with a fresh timer from the last ticked remaining time, so up to about a
			// second of waiting is not counted.
			SetTimer(millisFinished);
			confirmDialog.dismiss();				
		}
		
		else if(v == img_bottom)
		{
			Navigate();
		}
		
	}

	private void showConfirmDialog()
	{
		// The dialog cannot be cancelled by back or outside touch, so one of its two buttons must
		// be pressed.
		confirmDialog = new Dialog(this,R.style.FullHeightDialog);
		confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirmDialog.setCancelable(false);
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.setContentView(R.layout.dialog_confirm_finish);
		
		// Buttons and their wrapping layouts both route to onClick, so a tap on either one works.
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
	
	private void ShowSummaryDialog()
	{
		summary_dialog = new Dialog(this,R.style.FullHeightDialog);
		summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		summary_dialog.setCancelable(false);
		summary_dialog.setCanceledOnTouchOutside(false);
		summary_dialog.setContentView(R.layout.skill_completed);
        
		ImageView caseIcon = (ImageView)summary_dialog.findViewById(R.id.imgCaseIcon);
		TextView txtTotalTime = (TextView)summary_dialog.findViewById(R.id.txtTotalTime);
		TextView txtTotalMarks = (TextView)summary_dialog.findViewById(R.id.txtTotalMarks);		
		
		// These field names differ from the activity's own btnFinish and layoutbtnFinish, which
		// keeps the dialog buttons apart in onClick.
		layoutdbtnFinish = (RelativeLayout)summary_dialog.findViewById(R.id.layoutbtnFinish);
		btndFinish = (Button)summary_dialog.findViewById(R.id.btnFinish);
		btndFinish.setOnClickListener(this);
		layoutdbtnFinish.setOnClickListener(this);
    	
		layoutdbtnReview = (RelativeLayout)summary_dialog.findViewById(R.id.layoutbtnReview);
		btndReview = (Button)summary_dialog.findViewById(R.id.btnReview);
		btndReview.setOnClickListener(this);
		layoutdbtnReview.setOnClickListener(this);
		
		
		caseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId,subcaseId), "drawable", getPackageName()));

		// Six checkbox items worth 1 each plus five image items worth up to 3 each give the
		// maximum of 21.
		long score = GetA();
			
		// 21 is the highest possible score of this case
		long percentage = Math.round(((double)score/(double)(21))*100);
			
		// Elapsed seconds with one second added; 300000 allocated and 240500 left gives (59500 +
		// 1000) / 1000 = 60.
		long duration = (((millisAllocated-millisFinished)+1000)/1000);
		
		txtTotalTime.setText("in "+ FormatTime(duration*1000) + " minutes");
		txtTotalMarks.setText("You Scored " + percentage+"%");
			
		// Only a strictly higher percentage is saved, and the percentage and seconds are written
		// together.
		if(p.getAccuracy() < percentage)
		{
			ShowToast("Congratulations! New Best Score",R.drawable.congratz_black);
			dao.UpdatePerformance(id, (int)percentage, (int)duration);
		}
		// If the activity is paused, for example when the timer runs out in the background,
		// showing is deferred to onResume.
		if(mIsRunning){summary_dialog.show();}
		else{mIsFinish = true;}
	}
	
	private void SetLayoutLock() 
	{
		lockLayout=true;
		// Only the checkboxes need disabling here; image items are blocked by the lockLayout check
		// in onClick.
		chk_A1.setEnabled(false);
		chk_A2.setEnabled(false);
		chk_A3.setEnabled(false);
		chk_A4.setEnabled(false);
		chk_A6.setEnabled(false);
		chk_A11.setEnabled(false);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	    // Each checkbox sets its item score to 1 when checked and 0 when unchecked, so repeated
	    // toggles never accumulate.
	    switch(buttonView.getId()) {
	      case R.id.chk_A1:
	        if (isChecked) {A1 = 1;} else {A1=0;} break;
	      case R.id.chk_A2:
	          if (isChecked) {A2 = 1;} else {A2=0;} break;
	      case R.id.chk_A3:
	          if (isChecked) {A3 = 1;} else {A3=0;} break;
	      case R.id.chk_A4:
		          if (isChecked) {A4 = 1;} else {A4=0;} break;
	      case R.id.chk_A6:
		          if (isChecked) {A6 = 1;} else {A6=0;} break;
	      case R.id.chk_A11:
		          if (isChecked) {A11 = 1;} else {A11=0;} break;
	    }
	  }

	private int GetA() 
	{
		int total;
		total = A1+A2+A3+A4+A5+A6+A7+A8+A9+A10+A11;
		return total;
	}
	
	private void ShowToast(String message,int icon_resource)
	{
		// Inflates a custom layout with an icon and message and shows it as a short toast.
		LayoutInflater inflater = getLayoutInflater();
		View layouttoast = inflater.inflate(R.layout.custom_toast_view,null);
		Toast toast = new Toast(getBaseContext());
		TextView txtToastText = (TextView) layouttoast.findViewById(R.id.txtToastText);
		ImageView img =  (ImageView)layouttoast.findViewById(R.id.imgToastImage);
		img.setImageResource(icon_resource);
		txtToastText.setText(message);
		toast.setView(layouttoast);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
	
	private Boolean GetPremium()
	{
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	    // Defaults to false, so users with no stored flag are treated as non-premium.
	    return sp.getBoolean("PREMIUM", false);		
	}


    @Override
    protected void onResume() {
        mIsRunning = true;
        // Shows a summary that was prepared while the activity was paused; the flag is cleared
        // first so it is shown only once.
        if(mIsFinish){mIsFinish = false; summary_dialog.show();}
        super.onResume();
    }

    @Override
    protected void onPause() {
        mIsRunning = false;
        super.onPause();
    }	

    @Override
    protected void onDestroy() {
        // Clearing progress makes any callback that is already queued do nothing before the timer
        // is cancelled.
        progress = false;
        if(countTimer != null){countTimer.cancel();}
        super.onDestroy();
    }
	

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		      = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// Counts as online only when an active network exists and reports itself connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	private void Navigate()
	{
        try{
			// Uses the same conditions as the banner load, plus a navigation URL longer than five
			// characters, before logging the click and opening the URL in a viewer.
			if(isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL!=null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length()>0){
				if(AppConfig.BOTTOM_AD_NAV_URL.length()>5)
				{
		        	LogAdvertisement("C",3,AppConfig.BOTTOM_AD_IMAGE_URL,AppConfig.BOTTOM_AD_NAV_URL,"SKILL_15");
			        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
	                startActivity(i);					
				}       	
	        }
        }catch(Exception ex)
        {Log.e("error",ex.getMessage());}
	}
	
	
	/**
	 * Posts an impression ("I") or click event for the image banner to AppConfig.URL_GET_INFO,
	 * tagged with the user's email and hash from the DAO.
	 */
	private void LogAdvertisement(final String action,final int ad_unit,final String imageURL,final String navURL,final String comment) {
		StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_INFO, new Response.Listener<String>() {
			// Responses and errors are both ignored; the call only reports the event.
			@Override
			public void onResponse(String response) {
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}}) {@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("email", dao.GetEmail());
					params.put("hash", dao.GetHash());
					if(action.equals("I")){params.put("tag", "ADVERTISEMENT_IMPRESSION");}
					else {params.put("tag", "ADVERTISEMENT_CLICK");}
					params.put("ad_unit", String.valueOf(ad_unit));
					// Missing or empty URLs are sent as "NA" so the parameter is always present.
					if(imageURL!=null && imageURL.length()>0){params.put("imageURL", imageURL);}
					else{params.put("imageURL", "NA");}
					if(navURL!=null && navURL.length()>0){params.put("navURL", navURL);}
					else{params.put("navURL", "NA");}
					params.put("comment", comment);
					return params;}
		};
	    // Uses an 8-second timeout with Volley's default retry count and backoff.
	    strReq.setRetryPolicy(new DefaultRetryPolicy(8000,  DefaultRetryPolicy.DEFAULT_MAX_RETRIES,  DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The request is queued on the app-wide queue under the tag "advertisement".
		AppController.getInstance().addToRequestQueue(strReq, "advertisement");
	}	
	
}
