package com.dorvotor.rer.shortcasesinsurgery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.database.RegistrationUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.objects.User;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

/**
 * Android's part of running the app here: the replacement server on the app's configured
 * address, the main looper kept going while Volley's threads answer, and the activities the app
 * starts brought to the front. It presses nothing.
 */
public class Host {

    public static ReplacementServer startServer() throws Exception {
        ReplacementServer server = new ReplacementServer();
        // The port comes from AppConfig.SERVER so the app's own requests reach this server.
        // getPort gives -1 when SERVER names no port.
        server.start(URI.create(AppConfig.SERVER).getPort());
        return server;
    }

    /** What the server logs from now on: a line per request, with its path, tag and reply. */
    public static ByteArrayOutputStream logOf(ReplacementServer server) {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush puts each logged line into the buffer at once, so toString shows it while the
        // server is still running.
        server.setLog(new PrintStream(log, true));
        return log;
    }

    /** A 1x1 PNG: the image of the ads and notifications tests serve or store. */
    public static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** A site on this machine holding ad and notification images: PNG at every path; counts requests. */
    public static class ImageSite {
        /**
         * Atomic because the server's handler thread counts while the test thread reads.
         */
        public final AtomicInteger requests = new AtomicInteger();
        private final HttpServer http;

        public ImageSite() throws IOException {
            // Port 0 takes any free loopback port; url() reads the one actually bound.
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", exchange -> {
                requests.incrementAndGet();
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                // The length is given up front, so the body goes out with a fixed Content-Length.
                exchange.sendResponseHeaders(200, PNG.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(PNG);
                }
            });
            http.start();
        }

        public String url(String path) {
            // The path should start with "/", for example "/ad.png".
            return "http://127.0.0.1:" + http.getAddress().getPort() + path;
        }

        public void stop() {
            // 0 stops without waiting for exchanges still in progress.
            http.stop(0);
        }
    }

    /** Registers a user at the server as the registration screen posts it (REGISTER); returns the hash. */
    public static String registerAtServer(String email) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(AppConfig.URL_REGISTRATION).openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            // Only the email is encoded here; the fixed fields are already form-encoded, with "+"
            // for spaces.
            out.write(("tag=REGISTER&firstname=Jane&lastname=Doe&gender=Female&country=Sri+Lanka"
                    + "&profession=Medical+Officer&email=" + URLEncoder.encode(email, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // Throws when the server answers with an error status, or when the JSON has no "hash".
        return new JSONObject(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("hash");
    }

    /** The same user at the server and in this device's registration_tab; returns the hash. */
    public static String registerUser(String email) throws Exception {
        String hash = registerAtServer(email);
        registerLocally(email, hash);
        return hash;
    }

    /** The user in this device's registration_tab only. */
    public static void registerLocally(String email, String hash) {
        new RegistrationUtilDAO(RuntimeEnvironment.getApplication()).Register(
                new User("Jane", "Doe", "Female", "Sri Lanka", "Medical Officer", "NA", email, "", hash));
    }

    /** AppConfig's run-time fields outlive a test; the returned Runnable puts back their values of now. */
    public static Runnable keepAppConfig() throws IllegalAccessException {
        Map<Field, Object> kept = new HashMap<>();
        // getFields lists public fields only, so only those are kept.
        for (Field f : AppConfig.class.getFields()) {
            // get(null) needs a static field; an instance field would throw here.
            if (!Modifier.isFinal(f.getModifiers())) kept.put(f, f.get(null));
        }
        // The values are taken now, when keepAppConfig is called. The Runnable can be run more
        // than once and puts back the same values each time.
        return () -> kept.forEach((f, value) -> {
            try {
                f.set(null, value);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Keeps the main looper going until the condition holds or the time runs out. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Idles before the first check, so work already posted counts and even a timeout of 0
            // checks once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            // The condition is tested before the time, so a late success still counts. A wait can
            // overrun by one idle and one 20 ms sleep.
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as if the time had run out.
                return false;
            }
        }
    }

    /** The next activity the app started, or null when it started none within the time. */
    public static Intent nextStarted(long timeoutMillis) {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started intent is handed
        // out once. The array carries it out of the lambda.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                timeoutMillis);
        return next[0];
    }

    /** Brings an activity of this app that was started with the intent to the front. */
    public static Activity bringUp(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        // An intent with no component, as for another app, fails here. A class that is not an
        // Activity fails in asSubclass.
        Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the app to start the given activity and brings it to the front. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> cls, long timeoutMillis) throws ClassNotFoundException {
        Intent next = nextStarted(timeoutMillis);
        // The started intent has already been taken even when it doesn't match, so it cannot be
        // followed again.
        if (next == null || next.getComponent() == null
                || !next.getComponent().getClassName().equals(cls.getName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + next);
        }
        return (T) bringUp(next);
    }

    /** The texts a view shows, in layout order, visible ones only. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        // INVISIBLE and GONE are skipped alike, and so are all children of a hidden group.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Each text is followed by " | ". After the final trim, two labels "A" and "B" give "A
            // | B |".
            if (text != null && text.toString().trim().length() > 0) out.append(text.toString().trim()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
