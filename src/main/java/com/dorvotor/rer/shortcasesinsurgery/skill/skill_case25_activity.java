/*
 * Runs one timed skill-training checklist. A start page lets the user pick an exam length, then a
 * countdown runs while the user scores one checkbox item and six tap-to-cycle items. Every scoring
 * change updates the int fields A1 to A7. GetA sums them when ShowSummaryDialog turns the total
 * into a percentage, compares it with the best stored by AppUtilDAO and saves a higher result.
 * Finishing passes through a confirm dialog that can resume the countdown, the summary is held
 * back while the screen is paused, and the bottom banner shows either an in-house image ad logged
 * through Volley or an AdMob ad whose events are counted in shared preferences.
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
import com.android.volley.Request.Method;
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
 * Handles all its registered clicks in one onClick chain by comparing the clicked view with stored
 * fields, and handles the single checkbox through onCheckedChanged.
 */
public class skill_case25_activity extends AppCompatActivity implements
		View.OnClickListener, android.widget.CompoundButton.OnCheckedChangeListener {

	private AppUtilDAO dao;
	ImageView imgback, imgicon;

	TextView txtTitle, txtHeader, timer, txtTimer, txtBest;
	CheckBox chk_A1;
	ImageView img_A2, img_A3, img_A4, img_A5, img_A6, img_A7;

	/**
	 * Item scores: A1 is 0 or 1 from the checkbox, and A2 to A7 each run 0 to 3 from taps, so the
	 * highest total is 1 + 6 × 3 = 19, the divisor used for the percentage.
	 */
	int A1, A2, A3, A4, A5, A6, A7;

	ImageView imgCaseIcon, img_bottom;
	Button btnFinish, btndFinish;
	private Button btnYes, btnNo;
	Button  btndReview;
	LinearLayout layoutA;
	Button btnStart;
	/**
	 * layoutbtnYes and layoutbtnNo belong to the confirm dialog and are reassigned each time it is
	 * built; the d-prefixed button fields belong to the summary dialog in the same way.
	 */
	RelativeLayout layoutbtnStart, layoutbtnFinish, layoutbtnYes,layout_paneltimer,
			layoutbtnNo, layoutdbtnFinish, layoutdbtnReview;
	CountDownTimer countTimer;
	Performance p;
	Dialog summary_dialog, confirmDialog;
	/**
	 * id is the row id returned by dao.getCaseId for the case and subcase pair, and is the key for
	 * reading and updating the best performance.
	 */
	int caseId, subcaseId, id;
	ScrollView scrollExam, scrollFirstPage;
	SeekBar seekbar_time;
	/**
	 * millisFinished holds the remaining time at the most recent tick, used both to resume after
	 * "No" and to compute elapsed time; millisAllocated is the full countdown length.
	 */
	long millisFinished, millisAllocated;
	/**
	 * progress gates the timer callbacks, which do nothing while it is false. mIsRunning is true
	 * between resume and pause, and mIsFinish marks a summary that was built while paused and
	 * still needs showing.
	 */
	boolean progress = false, mIsRunning, mIsFinish;
	
	private AdView mAdView;
	
	/**
	 * Once true, taps on the scoring images are ignored and the Finish button closes the screen
	 * instead of asking for confirmation.
	 */
	Boolean lockLayout = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skill_case25_layout);

		// Without extras, caseId and subcaseId stay 0 and are still passed to the DAO lookups
		// below.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			caseId = b.getInt("CASE_ID");
			subcaseId = b.getInt("SUBCASE_ID");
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

		// Starts from the shared exam length, which may already hold a value chosen earlier
		// because the seek bar writes it back.
		millisAllocated = AppConfig.EXAM_DURATION;

		dao = new AppUtilDAO(this);

		Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(myToolbar);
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

		// The DAO returns a drawable name, which is resolved to a resource id in this package at
		// runtime.
		imgCaseIcon
				.setImageResource(getResources().getIdentifier(
						dao.getCaseImageWhite(caseId, subcaseId), "drawable",
						getPackageName()));

		id = dao.getCaseId(caseId, subcaseId);
		p = dao.GetPerformance(id);
		// The stored duration is treated as seconds, matching the whole seconds ShowSummaryDialog
		// writes through UpdatePerformance, so it is scaled to milliseconds for FormatTime.
		txtBest.setText("Best - " + p.getAccuracy() + "% in "
				+ FormatTime(p.getDuration() * 1000) + "m");

		scrollExam = (ScrollView) findViewById(R.id.scrollExam);
		scrollFirstPage = (ScrollView) findViewById(R.id.scrollFirstPage);
		btnStart = (Button) findViewById(R.id.btnStart);
		layoutbtnStart=(RelativeLayout) findViewById(R.id.layoutbtnStart);
		btnFinish = (Button) findViewById(R.id.btnFinish);
		layoutbtnFinish=(RelativeLayout) findViewById(R.id.layoutbtnFinish);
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

		// Seek bar position 0 corresponds to 3 minutes
		seekbar_time.setProgress((int) ((millisAllocated / 60000) - 3));
		txtTimer.setText((millisAllocated / 60000) + " Mins");
		seekbar_time
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					int progressChangedValue = 0;

					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						txtTimer.setText((progress + 3)
								+ " Mins");

						// Besides the local length, the static AppConfig.EXAM_DURATION is
						// overwritten, so the choice carries over to later reads of that field;
						// for example, position 7 gives 10 minutes, stored as 600000 ms.
						AppConfig.EXAM_DURATION = ((progress + 3)*60000);
						millisAllocated = AppConfig.EXAM_DURATION;
					}

					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					public void onStopTrackingTouch(SeekBar seekBar) {

					}
				});
		layoutA = (LinearLayout) findViewById(R.id.layoutA);
		chk_A1 = (CheckBox) findViewById(R.id.chk_A1);
		chk_A1.setOnCheckedChangeListener(this);
		img_A2 = (ImageView) findViewById(R.id.img_A2);
		img_A3 = (ImageView) findViewById(R.id.img_A3);
		img_A4 = (ImageView) findViewById(R.id.img_A4);
		img_A5 = (ImageView) findViewById(R.id.img_A5);
		img_A6 = (ImageView) findViewById(R.id.img_A6);
		img_A7 = (ImageView) findViewById(R.id.img_A7);

		img_A2.setOnClickListener(this);
		img_A3.setOnClickListener(this);
		img_A4.setOnClickListener(this);
		img_A5.setOnClickListener(this);
		img_A6.setOnClickListener(this);
		img_A7.setOnClickListener(this);

		img_bottom = (ImageView) findViewById(R.id.imageView);
		img_bottom.setOnClickListener(this);
		mAdView = (AdView) findViewById(R.id.adView);

		// Users with the PREMIUM preference set get no banner of either kind.
		if (!GetPremium()) {
			// In-house ad display
			if (AppConfig.BOTTOM_AD_AVAILABLE) {
				
				// With in-house ads enabled but no network, nothing is loaded and the Google
				// fallback is not used either.
				if(isNetworkAvailable())
				{
					
				if (AppConfig.BOTTOM_AD_IMAGE_URL != null
						&& !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")
						&& AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0) {
					try {
						String image_url = AppConfig.BOTTOM_AD_IMAGE_URL;
						// The impression is logged before the image request, so it is counted even
						// if Glide later fails; the placeholder stays visible until the image
						// arrives.
						if (image_url.length() > 5) {
							// Log pixel
							LogAdvertisement("I", 3,
							AppConfig.BOTTOM_AD_IMAGE_URL,
							AppConfig.BOTTOM_AD_NAV_URL, "SKILL_25");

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
				// Let us display GOOGLE ads if no in-house ad is available
				AdRequest adRequest = new AdRequest.Builder().build();

				// Start loading the ad.
				mAdView.loadAd(adRequest);

				mAdView.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						// The load, close, open and failure callbacks each bump a counter under
						// their own key in default shared preferences, read with a default of 0
						// and committed synchronously.
						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor editor = prefs.edit();

						int ad_LOADED = prefs.getInt("LOADED", 0);
						ad_LOADED++;

						editor.putInt("LOADED", ad_LOADED);
						editor.commit();

					}

					@Override
					public void onAdClosed() {
						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor editor = prefs.edit();

						int ad_CLOSED = prefs.getInt("CLOSED", 0);
						ad_CLOSED++;

						editor.putInt("CLOSED", ad_CLOSED);
						editor.commit();

					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor editor = prefs.edit();

						// Only these four error codes have counters; any other code commits an
						// editor with no changes.
						if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
							int ad_FAIL_0 = prefs.getInt("FAIL_0", 0);
							ad_FAIL_0++;
							editor.putInt("FAIL_0", ad_FAIL_0);
						} else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
							int ad_FAIL_1 = prefs.getInt("FAIL_1", 0);
							ad_FAIL_1++;
							editor.putInt("FAIL_1", ad_FAIL_1);
						} else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
							int ad_FAIL_2 = prefs.getInt("FAIL_2", 0);
							ad_FAIL_2++;
							editor.putInt("FAIL_2", ad_FAIL_2);
						} else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
							int ad_FAIL_3 = prefs.getInt("FAIL_3", 0);
							ad_FAIL_3++;
							editor.putInt("FAIL_3", ad_FAIL_3);
						}

						editor.commit();

					}

					@Override
					public void onAdOpened() {
						super.onAdOpened();

						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor editor = prefs.edit();

						int ad_OPENED = prefs.getInt("OPENED", 0);
						ad_OPENED++;

						editor.putInt("OPENED", ad_OPENED);
						editor.commit();

					}

					@Override
					public void onAdLeftApplication() {
					}

				});
			}
		}
	}

	/*
	 * Timer
	 */

	private void SetTimer(long millisInFuture) {
		// Ticks arrive about once per second; each callback checks progress, so one that fires
		// after the exam was stopped leaves the display and millisFinished untouched.
		countTimer = new CountDownTimer(millisInFuture, 1000) {
			public void onTick(long millisUntilFinished) {
				if (progress == true) {
					millisFinished = millisUntilFinished;
					timer.setText(FormatTime(millisUntilFinished));
				}
			}

			public void onFinish() {
				if (progress == true) {
					// progress is cleared before the summary is built, so a second finish callback
					// cannot build another dialog.
					progress = false;
					timer.setText(FormatTime(0));

					ShowSummaryDialog();

				}
			}
		};

		countTimer.start();
	}

	/*
	 * Format time to mm:ss format
	 */
	private String FormatTime(long millis) {
		// Truncates to whole seconds and does not wrap minutes at 60; for example, 177600 ms gives
		// 177 s, which is 2 min 57 s, shown as "02:57".
		long seconds = millis / 1000;
		long minutes = seconds / 60;
		seconds = seconds % 60;
		return String.format("%02d", minutes) + ":"
				+ String.format("%02d", seconds);
	}

	public void onClick(View view) {
		// Each scoring image cycles 0 → 1 → 2 → 3 → 0 on every tap and shows the check_step
		// drawable for the new value; the lockLayout test makes taps in review mode fall through
		// with no effect.
		if (view == img_A2 && lockLayout == false) {
			if (A2 == 0) {
				img_A2.setImageResource(R.drawable.check_step_1);
				A2 = 1;
			} else if (A2 == 1) {
				img_A2.setImageResource(R.drawable.check_step_2);
				A2 = 2;
			} else if (A2 == 2) {
				img_A2.setImageResource(R.drawable.check_step_3);
				A2 = 3;
			} else if (A2 == 3) {
				img_A2.setImageResource(R.drawable.check_step_0);
				A2 = 0;
			}
		} else if (view == img_A3 && lockLayout == false) {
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
		} else if (view == img_A4 && lockLayout == false) {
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
		} else if (view == img_A5 && lockLayout == false) {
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
		} else if (view == img_A6 && lockLayout == false) {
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
		} else if (view == img_A7 && lockLayout == false) {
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
		} else if (view == imgback) {
			finish();
		} else if (view == layoutbtnStart || view==btnStart) {
			// Switches from the start page to the exam and starts a fresh countdown of
			// millisAllocated; progress is set right after, and the timer callbacks run later on
			// the main thread, so they see it true.
			scrollFirstPage.setVisibility(View.GONE);
			scrollExam.setVisibility(View.VISIBLE);
			layout_paneltimer.setVisibility(View.VISIBLE);
			SetTimer(millisAllocated);
			layoutbtnStart.setVisibility(View.GONE);
			layoutbtnFinish.setVisibility(View.VISIBLE);
			progress = true;
		} else if (view == layoutbtnFinish || view==btnFinish ) {
			// Stops the countdown before deciding; millisFinished keeps the last ticked value,
			// used for either resuming or scoring.
			progress = false;
			countTimer.cancel();
			// While unlocked this is the first finish, so it asks for confirmation; in review mode
			// the result was already scored, so the screen just closes.
			if(lockLayout==false){
				showConfirmDialog();
			}else{
				finish();
			}
		} else if (view == layoutdbtnFinish || view==btndFinish ) {
			summary_dialog.dismiss();
			finish();
		} else if (view == layoutdbtnReview || view==btndReview ) {
			// Dismisses the summary and returns to the checklist with scoring frozen; the timer
			// stays stopped.
			summary_dialog.dismiss();
			SetLayoutLock();
			
		} else if (view == layoutbtnNo || view==btnNo ) {
			// Resumes by creating a new timer from the last remaining time, which replaces the
			// cancelled one in countTimer.
			progress = true;
			SetTimer(millisFinished);
			confirmDialog.dismiss();
		} else if (view == layoutbtnYes || view==btnYes ) {
			// Scores and shows the summary; progress is already false from the Finish click.
			ShowSummaryDialog();
			confirmDialog.dismiss();
		}
		else if(view==img_bottom){
			Navigate();
		}
	}

	private void showConfirmDialog() {
		// A new dialog that cannot be cancelled is built on every call, so the Yes and No fields
		// are rebound to its fresh views.
		confirmDialog = new Dialog(this, R.style.FullHeightDialog);
		confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirmDialog.setCancelable(false);
		confirmDialog.setCanceledOnTouchOutside(false);

		confirmDialog.setContentView(R.layout.dialog_confirm_finish);
		
		btnYes=(Button) confirmDialog.findViewById(R.id.btnYes);
		btnNo=(Button) confirmDialog.findViewById(R.id.btnNo);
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

	private void ShowSummaryDialog() {
		// Built fresh on each call and not cancellable, so the only ways out are its Finish and
		// Review buttons, wired to this activity's onClick.
		summary_dialog = new Dialog(this, R.style.FullHeightDialog);
		summary_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		summary_dialog.setCancelable(false);
		summary_dialog.setCanceledOnTouchOutside(false);

		summary_dialog.setContentView(R.layout.skill_completed);

		ImageView imageView = (ImageView) summary_dialog
				.findViewById(R.id.imgCaseIcon);
		TextView time = (TextView) summary_dialog
				.findViewById(R.id.txtTotalTime);
		TextView marks = (TextView) summary_dialog
				.findViewById(R.id.txtTotalMarks);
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

		imageView.setImageResource(getResources().getIdentifier(
				dao.getCaseImageWhite(caseId, subcaseId), "drawable",
				getPackageName()));

		// Percentage of the maximum total of 19 marks
		long score = Math.round(GetA()/19.0*100);
		long timeAlloted = millisAllocated;
		long timeRemaining = millisFinished;

		// Elapsed time is the allocated time minus the remaining time at the last tick, plus one
		// second, cut to whole seconds; with 300000 allocated and 123400 remaining this gives
		// 177600 ms, so 177 s.
		long diff = timeAlloted - timeRemaining;
		diff += 1000;

		diff = diff / 1000;

		time.setText("in " + FormatTime(diff * 1000) + " minutes");
		marks.setText("You Scored " + score + "%");

		// IF THE NEW SCORE IS MORE THAN THE PREVIOUS ONE
		if (p.getAccuracy() < score) {
			ShowToast("Congratulations! New Best Score", R.drawable.congratz_black);
			dao.UpdatePerformance(id, (int) (score), (int) diff);
		}

		// While paused the dialog is kept, and onResume shows it later.
		if (mIsRunning) {
			summary_dialog.show();
		} else {
			// Pending display
			mIsFinish = true;
		}
	}
	private void SetLayoutLock(){
		// Scores remain in A1 to A7; only input is disabled, the checkbox directly and the images
		// through the lockLayout test in onClick.
		lockLayout = true;
		chk_A1.setEnabled(false);
		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Maps checked to 1 and unchecked to 0, so this item adds at most one mark.
		if (buttonView.getId() == R.id.chk_A1) {
			if (isChecked) {
				A1 = 1;
			} else {
				A1 = 0;
			}
		}

	}
	private int GetA(){
		return A1+A2+A3+A4+A5+A6+A7;
	}

	private void ShowToast(String toast_content, int image) {
		LayoutInflater inflater = getLayoutInflater();
		// Inflates the custom toast view with no parent and attaches it to a short toast carrying
		// the given text and icon.
		View layout = inflater.inflate(R.layout.custom_toast_view,
				null);
		Context context = getBaseContext();
		Toast toast = new Toast(context);
		TextView txtToastText = (TextView) layout
				.findViewById(R.id.txtToastText);
		ImageView imgToastImage = (ImageView) layout
				.findViewById(R.id.imgToastImage);
		imgToastImage.setImageResource(image);
		txtToastText.setText(toast_content);
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	private Boolean GetPremium() {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// A missing PREMIUM preference counts as non-premium.
		return sp.getBoolean("PREMIUM", false);
	}

	@Override
	protected void onResume() {
		// Set before the pending check, so a summary produced later while resumed is shown at
		// once.
		mIsRunning = true;
		// mIsFinish is cleared here, so a later resume does not show the summary again.
		if (mIsFinish) {
			mIsFinish = false;
			summary_dialog.show();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		// From here until the next resume, ShowSummaryDialog holds back display by setting
		// mIsFinish.
		mIsRunning = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Clearing progress first makes any callback the timer has already queued do nothing; the
		// null check covers a screen closed before Start was pressed.
		progress = false;
		if (countTimer != null) {
			countTimer.cancel();
		}
		super.onDestroy();
	}
	
	private boolean isNetworkAvailable() {
	    ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	 
	    // With no active network this is null, and the method returns false.
	    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	   
	    return activeNetwork != null && activeNetwork.isConnected();
	}
	
	
	private void Navigate() {
		try {

			// Let us handle null pointer situation
			if (isNetworkAvailable() && AppConfig.BOTTOM_AD_IMAGE_URL != null && !AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA") && AppConfig.BOTTOM_AD_IMAGE_URL.length()>0) {
				// Opens the banner link only when the in-house banner conditions hold and the
				// navigation URL is longer than five characters; the click is logged before the
				// view intent starts.
				if(AppConfig.BOTTOM_AD_NAV_URL.length() > 5){
				// Log pixel
				LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL,
						AppConfig.BOTTOM_AD_NAV_URL, "SKILL_25");

				// Navigate
				Intent webIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
				startActivity(webIntent);
				}
			}

		} catch (Exception e) {
			// Any failure while parsing the link or starting the intent is only logged.
			Log.e("error", e.getMessage());
		}
	}

		/**
		 * Sends a fire-and-forget Volley POST to AppConfig.URL_GET_INFO reporting an ad impression
		 * or click; the empty listeners mean responses and errors are ignored.
		 */
		private void LogAdvertisement(final String action, final int ad_unit,
				final String imageURL, final String navURL, final String comment) {
			// Tag used to cancel the request
			String tag_string_req = "advertisement";

			StringRequest strReq = new StringRequest(Method.POST, AppConfig.URL_GET_INFO,
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
						}
					}) {

				// Passing user parameters to our server
				@Override
				protected Map<String, String> getParams() {
					// Volley calls getParams when it builds the request body, so the DAO email and
					// hash are read at send time, not when LogAdvertisement is called.
					Map<String, String> params = new HashMap<String, String>();
					params.put("email", dao.GetEmail());
					params.put("hash", dao.GetHash());
					// "I" marks an impression; any other action string is reported as a click.
					if (action.equals("I"))
						params.put("tag", "ADVERTISEMENT_IMPRESSION");
					else
						params.put("tag", "ADVERTISEMENT_CLICK");

					params.put("ad_unit", String.valueOf(ad_unit));
					// Null or empty URLs are sent as "NA", the same marker the banner code treats
					// as no ad.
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

			// Set timeout for 8 seconds
			strReq.setRetryPolicy(new DefaultRetryPolicy(
					8000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

			// Adding request to request queue
			AppController.getInstance().addToRequestQueue(strReq, tag_string_req);

		}

}
