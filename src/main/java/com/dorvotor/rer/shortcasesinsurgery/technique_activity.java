/*
 * Shows the study screens for one case and subcase, named by the CASE_ID and SUBCASE_ID intent
 * extras, with AppUtilDAO supplying the title, the icon, the bookmark state and the skill screen
 * number. Five bottom icons pick the content: onClick records the choice in menuIndex and repaints
 * the icons, then LoadHomeFragment posts a fragment replacement that GetHomeFragment builds from
 * that index. Unless the PREMIUM preference is set, onCreate may load a full-screen AdMob ad and
 * shows either a bottom banner image fetched with Glide from AppConfig or an AdMob banner. Ad
 * listener callbacks keep running event counts in the default SharedPreferences, and banner
 * impressions and clicks are posted to a server through Volley. The options menu toggles a
 * bookmark, opens notes, or starts one of 32 skill activities.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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
import com.google.android.gms.ads.InterstitialAd;
import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.app.AppController;
import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case10_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case11_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case12_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case13_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case14_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case15_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case16_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case17_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case18_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case19_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case1_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case20_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case21_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case22_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case23_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case24_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case25_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case26_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case27_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case28_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case29_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case2_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case30_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case31_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case32_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case3_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case4_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case5_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case6_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case7_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case8_activity;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case9_activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own click listener, so one onClick handles the five menu icons, the back
 * arrow and the bottom banner image.
 */
