/*
 * Runs one timed, self-scored checklist exercise: a start page lets the user pick a duration, then
 * a countdown starts while six checkboxes (worth 0 or 1) and five tap-to-cycle images (worth 0 to
 * 3) record the marks. The exam ends either when the timer runs out or when the user confirms
 * finishing. A summary dialog then shows the percentage and the elapsed time, and saves them
 * through the DAO when they beat the stored best. From the summary the user can leave or lock the
 * answers for review. Non-premium users also see either a custom bottom image ad or a Google
 * banner, with impressions, clicks and banner events logged.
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
 * Serves as the click and checkbox listener for every control it wires up, including the buttons
 * inside both dialogs, so onClick tells them apart by comparing view references.
 */
public class skill_case16_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	
	/**
	 * Supplies case names and icons, the stored best performance, credentials for ad logging, and
	 * the update of a new best.
	 */
	private AppUtilDAO dao;
	private AdView mAdView;
	
	/**
	 * Stored best for this case, read once in onCreate; its duration is in seconds, which is why
	 * it is multiplied by 1000 before FormatTime.
	 */
	Performance p;
	int id;
	
	int caseId, subcaseId;
	
	TextView txtTitle;
	ImageView imgicon;
	ImageView imgback;
	ImageView imgCaseIcon;
	TextView txtHeader, txtBest;
	ImageView img_bottom;
	//buttons
	Button btnStart, btnFinish, btndReview;
	Button btndFinish, btnYes, btnNo;
	RelativeLayout layoutbtnStart, layoutbtnFinish, layoutdbtnFinish, layoutdbtnReview, layoutbtnYes, layoutbtnNo;
	TextView timer, txtTimer;
	
	ScrollView scrollFirstPage, scrollExam;
	//Main Layout
	LinearLayout layoutA;
	
	//Question A
	RelativeLayout layout_paneltimer;
	CheckBox chk_A1, chk_A2, chk_A3,chk_A6,chk_A7,chk_A11;
	SeekBar seekbar_time;
	ImageView img_A4, img_A5, img_A8, img_A9, img_A10;
	
	/**
	 * Per-item marks: A1, A2, A3, A6, A7 and A11 follow the checkboxes and are 0 or 1, while A4,
	 * A5, A8, A9 and A10 follow the images and cycle 0 to 3, giving a maximum total of 6 + 5*3 =
	 * 21.
	 */
	int A1,A2,A3,A4,A5,A6,A7,A8,A9,A10,A11;
	
	/**
	 * Set once the user chooses review; it blocks image taps in onClick and turns the finish
	 * button into a plain exit.
	 */
	Boolean lockLayout = false;
	Dialog confirmDialog;
	Dialog summary_dialog;
	
	//Flag to check if the activity is running or not
    boolean mIsRunning = false;
    /**
     * Set when the summary is built while the activity is paused, so onResume can show it later
     * instead of showing a dialog in the background.
     */
    boolean mIsFinish = false;
    //Variables associated with timer
    boolean progress = false;
    /**
     * millisAllocated is the full exam length; millisFinished is the time left at the last tick
     * and is used both to resume after "No" and to compute the elapsed time.
     */
    long millisAllocated, millisFinished;
    CountDownTimer countTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.skill_case16_layout);
		Bundle extras = getIntent().getExtras(); 
		if(extras !=null){
			caseId= extras.getInt("CASE_ID");
			subcaseId = extras.getInt("SUBCASE_ID");
		}
		
		//OTHERS
		mIsFinish = false;
		mIsRunning = true;
		A1 = A2 = A3 = A4 = A5 = A6 = A7 = A8 = A9 = A10 = A11 = 0;
		// AppConfig.EXAM_DURATION is a shared static, so the duration last chosen on any screen
		// using it becomes this screen's default.
		millisAllocated = AppConfig.EXAM_DURATION;
		dao = new AppUtilDAO(this);
		
	    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
	    txtTitle = findViewById(R.id.txtTitle);
	    txtTitle.setText("Skill Training");
	    imgicon = findViewById(R.id.imgicon);
	    imgicon.setImageResource(R.drawable.skill);
	    imgback = findViewById(R.id.imgback);
	    imgback.setOnClickListener(this);
		txtHeader = findViewById(R.id.txtHeader);
		txtBest = findViewById(R.id.txtBest);
		txtHeader.setText(dao.getSubCaseName(caseId, subcaseId));
	    imgCaseIcon = findViewById(R.id.imgCaseIcon);
	    // Resolves the drawable by the name the DAO returns; an unknown name gives id 0.
	    imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId),"drawable", getPackageName()));
	    
	    id = dao.getCaseId(caseId, subcaseId);
		p = 	dao.GetPerformance(id);
		// Example: accuracy 80 and duration 125 seconds show "Best - 80% in 02:05m".
		txtBest.setText("Best - "+p.getAccuracy() + "% in "+ FormatTime(p.getDuration()*1000) +"m");

		scrollExam = findViewById(R.id.scrollExam);
		scrollFirstPage = findViewById(R.id.scrollFirstPage);
		
		btnStart = findViewById(R.id.btnStart);
		layoutbtnStart = findViewById(R.id.layoutbtnStart);
		
		btnFinish = findViewById(R.id.btnFinish);
		layoutbtnFinish = findViewById(R.id.layoutbtnFinish);
		
		btnStart.setOnClickListener(this);
		layoutbtnStart.setOnClickListener(this);
		btnFinish.setOnClickListener(this);
		layoutbtnFinish.setOnClickListener(this);
		
		timer = findViewById(R.id.tvTimer);
		txtTimer = findViewById(R.id.txtTimer);
		
		seekbar_time = findViewById(R.id.seekbar_time);
		
		layout_paneltimer = findViewById(R.id.layout_paneltimer);
		// The timer panel stays hidden until the exam starts.
		layout_paneltimer.setVisibility(View.GONE);
		
		// The seek bar is offset by 3 minutes, so progress p means p+3 minutes; a 10-minute
		// default (600000 ms) sets progress 7. Integer division drops any partial minute.
		seekbar_time.setProgress((int)((millisAllocated /60000)-3));
    	txtTimer.setText((millisAllocated /60000)+" Mins");
		
		seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
           
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            	
            }
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
           
            }
            
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            	txtTimer.setText((progress+3)+" Mins");
            	// Writes the static duration as well as the field, so the chosen length carries
            	// over to later exams in the same process.
            	AppConfig.EXAM_DURATION = (progress + 3) * 60000;
            	millisAllocated = AppConfig.EXAM_DURATION;
            }
        });
		
		//Layout A
		layoutA = findViewById(R.id.layoutA);
		chk_A1 = findViewById(R.id.chk_A1);
		chk_A2 = findViewById(R.id.chk_A2);
		chk_A3 = findViewById(R.id.chk_A3);
		chk_A6 = findViewById(R.id.chk_A6);
		chk_A7 = findViewById(R.id.chk_A7);
		chk_A11 = findViewById(R.id.chk_A11);
		
		chk_A1.setOnCheckedChangeListener(this);
		chk_A2.setOnCheckedChangeListener(this);
		chk_A3.setOnCheckedChangeListener(this);
		chk_A6.setOnCheckedChangeListener(this);
		chk_A7.setOnCheckedChangeListener(this);
		chk_A11.setOnCheckedChangeListener(this);
		
		img_A4 = findViewById(R.id.img_A4);
		img_A5 = findViewById(R.id.img_A5);
		img_A8 = findViewById(R.id.img_A8);
		img_A9 = findViewById(R.id.img_A9);
		img_A10 = findViewById(R.id.img_A10);
		
    	// The five scored images are clickable and handled in onClick rather than as checkboxes,
    	// because they hold four states instead of two.
    	img_A4.setOnClickListener(this);
    	img_A5.setOnClickListener(this);
    	img_A8.setOnClickListener(this);
    	img_A9.setOnClickListener(this);
    	img_A10.setOnClickListener(this);
		
    	img_bottom = findViewById(R.id.imageView);
    	// The bottom image doubles as the custom ad; tapping it opens the ad link through
    	// Navigate.
    	img_bottom.setOnClickListener(this);
    	

		//get The Google Ad
		mAdView =  findViewById(R.id.adView);
		Boolean flag = GetPremium();
		//CHECK FLAG FOR PREMIUM USERS
		if(flag == false){
			// Custom ads take precedence; when they are enabled but there is no network or no
			// usable image URL, neither ad is shown. The Google banner branch runs only when
			// custom ads are off, whatever the network state.
			if(AppConfig.BOTTOM_AD_AVAILABLE) {
				if (isNetworkAvailable()) {
					//SHOW CUSTOM BOTTOM AD
					if (AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {

						try{
							String imgurl = AppConfig.BOTTOM_AD_IMAGE_URL;
							if(imgurl.length() > 5){
								// An impression is logged for ad unit 3 before the image loads, so
								// it is recorded even if Glide later fails.
								LogAdvertisement("I",3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_16");
								// Disk caching is off so a changed ad image at the same URL is
								// fetched fresh; the bottom bar drawable shows until it arrives.
								Glide.with(getApplicationContext()).
										load(imgurl).
										diskCacheStrategy(DiskCacheStrategy.NONE).
										placeholder(R.drawable.bottom_bar).
										into(img_bottom);
							}
						}catch (Exception e){
							Log.e("error", e.getMessage());
						}
					}//END IIF
				}//END IIF
			}else{
				//GOOGLE AD
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);

				mAdView.setAdListener(new AdListener(){

					@Override
					public void onAdLoaded() {
						//LOADED COUNTER
						SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor editor = preferences.edit();
						int count = preferences.getInt("LOADED", 0);
						count++;
						editor.putInt("LOADED", count);
						editor.commit();
					}

					@Override
					public void onAdClosed() {
						SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor editor = preferences.edit();
						int count = preferences.getInt("CLOSED", 0);
						count++;
						editor.putInt("CLOSED", count);
						editor.commit();
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						//failed counter
						SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor editor = preferences.edit();
						// Only these four error codes have counters; any other code commits an
						// unchanged editor.
						if(errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR){
							int count = preferences.getInt("FAIL_0", 0);
							count++;
							editor.putInt("FAIL_0", count);
						}else if(errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST){
							int count = preferences.getInt("FAIL_1", 0);
							count++;
							editor.putInt("FAIL_1", count);
						}else if(errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR){
							int count = preferences.getInt("FAIL_2", 0);
							count++;
							editor.putInt("FAIL_2", count);
						}else if(errorCode == AdRequest.ERROR_CODE_NO_FILL){
							int count = preferences.getInt("FAIL_3", 0);
							count++;
							editor.putInt("FAIL_3", count);
						}
						editor.commit();
					}

					@Override
					public void onAdLeftApplication() {}

					@Override
					public void onAdOpened() {
						super.onAdOpened();
						//OPENED COUNTER
						SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor editor = preferences.edit();
						int count = preferences.getInt("OPENED", 0);
						count++;
						editor.putInt("OPENED", count);
						editor.commit();
					}

				});
			}

		}//END IIF
		//END OF ADMOB//

	}//END ONCREATE
	
	//functions
	//0. Timer
	private void SetTimer(long millisInFuture){	
		// Ticks once per second; the timer is created anew on every start or resume, so
		// millisInFuture is the time that remains, not the original length.
		countTimer = new CountDownTimer(millisInFuture, 1000) {
            public void onTick(long millisUntilFinished) {
            	//Update UI only while the exam is in progress
            	if(progress){
	            	millisFinished = millisUntilFinished;
	            	timer.setText(FormatTime(millisUntilFinished));
            	}	
            }
            
            // Reaching zero ends the exam without a confirmation step, but only if it is still in
            // progress; a cancelled exam does not fire onFinish.
            public void onFinish() {	
            	//Update UI only while the exam is in progress
            	if(progress){	
            		progress = false;
	            	timer.setText(FormatTime(0));	            	
	            	ShowSummaryDialog();
            	}	  
            }	       
        };
        countTimer.start();          
	}

	//formats milliseconds as mm:ss
    private String FormatTime(long duration)
    {
        // Truncates to whole seconds and splits into minutes and seconds; 125000 ms gives 125 s,
        // shown as "02:05". Minutes are not capped, so 3600000 ms shows "60:00".
        long time = duration / 1000;
        String timeString = String.format("%02d", (time/60)) + ":" +
                String.format("%02d", (time%60));

        return timeString;
    }
    
    //Onclick for all buttons.
	public void onClick(View v) {
		// Each image cycles 0 -> 1 -> 2 -> 3 -> 0 with a matching step drawable; the lockLayout
		// test keeps taps from changing marks once in review.
		if(v == img_A4 && lockLayout == false){
			if(A4 == 0){
				img_A4.setImageResource(R.drawable.check_step_1);
				A4 = 1;
			}else if(A4 == 1){
				img_A4.setImageResource(R.drawable.check_step_2);
				A4 = 2;
			}else if(A4 == 2){
				img_A4.setImageResource(R.drawable.check_step_3);
				A4 = 3;
			}else if(A4 == 3){
				img_A4.setImageResource(R.drawable.check_step_0);
				A4 = 0;
			}
			
		}else if(v == img_A5 && lockLayout == false){
			if(A5 == 0){
				img_A5.setImageResource(R.drawable.check_step_1);
				A5 = 1;
			}else if(A5 == 1){
				img_A5.setImageResource(R.drawable.check_step_2);
				A5 = 2;
			}else if(A5 == 2){
				img_A5.setImageResource(R.drawable.check_step_3);
				A5 = 3;
			}else if(A5 == 3){
				img_A5.setImageResource(R.drawable.check_step_0);
				A5 = 0;
			}
			
		}else if(v == img_A8 && lockLayout == false){
			if(A8 == 0){
				img_A8.setImageResource(R.drawable.check_step_1);
				A8 = 1;
			}else if(A8 == 1){
				img_A8.setImageResource(R.drawable.check_step_2);
				A8 = 2;
			}else if(A8 == 2){
				img_A8.setImageResource(R.drawable.check_step_3);
				A8 = 3;
			}else if(A8 == 3){
				img_A8.setImageResource(R.drawable.check_step_0);
				A8 = 0;
			}
			
		}else if(v == img_A9 && lockLayout == false){
			if(A9 == 0){
				img_A9.setImageResource(R.drawable.check_step_1);
				A9 = 1;
			}else if(A9 == 1){
				img_A9.setImageResource(R.drawable.check_step_2);
				A9 = 2;
			}else if(A9 == 2){
				img_A9.setImageResource(R.drawable.check_step_3);
				A9 = 3;
			}else if(A9 == 3){
				img_A9.setImageResource(R.drawable.check_step_0);
				A9 = 0;
			}
			
		}else if(v == img_A10 && lockLayout == false){
			if(A10 == 0){
				img_A10.setImageResource(R.drawable.check_step_1);
				A10 = 1;
			}else if(A10 == 1){
				img_A10.setImageResource(R.drawable.check_step_2);
				A10 = 2;
			}else if(A10 == 2){
				img_A10.setImageResource(R.drawable.check_step_3);
				A10 = 3;
			}else if(A10 == 3){
				img_A10.setImageResource(R.drawable.check_step_0);
				A10 = 0;
			}
			
		}else if(v == imgback){
        	finish();
        }else if(v == layoutbtnStart || v == btnStart){
			scrollFirstPage.setVisibility(View.GONE);
			scrollExam.setVisibility(View.VISIBLE);
			layout_paneltimer.setVisibility(View.VISIBLE);
			SetTimer(millisAllocated);
			layoutbtnStart.setVisibility(View.GONE);
			layoutbtnFinish.setVisibility(View.VISIBLE);
			progress = true;//set the progress flag		
        }else if(v == layoutbtnFinish || v == btnFinish){
        	//The countdown timer is stopped and a confirmation is asked for.
        	progress = false;	        	
        	countTimer.cancel();
        	
        	if(lockLayout == false){
        		showConfirmDialog();
        	}else{
        		// In review the exam is already scored, so finishing only closes the screen.
        		finish();
        	}
        	
        	
        }else if(v == layoutdbtnFinish || v == btndFinish){
        	summary_dialog.dismiss();
        	finish();
        	
        }else if(v == layoutdbtnReview || v == btndReview){
        	summary_dialog.dismiss();
        	// Review keeps the answers on screen but frozen; the finish button then exits through
        	// the lockLayout branch above.
        	SetLayoutLock();
        	
        }else if(v == layoutbtnYes || v == btnYes){
        	// Confirming scores the exam at the time left when finish was pressed, since
        	// millisFinished stopped at the last tick.
        	ShowSummaryDialog();
        	confirmDialog.dismiss();	
        	
        }else if(v == layoutbtnNo || v == btnNo){
        	// Declining resumes from the remaining time by building a fresh timer, because a
        	// cancelled CountDownTimer cannot be restarted.
        	progress = true;
        	SetTimer(millisFinished);
        	confirmDialog.dismiss();
        	
        }else if(v == img_bottom){
        	Navigate();
        }
        
	}//end click
	
	//show exit 
	private void showConfirmDialog(){		
	   	// Built anew each time; cancel and outside touch are off so the exam can only go on
	   	// through Yes or No.
	   	confirmDialog = new Dialog(this, R.style.FullHeightDialog);
		confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirmDialog.setCancelable(false);
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.setContentView(R.layout.dialog_confirm_finish);
		
		btnYes = confirmDialog.findViewById(R.id.btnYes);
		btnNo = confirmDialog.findViewById(R.id.btnNo);
		layoutbtnYes = confirmDialog.findViewById(R.id.layoutbtnYes);
		layoutbtnNo = confirmDialog.findViewById(R.id.layoutbtnNo);
		
		layoutbtnYes.setOnClickListener(this);
		layoutbtnNo.setOnClickListener(this);
		btnYes.setOnClickListener(this);
		btnNo.setOnClickListener(this);
		
		confirmDialog.show();
	}
	
	
	private void ShowSummaryDialog(){
	   	// The summary uses the same Finish and Review button ids as the activity, so its buttons
	   	// are stored in separate fields (layoutdbtn and btnd) for onClick to tell them apart.
	   	summary_dialog = new Dialog(this, R.style.FullHeightDialog);
		summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		summary_dialog.setCancelable(false);
		summary_dialog.setCanceledOnTouchOutside(false);
		summary_dialog.setContentView(R.layout.skill_completed);
		
		ImageView imgCaseIcon = summary_dialog.findViewById(R.id.imgCaseIcon);
		TextView txtTime = summary_dialog.findViewById(R.id.txtTotalTime);
		TextView txtTotal = summary_dialog.findViewById(R.id.txtTotalMarks);	
		
		layoutdbtnFinish = summary_dialog.findViewById(R.id.layoutbtnFinish);
		btndFinish = summary_dialog.findViewById(R.id.btnFinish);
    	btndFinish.setOnClickListener(this);
    	layoutdbtnFinish.setOnClickListener(this);
    	
    	layoutdbtnReview = summary_dialog.findViewById(R.id.layoutbtnReview);
		btndReview = summary_dialog.findViewById(R.id.btnReview);
    	btndReview.setOnClickListener(this);
    	layoutdbtnReview.setOnClickListener(this);
    	
    	imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId),"drawable", getPackageName()));
        		
		//Accuracy
		long marks = Math.round((double)(GetA()) / 21 * 100); 

		//time duration
		
		long elapsedSeconds = (millisAllocated - millisFinished + 1000)/1000;
		
		txtTime.setText("in " + FormatTime((elapsedSeconds)*1000) + " minutes");
        txtTotal.setText("You Scored " + marks + "%"); 
        
		// Only a strictly higher percentage replaces the best, so a tie with a faster time is not
		// saved; the new time is stored in seconds.
		if(p.getAccuracy() < marks){
			ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);		
			dao.UpdatePerformance(id, (int)marks, (int)elapsedSeconds);				
			
		}
		
		// When the timer ends while the activity is paused, the dialog is kept and shown from
		// onResume.
		if(mIsRunning){
			summary_dialog.show();		
		}else{
			mIsFinish = true;
		}
	}
	
	//lock the answers for review
	private void SetLayoutLock(){
		lockLayout = true;
		// Only the checkboxes need disabling; the images are guarded by lockLayout in onClick.
		chk_A1.setEnabled(false); chk_A2.setEnabled(false); chk_A3.setEnabled(false);
		chk_A6.setEnabled(false); chk_A7.setEnabled(false); chk_A11.setEnabled(false);
	}
	
   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	   // Keeps each binary mark in step with its checkbox; the images are scored in onClick
	   // instead.
	   switch (buttonView.getId()) {
		case R.id.chk_A1:
			if (isChecked) {
				A1 = 1;
			}else{
				A1 = 0;
			}
			break;
			
		case R.id.chk_A2:
			if (isChecked) {
				A2 = 1;
			}else{
				A2 = 0;
			}
			break;
			
		case R.id.chk_A3:
			if (isChecked) {
				A3 = 1;
			}else{
				A3 = 0;
			}
			break;
			
		case R.id.chk_A6:
			if (isChecked) {
				A6 = 1;
			}else{
				A6 = 0;
			}
			break;
			
		case R.id.chk_A7:
			if (isChecked) {
				A7 = 1;
			}else{
				A7 = 0;
			}
			break;
			
		case R.id.chk_A11:
			if (isChecked) {
				A11 = 1;
			}else{
				A11 = 0;
			}
			break;
	}
	   
   }
   
  //aggregate the score from each step
	private int GetA(){
		// Sum of all eleven marks, ranging from 0 to 21.
		int score = A1+A2+A3+A4+A5+A6+A7+A8+A9+A10+A11;		
		return score;
	}
	
    @SuppressWarnings("deprecation")
    private void ShowToast(String message, int ResId) {
 	   
 	   // Inflated without a parent because the layout becomes the toast's own view.
 	   LayoutInflater li = getLayoutInflater();
 	   // Inflate the Layout
 	   View layout = li.inflate(R.layout.custom_toast_view, null);
 	
 	   Toast toast = new Toast(getBaseContext());
 	   
 	   TextView text = layout.findViewById(R.id.txtToastText);
 	   
 	   ImageView image = layout.findViewById(R.id.imgToastImage);
 	   image.setImageResource(ResId);
 	
 	   text.setText(message);
 	
 	   toast.setView(layout);//setting the view of custom toast layout
 	   toast.setDuration(Toast.LENGTH_SHORT);
 	   toast.show();
 	}
    
    private Boolean GetPremium(){
    	SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    	// Missing preference means not premium, so ads are shown by default.
    	Boolean result  = preference.getBoolean("PREMIUM", false);
		return result;
	}
    
  //flag to check if the activity is running or not.
  //Update UI only if the activity is in running 
    @Override
    protected void onResume() {
    	// Set before showing the deferred summary so any later summary shows at once.
    	mIsRunning = true;
    	//show the summary if the exam finished in the background
    	if(mIsFinish){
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
    	// Cancels the countdown so it cannot raise a summary dialog on a destroyed activity.
    	if (countTimer != null) countTimer.cancel();
    	super.onDestroy();
    }
    
    private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		// if no network is available networkInfo will be null
		// otherwise check if we are connected
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// A null NetworkInfo means no active network.
		return (networkInfo != null && networkInfo.isConnected());
	}
    
    private void Navigate() {
    	//Open the link of the custom advertisement
		try{
			// Requires a usable ad image URL as in onCreate, so a tap on the placeholder bar does
			// nothing when no custom ad was loaded; the link itself must also be longer than five
			// characters.
			if(isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0){
				if(AppConfig.BOTTOM_AD_NAV_URL.length() > 5){
					//LOG THE CLICK
					LogAdvertisement("C",3 ,AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_16");
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
					startActivity(intent);
				}
			}
		}
		catch(Exception e){
			Log.e("error", e.getMessage());
		}

	}
    
    @SuppressWarnings("deprecation")
    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL, final String navURL, final String comment) {
		// Tag used to cancel the request
		String tag_string_req = "advertisement";

		// Fire-and-forget POST: both the response and the error listener ignore their results.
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
				// Posting parameters of the advertisement event
				Map<String, String> params = new HashMap<String, String>();
				params.put("email", dao.GetEmail());
				params.put("hash", dao.GetHash());
				//ACTION
				if(action.equals("I")){
					params.put("tag", "ADVERTISEMENT_IMPRESSION");
				}else{
					params.put("tag", "ADVERTISEMENT_CLICK");
				}//END IF
				//AD UNIT
				params.put("ad_unit",String.valueOf(ad_unit));
				//AD IMAGE
				if(imageURL != null && imageURL.length() > 0){ 
					params.put("imageURL", imageURL);
				}else{
					params.put("imageURL", "NA");
				}//END IF
				//AD LINK
				if(navURL != null && navURL.length() > 0){ 
					params.put("navURL", navURL);
				}else{
					params.put("navURL", "NA");
				}//END IF
				//COMMENT
				params.put("comment", comment);
				return params;
			}

		};

		// Adding request to request queue
		strReq.setRetryPolicy(new DefaultRetryPolicy(8000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Tagged so requests of this kind can be cancelled together through the shared queue.
		AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
	}
	
}//end program
