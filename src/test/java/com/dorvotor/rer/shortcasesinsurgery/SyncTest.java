/*
 * Runs the sync screen, secured_activity, against a ReplacementServer that each test starts fresh
 * and primes first, and checks where each server answer leads: the unauthorized screen with a
 * numbered reason, the update dialog, or the launch ad with settings, texts and a notification
 * stored. Most tests skip the installer check. behindTheInstallerCheck builds the activity offline
 * and then reconnects, and call and askTheStore invoke its private DownloadContent or
 * InquireGoogle steps by reflection. setUp and tearDown bracket static state that the tests share:
 * the connectivity listener, AppConfig's run-time fields and the billing stub. This keeps one
 * test's sync from leaking into the next.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.database.RegistrationUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.receivers.ConnectivityReceiver;
import com.dorvotor.rer.shortcasesinsurgery.util.Purchase;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import server.ReplacementServer;

/** The sync screen (secured_activity) and its outcomes: unauthorized reasons, the update dialog, what lies behind the installer check. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    /**
     * Shared with LoginTest so that signedInEarlier, the server registration and the extras the
     * sync receives all name the same account.
     */
    private static final String EMAIL = LoginTest.EMAIL;

    /**
     * A new server for each test, stopped in tearDown; tests set its accounts, versions, ads and
     * notifications before the sync runs.
     */
    private ReplacementServer server;
    private Application app;
    /**
     * Read when JUnit builds the instance for each test method, so before the test can replace the
     * static listener; tearDown writes this value back.
     */
    private final ConnectivityReceiver.ConnectivityReceiverListener listener = ConnectivityReceiver.connectivityReceiverListener;
    // Puts back AppConfig's run-time fields, which the sync fills
    private Runnable restoreAppConfig;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        app = RuntimeEnvironment.getApplication();
        // The snapshot is taken before any sync runs, so the Runnable restores the values as they
        // were before the sync overwrote them.
        restoreAppConfig = Host.keepAppConfig();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // The listener is a static field, so without this step a listener set during one test
        // would still receive connectivity changes in the next.
        ConnectivityReceiver.connectivityReceiverListener = listener;
        restoreAppConfig.run();
        // Clears purchases that tests added through addOwnedPurchase, so a later test sees an
        // empty store inventory.
        InAppBillingService.reset();
    }

    @Test
    public void syncFromLoginEndsUnauthorizedForThisInstallWhoseContactOpensMail() throws Exception {
        Host.registerUser(EMAIL);
        // The stored ad-load count of 3 is expected to reach the server as the "ADMOB|loadAdz"
        // count, and the preference to read 0 once the sync has sent it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("LOADED", 3).commit();
        LoginTest.signedInEarlier(EMAIL);
        Robolectric.buildActivity(login_activity.class).setup();
        secured_activity sync = Host.follow(secured_activity.class, 1000);

        // The refusal comes only after the sync's server round trip, hence a far longer wait than
        // for the sync screen itself.
        unauthorized_activity refused = Host.follow(unauthorized_activity.class, 10000);

        assertTrue(sync.isFinishing());
        // Reason 2 means the install is refused; the default of 0 makes a missing extra fail the
        // assertion rather than pass by chance.
        assertEquals(2, refused.getIntent().getIntExtra("REASON_DB", 0));
        assertEquals("Unauthorized application", text(refused, R.id.txtCause));
        // For reason 2 the register button is hidden, unlike reason 3 in the next test, where
        // Register is offered.
        assertEquals(View.GONE, refused.findViewById(R.id.layoutbtnRegister).getVisibility());
        assertEquals(3, (int) server.getAdCounts().get("ADMOB|loadAdz"));
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("LOADED", -1));

        // Contact starts a chooser that wraps a SEND intent; the subject it carries is the same
        // text as the cause shown on screen.
        refused.findViewById(R.id.btnContact).performClick();
        Intent chooser = Host.nextStarted(100);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@contact.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Unauthorized application", mail.getCharSequenceExtra(Intent.EXTRA_SUBJECT).toString());
        assertTrue(refused.isFinishing());
    }

    @Test
    public void unknownAccountGivesReason3WhoseRegisterClearsAndReturnsToLoginSignedOut() throws Exception {
        // The account is registered only locally, with a hash the server never issued, so the
        // server does not recognise it (reason 3, "Unauthorized access").
        Host.registerLocally(EMAIL, "not-the-server's");
        LoginTest.signedInEarlier(EMAIL);
        Robolectric.buildActivity(login_activity.class).setup();
        Host.follow(secured_activity.class, 1000);

        unauthorized_activity refused = Host.follow(unauthorized_activity.class, 10000);
        assertEquals("Unauthorized access", text(refused, R.id.txtCause));
        // Register has to clear the local registration, return to login with SIGNOUT set and leave
        // no Google account signed in.
        refused.findViewById(R.id.btnRegister).performClick();

        assertFalse(new RegistrationUtilDAO(app).isRegistered());
        login_activity login = Host.follow(login_activity.class, 100);
        assertTrue(login.getIntent().getBooleanExtra("SIGNOUT", false));
        assertNull(GoogleSignIn.getLastSignedInAccount(login));
        // Checks that the Register click starts nothing besides the login screen.
        assertNull(Host.nextStarted(300));
    }

    @Test
    public void invalidAccountGivesReason1() throws Exception {
        String hash = Host.registerUser(EMAIL);
        // A suspended account on the server leads to reason 1.
        server.setSuspended(EMAIL, true);

        // DownloadContent is called directly with a null purchase, which is the step the code
        // takes once the installer check has passed.
        call(behindTheInstallerCheck(hash), "DownloadContent", null);

        unauthorized_activity refused = Host.follow(unauthorized_activity.class, 10000);
        assertEquals("Account suspended", text(refused, R.id.txtCause));
        assertEquals(app.getString(R.string.invalid_user), text(refused, R.id.txtDescription));
    }

    @Test
    public void newerVersionAsksToUpdateWhichOpensTheStoreAndLaterAsksAgainWithoutIt() throws Exception {
        String hash = Host.registerUser(EMAIL);
        // The flag false marks version 2.0 as optional, so the dialog keeps its Later button
        // (compare mandatoryUpdateHasNoLater).
        server.setLatestVersion("2.0", false);

        call(behindTheInstallerCheck(hash), "DownloadContent", null);

        Dialog update = waitForDialog();
        assertEquals(app.getString(R.string.appupdate, "2.0"), text(update, R.id.txtContent));
        // Update opens the store page for this package and leaves the dialog open; only Later
        // dismisses it below.
        update.findViewById(R.id.btnUpdate).performClick();
        Intent store = Host.nextStarted(100);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dorvotor.rer.shortcasesinsurgery", store.getDataString());

        // After Later the sync goes on, and the test install is then refused with reason 2.
        update.findViewById(R.id.btnLater).performClick();
        assertFalse(update.isShowing());
        unauthorized_activity refused = Host.follow(unauthorized_activity.class, 10000);
        assertEquals(2, refused.getIntent().getIntExtra("REASON_DB", 0));
        // The same dialog is still the latest one, so no second dialog was shown between Later and
        // the refusal.
        assertSame(update, ShadowDialog.getLatestDialog());
    }

    @Test
    public void mandatoryUpdateHasNoLater() throws Exception {
        String hash = Host.registerUser(EMAIL);
        // The flag true makes the update mandatory.
        server.setLatestVersion("2.0", true);

        call(behindTheInstallerCheck(hash), "DownloadContent", null);

        Dialog update = waitForDialog();
        assertEquals(View.GONE, update.findViewById(R.id.layoutbtnLater).getVisibility());
        // Not cancelable, so the back key cannot dismiss a mandatory update either.
        assertFalse(shadowOf(update).isCancelable());
    }

    @Test
    public void behindTheInstallerCheckTheSyncStoresWhatTheServerSendsAndOpensTheLaunchAd() throws Exception {
        String hash = Host.registerUser(EMAIL);
        // The launch image must be downloadable for the sync to store its bitmap; the site is
        // stopped only after the bitmap is stored.
        Host.ImageSite images = new Host.ImageSite();
        String adImage = images.url("/launch.png");
        // Slot 1 feeds the launch ad screen's extras and slot 2 the bottom banner; the 3000 passed
        // here is expected back as the TIMEOUT preference.
        server.setAd(1, adImage, "http://ads.example/offer", "NA", 3000);
        server.setAd(2, "http://ads.example/banner.png", "http://ads.example/b", "NA", 3000);
        server.addNotification(7, "New cases", "Ten more short cases", "http://site.example/news");
        secured_activity sync = behindTheInstallerCheck(hash);

        askTheStore(sync);

        Intent next = Host.nextStarted(10000);
        assertEquals(advertiesment_activity.class.getName(), next.getComponent().getClassName());
        // The four extras are joined into one comparison so that a failure shows all of them
        // together.
        assertEquals(adImage + "|http://ads.example/offer|" + EMAIL + "|" + hash, next.getStringExtra("IMAGE_URL") + "|"
                + next.getStringExtra("NAVI_URL") + "|" + next.getStringExtra("EMAIL") + "|" + next.getStringExtra("HASH"));
        AppUtilDAO dao = new AppUtilDAO(app);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The bitmap and CLIENT_ADZ_HASH are written after the ad screen has started, so the test
        // polls for up to 5 s before checking the stored values.
        assertTrue(Host.waitFor(() -> dao.GetBitmap(1) != null && prefs.getInt("CLIENT_ADZ_HASH", 0) != 0, 5000));
        images.stop();
        assertFalse(prefs.getBoolean("PREMIUM", true));
        assertEquals(3000, prefs.getInt("TIMEOUT", 0));
        assertTrue(prefs.getInt("CLIENT_HASH", 0) != 0);
        assertEquals("<p>Terms of use</p>|<p>Privacy policy</p>", dao.GetCommonItem("TOC") + "|" + dao.GetCommonItem("PRIVACYPOLICY"));
        // The IAP name the server sends is kept in AppConfig, which tearDown restores afterwards.
        assertEquals("premium", AppConfig.PURCHASE_IAP);
        assertTrue(AppConfig.BOTTOM_AD_AVAILABLE);
        assertEquals("http://ads.example/banner.png", AppConfig.BOTTOM_AD_IMAGE_URL);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertNotNull(shown);
        assertEquals("New cases", shown.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(sync.isFinishing());
    }

    /** The store lists a purchase without the store's signature: it isn't posted, and premium comes from the server alone. */
    @Test
    public void anUnsignedStorePurchaseIsNotPostedAndPremiumComesFromTheServer() throws Exception {
        String hash = Host.registerUser(EMAIL);
        server.setPremium(EMAIL, true);
        // Records the server's request log, so the test can see what the sync posted in
        // GET_ALLINFO.
        ByteArrayOutputStream log = Host.logOf(server);
        // The purchase is listed without a signature, so the sync must report purchased false
        // while the server alone grants premium.
        InAppBillingService.addOwnedPurchase("premium", EMAIL);
        secured_activity sync = behindTheInstallerCheck(hash);
        askTheStore(sync);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertTrue(Host.waitFor(() -> prefs.getBoolean("PREMIUM", false), 10000));
        assertTrue(log.toString().contains("GET_ALLINFO -> "));
        assertTrue(log.toString().contains("\"purchased\":false"));
    }

    /**
     * secured_activity as registration opens it, with billing set up but no network yet, so it waits
     * before its server check; then the network comes back (without the broadcast that would start the
     * check), and the test calls what the code itself calls once the check has passed.
     */
    private secured_activity behindTheInstallerCheck(String hash) {
        // Offline, onCreate stops at the connection message instead of starting the server check.
        LaunchTest.setConnected(false);
        Intent intent = new Intent(app, secured_activity.class).putExtra("EMAIL", EMAIL).putExtra("HASH", hash)
                .putExtra("CONNECT", true);
        secured_activity sync = Robolectric.buildActivity(secured_activity.class, intent).setup().get();
        // Waiting for the message confirms that the activity has reached the waiting state before
        // the network comes back.
        assertTrue(Host.waitFor(() -> "Check Your Internet Connection...".equals(text(sync, R.id.txtInfo)), 1000));
        LaunchTest.setConnected(true);
        return sync;
    }

    /** What the code does once GET_BASICINFO has filled the IAP names: asks the store for the inventory. */
    private static void askTheStore(secured_activity sync) throws Exception {
        @SuppressWarnings("unchecked")
        List<String> iapNames = (List<String>) field(sync, "IAPLst").get(sync);
        // GET_BASICINFO normally fills this list; "premium" matches the owned purchase in the
        // unsigned-purchase test and the IAP name the server sends in the launch-ad test.
        iapNames.add("premium");
        call(sync, "InquireGoogle");
    }

    private static Dialog waitForDialog() {
        // The dialog must be showing, not only the latest one created, before the test reads its
        // views.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        return ShadowDialog.getLatestDialog();
    }

    private static Field field(Object target, String name) throws Exception {
        // getDeclaredField looks only at fields declared on the runtime class itself, not on its
        // superclasses.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void call(secured_activity sync, String name) throws Exception {
        // Only a no-argument method of that name matches; any exception it throws arrives wrapped
        // in InvocationTargetException.
        Method m = secured_activity.class.getDeclaredMethod(name);
        m.setAccessible(true);
        m.invoke(sync);
    }

    private static void call(secured_activity sync, String name, Purchase purchase) throws Exception {
        // The parameter types must match exactly, so this overload finds only a method that takes
        // a single Purchase.
        Method m = secured_activity.class.getDeclaredMethod(name, Purchase.class);
        m.setAccessible(true);
        m.invoke(sync, purchase);
    }

    private static String text(Activity activity, int id) {
        // Assumes the id names a TextView in the activity; a missing view gives a
        // NullPointerException and another view type a ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