public class technique_activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Zero unless the launching intent carries extras. These ids go to every fragment, to the DAO
     * lookups, and to the notes and skill activities.
     */
    private int caseId;
    private int subcaseId;
    /**
     * Created in onCreate before the title and icon lookups, and used later for bookmarks, the
     * skill screen number and the request parameters.
     */
    private AppUtilDAO dao;
    /**
     * One full-screen ad object, loaded in onCreate when ADMOB_FULL is set and again before a
     * skill screen opens when ADMOB_SKILL is set. Its listener shows it as soon as a load
     * finishes.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Created in onCreate on the main thread, so fragment swaps posted to it run on the UI thread
     * after the current click handler returns.
     */
    private Handler mHandler;
    /**
     * Holds 2 to 6, matching img_menu2 to img_menu6. It is 0 only until the first onClick, and
     * GetHomeFragment treats any unmatched value as the examination tab.
     */
    private int menuIndex = 0;
    private ImageView img_menu2;
    private ImageView img_menu3;
    private ImageView img_menu4;
    private ImageView img_menu5;
    private ImageView img_menu6;
    /**
     * Replaced by a fresh request on each interstitial load, whether from onCreate or from the
     * skill menu item.
     */
    AdRequest interstitialRequest;

    /**
     * Stored by onCreateOptionsMenu so the bookmark handler can change the icon of item 0. It
     * stays null when subcaseId is 0, because no menu is inflated then.
     */
    private Menu menu;

    TextView txtTitle;
    ImageView imgback;
    ImageView imgicon;
    ImageView img_bottom;

    /**
     * Mirrors the stored bookmark state. onCreateOptionsMenu sets it from the DAO, and each
     * bookmark tap flips it.
     */
    private boolean fav = false;
    
    /**
     * Looked up only when AppConfig.BOTTOM_AD_AVAILABLE is false for a non-premium user, so it
     * stays null otherwise.
     */
    private AdView mAdView;

    /**
     * Read once in onCreate and passed to every fragment built by GetHomeFragment.
     */
    private Boolean setting_anim;

    /**
     * Reads the int ANIM_TITLE with a default of 1, so the result is true when nothing is stored.
     * A stored 0, or any value other than 1, gives false.
     */
    private boolean ShowAnimation()
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        int iSwitchAnim = 1;
        int iAnimation = pref.getInt("ANIM_TITLE", iSwitchAnim);

        if(iAnimation == 1)
            return true;
        else
            return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.technique_layout);

        setting_anim = ShowAnimation();

        Bundle extras = getIntent().getExtras();

        // Without extras, both ids stay 0. A subcaseId of 0 also keeps the options menu empty.
        if (extras != null) {
            caseId = extras.getInt("CASE_ID");
            subcaseId = extras.getInt("SUBCASE_ID");
        }

        // The DAO must exist before the title and icon lookups that follow.
        dao = new AppUtilDAO(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        txtTitle = (TextView)findViewById(R.id.txtTitle);
        txtTitle.setText(dao.getSubCaseName(caseId, subcaseId));

        imgicon = (ImageView)findViewById(R.id.imgicon);
        // getIdentifier turns the drawable name from the DAO into a resource id in this package,
        // and it returns 0 when no drawable has that name.
        imgicon.setImageResource(getResources().getIdentifier(dao.getCaseImageWhite(caseId, subcaseId),
                "drawable", this.getPackageName()));

        imgback = (ImageView)findViewById(R.id.imgback);
        imgback.setOnClickListener(this);

        // Must exist before the first onClick below, because LoadHomeFragment posts to it.
        mHandler = new Handler();

        img_menu2 = (ImageView)findViewById(R.id.img_menu2);
        img_menu3 = (ImageView)findViewById(R.id.img_menu3);
        img_menu4 = (ImageView)findViewById(R.id.img_menu4);
        img_menu5 = (ImageView)findViewById(R.id.img_menu5);
        img_menu6 = (ImageView)findViewById(R.id.img_menu6);

        img_menu2.setOnClickListener(this);
        img_menu3.setOnClickListener(this);
        img_menu4.setOnClickListener(this);
        img_menu5.setOnClickListener(this);
        img_menu6.setOnClickListener(this);

        // Simulates a tap on the first icon so the examination tab opens at start: menuIndex
        // becomes 2, the icons are repainted, and a fragment load is posted.
        this.onClick(img_menu2);

        // The bottom image doubles as a custom banner, and tapping it goes through Navigate.
        img_bottom = (ImageView)findViewById(R.id.imageView);
        img_bottom.setOnClickListener(this);

        // Created for every user, but loadAd is called only for non-premium users with the
        // matching preference set, so the listener below fires only after such a load.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_screen_ad));

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                // The ad is shown the moment it finishes loading, wherever the user is in this
                // activity. LOADED is then incremented.
                showInterstitial();

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor edt = pref.edit();

                // A read-modify-write on the counter: a stored 4 becomes 5. A missing key counts
                // from 0.
                edt.putInt("LOADED", pref.getInt("LOADED", 0) + 1);

                // commit writes synchronously on the calling thread before returning.
                edt.commit();

            }

            @Override
            public void onAdClosed() {

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor edt = pref.edit();

                edt.putInt("CLOSED", pref.getInt("CLOSED", 0) + 1);

                edt.commit();
            }

            // Four AdRequest error codes map to FAIL_0 to FAIL_3, in the order internal, invalid
            // request, network and no fill. Any other code changes no key, but commit still runs.
            @Override
            public void onAdFailedToLoad(int errorCode) {

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor edt = pref.edit();

                if(errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR)
                    edt.putInt("FAIL_0", pref.getInt("FAIL_0", 0) + 1);
                else if(errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST)
                    edt.putInt("FAIL_1", pref.getInt("FAIL_1", 0) + 1);
                else if(errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR)
                    edt.putInt("FAIL_2", pref.getInt("FAIL_2", 0) + 1);
                else if(errorCode == AdRequest.ERROR_CODE_NO_FILL)
                    edt.putInt("FAIL_3", pref.getInt("FAIL_3", 0) + 1);

                edt.commit();
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {
                // Calls the AdListener base method first, then counts the opening.
                super.onAdOpened();

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor edt = pref.edit();

                edt.putInt("OPENED", pref.getInt("OPENED", 0) + 1);

                edt.commit();
            }
        });

        // Premium users skip every ad path below, both the interstitial and the bottom banner.
        if(!GetPremium()) {

            // The interstitial loads here only when the ADMOB_FULL preference is true, which
            // defaults to false.
            if (GetAdmobFullScreenADz()) {

                interstitialRequest = new AdRequest.Builder().build();

                mInterstitialAd.loadAd(interstitialRequest);
            }

            // The flag picks the custom image banner over the AdMob banner. When it is true but
            // there is no network or no usable URL, nothing is loaded and img_bottom keeps its
            // layout image.
            if (AppConfig.BOTTOM_AD_AVAILABLE) {
                if (isNetworkAvailable()) {
                    // A usable URL is non-null, is not the literal "NA", and is not empty.
                    if ((AppConfig.BOTTOM_AD_IMAGE_URL != null) && (!AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")) && (AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0)) {

                        try {

                            String bottom_banner = AppConfig.BOTTOM_AD_IMAGE_URL;

                            // A further length check: a URL of five characters or fewer, such as
                            // "abc", skips both the impression log and the load.
                            if (bottom_banner.length() > 5) {

                                // The impression is posted with action "I" and ad unit 3 before
                                // the image loads, so it is counted even if Glide later fails.
                                LogAdvertisement("I", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "TECH_ACT");

                                // Uses the application context and skips the disk cache, so each
                                // visit fetches the image again. bottom_bar is shown while
                                // loading.
                                Glide.with(getApplicationContext())
                                        .load(bottom_banner)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .placeholder(R.drawable.bottom_bar)
                                        .into(img_bottom);
                            }
                        } catch (Exception e) {
                            // Exceptions thrown while the request is set up are logged, and the
                            // activity carries on without a banner image.
                            Log.e("error", e.getMessage());
                        }
                    }
                }
            } else {
                // AdMob banner path, reached only when the custom banner flag is false.
                mAdView = (AdView) findViewById(R.id.adView);

                AdRequest adRequest = new AdRequest.Builder().build();

                mAdView.loadAd(adRequest);

                // This listener writes the same LOADED, CLOSED, FAIL_n and OPENED keys as the
                // interstitial listener, so the stored counts combine both ad types.
                mAdView.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {

                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor edt = pref.edit();

                        edt.putInt("LOADED", pref.getInt("LOADED", 0) + 1);

                        edt.commit();

                    }

                    @Override
                    public void onAdClosed() {

                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor edt = pref.edit();

                        edt.putInt("CLOSED", pref.getInt("CLOSED", 0) + 1);

                        edt.commit();
                    }

                    // Same error mapping as the interstitial listener: four known codes increment
                    // FAIL_0 to FAIL_3, and other codes leave the counters unchanged.
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor edt = pref.edit();

                        if(errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR)
                            edt.putInt("FAIL_0", pref.getInt("FAIL_0", 0) + 1);
                        else if(errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST)
                            edt.putInt("FAIL_1", pref.getInt("FAIL_1", 0) + 1);
                        else if(errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR)
                            edt.putInt("FAIL_2", pref.getInt("FAIL_2", 0) + 1);
                        else if(errorCode == AdRequest.ERROR_CODE_NO_FILL)
                            edt.putInt("FAIL_3", pref.getInt("FAIL_3", 0) + 1);

                        edt.commit();
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();

                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor edt = pref.edit();

                        edt.putInt("OPENED", pref.getInt("OPENED", 0) + 1);

                        edt.commit();
                    }
                });
            }
        }
    }

    /**
     * The isLoaded guard makes a call with no ready ad do nothing.
     */
    private void showInterstitial() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Each branch handles one view. After the chain, LoadHomeFragment runs for every click,
     * including the back arrow and the banner, and rebuilds whichever tab menuIndex names.
     */
    @Override
    public void onClick(View v) {

        if(v == img_menu2)
        {
            menuIndex = 2;
            // All icons are dimmed first and the chosen one is lit afterwards. Reversing the order
            // would dim the selection too.
            DisableMenuIcons();
            img_menu2.setImageResource(R.drawable.menu_examination);
            img_menu2.setBackgroundResource(R.drawable.lrb_border);
        }
        else if(v == img_menu3)
        {
            menuIndex = 3;
            DisableMenuIcons();
            img_menu3.setImageResource(R.drawable.menu_presentation);
            img_menu3.setBackgroundResource(R.drawable.lrb_border);
        }
        else if(v == img_menu4)
        {
            menuIndex = 4;
            DisableMenuIcons();
            img_menu4.setImageResource(R.drawable.menu_library);
            img_menu4.setBackgroundResource(R.drawable.lrb_border);
        }
        else if(v == img_menu5)
        {
            menuIndex = 5;
            DisableMenuIcons();
            img_menu5.setImageResource(R.drawable.menu_flashcards);
            img_menu5.setBackgroundResource(R.drawable.lrb_border);
        }
        else if(v == img_menu6)
        {
            menuIndex = 6;
            DisableMenuIcons();
            img_menu6.setImageResource(R.drawable.menu_faq);
            img_menu6.setBackgroundResource(R.drawable.lrb_border);
        }
        else if(v == imgback)
        {
            // finish only schedules the close. The fragment replacement below is still posted.
            finish();
        }
        else if(v == img_bottom)
        {
            // Opens the banner's link if the network and the URLs allow it. The current tab is
            // then reloaded.
            Navigate();
        }

        LoadHomeFragment();
    }

    /**
     * Sets all five icons to their dimmed images and top-border backgrounds. onClick then relights
     * the selected one with the bottom-border background.
     */
    private void DisableMenuIcons()
    {
        img_menu2.setImageResource(R.drawable.menu_examination_d);
        img_menu3.setImageResource(R.drawable.menu_presentation_d);
        img_menu4.setImageResource(R.drawable.menu_library_d);
        img_menu5.setImageResource(R.drawable.menu_flashcards_d);
        img_menu6.setImageResource(R.drawable.menu_faq_d);

        img_menu2.setBackgroundResource(R.drawable.lrt_border);
        img_menu3.setBackgroundResource(R.drawable.lrt_border);
        img_menu4.setBackgroundResource(R.drawable.lrt_border);
        img_menu5.setBackgroundResource(R.drawable.lrt_border);
        img_menu6.setBackgroundResource(R.drawable.lrt_border);
    }

    /**
     * Wraps the swap in a Runnable posted to mHandler, so it runs after the click returns. onClick
     * calls this once per click.
     */
    private void LoadHomeFragment() {

        // Swap in the selected fragment with a cross fade, posted to the handler
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                // update the main content by replacing fragments
                Fragment fragment = GetHomeFragment();
                // GetHomeFragment builds a fresh fragment on each call, so reselecting a tab
                // recreates its content.
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                // Replaces whatever fills frame_technique, under the tag
                // main_activity.CURRENT_TAG, with a fade in and fade out.
                fragmentTransaction.replace(R.id.frame_technique, fragment, main_activity.CURRENT_TAG);
                // commitAllowingStateLoss does not throw if the posted run happens after the
                // activity state was saved. That transaction may then be lost on restore.
                fragmentTransaction.commitAllowingStateLoss();
            }
        };

        mHandler.post(mPendingRunnable);
    }

    /**
     * Maps menuIndex to a fragment, passing the case, the subcase and the animation setting. For
     * example, 4 gives image_fragment, and 0 gives examination_fragment through the default.
     */
    private Fragment GetHomeFragment() {
        switch (menuIndex) {
            case 2:
                // examination fragment
                return examination_fragment.newInstance(caseId, subcaseId, setting_anim);

            case 3:
                // presentation fragment
                return presentation_fragment.newInstance(caseId, subcaseId, setting_anim);

            case 4:
                // library fragment
                return image_fragment.newInstance(caseId, subcaseId, setting_anim);

            // Only the flashcards fragment takes the extra boolean, which is passed here as true.
            case 5:
                // flashcards fragment
                return flashcards_fragment.newInstance(caseId, subcaseId, true, setting_anim);

            case 6:
                // faq fragment
                return faq_fragment.newInstance(caseId, subcaseId, setting_anim);

            default:
                return examination_fragment.newInstance(caseId, subcaseId, setting_anim);
        }
    }

    /**
     * With subcaseId 0, nothing is inflated and menu stays null. Returning true still lets the
     * empty menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if(subcaseId != 0) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.subcase_menu, menu);
            this.menu = menu;

            // The initial icon and fav come from the stored bookmark, so the toggle starts from
            // the saved state.
            if (dao.IsBookMarked(caseId, subcaseId)) {
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.bookmark_a));
                fav = true;
            } else {
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.bookmark_d));
                fav = false;
            }
        }
        // Returning true displays the menu built above.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch(id)
        {
            case R.id.action_bookmark:

                // The state flips before the icon and the DAO are updated: tapping while
                // unbookmarked sets fav true, lights the icon and adds the bookmark.
                fav = !fav;

                if(fav) {
                    // menu is non-null here, because this item exists only in the menu inflated
                    // when subcaseId is not 0.
                    menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.bookmark_a));

                    dao.AddBookmark(caseId, subcaseId);
                }
                else {
                    menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.bookmark_d));

                    dao.RemoveBookmark(caseId, subcaseId);
                }

                return true;

            // Opens note_activity with the same two ids, so notes are tied to this case and
            // subcase.
            case R.id.action_notes:
                Intent intent = new Intent(getApplicationContext(), note_activity.class);
                intent.putExtra("CASE_ID", caseId);
                intent.putExtra("SUBCASE_ID", subcaseId);
                startActivity(intent);

                return true;

            case R.id.action_skill:

                // A non-premium user with ADMOB_SKILL set gets an interstitial load started. The
                // listener shows it once it loads, which may be after the skill activity below has
                // started.
                if(!GetPremium()) {

                    if (GetAdmobSkillFullScreenADz()) {

                        interstitialRequest = new AdRequest.Builder().build();

                        mInterstitialAd.loadAd(interstitialRequest);
                    }
                }

                // The DAO turns this case and subcase into a skill screen number from 1 to 32.
                // Each number starts skill_caseN_activity with the same two extras. Any other
                // number starts nothing, but the item is still reported as handled.
                switch(dao.getCaseId(caseId, subcaseId)) {
                    case 1:
                        // For example, a number of 1 opens skill_case1_activity carrying CASE_ID
                        // and SUBCASE_ID.
                        intent = new Intent(getApplicationContext(), skill_case1_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(getApplicationContext(), skill_case2_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(getApplicationContext(), skill_case3_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(getApplicationContext(), skill_case4_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(getApplicationContext(), skill_case5_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(getApplicationContext(), skill_case6_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 7:
                        intent = new Intent(getApplicationContext(), skill_case7_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 8:
                        intent = new Intent(getApplicationContext(), skill_case8_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 9:
                        intent = new Intent(getApplicationContext(), skill_case9_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 10:
                        intent = new Intent(getApplicationContext(), skill_case10_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 11:
                        intent = new Intent(getApplicationContext(), skill_case11_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 12:
                        intent = new Intent(getApplicationContext(), skill_case12_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 13:
                        intent = new Intent(getApplicationContext(), skill_case13_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 14:
                        intent = new Intent(getApplicationContext(), skill_case14_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 15:
                        intent = new Intent(getApplicationContext(), skill_case15_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 16:
                        intent = new Intent(getApplicationContext(), skill_case16_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 17:
                        intent = new Intent(getApplicationContext(), skill_case17_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 18:
                        intent = new Intent(getApplicationContext(), skill_case18_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 19:
                        intent = new Intent(getApplicationContext(), skill_case19_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 20:
                        intent = new Intent(getApplicationContext(), skill_case20_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 21:
                        intent = new Intent(getApplicationContext(), skill_case21_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 22:
                        intent = new Intent(getApplicationContext(), skill_case22_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 23:
                        intent = new Intent(getApplicationContext(), skill_case23_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 24:
                        intent = new Intent(getApplicationContext(), skill_case24_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 25:
                        intent = new Intent(getApplicationContext(), skill_case25_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 26:
                        intent = new Intent(getApplicationContext(), skill_case26_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 27:
                        intent = new Intent(getApplicationContext(), skill_case27_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 28:
                        intent = new Intent(getApplicationContext(), skill_case28_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 29:
                        intent = new Intent(getApplicationContext(), skill_case29_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 30:
                        intent = new Intent(getApplicationContext(), skill_case30_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 31:
                        intent = new Intent(getApplicationContext(), skill_case31_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                    case 32:
                        intent = new Intent(getApplicationContext(), skill_case32_activity.class);
                        intent.putExtra("CASE_ID", caseId);
                        intent.putExtra("SUBCASE_ID", subcaseId);
                        startActivity(intent);
                        break;
                }

                // Returning true stops the event here, whether or not a skill activity was
                // started.
                return true;

            // Unmatched items fall out of the switch to the superclass handler.
            default:
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates custom_toast_view, fills its image and text, and shows it as a short toast using
     * the application context.
     */
    private void ShowToast(String text, int img)
    {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_view,null);
        Toast customtoast = new Toast(getApplicationContext());

        TextView txtToastText = (TextView)layout.findViewById(R.id.txtToastText);
        ImageView imgToast = (ImageView)layout.findViewById(R.id.imgToastImage);

        imgToast.setImageResource(img);
        txtToastText.setText(text);

        customtoast.setView(layout);
        customtoast.setDuration(Toast.LENGTH_SHORT);
        customtoast.show();
    }

    /**
     * Defaults to false, so a missing key is treated as non-premium and ads may load.
     */
    private Boolean GetPremium()
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return pref.getBoolean("PREMIUM", false);
    }

    /**
     * ADMOB_FULL defaults to false, so without the key the onCreate interstitial is not loaded.
     */
    private Boolean GetAdmobFullScreenADz() {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        return pref.getBoolean("ADMOB_FULL", false);
    }

    /**
     * ADMOB_SKILL defaults to false, so without the key no interstitial loads before a skill
     * screen.
     */
    private Boolean GetAdmobSkillFullScreenADz() {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        return pref.getBoolean("ADMOB_SKILL", false);
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which this check reports as
     * unavailable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Opens the banner's link in a viewer only when the network is up, the image URL passes the
     * same checks as in onCreate, and the navigation URL is longer than five characters.
     */
    private void Navigate() {

        try {
            if (isNetworkAvailable()) {
                if ((AppConfig.BOTTOM_AD_IMAGE_URL != null) && (!AppConfig.BOTTOM_AD_IMAGE_URL.equals("NA")) && (AppConfig.BOTTOM_AD_IMAGE_URL.length() > 0)) {
                    if (AppConfig.BOTTOM_AD_NAV_URL.length() > 5) {

                        // The click is posted with action "C" before the link opens, so it is
                        // logged even if startActivity then throws.
                        LogAdvertisement("C", 3, AppConfig.BOTTOM_AD_IMAGE_URL, AppConfig.BOTTOM_AD_NAV_URL, "TECH_ACT");

                        // An ACTION_VIEW intent on the parsed URL lets the system choose the app
                        // that opens it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.BOTTOM_AD_NAV_URL));
                        startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception here, for example when no app can handle the link, is logged and the
            // tap does nothing more.
            Log.e("error", e.getMessage());
        }
    }

    /**
     * Sends one fire-and-forget POST that records an ad impression or click. The request joins the
     * app-wide Volley queue, and the request body is built only when Volley asks for it.
     */
    private void LogAdvertisement(final String action, final int ad_unit, final String imageURL, final String navURL, final String comment) {

        // Both listeners are empty, so the response and any error are ignored, and nothing on
        // screen depends on the result.
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_INFO, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            // Volley calls this while building the request body, so the DAO email and hash are
            // read at send time, not when the request is queued.
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());

                // Only "I" counts as an impression. Every other action, including "C", is sent as
                // ADVERTISEMENT_CLICK.
                if (action.equals("I"))
                    params.put("tag", "ADVERTISEMENT_IMPRESSION");
                else
                    params.put("tag", "ADVERTISEMENT_CLICK");

                params.put("ad_unit", String.valueOf(ad_unit));

                // A null or empty URL is sent as "NA", so the imageURL and navURL keys are always
                // present.
                if ((imageURL != null) && (imageURL.length() > 0))
                    params.put("imageURL", imageURL);
                else
                    params.put("imageURL", "NA");

                if ((navURL != null) && (navURL.length() > 0))
                    params.put("navURL", navURL);
                else
                    params.put("navURL", "NA");

                params.put("comment", comment);

                return params;
            }
        };

        // An 8000 ms timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued under the tag "advertisement", which lets the queue find or cancel these requests
        // by tag.
        AppController.getInstance().addToRequestQueue(strReq, "advertisement");
    }
}
