/*
 * Robolectric tests of MyFirebaseMessagingService's message and token handling, and of
 * notifications listed by the server that secured_activity downloads. Each test starts a
 * ReplacementServer, an image site and a saved app configuration; tearDown stops both servers,
 * restores the configuration and clears the static connectivity listener so nothing carries into
 * the next test. Messages are delivered by calling onMessageReceived on a freshly created service,
 * and the posted notifications are read back from the shadow NotificationManager. Their content
 * intents are then replayed through Host.bringUp to check where a tap leads.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.dorvotor.rer.shortcasesinsurgery.receivers.ConnectivityReceiver;
import com.dorvotor.rer.shortcasesinsurgery.services.MyFirebaseMessagingService;
import com.dorvotor.rer.shortcasesinsurgery.util.Purchase;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import server.ReplacementServer;

/** Push notifications (FCM stand-in and GET_ALLINFO's list) and the push token. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Shared with LoginTest, so registration and server lookups agree on the same account.
     */
    private static final String EMAIL = LoginTest.EMAIL;
    private static final String LINK = "https://news.example/thyroid";

    private ReplacementServer server;
    private Host.ImageSite images;
    private Runnable restoreAppConfig;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // keepAppConfig returns the Runnable that puts the configuration back; it runs last in
        // tearDown.
        restoreAppConfig = Host.keepAppConfig();
        images = new Host.ImageSite();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        images.stop();
        restoreAppConfig.run();
        // The field is static, so a listener set by an activity in one test would otherwise
        // outlive it.
        ConnectivityReceiver.connectivityReceiverListener = null;
    }

    @Test
    public void pushWithImageShowsItAndItsTapOpensTheImageScreenWithTheLink() throws Exception {
        String image = images.url("/big.png");
        Map<String, String> data = new HashMap<>();
        // The same image URL goes under both image keys, so every fetch, whichever key triggers
        // it, lands on one request counter.
        data.put("bigImageURL", image);
        data.put("navigateURL", LINK);
        data.put("imageURL", image);
        deliver(new RemoteMessage("fcm", data, new RemoteMessage.Notification("New case", "The thyroid lump")));

        // The service is expected to post this push under notification id 0.
        Notification n = shadowOf(notificationManager()).getNotification(0);
        assertEquals("New case", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The thyroid lump", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Either picture extra is accepted, since the big image may be stored as the picture or as
        // its icon.
        assertTrue(n.extras.get(Notification.EXTRA_PICTURE) != null || n.extras.get(Notification.EXTRA_PICTURE_ICON) != null);
        // Building the notification fetches the image exactly once.
        assertEquals(1, images.requests.get());

        Host.bringUp(shadowOf(n.contentIntent).getSavedIntent());
        notification_activity screen = Host.follow(notification_activity.class, 5000);
        ImageView picture = screen.findViewById(R.id.imageview_main);
        assertTrue(Host.waitFor(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.noti_loading, 5000));
        // notification_activity fetches the image again, raising the count from 1 to 2.
        assertEquals(2, images.requests.get());
        picture.performClick();
        Intent view = Host.nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(LINK, view.getDataString());
    }

    @Test
    public void pushWithLinkButNoImageOpensTheLinkStraightFromTheSplash() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("navigateURL", LINK);
        deliver(new RemoteMessage("fcm", data, new RemoteMessage.Notification("Blog", "A new post")));

        Notification n = shadowOf(notificationManager()).getNotification(0);
        // Without an image key no picture is attached.
        assertNull(n.extras.get(Notification.EXTRA_PICTURE));
        // With only a link, the splash opens it directly with ACTION_VIEW and finishes instead of
        // showing notification_activity.
        splash_activity splash = (splash_activity) Host.bringUp(shadowOf(n.contentIntent).getSavedIntent());
        Intent view = Host.nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(LINK, view.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newTokenGoesToTheServerForARegisteredUserOnly() throws Exception {
        ByteArrayOutputStream log = Host.logOf(server);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onNewToken("token-unregistered");
        // waitFor returning false within the window means no UPDATE_TOKEN request was logged while
        // no user was registered.
        assertFalse(Host.waitFor(() -> log.toString().contains("UPDATE_TOKEN"), 1000));

        Host.registerUser(EMAIL);
        service.onNewToken("token-registered");
        // The token counts as sent once the server's token map holds it under the registered
        // email.
        assertTrue(Host.waitFor(() -> "token-registered".equals(server.getTokens().get(EMAIL)), 5000));
    }

    @Test
    public void serverListNotificationsShowOnAnExistingChannel() throws Exception {
        String hash = Host.registerUser(EMAIL);
        // Id 7 here is the notification id looked up below.
        server.addNotification(7, "Exam tips", "Five new cases", LINK);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), secured_activity.class)
                .putExtra("EMAIL", EMAIL).putExtra("HASH", hash);
        secured_activity secured = Robolectric.buildActivity(secured_activity.class, start).setup().get();
        // Behind the installer check: what the code calls once the inventory query is done.
        Method downloadContent = secured_activity.class.getDeclaredMethod("DownloadContent", Purchase.class);
        downloadContent.setAccessible(true);
        // DownloadContent is private and is reached by reflection; the null is cast to Object so
        // it is passed as the single Purchase argument, not as a null varargs array.
        downloadContent.invoke(secured, (Object) null);

        NotificationManager nm = notificationManager();
        assertTrue(Host.waitFor(() -> shadowOf(nm).getNotification(7) != null, 5000));
        Notification n = shadowOf(nm).getNotification(7);
        // On API 26 and later a notification needs an existing channel, so its channel id must
        // resolve in the manager.
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        assertEquals("Exam tips", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Tapping the server notification must open LINK.
        assertEquals(LINK, shadowOf(n.contentIntent).getSavedIntent().getDataString());
    }

    private static void deliver(RemoteMessage message) {
        // A new service per delivery, so no state survives between messages.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

}
