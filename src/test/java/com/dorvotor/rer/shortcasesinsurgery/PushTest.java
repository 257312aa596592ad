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
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.objects.User;
import com.dorvotor.rer.shortcasesinsurgery.receivers.ConnectivityReceiver;
import com.dorvotor.rer.shortcasesinsurgery.services.MyFirebaseMessagingService;
import com.dorvotor.rer.shortcasesinsurgery.util.Purchase;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import server.ReplacementServer;

/** Push notifications (FCM stand-in and GET_ALLINFO's list) and the push token. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String LINK = "https://news.example/thyroid";

    private ReplacementServer server;
    private HttpServer images;
    private final AtomicInteger imageRequests = new AtomicInteger();
    private final Map<Field, Object> appConfig = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        for (Field f : AppConfig.class.getFields())
            if (!Modifier.isFinal(f.getModifiers())) appConfig.put(f, f.get(null));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/big.png", ex -> {
            imageRequests.incrementAndGet();
            ex.sendResponseHeaders(200, png.size());
            try (OutputStream out = ex.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        images.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        images.stop(0);
        for (Map.Entry<Field, Object> e : appConfig.entrySet()) e.getKey().set(null, e.getValue());
        ConnectivityReceiver.connectivityReceiverListener = null;
    }

    @Test
    public void pushWithImageShowsItAndItsTapOpensTheImageScreenWithTheLink() throws Exception {
        String image = "http://127.0.0.1:" + images.getAddress().getPort() + "/big.png";
        Map<String, String> data = new HashMap<>();
        data.put("bigImageURL", image);
        data.put("navigateURL", LINK);
        data.put("imageURL", image);
        deliver(new RemoteMessage("fcm", data, new RemoteMessage.Notification("New case", "The thyroid lump")));

        Notification n = shadowOf(notificationManager()).getNotification(0);
        assertEquals("New case", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The thyroid lump", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(n.extras.get(Notification.EXTRA_PICTURE) != null || n.extras.get(Notification.EXTRA_PICTURE_ICON) != null);
        assertEquals(1, imageRequests.get());

        Host.bringUp(shadowOf(n.contentIntent).getSavedIntent());
        notification_activity screen = Host.follow(notification_activity.class, 5000);
        ImageView picture = screen.findViewById(R.id.imageview_main);
        assertTrue(Host.waitFor(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.noti_loading, 5000));
        assertEquals(2, imageRequests.get());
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
        assertNull(n.extras.get(Notification.EXTRA_PICTURE));
        splash_activity splash = (splash_activity) Host.bringUp(shadowOf(n.contentIntent).getSavedIntent());
        Intent view = Host.nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(LINK, view.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newTokenGoesToTheServerForARegisteredUserOnly() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        server.setLog(new PrintStream(log, true));
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onNewToken("token-unregistered");
        assertFalse(Host.waitFor(() -> log.toString().contains("UPDATE_TOKEN"), 1000));

        String email = registerUser()[0];
        service.onNewToken("token-registered");
        assertTrue(Host.waitFor(() -> "token-registered".equals(server.getTokens().get(email)), 5000));
    }

    @Test
    public void serverListNotificationsShowOnAnExistingChannel() throws Exception {
        String[] user = registerUser();
        server.addNotification(7, "Exam tips", "Five new cases", LINK);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), secured_activity.class)
                .putExtra("EMAIL", user[0]).putExtra("HASH", user[1]);
        secured_activity secured = Robolectric.buildActivity(secured_activity.class, start).setup().get();
        // Behind the installer check: what the code calls once the inventory query is done.
        Method downloadContent = secured_activity.class.getDeclaredMethod("DownloadContent", Purchase.class);
        downloadContent.setAccessible(true);
        downloadContent.invoke(secured, (Object) null);

        NotificationManager nm = notificationManager();
        assertTrue(Host.waitFor(() -> shadowOf(nm).getNotification(7) != null, 5000));
        Notification n = shadowOf(nm).getNotification(7);
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        assertEquals("Exam tips", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(LINK, shadowOf(n.contentIntent).getSavedIntent().getDataString());
    }

    private static void deliver(RemoteMessage message) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Registers a user at the server (REGISTER, as the registration screen posts it) and on the device; {email, hash}. */
    private static String[] registerUser() throws Exception {
        String email = "kamal.perera@example.com";
        String form = "tag=REGISTER&firstname=Kamal&lastname=Perera&gender=Male&country=Sri+Lanka"
                + "&profession=Doctor&email=" + URLEncoder.encode(email, "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.URL_REGISTRATION).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        String hash = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getString("hash");
        new AppUtilDAO(RuntimeEnvironment.getApplication()).Register(
                new User("Kamal", "Perera", "Male", "Sri Lanka", "Doctor", "NA", email, "", hash));
        return new String[]{email, hash};
    }
}
