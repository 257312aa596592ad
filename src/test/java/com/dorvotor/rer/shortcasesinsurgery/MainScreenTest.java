/*
 * Robolectric tests that start main_activity for a user written straight into the database and
 * default preferences, then drive its navigation drawer by menu identifier and check which
 * fragment sits in R.id.frame by its tag. setUp registers a female user and starts the activity
 * before every test, so the drawer header and the all_cases fragment are already in place when
 * each test begins. After each action the main looper is idled, so posted fragment transactions,
 * toasts and started intents exist before the assertions run. SettingsTest reuses registerUser,
 * startMain, select, shown and toastText from here.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.database.CaseInfoUtil;
import com.dorvotor.rer.shortcasesinsurgery.database.RegistrationUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.objects.SubCase;
import com.dorvotor.rer.shortcasesinsurgery.objects.User;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The main screen behind the sync: the drawer header, its items and back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Rebuilt for every test in setUp; the tests read its navigationView field directly.
     */
    private main_activity main;

    @Before
    public void setUp() {
        // Registration has to come before startMain, so the activity is created with the user row
        // and the header preferences already in place.
        registerUser("Female", "0");
        main = startMain();
    }

    @Test
    public void headerShowsTheRegisteredUserAndTheDrawerListsItsItemsInOrder() {
        View header = main.navigationView.getHeaderView(0);
        // The expected name is shorter than the first name registerUser stores, so this checks the
        // exact text the header renders rather than the stored preference.
        assertEquals("Alexandri", ((TextView) header.findViewById(R.id.txtName)).getText().toString());
        assertEquals("Medical Officer", ((TextView) header.findViewById(R.id.txtProfession)).getText().toString());
        // The gender "Female" from setUp selects this drawable; drawableOf compares resource ids,
        // not bitmaps.
        assertEquals(R.drawable.female, drawableOf(header.findViewById(R.id.imgProfile)));

        Menu menu = main.navigationView.getMenu();
        int[] ids = {R.id.nav_all_cases, R.id.nav_profile, R.id.nav_favourites, R.id.nav_flashcards, R.id.nav_gallery,
                R.id.nav_ebook, R.id.nav_settings, R.id.nav_aboutus, R.id.nav_blog};
        // Checking the size first means an added or removed drawer item fails here rather than as
        // an index error inside the loop.
        assertEquals(ids.length, menu.size());
        for (int i = 0; i < ids.length; i++) assertEquals(ids[i], menu.getItem(i).getItemId());
    }

    @Test
    public void allCasesListsThe32SubcasesWithIconsAndATapOpensTechnique() {
        // There is no select call because all_cases is the fragment already shown once startMain
        // returns.
        ListView list = shown(main, "all_cases").getView().findViewById(R.id.lstView);
        assertEquals(32, list.getAdapter().getCount());
        // A subcase whose icon id is 0 fails, so every one of the 32 rows must carry a real image
        // resource.
        for (int i = 0; i < 32; i++) assertNotEquals(0, ((SubCase) list.getAdapter().getItem(i)).getImageResourceId());

        // The row is read from the adapter before the click, so the expected ids come from the
        // same data the click uses.
        SubCase row = (SubCase) list.getAdapter().getItem(5);
        shadowOf(list).performItemClick(5);
        assertTechnique(Host.nextStarted(1000), row);
    }

    @Test
    public void favouritesListsTheBookmarkedCasesAndATapOpensTechnique() {
        // The bookmark for case 3, subcase 2 is stored before the fragment is selected, so the
        // fragment sees it when it is created and the list has exactly one row.
        new AppUtilDAO(main).AddBookmark(3, 2);
        select(main, R.id.nav_favourites);
        ListView list = shown(main, "favourites").getView().findViewById(R.id.lstView);
        assertEquals(1, list.getAdapter().getCount());
        // A non-empty list must not toast; the next test checks the empty case.
        assertNull(ShadowToast.getLatestToast());

        SubCase row = (SubCase) list.getAdapter().getItem(0);
        shadowOf(list).performItemClick(0);
        assertTechnique(Host.nextStarted(1000), row);
    }

    @Test
    public void favouritesWithoutBookmarksToastsAndListsNothing() {
        select(main, R.id.nav_favourites);
        ListView list = shown(main, "favourites").getView().findViewById(R.id.lstView);
        assertEquals(0, list.getAdapter().getCount());
        // toastText fails first if no toast was shown, and only then reads the toast's custom text
        // view.
        assertEquals("No Favourite Cases Added", toastText());
    }

    @Test
    public void quickReviewHas32TabsOfFlashcards() {
        select(main, R.id.nav_flashcards);
        Fragment review = shown(main, "flashcards");
        TabLayout tabs = review.getView().findViewById(R.id.pager_header);
        // The expected tab titles come from the same DAO, so the last tab (index 31 of 32) is
        // compared with the last subcase.
        List<SubCase> subcases = new AppUtilDAO(main).GetAllSubCases();
        assertEquals(32, tabs.getTabCount());
        assertEquals(subcases.get(31).getSubCaseName(), tabs.getTabAt(31).getText().toString());

        ViewPager pager = review.getView().findViewById(R.id.pager);
        // Only the first page of the pager is inspected; its HTML must contain the flashcard text
        // of subcase 0.
        WebView page = pager.getChildAt(0).findViewById(R.id.webview);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains(new CaseInfoUtil()
                .GetFlashCardInfo(subcases.get(0).getCaseId(), subcases.get(0).getSubCaseId())));
    }

    @Test
    public void leavingQuickReviewLeavesNoneOfItsPagesBehind() {
        select(main, R.id.nav_flashcards);
        select(main, R.id.nav_all_cases);
        // Comparing against a one-element list fails if any of the review pager's page fragments
        // is still attached after switching to all_cases.
        assertEquals(List.of(shown(main, "all_cases")), main.getSupportFragmentManager().getFragments());
    }

    @Test
    public void ebookOpensTheBrowserToPreviewOrToBuy() throws Exception {
        select(main, R.id.nav_ebook);
        Fragment ebook = shown(main, "buy_ebook");

        ebook.getView().findViewById(R.id.btnPreview).performClick();
        // The preview button must open browser_activity, whose WebView then loads the preview
        // page.
        browser_activity preview = Host.follow(browser_activity.class, 1000);
        assertEquals("https://ebooks.example/surgery-cases-made-easy/preview/preview.html",
                shadowOf((WebView) preview.findViewById(R.id.webview)).getLastLoadedUrl());

        ebook.getView().findViewById(R.id.btnBuy).performClick();
        // The buy button opens a second browser_activity; only the loaded URL tells the two apart.
        browser_activity buy = Host.follow(browser_activity.class, 1000);
        assertEquals("https://ebooks.example/surgery-cases-made-easy/order/order.php",
                shadowOf((WebView) buy.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aboutUsShowsItsPageAndBackReturnsToAllCases() {
        select(main, R.id.nav_aboutus);
        WebView page = shown(main, "aboutus").getView().findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("feedback@studyapps.example"));
        assertEquals("About Us", main.getSupportActionBar().getTitle().toString());

        // Back from a secondary fragment is expected to return to all_cases; the idle applies the
        // posted transaction before the title and checked item are read.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, "all_cases") instanceof case_fragment);
        assertEquals("All Cases", main.getSupportActionBar().getTitle().toString());
        // Item 0 is nav_all_cases, per the order checked in the first test.
        assertTrue(main.navigationView.getMenu().getItem(0).isChecked());
    }

    @Test
    public void blogOpensItsUrl() {
        select(main, R.id.nav_blog);
        // The blog item starts an ACTION_VIEW intent instead of replacing the fragment.
        Intent blog = Host.nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, blog.getAction());
        assertEquals("https://app-site.example/blog/", blog.getDataString());
    }

    // ---- shared with the other main-screen tests ----

    /** A registered user as registration and the sync leave one: the database row and the header prefs. */
    static void registerUser(String gender, String hash) {
        // The same state is written in two places: Register fills the database row and the
        // preference edit fills the header values.
        Context app = RuntimeEnvironment.getApplication();
        new RegistrationUtilDAO(app).Register(new User("Alexandrina", "Perera", gender, "Sri Lanka",
                "Medical Officer", "NA", "alex@example.com", "", hash));
        // commit() writes synchronously, so the values are on disk before the activity that reads
        // them is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("name_preference", "Alexandrina")
                .putString("profession_preference", "Medical Officer").putString("gender_preference", gender).commit();
    }

    static main_activity startMain() {
        // setup() takes the activity through create, start and resume; the idle after it runs any
        // work those callbacks posted.
        main_activity main = Robolectric.buildActivity(main_activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps a drawer item as the NavigationView does and lets the posted fragment in. */
    static void select(main_activity main, int itemId) {
        // performIdentifierAction routes through the same selection handler as a tap, with no
        // extra flags.
        main.navigationView.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(main_activity main, String tag) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.frame);
        // The tag check makes every caller fail when a different fragment than expected is on
        // screen.
        assertEquals(tag, fragment.getTag());
        return fragment;
    }

    static int drawableOf(View image) {
        // getCreatedFromResId reports the resource id the drawable was inflated from, so images
        // are compared by id.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    static String toastText() {
        assertTrue(ShadowToast.getLatestToast() != null);
        // The toast uses a custom view, so its text is read from R.id.txtToastText rather than
        // from the toast's own text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txtToastText)).getText().toString();
    }

    private static void assertTechnique(Intent intent, SubCase row) {
        assertEquals(technique_activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(row.getCaseId(), intent.getIntExtra("CASE_ID", -1));
        assertEquals(row.getSubCaseId(), intent.getIntExtra("SUBCASE_ID", -1));
        // A case id of 0 is rejected as well, so a row with an unset id cannot pass just because
        // the intent carried the same value.
        assertFalse(row.getCaseId() == 0);
    }
}
