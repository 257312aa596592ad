/*
 * Builds splash_activity against the replacement server and checks which activity it starts next.
 * It goes to login when the server answers, and to maintenance when the server reports maintenance
 * or cannot be reached. With no active network it shows a dialog instead. Each test gets its own
 * server in setUp, and tearDown stops it. Host.follow idles the main looper for up to ten seconds
 * while the check's reply comes back. Connectivity is set through the ConnectivityManager shadow
 * plus a connectivity broadcast.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.ReplacementServer;

/** The start: splash_activity's server check and its three outcomes. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * One server per test, on the port taken from AppConfig.SERVER, so the app's configured
     * address reaches it.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void serverUpLeadsToLogin() throws Exception {
        splash_activity splash = Robolectric.buildActivity(splash_activity.class).setup().get();
        Host.follow(login_activity.class, 10000);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void serverInMaintenanceLeadsToMaintenanceWhoseExitCloses() throws Exception {
        // Maintenance is switched on before the splash screen is built, so the very first check
        // already sees it.
        server.setMaintenance(true);
        Robolectric.buildActivity(splash_activity.class).setup();
        maintainance_activity maintenance = Host.follow(maintainance_activity.class, 10000);
        maintenance.findViewById(R.id.btnExit).performClick();
        assertTrue(maintenance.isFinishing());
    }

    @Test
    public void anUnreachableServerLeadsToMaintenance() throws Exception {
        // Stopping the server before the activity is built leaves nothing listening on the
        // configured port. This gives the unreachable case.
        server.stop();
        splash_activity splash = Robolectric.buildActivity(splash_activity.class).setup().get();
        Host.follow(maintainance_activity.class, 10000);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineDialogOpensSettingsAndAConnectionResumesTheCheck() throws Exception {
        // The active network is cleared before the splash is built. Its check then finds no
        // connection and shows the dialog instead of contacting the server.
        setConnected(false);
        splash_activity splash = Robolectric.buildActivity(splash_activity.class).setup().get();
        Dialog dialog = waitForDialog();

        dialog.findViewById(R.id.btnOK).performClick();
        // OK is expected to start the wireless settings screen. Only the intent's action is
        // checked.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, Host.nextStarted(1000).getAction());

        // Marking the network connected is not enough on its own. The connectivity broadcast lets
        // the splash resume its check, after which the dialog must be gone and login started.
        setConnected(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.follow(login_activity.class, 10000);
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineDialogCancelClosesTheApp() {
        setConnected(false);
        splash_activity splash = Robolectric.buildActivity(splash_activity.class).setup().get();
        waitForDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(splash.isFinishing());
    }

    private static Dialog waitForDialog() {
        // Idles the main looper for up to five seconds until the latest dialog exists and is
        // showing, and fails the test if none appears.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Package-visible so that LoginTest can use it too. true installs a connected Wi-Fi
     * NetworkInfo as the active network; false sets none, so the manager reports no active
     * network.
     */
    static void setConnected(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
