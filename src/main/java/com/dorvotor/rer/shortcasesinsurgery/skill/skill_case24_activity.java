/*
 * Runs one timed skill-training checklist for a single case and subcase, and records the best
 * score for it. onCreate reads the case from the DAO, shows the stored best result, and sets up
 * the duration slider, the checklist widgets and a bottom banner. Start launches a countdown,
 * Finish pauses it and asks for confirmation, and either Yes or the timer running out opens a
 * summary dialog. The summary scores the checklist, saves it if it beats the stored accuracy, and
 * can lock the checklist for review. The flag progress decides whether timer callbacks act,
 * millisFinished holds the time left, and mIsRunning with mIsFinish holds the summary back until
 * the screen is resumed.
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

public class skill_case24_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

	private AppUtilDAO dao;
	TextView txtTitle;
	TextView txtBest, txtHeader;
	ImageView imgicon, imgback, imgCaseIcon;
	ImageView img_bottom;

	/*Question Variables*/
	Button btnStart;
	Button btnFinish;
	Button btnYes, btnNo;
	Button btndFinish, btndReview;
	RelativeLayout layoutbtnStart;
	RelativeLayout layoutbtnFinish;
	RelativeLayout layoutbtnYes, layoutbtnNo;
	RelativeLayout layout_paneltimer;
	RelativeLayout layoutdbtnFinish, layoutdbtnReview;
	LinearLayout layoutA;
	CheckBox chk_A1, chk_A2, chk_A3;
	ImageView img_A4, img_A5, img_A6;
	ScrollView scrollExam, scrollFirstPage;
	SeekBar seekbar_time;
	
	/**
	 * Milliseconds left at the most recent tick; Resume restarts from it and the summary uses it
	 * to work out time spent.
	 */
	long millisFinished;
	/**
	 * Length of the countdown in milliseconds; it starts from AppConfig.EXAM_DURATION and follows
	 * the slider.
	 */
	long millisAllocated;
	/**
	 * True only while an attempt is being timed; tick and finish callbacks do nothing when it is
	 * false, so a cancelled or paused run cannot update the label or open the summary.
	 */
	boolean progress = false;
	/**
	 * Set once the user picks Review; it stops the three-state images from changing and makes
	 * Finish close the screen instead of confirming.
	 */
	Boolean lockLayout = false;
	/**
	 * mIsRunning is true between onResume and onPause; mIsFinish marks a summary that was built
	 * while paused and still has to be shown.
	 */
	boolean mIsFinish, mIsRunning;
	/**
	 * Stored best result for this case, read once in onCreate and compared against each new score.
	 */
	Performance p;
	
	/**
	 * A1 to A3 hold 0 or 1 from the checkboxes, A4 to A6 hold 0 to 3 from the tapped images, so
	 * the total ranges from 0 to 12.
	 */
	int A1, A2, A3, A4, A5, A6;
	
	/* Bundle object with case id */	
	int caseId, subcaseId;

	/* Identify case */
	int id;

	// Admob Banner
	private AdView mAdView;
	 
	/* Variables to display timer */
	TextView timer, txtTimer;
	
	/* Declaration of the timer object */
	CountDownTimer countTimer;
	
	/* Variable for Dialog box */
	Dialog confirmDialog;
	Dialog summary_dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skill_case24_layout);
		
		/* retrieve Bundle data from previous screen */
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			caseId = extras.getInt("CASE_ID");
			subcaseId = extras.getInt("SUBCASE_ID");
		}

		mIsFinish = false;
		mIsRunning = true;
		// Clear all answers so a new attempt starts from a score of zero.
		A1=0; A2=0; A3=0; A4=0; A5=0; A6=0;
		millisAllocated=AppConfig.EXAM_DURATION;
		dao = new AppUtilDAO(this);

		// Initialize Toolbar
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

		/*Questions variables assignment*/
		imgCaseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId,subcaseId), "drawable", getPackageName()));
		// id is the DAO's own key for this case and subcase pair; it is used both to read and to
		// update performance.
		id = dao.getCaseId(caseId, subcaseId);
		p = dao.GetPerformance(id);
		// The stored duration is in seconds, so it is scaled to milliseconds for FormatTime; 95
		// seconds shows as "01:35m".
		txtBest.setText("Best - " + p.getAccuracy() + "%" + " in " + FormatTime(p.getDuration()*1000) + "m");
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
			
		/* Assign and set visibility of timer panel */
		timer = (TextView) findViewById(R.id.tvTimer);
		txtTimer = (TextView) findViewById(R.id.txtTimer);
		seekbar_time = (SeekBar) findViewById(R.id.seekbar_time);
		layout_paneltimer = (RelativeLayout) findViewById(R.id.layout_paneltimer);
		// The timer panel stays hidden until Start is pressed.
		layout_paneltimer.setVisibility(View.GONE);

		// The slider position is minutes minus 3, so a 10 minute duration of 600000 ms gives
		// position 7. It is set before the listener is attached, so this call does not write back
		// to AppConfig.
		seekbar_time.setProgress((int)((millisAllocated/60000)-3));
		txtTimer.setText((millisAllocated/60000)+ " Mins");

		seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int progressChangedValue = 0;


			// Turns the slider position back into minutes, for example position 7 gives 10 minutes
			// and 600000 ms. It writes the shared static AppConfig.EXAM_DURATION, so later reads
			// of that field anywhere see the new value.
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				int minutes = progress+3;
				txtTimer.setText(minutes + " Mins");
				AppConfig.EXAM_DURATION=minutes*60000;
				millisAllocated = AppConfig.EXAM_DURATION;
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
			
		/*Assign the checkboxes and images*/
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
		img_A4.setOnClickListener(this);;
		img_A5.setOnClickListener(this);;
		img_A6.setOnClickListener(this);;		
		
		// Initialize ads
		img_bottom = (ImageView) findViewById(R.id.imageView);
		img_bottom.setOnClickListener(this);
		mAdView = (AdView) findViewById(R.id.adView);
		// Premium users see no banner at all. Other users see either the configured image banner
		// or, when none is configured, a standard AdMob banner.
		if (!GetPremium()) {
			if (AppConfig.BOTTOM_AD_AVAILABLE) {			
				if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null 
						&& !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
					try {					
						// The image is loaded and the impression logged only when the URL is
						// longer than 5 characters, even though the test above accepts any
						// non-empty value other than "NA".
						if (AppConfig.BOTTOM_AD_IMAGE_URL.length() > 5) {
							// Log advertisement impression
							LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_24");
							// Disk caching is off, so the banner image is fetched again each time
							// the screen opens; bottom_bar is shown until it arrives.
							Glide.with(getApplicationContext()).load(AppConfig.BOTTOM_AD_IMAGE_URL).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.bottom_bar).into(img_bottom);
						}
					} catch (Exception e) {
						Log.e("error", e.getMessage());
					}
				}
			} else {
				// Regular Admob Banner
		        AdRequest adRequest = new AdRequest.Builder().build();
		        mAdView.loadAd(adRequest);
				// Each callback adds one to a counter in the default SharedPreferences, keeping
				// running totals of ad events on the device.
				mAdView.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor prefsEditor = prefs.edit();
						int count = prefs.getInt("LOADED", 0);
						prefsEditor.putInt("LOADED", ++count);
						prefsEditor.commit();
					}
					@Override
					public void onAdClosed() {
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor prefsEditor = prefs.edit();
						int count = prefs.getInt("CLOSED", 0);
						prefsEditor.putInt("CLOSED", ++count);
						prefsEditor.commit();
					};
					@Override
					public void onAdFailedToLoad(int errorCode) {
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor prefsEditor = prefs.edit();
						int count = 0;
						if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) { 
							count = prefs.getInt("FAIL_0", 0);
							prefsEditor.putInt("FAIL_0", ++count); 
						} else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
							count = prefs.getInt("FAIL_1", 0);
							prefsEditor.putInt("FAIL_1", ++count);
						} else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
							count = prefs.getInt("FAIL_2", 0);
							prefsEditor.putInt("FAIL_2", ++count);
						} else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
							count = prefs.getInt("FAIL_3", 0);
							prefsEditor.putInt("FAIL_3", ++count);
						}
						prefsEditor.commit();
					}
					@Override
					public void onAdLeftApplication() {
					}
					@Override
					public void onAdOpened() {
						super.onAdOpened();
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor prefsEditor = prefs.edit();
						int count = prefs.getInt("OPENED", 0);
						prefsEditor.putInt("OPENED", ++count);
						prefsEditor.commit();
					}
				});
			}
		}
	}

	/**
	 * Builds a new CountDownTimer for totalTime and starts it, ticking once per second. Callers
	 * must cancel any earlier timer first, because each call replaces countTimer.
	 */
	private void SetTimer(long totalTime) {		
		countTimer = new CountDownTimer(totalTime, 1000) {
			/* Update label on tick */
			public void onTick(long millisUntilFinished) {
				if (progress) {					
					millisFinished = millisUntilFinished;						
					timer.setText(FormatTime(millisUntilFinished));
				}
			}
	
			/* Process on finish */
			public void onFinish() {
				// Reaching zero while running opens the summary. Clearing progress first stops it
				// from being shown twice.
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
	 * Minutes are not reduced modulo 60, so 3725000 ms gives second 5 and minute 62, shown as
	 * "62:05".
	 */
	private String FormatTime(long ms) {
		long second = (ms / 1000) % 60;
	    long minute = ms / (1000 * 60);

	    return (String.format("%02d", minute) + ":" + String.format("%02d", second));
	}
	
	@Override
	public void onClick(View v) {
		// Each tap on an image moves its value through 0, 1, 2, 3 and back to 0, swapping the
		// matching check_step drawable. Taps are ignored once the layout is locked.
		if (v == img_A4 && !lockLayout) {
			if (A4 == 0) {
				img_A4.setImageResource(R.drawable.check_step_1);
				A4 = 1;
			}
			else if (A4 == 1) {
				img_A4.setImageResource(R.drawable.check_step_2);
				A4 = 2;
			}
			else if (A4 == 2) {
				img_A4.setImageResource(R.drawable.check_step_3);
				A4 = 3;
			}
			else if (A4 == 3) {
				img_A4.setImageResource(R.drawable.check_step_0);
				A4 = 0;
			}
		}
		else if (v == img_A5 && !lockLayout) {
			if (A5 == 0) {
				img_A5.setImageResource(R.drawable.check_step_1);
				A5 = 1;
			}
			else if (A5 == 1) {
				img_A5.setImageResource(R.drawable.check_step_2);
				A5 = 2;
			}
			else if (A5 == 2) {
				img_A5.setImageResource(R.drawable.check_step_3);
				A5 = 3;
			}
			else if (A5 == 3) {
				img_A5.setImageResource(R.drawable.check_step_0);
				A5 = 0;
			}
		}
		else if (v == img_A6 && !lockLayout) {
			if (A6 == 0) {
				img_A6.setImageResource(R.drawable.check_step_1);
				A6 = 1;
			}
			else if (A6 == 1) {
				img_A6.setImageResource(R.drawable.check_step_2);
				A6 = 2;
			}
			else if (A6 == 2) {
				img_A6.setImageResource(R.drawable.check_step_3);
				A6 = 3;
			}
			else if (A6 == 3) {
				img_A6.setImageResource(R.drawable.check_step_0);
				A6 = 0;
			}
		}
		else if (v == imgback) {
			finish();
		}
		else if (v == layoutbtnStart || v == btnStart) {

			scrollFirstPage.setVisibility(View.GONE);
			scrollExam.setVisibility(View.VISIBLE);
			layout_paneltimer.setVisibility(View.VISIBLE);
			SetTimer(millisAllocated);
			layoutbtnStart.setVisibility(View.GONE);
			layoutbtnFinish.setVisibility(View.VISIBLE);	
			progress = true;
		}
		else if (v == layoutbtnFinish || v == btnFinish) {
			// Pausing first keeps the timer from finishing while the confirmation dialog is open;
			// millisFinished keeps the time left.
			progress = false;
			countTimer.cancel();
			if (!lockLayout)
				showConfirmDialog();
			else
				finish();
		}
		else if (v == layoutdbtnFinish || v == btndFinish) {
			summary_dialog.dismiss();
			finish();
		}
		else if (v == layoutdbtnReview || v == btndReview) {
			summary_dialog.dismiss();
			SetLayoutLock();
		}
		else if (v == layoutbtnYes || v == btnYes) {
			// The summary is built before the confirmation dialog is dismissed, so it is computed
			// from the values at the moment of confirming.
			ShowSummaryDialog();
			confirmDialog.dismiss();		
		}
		else if (v == layoutbtnNo || v == btnNo) {
			// Resume starts a new timer from the time left at the last tick, because a cancelled
			// CountDownTimer cannot be restarted.
			progress = true;
			SetTimer(millisFinished);
			confirmDialog.dismiss();
		}
		else if (v== img_bottom) {
			Navigate();
		}
	}
	
	/**
	 * Builds a new confirmation dialog each time it is called and routes its buttons back to
	 * onClick. Back and outside taps cannot close it, so only Yes or No can.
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
	 * Scores the attempt, shows time and percentage, and stores a new best. A dialog is built on
	 * each call, and its buttons are routed to onClick.
	 */
	private void ShowSummaryDialog() {
		// Initialize dialog
		summary_dialog = new Dialog(this, R.style.FullHeightDialog);
	    summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    summary_dialog.setCancelable(false);
	    summary_dialog.setCanceledOnTouchOutside(false);
	    summary_dialog.setContentView(R.layout.skill_completed);	    
	    
	    // Assign id and set values to dialog box elements
		ImageView caseIcon = (ImageView) summary_dialog.findViewById(R.id.imgCaseIcon);	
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
		
		caseIcon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId,subcaseId), "drawable", getPackageName()));
		// The score is the answer total as a percentage of 12, rounded. For example 1+1+0+3+2+1 =
		// 8 gives 8/12*100 = 66.67, shown as 67%.
		long score = Math.round((double) GetA() / 12 * 100);
		// Time spent is allocated minus remaining plus one second. With 600000 allocated and
		// 420000 left this gives 181000 ms, so 181 seconds, shown as "03:01".
		long t=(millisAllocated-millisFinished)+1000;
		long seconds = t/1000;
		txtTotalTime.setText("in " + FormatTime(seconds*1000)+ " minutes");
		txtTotalMarks.setText("You Scored " + score + "%");
		
		// Update Best Score
		if (p.getAccuracy() < score) {
			ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
			dao.UpdatePerformance(id, (int)score , (int)seconds);
		}

	    // When the activity is paused, for example if the timer ends in the background, showing is
	    // put off and onResume shows it.
	    if (mIsRunning) {
	    	summary_dialog.show();
	    } else {
	    	mIsFinish = true;
	    }
	}
	
	/**
	 * Locks the checkboxes through setEnabled; the three-state images are locked by the lockLayout
	 * checks in onClick.
	 */
	private void SetLayoutLock() {
		lockLayout = true;
		chk_A1.setEnabled(false);
		chk_A2.setEnabled(false);
		chk_A3.setEnabled(false);
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int value;

		switch (buttonView.getId()) {
		case R.id.chk_A1:
			if (isChecked) value = 1;
			else value = 0;
			A1 = value;
			break;
		case R.id.chk_A2:
			if (isChecked) value = 1;
			else value = 0;
			A2 = value;
			break;
		case R.id.chk_A3:
			if (isChecked) value = 1;
			else value = 0;
			A3 = value;
			break;
		}
	}
	
	/**
	 * Adds up the raw answer values; the 12 used in ShowSummaryDialog matches the largest possible
	 * total.
	 */
	private int GetA() {
		return A1 + A2 + A3 + A4 + A5 + A6;
	}

	/**
	 * Shows a short toast built from custom_toast_view, with the given text and icon.
	 */
	private void ShowToast(String message, int resourceID) {
		View view = getLayoutInflater().inflate(R.layout.custom_toast_view, null);
		Toast toast = new Toast(getBaseContext());
		TextView txtToastText = (TextView) view.findViewById(R.id.txtToastText);
		ImageView imgToastImage = (ImageView) view.findViewById(R.id.imgToastImage);
		imgToastImage.setImageResource(resourceID);
		txtToastText.setText(message);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Reads the PREMIUM preference, which is false when it has never been set, so ads are shown by
	 * default.
	 */
	private Boolean GetPremium() {
		return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("PREMIUM", false);
	}

	@Override
	protected void onResume() {
		mIsRunning = true;
		
		// Shows a summary that was built while the activity was paused, and clears the flag so it
		// is shown only once.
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
		// Cancelling stops tick and finish callbacks from running after the activity is gone.
		if (countTimer != null) countTimer.cancel();
		super.onDestroy();
	}

	/**
	 * getActiveNetworkInfo returns null when there is no active network, which counts here as
	 * offline.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Opens the banner's target in whatever app handles ACTION_VIEW, but only when online, when
	 * the image URL passes the same checks as in onCreate, and when the target is longer than 5
	 * characters. Any exception is logged and the tap is dropped.
	 */
	private void Navigate() {
		try {
			if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null 
					&& !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0 
					&& AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
				// Log advertisement click
				LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_24");
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
				startActivity(intent);	
			}
		} catch (Exception e) {
			Log.e("error", e.getMessage());
    	}
	}

	/**
	 * Sends a form-encoded POST to AppConfig.URL_GET_INFO describing an ad event, with the user's
	 * email and hash from the DAO. Both the response and any error are ignored. An action of "I"
	 * is sent as an impression and anything else as a click; a null or empty URL is sent as "NA".
	 */
	private void LogAdvertisement(final String action, final int adUnit, final String imageURL, final String navURL, final String comment) {
		StringRequest strReq = new StringRequest(Request.Method.POST,
				AppConfig.URL_GET_INFO, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {}
		}) {			
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("email", dao.GetEmail());
				params.put("hash", dao.GetHash());
				if (action.equals("I")) {
					params.put("tag", "ADVERTISEMENT_IMPRESSION");
				} else params.put("tag", "ADVERTISEMENT_CLICK");
				params.put("ad_unit", String.valueOf(adUnit));
				if (imageURL != null && imageURL.length() > 0) {
					params.put("imageURL", imageURL);
				} else params.put("imageURL", "NA");
				if (navURL != null && navURL.length() > 0) {
					params.put("navURL", navURL);
				} else params.put("navURL", "NA");
				params.put("comment", comment);
				return params;
			}
		};
		// Uses an 8 second timeout with one retry and the default backoff multiplier; the request
		// is queued under the tag "advertisement".
		strReq.setRetryPolicy(new DefaultRetryPolicy(8000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(strReq, "advertisement");
	}
}
