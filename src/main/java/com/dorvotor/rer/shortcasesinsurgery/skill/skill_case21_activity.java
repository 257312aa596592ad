/*
 * Runs one timed skill-training checklist. A first page lets the user pick a duration on a seek
 * bar, and Start switches to the exam page and begins a one-second countdown. The user then marks
 * three checkboxes (0 or 1 each) and five tap-cycled icons (0 to 3 each). When the countdown ends,
 * or the user confirms the finish dialog, a summary dialog turns the sum of those marks into a
 * percentage of 18, shows the elapsed time and stores a new best through the DAO. After the
 * summary the user can review the answers with input locked, or leave. For users who aren't
 * premium, a bottom image advertisement or a banner is loaded, and image impressions and clicks
 * are posted to a server.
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

public class skill_case21_activity extends AppCompatActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

	private Button btnNo,btnYes;
    Dialog summary_dialog , confirmDialog;
	/**
	 * caseId and subcaseId come from the launching intent's extras and stay 0 if none were passed.
	 * id is the row key the DAO derives from that pair and uses for reading and writing
	 * performance.
	 */
	int caseId , subcaseId, id;
	TextView txtTitle, timer, txtHeader, txtTimer, txtBest;
	ImageView imgCaseIcon, imgicon, imgback;
	ImageView img_bottom;
	CountDownTimer countTimer;
	RelativeLayout layout_paneltimer,layoutbtnStart, layoutbtnFinish, layoutbtnYes,
            layoutbtnNo,layoutdbtnFinish,layoutdbtnReview;
	/**
	 * progress is true only while a countdown is meant to count, so timer callbacks ignore ticks
	 * once it is cleared. mIsRunning tracks whether the activity is resumed, and mIsFinish records
	 * a summary that was built while paused and still has to be shown.
	 */
	boolean progress = false, mIsFinish, mIsRunning;
	Button btnStart, btnFinish,btndFinish ,btndReview;
	ScrollView scrollFirstPage, scrollExam;
	SeekBar seekbar_time;
	Performance p;
	/**
	 * millisAllocated is the chosen exam length. millisFinished is the remaining time at the last
	 * counted tick, which is used both to resume the timer and to work out elapsed time.
	 */
	long millisAllocated, millisFinished;
	private AppUtilDAO dao;
	CheckBox chk_A1, chk_A2, chk_A3;
	ImageView img_A4, img_A5, img_A6, img_A7,
			img_A8;
	LinearLayout layoutA;
	/**
	 * A1 to A3 hold 0 or 1 from the checkboxes, and A4 to A8 hold 0 to 3 from the tap-cycled
	 * icons, so the largest possible sum is 3 + 15 = 18.
	 */
	int A1, A2, A3, A4, A5, A6, A7, A8;
    private AdView mAdView;
	/**
	 * Set once the user chooses Review: icon taps are then ignored and the Finish button leaves
	 * the activity directly.
	 */
	Boolean lockLayout = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.skill_case21_layout);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			caseId = extras.getInt("CASE_ID");
			subcaseId = extras.getInt("SUBCASE_ID");
		}

		mIsFinish = false;
		mIsRunning = true;
		A1 =A2 =A3 =A4 =A5 =A6 =A7 =A8= 0;

		// Starts from the duration kept in AppConfig, which the seek bar below overwrites, so a
		// length chosen here carries over to later launches in the same process.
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
		int iconResId = getResources().getIdentifier(
				dao.getCaseImageWhite(caseId, subcaseId), "drawable",
				getPackageName());
		imgCaseIcon.setImageResource(iconResId);

		id = dao.getCaseId(caseId, subcaseId);
		p = dao.GetPerformance(id);
		// The stored duration is in seconds, so it is scaled to milliseconds for FormatTime; for
		// example 95 gives "01:35".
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
		// The seek bar position is minutes minus 3, so position 0 means a 3-minute exam; a
		// 10-minute allocation sits at position 7.
		seekbar_time.setProgress((int) (millisAllocated / 60000 - 3));
		txtTimer.setText((millisAllocated / 60000) + " Mins");
		seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int progressChangedValue = 0;

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				txtTimer.setText((progress + 3) + " Mins");
				// Writes back to the shared AppConfig value as well as the local field, so
				// SetTimer picks up the new length; position 12, for example, gives 15 minutes, or
				// 900000 ms.
				AppConfig.EXAM_DURATION = (progress + 3) * 60000;
				millisAllocated = AppConfig.EXAM_DURATION;
			}

			public void onStartTrackingTouch(SeekBar arg0) {
			}
			public void onStopTrackingTouch(SeekBar arg0) {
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

		mAdView = (AdView) findViewById(R.id.adView);

		// Premium users get no advertisement at all. Otherwise a custom bottom image is used when
		// AppConfig says one is available, and the banner is used only when it isn't; with a
		// custom image but no network, nothing is loaded.
		if (GetPremium() == false) {
			if (AppConfig.BOTTOM_AD_AVAILABLE) {
				if (isNetworkAvailable()) {
					if (AppConfig.BOTTOM_AD_IMAGE_URL != null
							&& !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")
							&& AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
						try {
							String image_url = AppConfig.BOTTOM_AD_IMAGE_URL;
							// An impression is logged only when the image URL is longer than 5
							// characters, which is the same case in which Glide loads the image;
							// disk caching is off, so the image is fetched again on each load.
							if (image_url.length() > 5) {
								LogAdvertisement("I", 3,
										AppConfig.BOTTOM_AD_IMAGE_URL,
										AppConfig.BOTTOM_AD_NAV_URL, "SKILL_21");
								Glide.with(getApplicationContext())
										.load(image_url)
										.diskCacheStrategy(DiskCacheStrategy.NONE)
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
				mAdView.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						// Each banner callback increments its own counter in the default
						// SharedPreferences, keyed LOADED, CLOSED, OPENED or FAIL_0 to FAIL_3.
						SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor editor = sp.edit();
						int count = sp.getInt("LOADED", 0 );
						count = count + 1;
						editor.putInt("LOADED", count);
						editor.commit();
					}
					@Override
					public void onAdClosed() {
						SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor editor = sp.edit();
						int count = sp.getInt("CLOSED", 0 );
						count = count + 1;
						editor.putInt("CLOSED", count);
						editor.commit();
					}
					@Override
					public void onAdFailedToLoad(int errorCode) {
						SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor editor = sp.edit();
						// Error codes other than these four are not counted, but commit still runs
						// with an empty edit.
						if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
							int count = sp.getInt("FAIL_0", 0 );
							count = count + 1;
							editor.putInt("FAIL_0", count);
						} else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
							int count = sp.getInt("FAIL_1", 0 );
							count = count + 1;
							editor.putInt("FAIL_1", count);
						} else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
							int count = sp.getInt("FAIL_2", 0 );
							count = count + 1;
							editor.putInt("FAIL_2", count);
						} else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
							int count = sp.getInt("FAIL_3", 0 );
							count = count + 1;
							editor.putInt("FAIL_3", count);
						}
						editor.commit();
					}
					@Override
					public void onAdOpened() {
						super.onAdOpened();
						SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor editor = sp.edit();
						int count = sp.getInt("OPENED", 0 );
						count = count + 1;
						editor.putInt("OPENED", count);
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
	 * Each call builds a fresh CountDownTimer and replaces the field. The No branch of the confirm
	 * dialog relies on this to resume from the remaining time after the previous timer was
	 * cancelled.
	 */
	private void SetTimer(long millisInFuture) {
		// Set up the timer

		countTimer = new CountDownTimer(millisInFuture, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Ticks are only recorded while progress is set, so millisFinished freezes at the
				// last counted tick; onFinish does not reset it to 0.
				if (progress) {
					millisFinished = millisUntilFinished;
					timer.setText(FormatTime(millisUntilFinished));
				}
			}

			@Override
			public void onFinish() {
				// Clearing progress before showing the summary keeps the summary from being built
				// twice for one run.
				if (progress) {
                    progress = false;
					timer.setText(FormatTime(0));
					ShowSummaryDialog();
				}
			}

		};
		countTimer.start();
	}

	private String FormatTime(long milliseconds) {

		// Integer division truncates, for example 125999 ms becomes 125 s, which gives "02:05".
		// Minutes are not wrapped at 60, so 3600000 ms prints "60:00".
		long seconds = milliseconds / 1000;
		long minutes = seconds / 60;
		seconds = seconds % 60;
		return String.format("%02d", minutes) + ":"
				+ String.format("%02d", seconds);
	}

	@Override
	public void onClick(View v) {

		// Each icon cycles 0 to 1 to 2 to 3 and back to 0, with a matching drawable for each step;
		// after Review the lock makes taps fall through to later branches, which match nothing for
		// these views.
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
		} else if (v == img_A5&& !lockLayout) {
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
		} else if (v == img_A6&& !lockLayout) {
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
		} else if (v == img_A7&& !lockLayout) {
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
		} else if (v == img_A8&& !lockLayout) {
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
		} else if (v == imgback) {
			finish();
		} else if ((v == layoutbtnStart || v == btnStart)) {
			scrollFirstPage.setVisibility(View.GONE);
			scrollExam.setVisibility(View.VISIBLE);
			layout_paneltimer.setVisibility(View.VISIBLE);
			SetTimer(millisAllocated);
			layoutbtnStart.setVisibility(View.GONE);
			layoutbtnFinish.setVisibility(View.VISIBLE);
			progress = true;
		} else if ((v == layoutbtnFinish || v == btnFinish)) {
            // The countdown is stopped before asking for confirmation, so the clock doesn't run
            // while the dialog is open; millisFinished keeps the time left for a possible resume.
            progress = false;
			countTimer.cancel();
			if(!lockLayout) {
				showConfirmDialog();
			}else{
				finish();
			}
		} else if ((v == layoutdbtnFinish|| v == btndFinish)) {
			summary_dialog.dismiss();
			finish();
		} else if ((v == layoutdbtnReview|| v == btndReview)) {
			summary_dialog.dismiss();
			SetLayoutLock();
		}else if( (v == layoutbtnYes|| v == btnYes)){
			ShowSummaryDialog();
			confirmDialog.dismiss();
		}else if( (v == layoutbtnNo|| v == btnNo)){
			// Resumes with a new timer over the time that was left, so elapsed time is still
			// measured against millisAllocated.
			progress = true;
			SetTimer(millisFinished);
			confirmDialog.dismiss();
		}else if (v == img_bottom) {
			Navigate();
		}
	}
	/**
	 * The dialog can't be cancelled by Back or by an outside touch, so it can only be closed
	 * through Yes or No, which both go through onClick.
	 */
	private void showConfirmDialog() {
		confirmDialog = new Dialog(skill_case21_activity.this, R.style.FullHeightDialog);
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
	 * Builds the result dialog and saves a new best if there is one. The dialog has to exist
	 * before onClick handles its Finish or Review buttons and before onResume shows it again.
	 */
	private void ShowSummaryDialog() {

		summary_dialog = new Dialog(skill_case21_activity.this, R.style.FullHeightDialog);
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

		int iconResId = getResources().getIdentifier(
				dao.getCaseImageWhite(caseId, subcaseId), "drawable",
				getPackageName());
		imgIcon.setImageResource(iconResId);

		long A = GetA();
		long Total = 18;

		// Percent of the 18 available marks, rounded; a sum of 9 gives 50, and a sum of 7 gives
		// 38.888… which rounds to 39.
		long scored = Math.round(((double) A / (double) Total) * 100);

		// Elapsed seconds, with one extra second added. For example, 600000 ms allocated and
		// 420000 ms left gives (180000 + 1000) / 1000 = 181 s, shown as "03:01".
		long time = (millisAllocated - millisFinished + 1000) / 1000;
		txtTotalTime.setText("in " + FormatTime(time * 1000) + " minutes");
		txtTotalMarks.setText("You Scored " + scored + "%");

		// The best is replaced only by a strictly higher score; an equal score in a shorter time
		// is not saved.
		if (p.getAccuracy() < scored) {
			ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
			dao.UpdatePerformance(id, (int) scored, (int) time);
		}

		// When the activity is paused, showing the dialog is put off and mIsFinish is set, so
		// onResume shows it once the activity is back.
		if (mIsRunning) {
			summary_dialog.show();
		} else {
			mIsFinish = true;
		}

	}

	/**
	 * Checkbox input is blocked by disabling the views; icon input is blocked through lockLayout
	 * checks in onClick.
	 */
	private void SetLayoutLock() {
		lockLayout = true;
		chk_A1.setEnabled(false);
		chk_A2.setEnabled(false);
		chk_A3.setEnabled(false);
	}


	@Override
	public void onCheckedChanged(CompoundButton checkbox, boolean is_checked) {
		switch (checkbox.getId()) {
		case R.id.chk_A1:
			if (is_checked) {
				A1 = 1;
			} else
				A1 = 0;
			break;
		case R.id.chk_A2:
			if (is_checked) {
				A2 = 1;
			} else
				A2 = 0;
			break;
		case R.id.chk_A3:
			if (is_checked) {
				A3 = 1;
			} else
				A3 = 0;
			break;
		default:
			break;
		}

	}

	/**
	 * Sums every mark with no weighting; the result ranges from 0 to 18, matching the total used
	 * in ShowSummaryDialog.
	 */
	private int GetA() {
		return A1 + A2 + A3 + A4 + A5 + A6 + A7 + A8;
	}

	/**
	 * Shows a short toast that uses a custom inflated layout with the given icon and text.
	 */
	private void ShowToast(String text, int icon) {
		View layout = getLayoutInflater().inflate(R.layout.custom_toast_view,
				null);
		Toast toast = new Toast(getBaseContext());
		TextView txtToastText = (TextView) layout
				.findViewById(R.id.txtToastText);
		ImageView imgToastImage = (ImageView) layout
				.findViewById(R.id.imgToastImage);
		imgToastImage.setImageResource(icon);
		txtToastText.setText(text);
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	private Boolean GetPremium() {

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// Users are treated as not premium unless the PREMIUM flag has been stored as true.
		return sp.getBoolean("PREMIUM", false);
	}

	@Override
	protected void onResume() {
		mIsRunning = true;
		// Shows the summary that was built while the activity was paused; summary_dialog is
		// non-null here because mIsFinish is set only right after it is created.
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
		// Cancelling stops further tick and finish callbacks after the activity is destroyed; the
		// null check covers exams that were never started.
		if (countTimer != null) countTimer.cancel();
		super.onDestroy();
	}

	/**
	 * Returns true only when an active network exists and reports itself as connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * Opens the advertisement's target in an external viewer after logging a click. This runs only
	 * when the network is up, the image URL passes the same checks used in onCreate and the target
	 * URL is longer than 5 characters. Any exception is logged instead of thrown.
	 */
	private void Navigate() {
		try {
			if (isNetworkAvailable()) {
				if (AppConfig.BOTTOM_AD_IMAGE_URL != null
						&& !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")
						&& AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
					if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {
						LogAdvertisement("C", 3,
								AppConfig.BOTTOM_AD_IMAGE_URL,
								AppConfig.BOTTOM_AD_NAV_URL, "SKILL_21");
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
						startActivity(intent);
					}
				}
			}
		} catch (Exception e) {
			Log.e("error", e.getMessage());
		}
	}

	/**
	 * Fire-and-forget report to the app's server: both listeners are empty, so the outcome,
	 * whether success or failure, is ignored.
	 */
	private void LogAdvertisement(final String action, final int ad_unit,
			final String imageURL, final String navURL, final String comment) {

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

				Map<String, String> params = new HashMap<String, String>();

				params.put("email", dao.GetEmail());
				params.put("hash", dao.GetHash());
				// Only the exact action "I" counts as an impression; any other action is reported
				// as a click.
				if (action.equals("I")) {
					params.put("tag", "ADVERTISEMENT_IMPRESSION");
				} else {
					params.put("tag", "ADVERTISEMENT_CLICK");
				}
				params.put("ad_unit", String.valueOf(ad_unit));
				// A null or empty URL is sent as "NA", which matches the placeholder value checked
				// elsewhere in this activity.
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

		// Adding request to request queue
		strReq.setRetryPolicy(new DefaultRetryPolicy(
				8000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Requests are queued under the "advertisement" tag on the app-wide queue, and each try
		// uses an 8-second timeout with Volley's default retry count and backoff.
		AppController.getInstance().addToRequestQueue(strReq,
				"advertisement");
	}

}
