/*
 * Robolectric tests of the ads that users without premium see, checked against the counters of a
 * ReplacementServer and the fetch count of a local image site. Tests set AppConfig's bottom-ad
 * fields or the default preferences, build screens, and poll the server until the expected
 * impression, click or failure counts appear. setUp starts both hosts and snapshots AppConfig.
 * tearDown stops them, restores AppConfig, and clears the static connectivity listener and the
 * spinner property, because these static values would otherwise carry into the next test.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.objects.SubCase;
import com.dorvotor.rer.shortcasesinsurgery.receivers.ConnectivityReceiver;
import com.dorvotor.rer.shortcasesinsurgery.util.Purchase;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

import server.ReplacementServer;

/** The ads of users without premium: the bottom banners, the AdMob stand-ins and their counters. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String EMAIL = LoginTest.EMAIL;
    private static final String NAV = "https://sponsor.example/offer";
    /**
     * Event names that begin the server's ad-count keys; expect joins them as "EVENT|3|COMMENT".
     */
    private static final String IMPRESSION = "ADVERTISEMENT_IMPRESSION", CLICK = "ADVERTISEMENT_CLICK";

    private ReplacementServer server;
    private Host.ImageSite images;
    private String banner;
    private Runnable restoreAppConfig;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // Returns a Runnable that restores AppConfig; showBanner changes its static fields, so
        // tearDown runs it.
        restoreAppConfig = Host.keepAppConfig();
        images = new Host.ImageSite();
        // The banner image is served by the local site, whose requests counter records each fetch.
        banner = images.url("/banner.png");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        images.stop();
        restoreAppConfig.run();
        ConnectivityReceiver.connectivityReceiverListener = null;
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void bottomBannerIsTheServersImageWithItsImpressionAndClickLogged() throws Exception {
        Host.registerUser(EMAIL);
        showBanner();
        technique_activity screen = Robolectric.buildActivity(technique_activity.class, subcase(1, 1)).setup().get();
        ImageView image = screen.findViewById(R.id.imageView);

        // Polls for up to 5000 ms until the image no longer shows the bottom_bar resource, meaning
        // the fetched banner has replaced the default.
        assertTrue(Host.waitFor(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.bottom_bar, 5000));
        assertEquals(1, images.requests.get());
        assertTrue(Host.waitFor(() -> server.getAdCount(IMPRESSION, "3", "TECH_ACT") == 1, 5000));
        image.performClick();
        // The click must start an intent whose data is NAV.
        assertEquals(NAV, Host.nextStarted(1000).getDataString());
        assertTrue(Host.waitFor(() -> server.getAdCount(CLICK, "3", "TECH_ACT") == 1, 5000));
        // With the banner shown, no ad-view failure is counted.
        assertEquals(0, prefs().getInt("FAIL_2", 0));
    }

    @Test
    public void withoutTheServersBannerTheAdViewsFailuresGoWithTheNextBasicInfo() throws Exception {
        String hash = Host.registerUser(EMAIL);
        Robolectric.buildActivity(technique_activity.class, subcase(1, 1)).setup();
        // Idling the main looper runs the posted ad callbacks before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        // With no banner set, the technique screen's ad view counts one failure.
        assertEquals(1, prefs().getInt("FAIL_2", 0));

        Robolectric.buildActivity(secured_activity.class, new Intent(RuntimeEnvironment.getApplication(), secured_activity.class)
                .putExtra("EMAIL", EMAIL).putExtra("HASH", hash)).setup();
        // secured_activity sends the stored count as ADMOB|fail2Adz and then resets FAIL_2 to 0.
        assertTrue(Host.waitFor(() -> Integer.valueOf(1).equals(server.getAdCounts().get("ADMOB|fail2Adz")), 5000));
        assertEquals(0, prefs().getInt("FAIL_2", 0));
    }

    @Test
    public void admobFullRequestsTheInterstitialInTheTechniqueScreen() throws Exception {
        showBanner();
        prefs().edit().putBoolean("ADMOB_FULL", true).commit();
        Robolectric.buildActivity(technique_activity.class, subcase(1, 1)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The banner is the image, so the one failed load is the interstitial's.
        assertEquals(1, prefs().getInt("FAIL_2", 0));
    }

    @Test
    public void premiumUsersSeeNoAds() throws Exception {
        ByteArrayOutputStream log = Host.logOf(server);
        // PREMIUM is set before any screen is built; the second screen, built after showBanner,
        // checks that even an available banner is skipped.
        prefs().edit().putBoolean("PREMIUM", true).putBoolean("ADMOB_FULL", true).commit();
        Robolectric.buildActivity(technique_activity.class, subcase(1, 1)).setup();
        showBanner();
        Robolectric.buildActivity(technique_activity.class, subcase(1, 1)).setup();

        // waitFor returns false only if the condition never held within 1000 ms, so this requires
        // no impression and no image fetch during that whole second.
        assertFalse(Host.waitFor(() -> log.toString().contains(IMPRESSION) || images.requests.get() > 0, 1000));
        assertEquals(0, prefs().getInt("FAIL_2", 0));
    }

    @Test
    public void everyBannerScreenLogsItsOwnComment() throws Exception {
        String hash = Host.registerUser(EMAIL);
        server.setAd(2, banner, NAV, "NA", 5000);
        Map<String, Integer> expected = new TreeMap<>();

        // Behind the installer check: GET_ALLINFO's page-2 ad, then main_activity and its drawer.
        secured_activity secured = Robolectric.buildActivity(secured_activity.class,
                new Intent(RuntimeEnvironment.getApplication(), secured_activity.class)
                        .putExtra("EMAIL", EMAIL).putExtra("HASH", hash)).setup().get();
        Method downloadContent = secured_activity.class.getDeclaredMethod("DownloadContent", Purchase.class);
        downloadContent.setAccessible(true);
        // Invoked by reflection because DownloadContent is private; null is passed as the
        // Purchase.
        downloadContent.invoke(secured, (Object) null);
        main_activity main = followPast(main_activity.class);
        // The profile's spinners: Android tells their listeners after layout, with the row's view.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        NavigationView drawer = main.findViewById(R.id.nav_view);
        String[][] fragments = {{"nav_all_cases", "CASE_FRAG"}, {"nav_profile", "USER_FRAG"},
                {"nav_favourites", "FAV_FRAG"}, {"nav_flashcards", "QUICK_REVIEW_FRAG"},
                {"nav_gallery", "GALLERY_FRAG"}, {"nav_settings", "SETTING_FRAG"}};
        // Each drawer item is opened, the looper is idled so the fragment transaction commits, and
        // then that fragment's banner is clicked.
        for (String[] f : fragments) {
            drawer.getMenu().performIdentifierAction(R.id.class.getField(f[0]).getInt(null), 0);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame);
            shown.getView().findViewById(R.id.imageView).performClick();
            expect(expected, f[1]);
        }

        clickBanner(Robolectric.buildActivity(technique_activity.class, subcase(1, 1)).setup().get());
        expect(expected, "TECH_ACT");
        clickBanner(Robolectric.buildActivity(note_activity.class, subcase(1, 1)).setup().get());
        expect(expected, "NOTE_ACT");
        clickBanner(Robolectric.buildActivity(fullscreen_view_activity.class, subcase(0, 0).putExtra("POSITION", 0)).setup().get());
        expect(expected, "FULL_ACT");
        AppUtilDAO dao = new AppUtilDAO(RuntimeEnvironment.getApplication());
        for (SubCase sc : dao.GetAllSubCases()) {
            int n = dao.getCaseId(sc.getCaseId(), sc.getSubCaseId());
            // The class name comes from the subcase's global number, so n = 5 gives
            // skill.skill_case5_activity.
            Class<? extends Activity> skill = Class.forName(getClass().getPackage().getName() + ".skill.skill_case" + n + "_activity")
                    .asSubclass(Activity.class);
            clickBanner(Robolectric.buildActivity(skill, subcase(sc.getCaseId(), sc.getSubCaseId())).setup().get());
            expect(expected, "SKILL_" + n);
        }

        // 6 drawer fragments, 3 screens and 32 skill screens, two keys each, make 82. Duplicate
        // comments would collapse in the map, so this also checks that each comment is distinct.
        assertEquals(2 * (6 + 3 + 32), expected.size());
        // The result is ignored; the assertEquals below reports any mismatch after the wait.
        Host.waitFor(() -> expected.equals(adEvents()), 20000);
        assertEquals(expected, adEvents());
    }

    private void showBanner() {
        AppConfig.BOTTOM_AD_AVAILABLE = true;
        AppConfig.BOTTOM_AD_IMAGE_URL = banner;
        AppConfig.BOTTOM_AD_NAV_URL = NAV;
    }

    private static void clickBanner(Activity screen) {
        screen.findViewById(R.id.imageView).performClick();
    }

    private static void expect(Map<String, Integer> expected, String comment) {
        // Each screen must log exactly one impression and one click.
        expected.put(IMPRESSION + "|3|" + comment, 1);
        expected.put(CLICK + "|3|" + comment, 1);
    }

    private Map<String, Integer> adEvents() {
        Map<String, Integer> events = new TreeMap<>(server.getAdCounts());
        // Keeps only ADVERTISEMENT_ keys, which drops counts such as ADMOB|fail2Adz.
        events.keySet().removeIf(k -> !k.startsWith("ADVERTISEMENT_"));
        return events;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T followPast(Class<T> cls) throws Exception {
        // Takes started intents one by one, waiting up to 10000 ms for each, and skips any for
        // other classes until one targets cls.
        for (Intent next; (next = Host.nextStarted(10000)) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName()))
                return (T) Host.bringUp(next);
        }
        throw new AssertionError(cls.getSimpleName() + " did not start");
    }

    private static Intent subcase(int caseId, int subcaseId) {
        // CASE_ID and SUBCASE_ID are the extras the screens read.
        return new Intent().putExtra("CASE_ID", caseId).putExtra("SUBCASE_ID", subcaseId);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

}
