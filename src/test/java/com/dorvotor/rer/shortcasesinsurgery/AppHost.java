package com.dorvotor.rer.shortcasesinsurgery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.ReplacementServer;

/**
 * Starts the app as Android does here (README: "Start the app"): the replacement server runs,
 * the manifest's launcher activity starts, and the main looper keeps going. Each activity that
 * comes to the front, and each dialog, is printed with the texts it shows; an intent for another
 * app is printed too. Runs until killed, or for -Dhost.seconds seconds. Not a test: surefire
 * runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        ReplacementServer server = Host.startServer();
        server.setLog(System.out);
        // Without host.seconds, or with 0 or less, end is Long.MAX_VALUE and the loop runs until
        // the process is killed.
        long seconds = Long.getLong("host.seconds", 0);
        long end = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : Long.MAX_VALUE;

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Fails when the manifest declares no launcher activity for this package. With several,
        // the first one the package manager lists is used.
        ResolveInfo launcher = launchers.get(0);
        // Naming the class gives the intent a component, which bringUp needs to find the activity
        // class.
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        show(Host.bringUp(launch));

        Dialog shown = null;
        while (System.currentTimeMillis() < end) {
            // The 200 ms wait also idles the main looper, so the app's callbacks and Volley
            // replies are handled between checks.
            Intent next = Host.nextStarted(200);
            if (next != null) {
                if (next.getComponent() != null) {
                    show(Host.bringUp(next));
                } else {
                    System.out.println("[host] intent for another app: " + next.getAction() + " " + next.getDataString());
                }
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            // Comparing with the last printed dialog prints each dialog once, not on every pass
            // while it stays open.
            if (latest != null && latest != shown && latest.isShowing()) {
                shown = latest;
                System.out.println("[host] dialog: " + Host.texts(latest.getWindow().getDecorView()));
            }
        }
        // Reached only when host.seconds runs out; killing the process leaves the server running
        // until the JVM exits.
        server.stop();
    }

    private static void show(Activity activity) {
        System.out.println("[host] front: " + activity.getClass().getSimpleName() + ": "
                + Host.texts(activity.getWindow().getDecorView()));
    }
}
