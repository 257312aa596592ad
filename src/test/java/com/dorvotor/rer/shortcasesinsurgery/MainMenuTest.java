/*
 * Tests main_activity's toolbar menu, the feedback screen it opens, the buy flow and the rate
 * dialog, each against a fresh replacement server. setUp registers a user at the server and on the
 * device, so feedback and purchases carry that email. It also keeps the default SharedPreferences
 * that hold PREMIUM, RATE_LOGINS and RATED. Tests that change AppConfig's static fields save them
 * first and put them back in finally blocks, and InAppBillingService's state is reset after each
 * test. Outcomes are read from started intents, toasts and dialogs, and from the server's stored
 * feedback, ad counts and request log.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.android.vending.billing.BuyActivity;
import com.android.vending.billing.InAppBillingService;
import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.hsalf.smilerating.SmileRating;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import server.ReplacementServer;

/** main_activity's options menu and the rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * The store link that both the rate menu item and a good rating in the rate dialog must open.
     */
    private static final String STORE = "market://details?id=com.dorvotor.rer.shortcasesinsurgery";
    private ReplacementServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // The hash the server returns for this email is passed on to MainScreenTest.registerUser,
        // so the device's user and the server's user belong together.
        MainScreenTest.registerUser("Female", Host.registerAtServer("alex@example.com"));
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        // Purchases added during a test are held by InAppBillingService's static methods, so that
        // state is reset after every test.
        InAppBillingService.reset();
    }

    @Test
    public void rateOpensTheStoreLink() {
        main_activity main = MainScreenTest.startMain();
        shadowOf(main).clickMenuItem(R.id.action_rate);
        // Only the data string of the started intent is compared with the store link.
        assertEquals(STORE, Host.nextStarted(1000).getDataString());
    }

    @Test
    public void feedbackIsSentAndTheServersAnswerShown() throws Exception {
        feedback_activity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.etxtFeedback)).setText("More cases, please.");
        // Sending goes over the network, so the toast is waited for. The server's first stored
        // feedback must then carry both the text and the registered email.
        feedback.findViewById(R.id.btnSend).performClick();

        assertTrue(Host.waitFor(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals("Thank you for your feedback.", MainScreenTest.toastText());
        assertEquals("More cases, please.", server.getFeedback().get(0).get("feedback"));
        assertEquals("alex@example.com", server.getFeedback().get(0).get("email"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefusedAndTheServersRefusalIsShown() throws Exception {
        feedback_activity feedback = openFeedback();
        // An empty field is refused on the device at once, so no wait is needed before reading the
        // toast.
        feedback.findViewById(R.id.btnSend).performClick();
        assertEquals("Please write your feedback.", MainScreenTest.toastText());

        ((EditText) feedback.findViewById(R.id.etxtFeedback)).setText("   ");
        // Whitespace-only text gets past the local check but is refused by the server. The wait
        // ends once the toast no longer shows the local refusal. Nothing may then be stored, and
        // the screen stays open.
        feedback.findViewById(R.id.btnSend).performClick();
        assertTrue(Host.waitFor(() -> !"Please write your feedback.".equals(MainScreenTest.toastText()), 10000));
        assertEquals("Please enter your feedback.", MainScreenTest.toastText());
        assertTrue(server.getFeedback().isEmpty());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void feedbackScreenCountsItsBannerImpressionAsItsOwn() throws Exception {
        // The banner fields are static and would leak into later tests. Their current values are
        // saved here and put back in finally.
        boolean available = AppConfig.BOTTOM_AD_AVAILABLE;
        String image = AppConfig.BOTTOM_AD_IMAGE_URL;
        try {
            AppConfig.BOTTOM_AD_AVAILABLE = true;
            // Pointing the banner image at the replacement server lets its ad counters record the
            // impression.
            AppConfig.BOTTOM_AD_IMAGE_URL = AppConfig.SERVER + "banner.png";
            openFeedback();
            assertTrue(Host.waitFor(() -> !server.getAdCounts().isEmpty(), 10000));
            // The impression must be counted once under the feedback screen's tag with the second
            // argument "3". It must not be counted under the note screen's tag.
            assertEquals(1, server.getAdCount("ADVERTISEMENT_IMPRESSION", "3", "FEEDBACK_ACT"));
            assertEquals(0, server.getAdCount("ADVERTISEMENT_IMPRESSION", "3", "NOTE_ACT"));
        } finally {
            AppConfig.BOTTOM_AD_AVAILABLE = available;
            AppConfig.BOTTOM_AD_IMAGE_URL = image;
        }
    }

    @Test
    public void removeAdsPurchaseEndsUnpaidAndPremiumStaysOff() throws Exception {
        String sku = AppConfig.PURCHASE_IAP;
        try {
            // With PURCHASE_IAP set, the remove-ads item is expected to show for a user without
            // PREMIUM.
            AppConfig.PURCHASE_IAP = "premium";
            main_activity main = MainScreenTest.startMain();
            assertTrue(optionsMenu(main).findItem(R.id.action_remove_ads).isVisible());

            shadowOf(main).clickMenuItem(R.id.action_remove_ads);
            Dialog buy = ShadowDialog.getLatestDialog();
            // Yes on the confirm dialog must close it and start BuyActivity.
            buy.findViewById(R.id.btnYes).performClick();
            assertFalse(buy.isShowing());

            Intent store = Host.nextStarted(1000);
            assertEquals(BuyActivity.class.getName(), store.getComponent().getClassName());
            // BuyActivity is built, and whatever result it recorded is passed back to main. That
            // result is a cancellation, so the toast says so and PREMIUM stays false.
            Activity storeScreen = Host.bringUp(store);
            shadowOf(main).receiveResult(store, shadowOf(storeScreen).getResultCode(), shadowOf(storeScreen).getResultIntent());

            assertEquals("Purchasing has been cancelled", MainScreenTest.toastText());
            assertFalse(prefs.getBoolean("PREMIUM", false));
            assertFalse(main.isFinishing());
        } finally {
            AppConfig.PURCHASE_IAP = sku;
        }
    }

    /** The store answers paid and lists the purchase, but without the store's signature it doesn't count. */
    @Test
    public void aPurchaseWithoutTheStoresSignatureEndsInAnErrorAndIsNotRegistered() throws Exception {
        String sku = AppConfig.PURCHASE_IAP;
        ByteArrayOutputStream log = Host.logOf(server);
        try {
            AppConfig.PURCHASE_IAP = "premium";
            main_activity main = MainScreenTest.startMain();
            shadowOf(main).clickMenuItem(R.id.action_remove_ads);
            ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
            Intent store = Host.nextStarted(1000);

            // The purchase is listed as owned for this email, and RESULT_OK with an empty intent
            // goes straight to main without building BuyActivity.
            InAppBillingService.addOwnedPurchase("premium", "alex@example.com");
            shadowOf(main).receiveResult(store, Activity.RESULT_OK, new Intent());

            assertEquals("Error purchasing: The store holds no verified purchase of premium.", MainScreenTest.toastText());
            // waitFor returning false after 500 ms means no REGISTER_PURCHASE request reached the
            // server in that time.
            assertFalse(Host.waitFor(() -> log.toString().contains("REGISTER_PURCHASE"), 500));
            assertFalse(prefs.getBoolean("PREMIUM", false));
            assertFalse(main.isFinishing());
        } finally {
            AppConfig.PURCHASE_IAP = sku;
        }
    }

    @Test
    public void removeAdsIsHiddenForPremiumUsers() {
        // commit rather than apply, so the flag is written before main is started and reads it.
        prefs.edit().putBoolean("PREMIUM", true).commit();
        main_activity main = MainScreenTest.startMain();
        assertFalse(optionsMenu(main).findItem(R.id.action_remove_ads).isVisible());
        // Hiding remove-ads for a premium user must still leave the share item visible.
        assertTrue(optionsMenu(main).findItem(R.id.action_share1).isVisible());
    }

    @Test
    public void siteOpensTheWebSite() {
        main_activity main = MainScreenTest.startMain();
        shadowOf(main).clickMenuItem(R.id.action_site);
        Intent site = Host.nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.app-site.example/", site.getDataString());
    }

    @Test
    public void shareSendsTheStoreLinkUnderThisAppsName() {
        main_activity main = MainScreenTest.startMain();
        shadowOf(main).clickMenuItem(R.id.action_share1);
        Intent chooser = Host.nextStarted(1000);
        // Share goes through a chooser. The SEND intent inside it carries the store page in its
        // text and the app's name as subject, compared in lower case.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.dorvotor.rer.shortcasesinsurgery"));
        assertEquals("short cases in surgery", share.getStringExtra(Intent.EXTRA_SUBJECT).toLowerCase());
    }

    @Test
    public void rateDialogComesAfterAutoRateLoginsAndGoodOpensTheStore() {
        // The count starts one below AUTO_RATE_LOGINS. The first start shows no dialog and the
        // second does, as a start already at the threshold does in the next test.
        prefs.edit().putInt("RATE_LOGINS", AppConfig.AUTO_RATE_LOGINS - 1).commit();
        MainScreenTest.startMain();
        assertNull(ShadowDialog.getLatestDialog());

        MainScreenTest.startMain();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        ((SmileRating) rate.findViewById(R.id.smile_rating)).getChildAt(SmileRating.GOOD).performClick();
        rate.findViewById(R.id.btnRateIt).performClick();

        assertEquals(STORE, Host.nextStarted(1000).getDataString());
        assertFalse(rate.isShowing());
        assertEquals(1, prefs.getInt("RATED", 0));
        MainScreenTest.startMain();
        // After rating, a further start opens no new dialog, so the latest dialog is still the
        // same object.
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateDialogLaterResetsTheCountAndALowSmileRatesWithoutTheStore() {
        prefs.edit().putInt("RATE_LOGINS", AppConfig.AUTO_RATE_LOGINS).commit();
        MainScreenTest.startMain();
        Dialog rate = ShadowDialog.getLatestDialog();
        // Later closes the dialog, sets RATE_LOGINS back to 0 and leaves RATED unset.
        rate.findViewById(R.id.btnLater).performClick();
        assertFalse(rate.isShowing());
        assertEquals(0, prefs.getInt("RATE_LOGINS", -1));
        assertEquals(0, prefs.getInt("RATED", 0));

        prefs.edit().putInt("RATE_LOGINS", AppConfig.AUTO_RATE_LOGINS).commit();
        MainScreenTest.startMain();
        rate = ShadowDialog.getLatestDialog();
        ((SmileRating) rate.findViewById(R.id.smile_rating)).getChildAt(2).performClick();
        rate.findViewById(R.id.btnRateIt).performClick();
        assertNull(Host.nextStarted(300));
        assertEquals(1, prefs.getInt("RATED", 0));
    }

    /**
     * Starts main and picks feedback from its menu, then builds the feedback_activity that main
     * started. Fails if something else starts, or nothing starts within a second.
     */
    private static feedback_activity openFeedback() throws Exception {
        main_activity main = MainScreenTest.startMain();
        shadowOf(main).clickMenuItem(R.id.action_feedback);
        return Host.follow(feedback_activity.class, 1000);
    }

    private static Menu optionsMenu(main_activity main) {
        // The options menu is read from the toolbar so that the visibility of its items can be
        // checked.
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }

}
