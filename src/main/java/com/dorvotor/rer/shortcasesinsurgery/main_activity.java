/*
 * Main screen of the app, which hosts a navigation drawer that swaps content fragments into one
 * frame, counts launches to decide when to ask for a rating, and runs in-app billing for a premium
 * upgrade and three donation tiers. A drawer selection sets the static navItemIndex and
 * CURRENT_TAG, and loadHomeFragment then reads both to check the menu item, set the title and
 * build the fragment. Purchases start through IabHelper with the user's email as payload. The
 * finish listener compares that payload with the stored email, then posts the purchase to the
 * server with Volley, and success restarts the splash activity. Launch counters and the rated and
 * premium flags live in the default SharedPreferences, and Init_IAP must complete setup before any
 * purchase flow can start.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.navigation.NavigationView;
import com.hsalf.smilerating.SmileRating;
import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.app.AppController;
import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.util.IabBroadcastReceiver;
import com.dorvotor.rer.shortcasesinsurgery.util.IabHelper;
import com.dorvotor.rer.shortcasesinsurgery.util.IabResult;
import com.dorvotor.rer.shortcasesinsurgery.util.Purchase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the views of both the premium and the donation dialog, and
 * onClick tells the sources apart by object identity.
 */
public class main_activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, IabBroadcastReceiver.IabBroadcastListener {

    // index to identify current nav menu item
    public static int navItemIndex = 0;

    // tags used to attach the fragments
    private static final String TAG_ALLCASES = "all_cases";
    private static final String TAG_FAVOURITES = "favourites";
    private static final String TAG_FLASHCARDS = "flashcards";
    private static final String TAG_GALLERY = "gallery";
    private static final String TAG_ABOUTUS = "aboutus";
    private static final String TAG_PROFILE = "profile";
    private static final String TAG_SETTINGS = "settings";
    private static final String TAG_BUY_EBOOK = "buy_ebook";
    private static final String TAG_BLOG = "blog";

    /**
     * Tag under which the current fragment is added; loadHomeFragment looks it up to detect a
     * repeat selection of the screen already shown.
     */
    public static String CURRENT_TAG = TAG_ALLCASES;
    private static final String TAG = main_activity.class.getSimpleName();

    // toolbar titles respected to selected nav menu item
    private String[] nav_Titles;

    /**
     * Queues the fragment transaction so it runs after the current drawer-click handling returns.
     */
    private Handler mHandler;
    /**
     * drawer and drawerLayout are both looked up from the same drawer_layout id, so they refer to
     * one view.
     */
    NavigationView navigationView;
    DrawerLayout drawer;
    DrawerLayout drawerLayout;
    private ProgressDialog pDialog;
    /**
     * Total launch count, read and incremented by LogAppAccess.
     */
    private int nooflogs;
    /**
     * Launches since the rating prompt was last deferred; onCreate compares it with
     * AUTO_RATE_LOGINS.
     */
    private int ratelogins;
    /**
     * Cached value of the RATED preference, refreshed on each GetRated call.
     */
    private int rated;
    /**
     * Source of the user's email, used as purchase payload and for payload checks, and of the hash
     * sent with purchase registration.
     */
    AppUtilDAO dao;
    private ImageView imgProfile;
    private TextView txtName, txtProfession;
    Toolbar toolbar;

    private View hView;

    /**
     * Built anew by each showConfirmDialog call; onClick dismisses it, so the Yes and No branches
     * depend on the dialog having been shown first.
     */
    Dialog premiumDialog;
    private Button btnYes;
    private Button btnNo;
    RelativeLayout layoutbtnYes;
    RelativeLayout layoutbtnNo;
    /**
     * Stays null until Init_IAP runs; the purchase listener and onActivityResult return early
     * while it is null.
     */
    IabHelper mHelper;

    TextView txtCaption;
    LinearLayout layoutCoffee;
    LinearLayout layoutSandwich;
    LinearLayout layoutMeal;

