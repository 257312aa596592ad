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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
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
        server.start(URI.create(AppConfig.SERVER).getPort());
        return server;
    }

    /** Keeps the main looper going until the condition holds or the time runs out. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The next activity the app started, or null when it started none within the time. */
    public static Intent nextStarted(long timeoutMillis) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                timeoutMillis);
        return next[0];
    }

    /** Brings an activity of this app that was started with the intent to the front. */
    public static Activity bringUp(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the app to start the given activity and brings it to the front. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> cls, long timeoutMillis) throws ClassNotFoundException {
        Intent next = nextStarted(timeoutMillis);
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
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.append(text.toString().trim()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
