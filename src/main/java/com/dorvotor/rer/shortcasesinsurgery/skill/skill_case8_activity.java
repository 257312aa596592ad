/*
 * Runs one timed skill-training checklist for a case and subcase, read from the launching intent,
 * and scores the attempt against the best result stored through AppUtilDAO. The user picks a
 * duration on a seek bar and presses start, which begins a countdown. They then tick seven
 * checkboxes worth 1 point each and tap six image steps that cycle through 0 to 3 points. The
 * attempt ends when the countdown runs out or the user confirms finishing, and a summary dialog
 * then shows the percentage and time and may store a new best. Lifecycle flags delay that dialog
 * while the screen is paused. Non-premium users get either a server-driven bottom banner, whose
 * impressions and clicks are posted with Volley, or an AdMob banner, whose events are counted in
 * shared preferences.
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

public class skill_case8_activity extends AppCompatActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Gates the countdown callbacks: ticks and the finish callback do nothing while this is false,
	 * so a cancelled or paused attempt cannot update the clock or open the summary.
	 */
	boolean progress = false;
	CountDownTimer countTimer;
	RelativeLayout layout_paneltimer;
	SeekBar seekbar_time;
	/**
	 * millisAllocated is the chosen exam length, and millisFinished is the time left at the last
	 * tick; the No button restarts the countdown from millisFinished, and the summary uses it to
	 * work out the time taken.
	 */
	long millisAllocated, millisFinished;
	TextView txtTitle, timer, txtTimer, txtHeader, txtBest;
	ImageView imgback, imgicon, imgCaseIcon;
	/**
	 * Point values per checklist item: the checkbox items hold 0 or 1 and the image items hold 0
	 * to 3, so the sum from GetA is at most 7 + 18 = 25.
	 */
	int caseId, subcaseId, id, A1, A2, A3, A4, A5, A6, A7, A8, A9, A10, A11,
			A12, A13;

	ImageView img_A6, img_A7, img_A8, img_A9, img_A12, img_A13, img_bottom;
	LinearLayout layoutA;
	ScrollView scrollExam, scrollFirstPage;
	Button btnStart, btnFinish, btndFinish, btndReview;
	private Button btnYes, btnNo;
	RelativeLayout layoutbtnStart, layoutbtnFinish, layoutdbtnFinish,
			layoutdbtnReview, layoutbtnYes, layoutbtnNo;
	Dialog summary_dialog, confirmDialog;
	CheckBox chk_A1, chk_A2, chk_A3, chk_A4, chk_A5, chk_A10, chk_A11;
	Performance p;

	/**
	 * mIsRunning is true between onResume and onPause; mIsFinish records that the summary was
	 * built while paused and must be shown on the next resume.
	 */
	boolean mIsRunning, mIsFinish;

	/**
	 * Review mode: once set, image taps no longer change scores and the finish button closes the
	 * screen instead of asking for confirmation.
	 */
	Boolean lockLayout = false;
	private AppUtilDAO dao;

	// PRIVATE MEMBER VARIABLES
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.skill_case8_layout);

		// ---GET THE INCOMING VALUES---
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// If the intent carries no extras, both ids stay 0 and the DAO lookups below run with
			// those values.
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
		// Starts from the shared AppConfig value, which the seek bar listener also overwrites, so
		// the last chosen duration carries over to later screens that read it.
		millisAllocated = AppConfig.EXAM_DURATION;
		dao = new AppUtilDAO(this);

		// ---ACTION BAR---
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtTitle.setText("Skill Training");
		imgicon = (ImageView) findViewById(R.id.imgicon);
		imgicon.setImageResource(R.drawable.skill);
		imgback = (ImageView) findViewById(R.id.imgback);
		imgback.setOnClickListener(this);

		// ---SET THE SUBCASE HEADER---
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		txtBest = (TextView) findViewById(R.id.txtBest);
		txtHeader.setText(dao.getSubCaseName(caseId, subcaseId));
		imgCaseIcon = (ImageView) findViewById(R.id.imgCaseIcon);
		imgCaseIcon.setImageResource(getResources().getIdentifier(
				dao.getCaseImageWhite(caseId, subcaseId), "drawable",
				getPackageName()));

		// ---GET THE PERFORMANCE OBJECT---
		id = dao.getCaseId(caseId, subcaseId);
		// The stored best result is read once here; the summary dialog compares new marks against
		// this same object.
		p = dao.GetPerformance(id);
		// Stored duration is in seconds, so it is scaled to milliseconds for FormatTime; for
		// example 95 seconds shows as "01:35m".
		txtBest.setText("Best - " + p.getAccuracy() + "% in "
				+ FormatTime(p.getDuration() * 1000) + "m");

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
		// The seek bar works in minutes offset by 3, so progress 0 means 3 minutes; a 10 minute
		// duration gives progress 7. The listener is attached after this call, so this initial
		// setting does not rewrite EXAM_DURATION.
		seekbar_time.setProgress((int) ((millisAllocated / (1000 * 60)) - 3));
		txtTimer.setText(millisAllocated / (1000 * 60) + " Mins");
		seekbar_time
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					int progressChangedValue = 0;

					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						progressChangedValue = progress;
						txtTimer.setText(progressChangedValue + 3 + " Mins");
						// Converts the bar back to milliseconds: progress 7 gives (7 + 3) * 60000
						// = 600000 ms. It writes both the shared config and the local allocation
						// used by the next start.
						AppConfig.EXAM_DURATION = (progressChangedValue + 3) * (60000);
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
		chk_A4 = (CheckBox) findViewById(R.id.chk_A4);
		chk_A5 = (CheckBox) findViewById(R.id.chk_A5);

		chk_A10 = (CheckBox) findViewById(R.id.chk_A10);
		chk_A11 = (CheckBox) findViewById(R.id.chk_A11);

		chk_A1.setOnCheckedChangeListener(this);
		chk_A2.setOnCheckedChangeListener(this);
		chk_A3.setOnCheckedChangeListener(this);
		chk_A4.setOnCheckedChangeListener(this);
		chk_A5.setOnCheckedChangeListener(this);

		chk_A10.setOnCheckedChangeListener(this);
		chk_A11.setOnCheckedChangeListener(this);

		img_A6 = (ImageView) findViewById(R.id.img_A6);
		img_A7 = (ImageView) findViewById(R.id.img_A7);
		img_A8 = (ImageView) findViewById(R.id.img_A8);
		img_A9 = (ImageView) findViewById(R.id.img_A9);

		img_A12 = (ImageView) findViewById(R.id.img_A12);
		img_A13 = (ImageView) findViewById(R.id.img_A13);

		img_A6.setOnClickListener(this);
		img_A7.setOnClickListener(this);
		img_A8.setOnClickListener(this);
		img_A9.setOnClickListener(this);

		img_A12.setOnClickListener(this);
		img_A13.setOnClickListener(this);

		// NAVIGATE
		img_bottom = (ImageView) findViewById(R.id.imageView);
		img_bottom.setOnClickListener(this);

		// ADVERTISEMENT------------------------------
		mAdView = (AdView) findViewById(R.id.adView);
		// A premium flag in shared preferences skips all advertising. Otherwise the config picks
		// between the custom bottom image banner and the AdMob view.
		if (!GetPremium()) {
			if (AppConfig.BOTTOM_AD_AVAILABLE) {
				if (isNetworkAvailable()) {
					// The image is only shown when the URL is present, not the "NA" marker, not
					// empty and longer than five characters; each time it is loaded, an impression
					// is logged for ad unit 3.
					if (AppConfig.BOTTOM_AD_IMAGE_URL != null
							&& !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")
							&& AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
						try {
							String s = AppConfig.BOTTOM_AD_IMAGE_URL;
							if (s.length() > 5) {
								LogAdvertisement("I", 3,
										AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "SKILL_8");
								// Disk caching is turned off so a changed banner at the same URL
								// is fetched again; the bottom bar drawable shows until the image
								// arrives.
								Glide.with(getApplicationContext())
										.load(s)
										.diskCacheStrategy(
												DiskCacheStrategy.NONE)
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
				// Each AdMob callback increments its own counter in the default shared
				// preferences, and commit writes it synchronously before the callback returns.
				mAdView.setAdListener(new AdListener() {
					public void onAdLoaded() {
						// --SHARED PREF
						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor edit = prefs.edit();
						int c = prefs.getInt("LOADED", 0);
						edit.putInt("LOADED", c + 1);
						edit.commit();
					}

					public void onAdClosed() {
						// --SHARED PREF
						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor edit = prefs.edit();
						int c = prefs.getInt("CLOSED", 0);
						edit.putInt("CLOSED", c + 1);
						edit.commit();
					}

					public void onAdFailedToLoad(int errorCode) {
						// --SHARED PREF
						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor edit = prefs.edit();
						// Only the four known error codes get a counter (FAIL_0 to FAIL_3); any
						// other code leaves the preferences unchanged, although commit still runs.
						if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
							int c = prefs.getInt("FAIL_0", 0);
							edit.putInt("FAIL_0", c + 1);
						} else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
							int c = prefs.getInt("FAIL_1", 0);
							edit.putInt("FAIL_1", c + 1);
						} else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
							int c = prefs.getInt("FAIL_2", 0);
							edit.putInt("FAIL_2", c + 1);
						} else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
							int c = prefs.getInt("FAIL_3", 0);
							edit.putInt("FAIL_3", c + 1);
						}
						edit.commit();
					}

					public void onAdLeftApplication() {
					}

					public void onAdOpened() {
						super.onAdOpened();
						// --SHARED PREF
						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor edit = prefs.edit();
						int c = prefs.getInt("OPENED", 0);
						edit.putInt("OPENED", c + 1);
						edit.commit();
					}
				});
			}

		}

	}

	/**
	 * Builds and starts a new countdown with one-second ticks each time it is called. Resuming
	 * after the No button calls it again with the time that was left, because a cancelled
	 * CountDownTimer cannot be restarted.
	 */
	private void SetTimer(long time) {
		countTimer = new CountDownTimer(time, 1000) {
			public void onTick(long millisUntilFinished) {
				if (progress) {
					millisFinished = millisUntilFinished;
					timer.setText(FormatTime(millisUntilFinished));
				}

			}

			public void onFinish() {
				// The progress check stops the summary from opening a second time, for example
				// when the user has already finished through the confirm dialog.
				if (progress) {
					progress = false;
					timer.setText(FormatTime(0));
					ShowSummaryDialog();
				}

			}
		}.start();

	}

	/**
	 * Minutes are not wrapped at 60, so 125000 ms gives "02:05" and 3725000 ms gives "62:05".
	 */
	private String FormatTime(long timeInMilli) {
		long second = (timeInMilli / 1000) % 60;
		long minute = (timeInMilli / 1000) / 60;
		return String.format("%02d", minute) + ":"
				+ String.format("%02d", second);
	}

	@Override
	public void onClick(View v) {
		// Each image item cycles 0 to 1 to 2 to 3 and back to 0 on every tap, and its icon is
		// swapped to match. Taps are ignored once review mode has locked the layout.
		if (v == img_A6 && !lockLayout) {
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
		} else if (v == img_A12 && !lockLayout) {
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
		} else if (v == img_A13 && !lockLayout) {
			if (A13 == 0) {
				img_A13.setImageResource(R.drawable.check_step_1);
				A13 = 1;
			} else if (A13 == 1) {
				img_A13.setImageResource(R.drawable.check_step_2);
				A13 = 2;
			} else if (A13 == 2) {
				img_A13.setImageResource(R.drawable.check_step_3);
				A13 = 3;
			} else if (A13 == 3) {
				img_A13.setImageResource(R.drawable.check_step_0);
				A13 = 0;
			}
		} else if (v == imgback) {
			finish();
		} else if (v == layoutbtnStart || v == btnStart) {
			scrollFirstPage.setVisibility(View.GONE);
			scrollExam.setVisibility(View.VISIBLE);
			layout_paneltimer.setVisibility(View.VISIBLE);
			SetTimer(millisAllocated);
			layoutbtnStart.setVisibility(View.GONE);
			layoutbtnFinish.setVisibility(View.VISIBLE);
			progress = true;

		} else if (v == layoutbtnFinish || v == btnFinish) {
			// The timer is stopped before asking for confirmation so no time passes while the
			// dialog is open. In review mode the attempt is already scored, so the screen simply
			// closes.
			progress = false;
			countTimer.cancel();
			if (!lockLayout) {
				showConfirmDialog();
			} else {
				finish();
			}

		} else if (v == layoutdbtnFinish || v == btndFinish) {
			summary_dialog.dismiss();
			finish();
		} else if (v == layoutdbtnReview || v == btndReview) {
			// Closing the summary with Review keeps the checklist visible but locks it for reading
			// only.
			summary_dialog.dismiss();
			SetLayoutLock();
		} else if (v == layoutbtnYes || v == btnYes) {
			// Confirming builds and shows the summary first; the timer was already cancelled when
			// finish was pressed.
			ShowSummaryDialog();
			confirmDialog.dismiss();
		} else if (v == layoutbtnNo || v == btnNo) {
			// Declining resumes with a fresh countdown from the last remaining time, so the
			// attempt continues where it stopped.
			progress = true;
			SetTimer(millisFinished);
			confirmDialog.dismiss();
		} else if (v == img_bottom) {
			Navigate();
		}
	}

	/**
	 * Builds a new confirm dialog each time and routes both its buttons and their wrapping layouts
	 * through this activity's onClick. It cannot be dismissed by back or by touching outside, so
	 * only Yes or No closes it.
	 */
	private void showConfirmDialog() {
		confirmDialog = new Dialog(this, R.style.FullHeightDialog);
		confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirmDialog.setCancelable(false);
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.setContentView(R.layout.dialog_confirm_finish);
		btnYes = (Button) confirmDialog.findViewById(R.id.btnYes);
		btnNo = (Button) confirmDialog.findViewById(R.id.btnNo);
		layoutbtnYes = (RelativeLayout) confirmDialog
				.findViewById(R.id.layoutbtnYes);
		layoutbtnNo = (RelativeLayout) confirmDialog
				.findViewById(R.id.layoutbtnNo);
		layoutbtnYes.setOnClickListener(this);
		layoutbtnNo.setOnClickListener(this);
		btnYes.setOnClickListener(this);
		btnNo.setOnClickListener(this);
		confirmDialog.show();
	}

	/**
	 * Builds the result dialog, scores the attempt and saves a new best if there is one. The
	 * dialog's finish and review controls are stored in fields so onClick can tell them apart from
	 * the main screen buttons.
	 */
	private void ShowSummaryDialog() {
		summary_dialog = new Dialog(this, R.style.FullHeightDialog);
		summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		summary_dialog.setCancelable(false);
		summary_dialog.setCanceledOnTouchOutside(false);
		summary_dialog.setContentView(R.layout.skill_completed);
		ImageView imgCaseIcon = (ImageView) summary_dialog
				.findViewById(R.id.imgCaseIcon);
		TextView txtTotalTime = (TextView) summary_dialog
				.findViewById(R.id.txtTotalTime);
		TextView txtTotalMarks = (TextView) summary_dialog
				.findViewById(R.id.txtTotalMarks);
		// --FINISH AND REVIEW
		layoutdbtnFinish = (RelativeLayout) summary_dialog
				.findViewById(R.id.layoutbtnFinish);
		btndFinish = (Button) summary_dialog.findViewById(R.id.btnFinish);
		btndFinish.setOnClickListener(this);
		layoutdbtnFinish.setOnClickListener(this);
		layoutdbtnReview = (RelativeLayout) summary_dialog
				.findViewById(R.id.layoutbtnReview);
		btndReview = (Button) summary_dialog.findViewById(R.id.btnReview);
		btndReview.setOnClickListener(this);
		layoutdbtnReview.setOnClickListener(this);

		imgCaseIcon.setImageResource(getResources().getIdentifier(
				dao.getCaseImageWhite(caseId, subcaseId), "drawable",
				getPackageName()));

		// --CALCULATE THE SCORE

		double dA = GetA();

		// Marks are a percentage of the 25-point maximum: a total of 10 gives round(10 / 25 * 100)
		// = 40%.
		long marks = Math.round((dA / 25.0) * 100);
		// Time taken in whole seconds, including one extra second. With 600000 ms allocated and
		// 540500 ms left, (59500 + 1000) / 1000 = 60 seconds. When the countdown runs out,
		// millisFinished still holds the last tick, so the result comes out close to the full
		// allocation.
		long duration = (millisAllocated - millisFinished + 1000) / 1000;
		txtTotalTime
				.setText("in " + FormatTime(duration * 1000) + " minutes");
		txtTotalMarks.setText("You Scored " + marks + "%");

		// --CHECK IS ITS THE HIGH SCORE

		if (p.getAccuracy() < marks) {
			ShowToast("Congratulations! New Best Score",
					R.drawable.congratz_black);

			// --UPDATE THE SCORE
			dao.UpdatePerformance(id, (int) marks, (int) duration);
		}
		// If the countdown ends while the activity is paused, the dialog is kept and mIsFinish is
		// set so onResume shows it, instead of showing it on a screen that is not in front.
		if (mIsRunning) {
			summary_dialog.show();
		} else {
			mIsFinish = true;

		}

	}

	/**
	 * Locks the checkboxes directly; the image items are locked through the lockLayout checks in
	 * onClick.
	 */
	private void SetLayoutLock() {
		lockLayout = true;
		chk_A1.setEnabled(false);
		chk_A2.setEnabled(false);
		chk_A3.setEnabled(false);
		chk_A4.setEnabled(false);
		chk_A5.setEnabled(false);
		chk_A10.setEnabled(false);
		chk_A11.setEnabled(false);

	}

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
		case R.id.chk_A4:
			if (isChecked) {
				A4 = 1;
			} else {
				A4 = 0;
			}
			break;
		case R.id.chk_A5:
			if (isChecked) {
				A5 = 1;
			} else {
				A5 = 0;
			}
			break;
		case R.id.chk_A10:
			if (isChecked) {
				A10 = 1;
			} else {
				A10 = 0;
			}
			break;
		case R.id.chk_A11:
			if (isChecked) {
				A11 = 1;
			} else {
				A11 = 0;
			}
			break;
		}

	}

	/**
	 * Raw total over all thirteen items, from 0 to 25; ShowSummaryDialog turns it into a
	 * percentage.
	 */
	private int GetA() {
		return A1 + A2 + A3 + A4 + A5 + A6 + A7 + A8 + A9 + A10 + A11 + A12
				+ A13;
	}

	/**
	 * Shows a short toast using the custom layout with the given image and message.
	 */
	private void ShowToast(String message, int imageID) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_toast_view, null);
		Toast toast = new Toast(getBaseContext());
		TextView txtToastText = (TextView) layout
				.findViewById(R.id.txtToastText);
		ImageView imgToastImage = (ImageView) layout
				.findViewById(R.id.imgToastImage);
		imgToastImage.setImageResource(imageID);
		txtToastText.setText(message);
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	// =======ADVERTISEMENT CODE=====================
	private Boolean GetPremium() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		return prefs.getBoolean("PREMIUM", false);
	}

	@Override
	protected void onResume() {
		// Marks the screen as visible before checking for a summary that was built while it was
		// paused.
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

	@Override
	protected void onDestroy() {
		// Cancels any running countdown so its callbacks cannot try to show a dialog after the
		// activity is destroyed.
		if (countTimer != null) countTimer.cancel();
		super.onDestroy();
	}

	/**
	 * Returns true only when there is an active network that reports itself connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Opens the bottom banner's target in a viewer when the banner image is set and the navigation
	 * URL is longer than five characters. A click is logged before leaving. Failures such as no
	 * app being able to handle the URI are caught and logged.
	 */
	private void Navigate() {
		try {
			if (isNetworkAvailable()) {
				if (AppConfig.BOTTOM_AD_IMAGE_URL != null
						&& !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")
						&& AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
					if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
						LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL,
								AppConfig.BOTTOM_AD_NAV_URL, "SKILL_8");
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
	 * Posts one advertisement event to the info endpoint and does not wait for the result: both
	 * the response and errors are ignored. Action "I" is sent as an impression; any other action
	 * is sent as a click.
	 */
	private void LogAdvertisement(final String action, final int ad_unit,
                                  final String imageURL, final String navURL, final String comment) {
		// POST THE AD IMPRESSION OR CLICK TO THE SERVER

		StringRequest strReq = new StringRequest(Request.Method.POST,
				AppConfig.URL_GET_INFO, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// NO RESPONSE NEEDED
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// NO RESPONSE REQUIRED

					}
				}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("email", dao.GetEmail());
				params.put("hash", dao.GetHash());
				if (action.equals("I"))
					params.put("tag", "ADVERTISEMENT_IMPRESSION");
				else
					params.put("tag", "ADVERTISEMENT_CLICK");
				params.put("ad_unit", String.valueOf(ad_unit));
				if (imageURL != null && imageURL.length() > 0)
					params.put("imageURL", imageURL);
				else
					params.put("imageURL", "NA");
				if (navURL != null && navURL.length() > 0)
					params.put("navURL", navURL);
				else
					params.put("navURL", "NA");
				params.put("comment", comment);

				return params;
			}

		};
		// Adding request to request queue
		strReq.setRetryPolicy(new DefaultRetryPolicy(8000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Queued under the "advertisement" tag, so all pending ad logs can be picked out by that
		// tag in the shared queue.
		AppController.getInstance().addToRequestQueue(strReq, "advertisement");

	}

}
