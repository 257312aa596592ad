/*
 * Builds login_activity with accounts added through the AccountManager shadow and checks where it
 * sends the user. signIn presses the button, builds the sign-in activity from the intent login
 * started, and passes that activity's result back with receiveResult, so login's result handling
 * runs as it would after a real round trip. The device's registration decides the path. The same
 * email goes on to secured_activity with the stored hash, another email is refused and signed out,
 * and no registration leads to registration_activity. The server's request log shows that the
 * offline return makes no request.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorvotor.rer.shortcasesinsurgery.receivers.ConnectivityReceiver;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import server.ReplacementServer;

/** Log in (login_activity) with the sign-in stand-in's account, and the offline return. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Used for both the local registration and the account, so the two match. The other-email test
     * changes only the account.
     */
    static final String EMAIL = "jane.doe@example.com";

    private ReplacementServer server;
    /**
     * The static listener is read when the test object is made and written back in tearDown. A
     * value set during a test then does not carry over to the next one.
     */
    private final ConnectivityReceiver.ConnectivityReceiverListener listener = ConnectivityReceiver.connectivityReceiverListener;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    @Test
    public void registeredUserWithTheSameEmailGoesOnToSync() throws Exception {
        // Registered on the device only, with hash h1, which must come back in the HASH extra.
        Host.registerLocally(EMAIL, "h1");
        addGoogleAccount(EMAIL);
        login_activity login = Robolectric.buildActivity(login_activity.class).setup().get();

        signIn(login);

        Intent next = Host.nextStarted(1000);
        assertEquals(secured_activity.class.getName(), next.getComponent().getClassName());
        assertEquals(EMAIL, next.getStringExtra("EMAIL"));
        assertEquals("h1", next.getStringExtra("HASH"));
        // CONNECT is read with a default of true, so a false result shows the extra was set to
        // false rather than left out.
        assertFalse(next.getBooleanExtra("CONNECT", true));
        assertTrue(login.isFinishing());
    }

    @Test
    public void anotherEmailIsAskedForTheStoredOneAndSignedOut() throws Exception {
        Host.registerLocally(EMAIL, "h1");
        // The account's email differs from the registered one, so the sign-in must be refused.
        addGoogleAccount("john@example.com");
        login_activity login = Robolectric.buildActivity(login_activity.class).setup().get();

        signIn(login);

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.txtToastText);
        assertEquals("Please login with " + EMAIL + ".", toast.getText().toString());
        assertNull(GoogleSignIn.getLastSignedInAccount(login));
        // Nothing started within 300 ms and login not finishing show that the screen stays where
        // it is.
        assertNull(Host.nextStarted(300));
        assertFalse(login.isFinishing());
    }

    @Test
    public void unregisteredUserGoesToRegistrationWithTheAccount() throws Exception {
        // There is no local registration, so login is expected to hand the signed-in account on to
        // registration.
        addGoogleAccount(EMAIL);
        login_activity login = Robolectric.buildActivity(login_activity.class).setup().get();

        signIn(login);

        Intent next = Host.nextStarted(1000);
        assertEquals(registration_activity.class.getName(), next.getComponent().getClassName());
        GoogleSignInAccount account = next.getParcelableExtra(registration_activity.GOOGLE_ACCOUNT);
        assertEquals(EMAIL, account.getEmail());
        assertTrue(login.isFinishing());
    }

    @Test
    public void signoutExtraSignsOutBeforeTheStoredAccountIsUsed() throws Exception {
        Host.registerLocally(EMAIL, "h1");
        // An earlier sign-in is in place. The SIGNOUT extra must clear it before login acts on it,
        // so nothing starts and login stays open.
        signedInEarlier(EMAIL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), login_activity.class).putExtra("SIGNOUT", true);

        login_activity login = Robolectric.buildActivity(login_activity.class, intent).setup().get();

        assertNull(GoogleSignIn.getLastSignedInAccount(login));
        assertNull(Host.nextStarted(300));
        assertFalse(login.isFinishing());
    }

    @Test
    public void returningUserOfflineGoesOnToMainWithoutTheServer() throws Exception {
        // Captures every request the server logs from here on. An empty log at the end proves the
        // offline path sent none.
        ByteArrayOutputStream requests = Host.logOf(server);
        Host.registerLocally(EMAIL, "h1");
        signedInEarlier(EMAIL);
        // Offline before login is built, so it must go on from the stored sign-in and the device's
        // registration alone.
        LaunchTest.setConnected(false);

        Robolectric.buildActivity(login_activity.class).setup();
        // secured_activity is built as well, because the move to main_activity comes from it. That
        // move gets up to five seconds.
        secured_activity sync = Host.follow(secured_activity.class, 1000);

        Intent next = Host.nextStarted(5000);
        assertEquals(main_activity.class.getName(), next.getComponent().getClassName());
        assertTrue(sync.isFinishing());
        assertEquals("", requests.toString());
    }

    static void addGoogleAccount(String email) {
        // The account is added with the "com.google" account type, which is the type Google
        // accounts have on the platform.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(email, "com.google"));
    }

    /** The account was signed in with the stand-in on an earlier run of the app. */
    static void signedInEarlier(String email) throws Exception {
        addGoogleAccount(email);
        // The sign-in activity is built with no login waiting for its result. This leaves the
        // account recorded as signed in before a login screen is built.
        Robolectric.buildActivity(com.google.android.gms.auth.api.signin.SignInHubActivity.class).setup();
    }

    /** Presses Sign in, lets the sign-in stand-in answer, and hands its result back as Android does. */
    static void signIn(login_activity login) throws Exception {
        login.findViewById(R.id.btnSignIn).performClick();
        // The intent login started for sign-in. bringUp builds that activity, and its recorded
        // result code and data are handed back to login against the same request.
        Intent request = Host.nextStarted(1000);
        Activity hub = Host.bringUp(request);
        shadowOf(login).receiveResult(request, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
    }
}