    ImageView imgSandwich;
    ImageView imgMeal;
    ImageView imgCoffee;
    TextView txtCoffee;
    TextView txtSandwich;
    TextView txtMeal;
    TextView txtDonate;
    TextView txtDonate2;
    LinearLayout layoutDonate;
    IabBroadcastReceiver mBroadcastReceiver;
    /**
     * Request code handed to launchPurchaseFlow so that handleActivityResult can recognise the
     * billing result in onActivityResult.
     */
    static final int RC_REQUEST = 10001;
    String iap_name;
    Dialog rateDialog;
    SmileRating smileRating;
    Dialog DonationDialog;
    /**
     * Selected donation tier, 1 to 3. It starts at 1 and only SetDonation changes it, and the
     * donate branch of onClick maps it to a SKU.
     */
    int donateSelection = 1;

    @Override
    public void receivedBroadcast() {

    }

    /**
     * Shared by the premium and the donation flows. Failures end in a toast, and a success is
     * registered only after the payload check passes.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener= new IabHelper.OnIabPurchaseFinishedListener()
    {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
        {
            // Skips all handling if the helper has been cleared by the time billing reports back.
            if (mHelper == null) return;

            if (result.isFailure()) {
                // The numeric response chooses the message: -1005 gives the cancelled text, 7
                // points the user to support, and any other code shows the helper's own message.
                int response = result.getResponse();
                switch (response) {
                    case -1005:
                    ShowToast("Purchasing has been cancelled", R.drawable.error_black);
                    break;
                    case 7:
                    ShowToast("Please contact support@app-site.example." , R.drawable.error_black);
                    break;
                    default:
                    ShowToast("Error purchasing: " + result.getMessage(), R.drawable.error_black);
                    break;
                }
                return;
            }
            // The payload must equal the email stored now, the same value passed at launch; a
            // mismatch stops before anything is sent to the server.
            if (!verifyDeveloperPayload(purchase))
            {
                ShowToast("Error purchasing. Authenticity verification failed." , R.drawable.error_black);
                return;
            }
            else
            {
                RegisterPurchase(purchase);
            }
        }
    };
    /**
     * Re-reads the header preferences so name, profession or gender changes made while the
     * activity was in the background show on return.
     */
    public void onResume() {
        super.onResume();
        loadNavHeader();
    }
    /**
     * The order matters here: the header views must be found before loadNavHeader, and
     * LogAppAccess must run before the ratelogins test because it loads that field.
     */
    protected void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.main_layout);
            dao=new AppUtilDAO(this);
            pDialog = new ProgressDialog(this);
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            drawerLayout = findViewById(R.id.drawer_layout);

            mHandler = new Handler();
            drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            // This toggle is replaced by the one that setUpNavigationView installs a few lines
            // later.
            drawer.setDrawerListener(toggle);
            toggle.syncState();

            nav_Titles = getResources().getStringArray(R.array.nav_item_activity_titles);
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            // Only in effect until setUpNavigationView sets its own listener on the same view.
            navigationView.setNavigationItemSelectedListener(this);

            hView =  navigationView.getHeaderView(0);

            txtName = (TextView) hView.findViewById(R.id.txtName);
            txtProfession = (TextView) hView.findViewById(R.id.txtProfession);
            imgProfile = (ImageView) hView.findViewById(R.id.imgProfile);
            loadNavHeader();
            setUpNavigationView();

            // On a recreation the fragment manager restores the shown fragment, so the home
            // fragment is added only on a fresh start.
            if (savedInstanceState == null) {
                navItemIndex = 0;
                CURRENT_TAG = TAG_ALLCASES;
                loadHomeFragment();
            }

            LogAppAccess();

            // The test is strictly greater. For example, if AUTO_RATE_LOGINS were 5, a stored
            // count of 5 becomes 6 in LogAppAccess, and 6 > 5 shows the prompt unless RATED is
            // already set.
            if(ratelogins>AppConfig.AUTO_RATE_LOGINS)
            {
                if(!GetRated())
                {
                ShowRatingDialog();
                }
            }

            // Billing setup is asynchronous, so a purchase tapped before it finishes fails the
            // isSetupDone check in onClick.
            Init_IAP();
    }

    /**
     * Fills the drawer header from the default preferences, falling back to "Anonymous" for name
     * and profession and "Male" for gender.
     */
    private void loadNavHeader() {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(this);
        String sPrefName = settings.getString("name_preference", "Anonymous");
        String sPrefProfession = settings.getString("profession_preference", "Anonymous");
        String sPrefGender = settings.getString("gender_preference", "Male");

        // Keeps at most 9 characters: "Anonymous1234" shows as "Anonymous", while the 9-letter
        // default is shown whole.
        if(sPrefName.length()>9)
        {
            txtName.setText(sPrefName.substring(0, 9));
        }
        else
        {
            txtName.setText(sPrefName);
        }

        txtProfession.setText(sPrefProfession);

        // Only the exact string "Male" picks the male image; any other stored value shows the
        // female one.
        if(sPrefGender.equals("Male"))
        {
            imgProfile.setImageResource(R.drawable.male);
        }
        else
        {
            imgProfile.setImageResource(R.drawable.female);
        }
    }

    /**
     * Maps each drawer item id to an index and tag, then hands off to loadHomeFragment. It also
     * installs the drawer toggle that stays in use.
     */
    private void setUpNavigationView() {
        //Setting Navigation View Item Selected Listener to handle the item click of the navigation menu
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            // This method will trigger on item Click of navigation menu
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                //Check to see which item was being clicked and perform appropriate action
                switch (menuItem.getItemId()) {
                    case R.id.nav_all_cases:
                        navItemIndex = 0;
                        CURRENT_TAG = TAG_ALLCASES;
                        break;
                    case R.id.nav_profile:
                        navItemIndex = 1;
                        CURRENT_TAG = TAG_PROFILE;
                        break;
                    case R.id.nav_favourites:
                        navItemIndex = 2;
                        CURRENT_TAG = TAG_FAVOURITES;
                        break;
                    case R.id.nav_flashcards:
                        navItemIndex = 3;
                        CURRENT_TAG = TAG_FLASHCARDS;
                        break;
                    case R.id.nav_gallery:
                        navItemIndex = 4;
                        CURRENT_TAG = TAG_GALLERY;
                        break;
                    case R.id.nav_ebook:
                        navItemIndex = 5;
                        CURRENT_TAG = TAG_BUY_EBOOK;
                        break;
                    case R.id.nav_settings:
                        navItemIndex = 6;
                        CURRENT_TAG = TAG_SETTINGS;
                        break;
                    case R.id.nav_aboutus:
                        navItemIndex = 7;
                        CURRENT_TAG = TAG_ABOUTUS;
                        break;
                    case R.id.nav_blog:
                        navItemIndex = 8;
                        CURRENT_TAG = TAG_BLOG;
                        break;

                    // An unknown id resets only the index to 0; CURRENT_TAG keeps whatever value
                    // it had before.
                    default:
                        navItemIndex = 0;
                }

                // Whichever branch runs, the call after it leaves the tapped item checked.
                if(menuItem.isChecked() )
                {
                    menuItem.setChecked(false);
                }
                else
                {
                    menuItem.setChecked(true);
                }
                menuItem.setChecked(true);

                // Must come after the index and tag are set, since every step in loadHomeFragment
                // reads them.
                loadHomeFragment();
                return true;
            }
        });


        // Replaces the toggle set in onCreate; the overrides only defer to the default behaviour.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close){

            @Override
            public void onDrawerClosed(View drawerView) {
                // Code here will be triggered once the drawer closes as we dont want anything to happen so we leave this blank
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Code here will be triggered once the drawer open as we dont want anything to happen so we leave this blank

                super.onDrawerOpened(drawerView);
            }
        };

        //Setting the actionbarToggle to drawer layout
        drawer.setDrawerListener(actionBarDrawerToggle);

        //calling sync state is necessary or else your hamburger icon wont show up
        actionBarDrawerToggle.syncState();
    }



    /**
     * selectNavMenu and setToolbarTitle run before the duplicate check, so the menu and title
     * follow navItemIndex even when no new fragment is loaded.
     */
    private void loadHomeFragment() {

        // selecting appropriate nav menu item
        selectNavMenu();

        // set toolbar title
        setToolbarTitle();

        // if user select the current navigation menu again, don't do anything
        // just close the navigation drawer
        if (getSupportFragmentManager().findFragmentByTag(CURRENT_TAG) != null) {
            drawer.closeDrawers();
            return;
        }

        // Sometimes, when fragment has huge data, screen seems hanging
        // when switching between navigation menus
        // So using runnable, the fragment is loaded with cross fade effect
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                // update the main content by replacing fragments
                Fragment fragment = getHomeFragment();
                // Runs on the handler after this method returns, so the drawer has already begun
                // closing when the replace happens.
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.frame, fragment, CURRENT_TAG);
                // Allows the commit even if the activity state was saved after the runnable was
                // queued, dropping that state rather than throwing.
                fragmentTransaction.commitAllowingStateLoss();
            }
        };

        // Add to the message queue
        mHandler.post(mPendingRunnable);

        // Closing drawer on nav item click
        drawer.closeDrawers();
        // refresh the options menu
        invalidateOptionsMenu();
    }

    /**
     * Public so other code can open the drawer from the left edge.
     */
    public void OpenDrawer() {
        drawer.openDrawer(Gravity.LEFT);
    }

    /**
     * Builds a fresh fragment for navItemIndex on each call; indices outside 0 to 8 fall back to
     * the case list.
     */
    private Fragment getHomeFragment() {
        Intent intent;
        switch (navItemIndex) {
            case 0:
                return new case_fragment();
            case 1:
                return user_fragment.newInstance();
            case 2:
                // The toast only informs the user, and the favourites fragment is still returned
                // when nothing is bookmarked.
                Boolean isBookmarkedCases = dao.isBookmarkedCases();
                if(!isBookmarkedCases) {
                    ShowToast("No Favourite Cases Added", R.drawable.fav_black);
                }

                return bookmark_fragment.newInstance();
            case 3:
                return quick_review_fragment.newInstance();
            case 4:
                return gallery_fragment.newInstance();
            case 5:
                return ebook_fragment.newInstance();
            case 6:
                return setting_fragment.newInstance();
            case 7:
                return aboutus_fragment.newInstance();
            // Opens the blog in a browser but still returns a case_fragment, so the frame always
            // receives a fragment.
            case 8:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/blog/"));
                startActivity(intent);
                return new case_fragment();
            default:
                return new case_fragment();
        }
    }

    /**
     * nav_Titles needs at least 9 entries, since navItemIndex can reach 8.
     */
    private void setToolbarTitle() {
        getSupportActionBar().setTitle(nav_Titles[navItemIndex]);
    }

    /**
     * Checks the item by menu position, not by id, so the menu order must match the index mapping.
     */
    private void selectNavMenu() {
        navigationView.getMenu().getItem(navItemIndex).setChecked(true);
    }

    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer, then returns to the case list from any other screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
            return;
        }

        // On the case list with the drawer closed, super is never called, so back does not leave
        // the activity.
        if (navItemIndex != 0) {
            navItemIndex = 0;
            CURRENT_TAG = TAG_ALLCASES;
            loadHomeFragment();
            return;
        }

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

            getMenuInflater().inflate(R.menu.main_menu, menu);
            // The first menu item is hidden once the PREMIUM preference is true; the flag defaults
            // to false.
            menu.getItem(0).setVisible(!GetPremium());

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Creates the billing helper with the app's public key and starts its asynchronous setup.
     */
    private void Init_IAP()
    {
        mHelper = new IabHelper(this, AppConfig.base64EncodedPublicKey);
        mHelper.startSetup(new
               IabHelper.OnIabSetupFinishedListener()
               {
                   public void onIabSetupFinished(IabResult result)
                   {
                       // A failed setup returns silently and leaves mHelper set but not set up;
                       // onClick catches this through isSetupDone.
                       if (!result.isSuccess()) {
                           return;
                       }

                       if (mHelper == null) return;

                       mBroadcastReceiver = new IabBroadcastReceiver(main_activity.this);
                       // The purchases-updated receiver is registered only after a successful
                       // setup, and it reports to receivedBroadcast.
                       IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                       registerReceiver(mBroadcastReceiver, broadcastFilter);
                   }
               }
       );
    }

    public void onClick(View v)
    {
        // Yes checks the network, then the helper, then setup state, and shows a toast at the
        // first one that fails.
        if (v==layoutbtnYes || v==btnYes)
        {
            if(!isNetworkAvailable()){
                ShowToast("Check your Internet connection.", R.drawable.error_black);
            }
            else{
            // The user's email becomes the developer payload that verifyDeveloperPayload later
            // compares against.
            String premium_payload=dao.GetEmail();
            if(mHelper!=null)
            {
                // Clears any async-in-progress flag the helper still holds so a new purchase flow
                // can start.
                mHelper.flagEndAsync();
                if (mHelper.isSetupDone())
                {
                    try
                    {
                        mHelper.launchPurchaseFlow(this, AppConfig.PURCHASE_IAP, RC_REQUEST, mPurchaseFinishedListener, premium_payload);
                    }
                    catch(IabHelper.IabAsyncInProgressException e)
                    {
                        ShowToast("Error launching purchase flow. Another async operation in progress.", R.drawable.error_black);
                    }
                }
                else
                {
                    ShowToast(getResources().getString(R.string.purchase_initFailed), R.drawable.error_black);
                }
            }
            else
            {
                ShowToast(getResources().getString(R.string.purchase_initFailed), R.drawable.error_black);
            }
            }
            // Runs on every Yes path, including the ones that only showed an error toast.
            premiumDialog.dismiss();
        }
        else if (v==layoutbtnNo || v==btnNo)
        {
            premiumDialog.dismiss();
        }
        else if (v==layoutCoffee || v==imgCoffee || v==txtCoffee)
        {
            SetDonation(1);
        }
        else if (v==layoutSandwich || v==imgSandwich || v==txtSandwich)
        {
            SetDonation(2);
        }
        else if (v==layoutMeal || v==imgMeal || v==txtMeal)
        {
            SetDonation(3);
        }
        else if (v==layoutDonate || v==txtDonate || v==txtDonate2)
        {
            String premium_payload=dao.GetEmail();
            // donateSelection only ever holds 1, 2 or 3, so one of the three SKUs is always
            // chosen.
            String sku="";
            if(donateSelection==1)
            {
                sku = AppConfig.COFFEE_IAP;
            }
            else if(donateSelection==2)
            {
                sku = AppConfig.SANDWICH_IAP;
            }
            else if(donateSelection==3)
            {
                sku = AppConfig.MEAL_IAP;
            }
            mHelper.flagEndAsync();
            try
            {
                mHelper.launchPurchaseFlow(this, sku, RC_REQUEST, mPurchaseFinishedListener, premium_payload);
            }
            catch(IabHelper.IabAsyncInProgressException e)
            {
                ShowToast("Error launching purchase flow. Another async operation in progress.", R.drawable.error_black);
            }
            DonationDialog.dismiss();
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, and that counts as unavailable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Compares the returned payload with the stored email by exact, case-sensitive string
     * equality.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        String email_address=dao.GetEmail();
        if(payload.equals(email_address))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * The helper consumes the result for its own request code; any other result goes to the
     * superclass.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (mHelper == null) return;

        if (!mHelper.handleActivityResult(requestCode, resultCode, data))
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Posts the purchase details to the server, and the reply decides between the thank-you path
     * and an error toast.
     */
    private void RegisterPurchase(final Purchase purchase)
    {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_GET_INFO, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    // Despite the variable name, this holds the "success" flag, and true means the
                    // server accepted the purchase.
                    boolean error = jObj.getBoolean("success");
                    if (error == true) {

                        ShowToast("Thank you for upgrading to premium!" , R.drawable.premium_black);
                        // Sends the user through the splash activity and finishes this one after a
                        // successful registration.
                        LoadSplashActivity();
                    } else {
                        String errorMsg = "Error Occured While Registering your purchase";
                        ShowToast(errorMsg, R.drawable.error_black);
                    }

                } catch (JSONException e) {
                    String errorMsg = "Error Occured While Registering your purchase";
                    ShowToast(errorMsg, R.drawable.error_black);
                }
                catch (Exception e) {
                    String errorMsg = "Error Occured While Registering your purchase";
                    ShowToast(errorMsg, R.drawable.error_black);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMsg= "Error Occured While Registering your purchase" ;
                ShowToast(errorMsg, R.drawable.error_black);
            }
        }) {

            // Volley calls this when it builds the body, so dao values are read at send time, not
            // when the request is created.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", dao.GetEmail());
                params.put("hash", dao.GetHash());
                params.put("tag","REGISTER_PURCHASE");
                params.put("payload",purchase.getDeveloperPayload());
                params.put("sku",purchase.getSku());
                params.put("package",purchase.getPackageName());
                params.put("order_id",purchase.getOrderId());
                params.put("token",purchase.getToken());
                params.put("signature",purchase.getSignature());
                params.put("device",getDeviceName());
                params.put("os",Build.VERSION.RELEASE);

                return params;
            }

        };
        // Queues the request under a tag that names this kind of request.
        AppController.getInstance().addToRequestQueue(strReq, "register_purchase");
    }
    /**
     * Avoids repeating the brand: manufacturer "acme" with model "X1" gives "Acme X1", while model
     * "acme X1" starts with "acme" and gives "Acme X1" from the model alone. The prefix test is
     * case-sensitive.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }
    /**
     * Upper-cases the first letter after the start or after any whitespace. Non-letters keep the
     * flag set, so "2nd gen" becomes "2Nd Gen". Null or empty input is returned unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }
    /**
     * finish() removes this instance so back from the splash screen does not return to it.
     */
    public void LoadSplashActivity()
    {
        Intent mainIntent = new Intent(getBaseContext(), splash_activity.class);
        startActivity(mainIntent);

        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // Tries the store app first and falls back to the web listing if no activity handles
            // the market URI.
            case R.id.action_rate:
                Uri uri = Uri.parse("market://details?id=com.dorvotor.rer.shortcasesinsurgery");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                }
                catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.dorvotor.rer.shortcasesinsurgery")));
                }
                return true;
            case R.id.action_feedback:
                startActivity(new Intent(main_activity.this, feedback_activity.class));
                return true;
            // Opens the premium purchase dialog.
            case R.id.action_remove_ads:
                showConfirmDialog();
                return true;
            case R.id.action_site:
                Intent browserIntent=new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-site.example/"));
                startActivity(browserIntent);
                return true;
            case R.id.action_share1:
                // Shares a plain-text store link through the system chooser.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Check it out. https://play.google.com/store/apps/details?id=com.dorvotor.rer.shortcasesinsurgery";
                String shareSub="Short Cases in SURGERY";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Sharing Option"));
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog cannot be cancelled by back or outside touches, so only Yes or No close it, and
     * both the buttons and their wrapping layouts route to onClick.
     */
    private void showConfirmDialog()
    {
        premiumDialog = new Dialog(this,R.style.FullHeightDialog);
        premiumDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        premiumDialog.setCancelable(false);
        premiumDialog.setCanceledOnTouchOutside(false);
        premiumDialog.setContentView(R.layout.dialog_buy_premium);
        btnYes = (Button) premiumDialog.findViewById(R.id.btnYes);
        btnNo = (Button) premiumDialog.findViewById(R.id.btnNo);
        layoutbtnYes = (RelativeLayout) premiumDialog.findViewById(R.id.layoutbtnYes);
        layoutbtnNo = (RelativeLayout) premiumDialog.findViewById(R.id.layoutbtnNo);
        layoutbtnYes.setOnClickListener(this);
        layoutbtnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
        premiumDialog.show();
    }

    /**
     * Registered in onCreate but replaced by setUpNavigationView, so while it is in place it only
     * closes the drawer.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Later resets RATE_LOGINS to 0, so the prompt returns only after the count passes the
     * threshold again. Both Rate It views go to HandleRating.
     */
    private void ShowRatingDialog()
    {
        rateDialog = new Dialog(this, R.style.FullHeightDialog);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setCancelable(false);
        rateDialog.setCanceledOnTouchOutside(false);
        rateDialog.setContentView(R.layout.rate_dialog_layout);
        smileRating=(SmileRating) rateDialog.findViewById(R.id.smile_rating);
        Button btnLater = (Button) rateDialog.findViewById(R.id.btnLater);
        btnLater.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ResetRatelogins();
                rateDialog.dismiss();
            }
        });
        RelativeLayout btnlayout_Later = (RelativeLayout) rateDialog.findViewById(R.id.btnlayout_Later);
        btnlayout_Later.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ResetRatelogins();
                rateDialog.dismiss();
            }
        });
        Button btnRateIt = (Button) rateDialog.findViewById(R.id.btnRateIt);
        btnRateIt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HandleRating();
            }
        });
        RelativeLayout btnlayout_RateIt = (RelativeLayout) rateDialog.findViewById(R.id.btnlayout_RateIt);
        btnlayout_RateIt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HandleRating();
            }
        });
        rateDialog.show();
    }

    /**
     * GOOD or GREAT sends the user to the store, and any other choice, including no selection,
     * just closes. In both cases RATED becomes 1, so onCreate stops offering the prompt.
     */
    private void HandleRating()
    {
        int smiley = smileRating.getSelectedSmile();
        if(smiley==SmileRating.GOOD || smiley==SmileRating.GREAT)
        {
            ShowToast("Please rate us at Googleplay" , R.drawable.googleplay_black);
            Uri uri = Uri.parse("market://details?id=com.dorvotor.rer.shortcasesinsurgery");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            }
            catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.dorvotor.rer.shortcasesinsurgery")));
            }
            SetRated();
            rateDialog.dismiss();

        }
        else
        {
            SetRated();
            rateDialog.dismiss();
        }
    }

    /**
     * Increments both launch counters, e.g. 5 to 6, and stores them before onCreate's threshold
     * test. commit() writes synchronously.
     */
    private void LogAppAccess()
    {
        SharedPreferences prefs;
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        nooflogs = prefs.getInt("NO_OF_LOGS", 0);
        ratelogins = prefs.getInt("RATE_LOGINS", 0);
        nooflogs= nooflogs +1;
        ratelogins= ratelogins +1;
        editor.putInt("NO_OF_LOGS",nooflogs);
        editor.putInt("RATE_LOGINS",ratelogins);
        editor.commit();
    }
    /**
     * Only the rating counter is reset; the total launch count is kept.
     */
    private void ResetRatelogins()
    {
        SharedPreferences prefs;
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("RATE_LOGINS",0);
        editor.commit();
    }
    /**
     * Stores the flag that GetRated reads.
     */
    private void SetRated()
    {
        SharedPreferences prefs;
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("RATED",1);
        editor.commit();
    }
    /**
     * Any positive RATED value counts as rated, and the missing key defaults to 0.
     */
    private boolean GetRated()
    {
        SharedPreferences prefs;
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        rated = prefs.getInt("RATED", 0);
        if(rated>0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Shows a short toast with a custom layout so each message carries an icon chosen by the
     * caller.
     */
    private void ShowToast(String message,int resid)
    {
        LayoutInflater inflater = getLayoutInflater();
        View toastlayout = inflater.inflate(R.layout.custom_toast_view, null);
        Toast toast = new Toast(getBaseContext());
        TextView txtToastText = (TextView) toastlayout.findViewById(R.id.txtToastText);
        ImageView imgToastImage = (ImageView) toastlayout.findViewById(R.id.imgToastImage);
        imgToastImage.setImageResource(resid);
        txtToastText.setText(message);
        toast.setView(toastlayout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Reads the PREMIUM flag, which defaults to false when the key is absent.
     */
    private Boolean GetPremium()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Boolean result = prefs.getBoolean("PREMIUM", false);
        return  result ;
    }

    /**
     * Unlike the premium dialog, this one can be dismissed by back or an outside touch. All its
     * views must be looked up before SetDonation(1), which touches them and preselects the first
     * tier.
     */
    private void showDonationDialog()
    {
        DonationDialog = new Dialog(this, R.style.FullHeightDialog);
        DonationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DonationDialog.setCancelable(true);
        DonationDialog.setCanceledOnTouchOutside(true);
        DonationDialog.setContentView(R.layout.dialog_donation);
        txtCaption = (TextView) DonationDialog.findViewById(R.id.txtCaption);
        layoutCoffee = (LinearLayout) DonationDialog.findViewById(R.id.layoutCoffee);
        layoutSandwich = (LinearLayout) DonationDialog.findViewById(R.id.layoutSandwich);
        layoutMeal = (LinearLayout) DonationDialog.findViewById(R.id.layoutMeal);
        imgCoffee = (ImageView) DonationDialog.findViewById(R.id.imgCoffee);
        imgSandwich = (ImageView) DonationDialog.findViewById(R.id.imgSandwich);
        imgMeal = (ImageView) DonationDialog.findViewById(R.id.imgMeal);
        txtCoffee = (TextView) DonationDialog.findViewById(R.id.txtCoffee);
        txtSandwich = (TextView) DonationDialog.findViewById(R.id.txtSandwich);
        txtMeal = (TextView) DonationDialog.findViewById(R.id.txtMeal);
        txtDonate = (TextView) DonationDialog.findViewById(R.id.txtDonate);
        txtDonate2 = (TextView) DonationDialog.findViewById(R.id.txtDonate2);
        layoutDonate = (LinearLayout) DonationDialog.findViewById(R.id.layoutDonate);
        layoutCoffee.setOnClickListener(this);
        layoutSandwich.setOnClickListener(this);
        layoutMeal.setOnClickListener(this);
        imgCoffee.setOnClickListener(this);
        imgSandwich.setOnClickListener(this);
        imgMeal.setOnClickListener(this);
        txtCoffee.setOnClickListener(this);
        txtSandwich.setOnClickListener(this);
        txtMeal.setOnClickListener(this);
        txtDonate.setOnClickListener(this);
        txtDonate2.setOnClickListener(this);
        layoutDonate.setOnClickListener(this);
        SetDonation(1);
        DonationDialog.show();
    }
    /**
     * Resets all three tiers to the unselected look, then highlights the chosen one. A selection
     * outside 1 to 3 leaves none highlighted and donateSelection unchanged.
     */
    private void SetDonation(int selection)
    {
        layoutCoffee.setBackgroundResource(R.drawable.rounded_border);
        layoutSandwich.setBackgroundResource(R.drawable.rounded_border);
        layoutMeal.setBackgroundResource(R.drawable.rounded_border);
        imgCoffee.setColorFilter(Color.argb(255, 0, 0, 0));
        imgSandwich.setColorFilter(Color.argb(255, 0, 0, 0));
        imgMeal.setColorFilter(Color.argb(255, 0, 0, 0));

        txtCoffee.setTextColor(Color.argb(255, 0, 0, 0));
        txtSandwich.setTextColor(Color.argb(255, 0, 0, 0));
        txtMeal.setTextColor(Color.argb(255, 0, 0, 0));

        // The price labels are written again on each call from the configured price strings.
        txtCoffee.setText(AppConfig.COFFEE_IAP_PRICE);
        txtSandwich.setText(AppConfig.SANDWICH_IAP_PRICE);
        txtMeal.setText(AppConfig.MEAL_IAP_PRICE);

        if(selection==1)
        {
            layoutCoffee.setBackgroundResource(R.drawable.roundedbutton);
            imgCoffee.setColorFilter(Color.argb(255, 255, 255, 255));
            txtCoffee.setTextColor(Color.argb(255, 255, 255, 255));
            txtCaption.setText(getResources().getString(R.string.donate_coffee));
            donateSelection=1;
        }
        else if(selection==2)
        {
            layoutSandwich.setBackgroundResource(R.drawable.roundedbutton);
            imgSandwich.setColorFilter(Color.argb(255, 255, 255, 255));
            txtSandwich.setTextColor(Color.argb(255, 255, 255, 255));
            txtCaption.setText(getResources().getString(R.string.donate_sandwich));
            donateSelection=2;
        }
        else if(selection==3)
        {
            layoutMeal.setBackgroundResource(R.drawable.roundedbutton);
            imgMeal.setColorFilter(Color.argb(255, 255, 255, 255));
            txtMeal.setTextColor(Color.argb(255, 255, 255, 255));
            txtCaption.setText(getResources().getString(R.string.donate_meal));
            donateSelection=3;
        }

    }

}
