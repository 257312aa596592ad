/*
 * Robolectric tests of notification_activity, reached the way a pushed notification reaches it:
 * splash_activity started with NOTI_URL and NOTI_IMAGEURL extras. The image is served from a
 * Host.ImageSite created for each test and stopped in tearDown. A tap on the loaded image must
 * open LINK with ACTION_VIEW and finish the screen; the close label must finish it without
 * starting anything.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** notification_activity, opened by the launch screen for a pushed notification with an image. */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreenTest {
    private static final String LINK = "http://site.example/news";

    private Host.ImageSite images;
    private String imageUrl;

    @Before
    public void setUp() throws Exception {
        // A new site per test keeps image requests from one test out of the next.
        images = new Host.ImageSite();
        // The address splash_activity passes on as NOTI_IMAGEURL.
        imageUrl = images.url("/noti.png");
    }

    @After
    public void tearDown() {
        images.stop();
    }

    @Test
    public void showsTheImageFromItsUrlAndATapOpensTheLink() throws Exception {
        notification_activity screen = open();
        ImageView image = screen.findViewById(R.id.imageview_main);

        // Glide shows the placeholder noti_loading until the image from the URL has come
        assertTrue(Host.waitFor(() -> image.getDrawable() instanceof BitmapDrawable && shadowOf(
                ((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId() != R.drawable.noti_loading, 10000));
        // The tap comes only after the real image has replaced the placeholder.
        image.performClick();

        Intent view = Host.nextStarted(100);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(LINK, view.getDataString());
        // Opening the link also finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closeFinishes() throws Exception {
        notification_activity screen = open();

        screen.findViewById(R.id.txtClose).performClick();

        assertTrue(screen.isFinishing());
        // Closing starts no activity at all, not even the link.
        assertNull(Host.nextStarted(100));
    }

    private notification_activity open() throws Exception {
        Intent pushed = new Intent(RuntimeEnvironment.getApplication(), splash_activity.class)
                .putExtra("NOTI_URL", LINK).putExtra("NOTI_IMAGEURL", imageUrl);
        // The splash itself is not kept; only the activity it starts is examined.
        Robolectric.buildActivity(splash_activity.class, pushed).setup();
        return Host.follow(notification_activity.class, 1000);
    }
}
