/*
 * Robolectric tests of the settings fragment inside main_activity. The font size spinner and the
 * title animation switch write FONT_SIZE and ANIM_TITLE to the default preferences and show those
 * values again when the fragment is rebuilt. The Terms of Use and Privacy Policy links open
 * activities that show the TOC and PRIVACYPOLICY texts stored through AppUtilDAO, and the version
 * label toasts the screen size on its fifth tap. setUp registers a male user and opens settings
 * through the MainScreenTest helpers.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The drawer's settings: font size, title animation, terms and privacy, the version label. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private main_activity main;
    private View settings;

    @Before
    public void setUp() {
        // As on a device: a spinner reports a selection on its next layout, not at once.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        MainScreenTest.registerUser("Male", "0");
        main = MainScreenTest.startMain();
        settings = openSettings();
    }

    @After
    public void tearDown() {
        // Cleared so the other test classes run with Robolectric's default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void fontSizeAndTitleAnimationAreStoredAndShownAgain() {
        Spinner size = settings.findViewById(R.id.spin_textSize);
        Switch animation = settings.findViewById(R.id.chkTitleAnimation);
        // Defaults on first open: Small and animation on.
        assertEquals("Small", size.getSelectedItem().toString());
        assertTrue(animation.isChecked());

        size.setSelection(2);
        // The idle lets the spinner report the new selection on its next layout, which is what
        // stores FONT_SIZE.
        shadowOf(Looper.getMainLooper()).idle();
        // The switch starts checked, so one tap turns the animation off and stores 0.
        animation.performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        assertEquals(2, prefs.getInt("FONT_SIZE", -1));
        assertEquals(0, prefs.getInt("ANIM_TITLE", -1));

        // Going to all_cases and back builds a new settings fragment that must read the stored
        // values.
        MainScreenTest.select(main, R.id.nav_all_cases);
        settings = openSettings();
        // Position 2 stored as FONT_SIZE is shown as "Large".
        assertEquals("Large", ((Spinner) settings.findViewById(R.id.spin_textSize)).getSelectedItem().toString());
        assertFalse(((Switch) settings.findViewById(R.id.chkTitleAnimation)).isChecked());
        assertEquals(2, prefs.getInt("FONT_SIZE", -1));
    }

    @Test
    public void termsAndPrivacyScreensShowTheSyncedTexts() throws Exception {
        AppUtilDAO dao = new AppUtilDAO(main);
        // The texts are stored before the links are tapped, so the pages read them when they open.
        dao.UpdateCommonItem("TOC", "<p>Use it to study.</p>");
        dao.UpdateCommonItem("PRIVACYPOLICY", "<p>Nothing leaves the phone.</p>");

        settings.findViewById(R.id.txtTermofUse).performClick();
        assertPage(Host.follow(toc_activity.class, 1000), "Terms of Use", "<p>Use it to study.</p>");
        settings.findViewById(R.id.txtPrivacyPolicy).performClick();
        assertPage(Host.follow(privacypolicy_activity.class, 1000), "Privacy Policy", "<p>Nothing leaves the phone.</p>");
    }

    @Test
    public void versionLabelShowsTheScreenSizeOnTheFifthTap() {
        TextView version = settings.findViewById(R.id.txtAppVersion);
        assertEquals("1.0", version.getText().toString());
        // Four taps leave no toast; only the fifth shows one.
        for (int i = 0; i < 4; i++) version.performClick();
        assertNull(ShadowToast.getLatestToast());
        version.performClick();
        // The expected text is built from the string resource, so it follows whatever qualifier
        // the test device selects.
        assertEquals("Your screen size is " + main.getString(R.string.screen_size), MainScreenTest.toastText());
    }

    private View openSettings() {
        MainScreenTest.select(main, R.id.nav_settings);
        return MainScreenTest.shown(main, "settings").getView();
    }

    private static void assertPage(Activity page, String title, String html) {
        assertEquals(title, ((TextView) page.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(html, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
        // Each page's back image finishes it before the next link is tapped.
        page.findViewById(R.id.imgback).performClick();
        assertTrue(page.isFinishing());
    }
}
