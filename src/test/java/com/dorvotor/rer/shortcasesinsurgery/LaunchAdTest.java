/*
 * Tests the launch ad that secured_activity opens for a returning user who is offline, using the
 * ad stored as ad 1. The tests check that the ad shows its image, reports an impression and then
 * hands over to main_activity when its time runs out. They also check that closing it goes to
 * main_activity, that back starts nothing, and that tapping it opens its link and returning goes
 * to main_activity. setUp starts the replacement server, registers the user for a hash, stores ad
 * 1 with its image bytes and sets a short TIMEOUT preference. tearDown stops the server and puts
 * back the connectivity listener.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.receivers.ConnectivityReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ReplacementServer;

/** The launch ad (advertiesment_activity) for a stored page-1 ad. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAdTest {
    private static final String EMAIL = LoginTest.EMAIL;
    private static final String IMAGE = "http://ads.example/launch.png";
    private static final String LINK = "http://ads.example/offer";

    private ReplacementServer server;
    /**
     * Holds the static listener as it stood when the test object was made, so tearDown can restore
     * it whatever the test leaves there.
     */
    private final ConnectivityReceiver.ConnectivityReceiverListener listener = ConnectivityReceiver.connectivityReceiverListener;
    private String hash;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // The hash goes into the HASH extra, so secured_activity sees a registered user and not a
        // new one.
        hash = Host.registerUser(EMAIL);
        AppUtilDAO dao = new AppUtilDAO(RuntimeEnvironment.getApplication());
        dao.UpdateAD(1, LINK, IMAGE, "NA");
        // Storing the image bytes as well as the URL lets the ImageView get a bitmap without
        // fetching IMAGE.
        dao.UpdateADImage(1, Host.PNG);
        // A short TIMEOUT keeps the timed hand-over to main_activity well inside the 5000 waits
        // used below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("TIMEOUT", 500).commit();
    }

    @After
    public void tearDown() {
        server.stop();
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    @Test
    public void shownWithItsImpressionThenMainWhenTheTimeRunsOut() throws Exception {
        advertiesment_activity ad = openLaunchAd().get();

        ImageView image = ad.findViewById(R.id.imageview_main);
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        // The impression is reported in the background, so this polls for up to 5000 until the
        // server counts exactly one for ad 1.
        assertTrue(Host.waitFor(() -> server.getAdCount("ADVERTISEMENT_IMPRESSION", "1", null) == 1, 5000));
        // No click is made, so the next started activity can only come from the timer.
        assertEquals(main_activity.class.getName(), Host.nextStarted(5000).getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void closedGoesToMainAndTheTimerStaysQuiet() throws Exception {
        advertiesment_activity ad = openLaunchAd().get();

        ad.findViewById(R.id.txtClose).performClick();

        // Close starts main_activity at once, within a 100 wait. The empty 1000 wait after it
        // shows that the timer does not start a second one.
        assertEquals(main_activity.class.getName(), Host.nextStarted(100).getComponent().getClassName());
        assertTrue(ad.isFinishing());
        assertNull(Host.nextStarted(1000));
    }

    @Test
    public void backLeavesTheAppAndTheTimerStaysQuiet() {
        ActivityController<advertiesment_activity> controller = openLaunchAd();

        controller.get().onBackPressed();
        // Running the lifecycle to destroy gives the timer its chance to fire, and nothing is
        // started within 1000.
        controller.pause().stop().destroy();

        assertNull(Host.nextStarted(1000));
    }

    @Test
    public void tapOpensItsLinkAndTheReturnGoesToMain() throws Exception {
        ActivityController<advertiesment_activity> controller = openLaunchAd();

        controller.get().findViewById(R.id.imageview_main).performClick();

        // A tap starts an ACTION_VIEW intent for LINK and reports a click for ad 1. Nothing
        // follows until the activity is paused and resumed, as on returning from the browser, and
        // only then is main_activity started.
        Intent view = Host.nextStarted(100);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(LINK, view.getDataString());
        assertTrue(Host.waitFor(() -> server.getAdCount("ADVERTISEMENT_CLICK", "1", null) == 1, 5000));
        assertNull(Host.nextStarted(1000));
        controller.pause().resume();
        assertEquals(main_activity.class.getName(), Host.nextStarted(100).getComponent().getClassName());
    }

    /** A returning user offline: secured_activity goes straight on to the stored launch ad. */
    private ActivityController<advertiesment_activity> openLaunchAd() {
        // Offline, with CONNECT false, secured_activity goes straight to the stored ad. The
        // connection is turned back on before the ad is built, so its impression and click reports
        // reach the server.
        LaunchTest.setConnected(false);
        Intent sync = new Intent(RuntimeEnvironment.getApplication(), secured_activity.class)
                .putExtra("EMAIL", EMAIL).putExtra("HASH", hash).putExtra("CONNECT", false);
        Robolectric.buildActivity(secured_activity.class, sync).setup();
        Intent launchAd = Host.nextStarted(5000);
        assertEquals(advertiesment_activity.class.getName(), launchAd.getComponent().getClassName());
        LaunchTest.setConnected(true);
        return Robolectric.buildActivity(advertiesment_activity.class, launchAd).setup();
    }
}
