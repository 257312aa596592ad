/*
 * Robolectric tests of technique_activity for one subcase: its title and icon, five tabs,
 * bookmark, favourites and skill menu items. setUp stores FONT_SIZE 2 and ANIM_TITLE 1 before any
 * activity exists, so every web page is expected to carry FONT and every tab header to slide in.
 * open builds the activity from the CASE_ID and SUBCASE_ID extras, tab taps a header image and
 * returns the view of the fragment in R.id.frame_technique, and page asserts the slide-in and
 * returns the HTML loaded into that view's WebView. Expected page texts come from CaseInfoUtil.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.dorvotor.rer.shortcasesinsurgery.database.CaseInfoUtil;
import com.dorvotor.rer.shortcasesinsurgery.database.RegistrationUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.objects.User;
import com.dorvotor.rer.shortcasesinsurgery.skill.skill_case8_activity;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Studying one subcase in technique_activity: title and icon, the five tabs, bookmark, favourites, skill. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {
    // Thyroid Examination: case 3, subcase 1, subcase_tab id 8, five gallery images.
    private static final int CASE = 3, SUB = 1;
    private static final String NAME = "Thyroid Examination";
    private static final String FONT = "font-size:19px"; // GetContent's size for FONT_SIZE 2

    /**
     * One instance provides every expected page text.
     */
    private final CaseInfoUtil info = new CaseInfoUtil();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so each activity created later reads these values.
        prefs.edit().putInt("FONT_SIZE", 2).putInt("ANIM_TITLE", 1).commit();
    }

    @Test
    public void caseListRowOpensTheSubcaseWithItsTitleAndIcon() throws Exception {
        main_activity main = openMain();
        ListView list = main.findViewById(R.id.lstView);
        // Row 7 of the all-cases list is this subcase; the expected row text is the name followed
        // by " |".
        assertEquals(NAME + " |", Host.texts(list.getAdapter().getView(7, null, list)));
        shadowOf(list).performItemClick(7);

        technique_activity study = Host.follow(technique_activity.class, 1000);
        assertEquals(NAME, ((TextView) study.findViewById(R.id.txtTitle)).getText().toString());
        // The toolbar icon is the white variant for case 3, subcase 1.
        assertEquals(R.drawable.ic3_1_white,
                shadowOf(((ImageView) study.findViewById(R.id.imgicon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void examinationTabIsShownFirstWithTheSubcaseExamination() {
        // No tab is tapped: the examination page is the one shown right after the activity opens.
        String html = page(current(open(CASE, SUB)));
        assertTrue(html.contains(info.GetExamnationInfo(CASE, SUB)));
        assertTrue(html.contains(FONT));
    }

    @Test
    public void presentationTabShowsTheSubcasePresentation() {
        String html = page(tab(open(CASE, SUB), R.id.img_menu3));
        assertTrue(html.contains(info.GetPresentationInfo(CASE, SUB)));
        assertTrue(html.contains(FONT));
    }

    @Test
    public void imagesTabListsTheSubcaseImagesAndATapOpensThatImage() throws Exception {
        View tab = tab(open(CASE, SUB), R.id.img_menu4);
        // The images tab has no WebView, so the header animation is checked directly instead of
        // through page.
        assertTrue(slidIn(tab));
        ListView list = tab.findViewById(R.id.ListView01);
        assertEquals(5, list.getAdapter().getCount());
        // Row 2 carries the subcase name followed by that image's caption.
        assertEquals(NAME + " | Solitory Thyroid Nodule (STN) |", Host.texts(list.getAdapter().getView(2, null, list)));
        shadowOf(list).performItemClick(2);

        fullscreen_view_activity full = Host.follow(fullscreen_view_activity.class, 1000);
        assertEquals(NAME, ((TextView) full.findViewById(R.id.txtTitle)).getText().toString());
        // The full-screen pager opens at the tapped position, 2.
        assertEquals(2, ((ViewPager) full.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void flashcardsTabShowsTheSubcaseFlashcardUnderItsHeader() {
        View tab = tab(open(CASE, SUB), R.id.img_menu5);
        String html = page(tab);
        // The flashcards tab shows the header view explicitly.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.lay_menu1).getVisibility());
        assertTrue(html.contains(info.GetFlashCardInfo(CASE, SUB)));
        assertTrue(html.contains(FONT));
    }

    @Test
    public void faqTabShowsEachQuestionWithItsAnswer() {
        String html = page(tab(open(CASE, SUB), R.id.img_menu6));
        String[] questions = info.GetQuestionInfo(CASE, SUB), answers = info.GetAnswerInfo(CASE, SUB);
        int at = 0;
        for (int i = 0; i < questions.length; i++) {
            // Each question is searched from the previous answer onward and each answer's first
            // line from its question onward. For question i found at q and answer at a, the next
            // question must start after a, so the pairs must appear in the same order as the
            // arrays and never interleave.
            int q = html.indexOf(questions[i], at), a = html.indexOf(answers[i].split("\n")[0], q);
            assertTrue("question " + i, q >= at);
            // The last question has no following question to bound its answer.
            assertTrue("answer " + i, a > q && (i + 1 == questions.length || a < html.indexOf(questions[i + 1], q)));
            at = a;
        }
        assertTrue(html.contains(FONT));
    }

    @Test
    public void titleAnimationOffLeavesEveryTabHeaderStill() {
        // Written before open, because the activity reads the setting when it is created.
        prefs.edit().putInt("ANIM_TITLE", 0).commit();
        technique_activity study = open(CASE, SUB);
        for (int id : new int[]{R.id.img_menu2, R.id.img_menu3, R.id.img_menu4, R.id.img_menu5, R.id.img_menu6}) {
            // With the animation off, none of the five tab headers may have an animation started
            // on it.
            assertFalse(slidIn(tab(study, id)));
        }
    }

    @Test
    public void bookmarkTogglesTheStarAndTheStoredMark() {
        technique_activity study = open(CASE, SUB);
        // bookmark_d is the unmarked star and bookmark_a the marked one.
        assertEquals(R.drawable.bookmark_d, bookmarkIcon(study));
        menu(study, R.id.action_bookmark);
        assertEquals(R.drawable.bookmark_a, bookmarkIcon(study));

        // A new activity must read the mark from storage, not from the first activity's state.
        technique_activity again = open(CASE, SUB);
        assertEquals(R.drawable.bookmark_a, bookmarkIcon(again));
        menu(again, R.id.action_bookmark);
        assertEquals(R.drawable.bookmark_d, bookmarkIcon(again));
        // A third opening confirms that the removal was stored too.
        assertEquals(R.drawable.bookmark_d, bookmarkIcon(open(CASE, SUB)));
    }

    @Test
    public void favouritesListTheBookmarkedSubcaseAndOpenIt() throws Exception {
        menu(open(CASE, SUB), R.id.action_bookmark);
        main_activity main = openMain();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_favourites, 0);
        idle();

        // The favourites fragment must list just the one subcase bookmarked above.
        ListView list = main.getSupportFragmentManager().findFragmentById(R.id.frame).getView().findViewById(R.id.lstView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(NAME + " |", Host.texts(list.getAdapter().getView(0, null, list)));
        shadowOf(list).performItemClick(0);
        technique_activity study = Host.follow(technique_activity.class, 1000);
        assertEquals(NAME, ((TextView) study.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void skillOpensTheSkillScreenOfTheSubcaseWithoutAnInterstitial() throws Exception {
        technique_activity study = open(CASE, SUB);
        // FAIL_2 counts failed interstitial loads; without ADMOB_SKILL it must not change, so no
        // ad request was made.
        int failures = prefs.getInt("FAIL_2", 0);
        menu(study, R.id.action_skill);
        assertEquals(failures, prefs.getInt("FAIL_2", 0));

        skill_case8_activity skill = Host.follow(skill_case8_activity.class, 1000);
        assertEquals(NAME, ((TextView) skill.findViewById(R.id.txtHeader)).getText().toString());
    }

    @Test
    public void skillWithAdmobSkillRequestsTheInterstitialAndStillOpens() throws Exception {
        // Stored before open, since the activity decides on the interstitial from this flag.
        prefs.edit().putBoolean("ADMOB_SKILL", true).commit();
        technique_activity study = open(CASE, SUB);
        int failures = prefs.getInt("FAIL_2", 0);
        menu(study, R.id.action_skill);
        // The stand-in never fills: its failure is counted by technique_activity's listener.
        assertEquals(failures + 1, prefs.getInt("FAIL_2", 0));
        // The skill screen opens even after the ad failed.
        Host.follow(skill_case8_activity.class, 1000);
    }

    private static main_activity openMain() {
        // main_activity is given a registered user in the database before it is built.
        new RegistrationUtilDAO(RuntimeEnvironment.getApplication()).Register(new User("Ann", "Perera", "Female",
                "Sri Lanka", "Doctor", "NA", "ann@example.com", "0771234567", "hash1"));
        main_activity main = Robolectric.buildActivity(main_activity.class).setup().get();
        idle();
        return main;
    }

    /** technique_activity with the extras case_fragment's list puts. */
    private static technique_activity open(int caseId, int subcaseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), technique_activity.class)
                .putExtra("CASE_ID", caseId).putExtra("SUBCASE_ID", subcaseId);
        // setup() plus idle runs creation and any posted work, so the initial examination fragment
        // is already attached.
        technique_activity study = Robolectric.buildActivity(technique_activity.class, intent).setup().get();
        idle();
        return study;
    }

    private static View tab(technique_activity study, int tabId) {
        study.findViewById(tabId).performClick();
        idle();
        return current(study);
    }

    private static View current(technique_activity study) {
        // Every tab's content is the fragment placed in R.id.frame_technique.
        return study.getSupportFragmentManager().findFragmentById(R.id.frame_technique).getView();
    }

    /** Whether the tab's header was given an animation (Robolectric runs it to its end while idling). */
    private static boolean slidIn(View tab) {
        // A non-empty animation list on the shadow means an animation was started on the header.
        return !shadowOf((View) tab.findViewById(R.id.lay_menu1)).getAnimations().isEmpty();
    }

    /** The HTML the tab's WebView loaded; the header must have slid in. */
    private static String page(View tab) {
        assertTrue(slidIn(tab));
        return shadowOf((WebView) tab.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    private static void menu(technique_activity study, int itemId) {
        // A false return means the toolbar has no handled item with that id, which fails here.
        assertTrue(((Toolbar) study.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0));
        idle();
    }

    private static int bookmarkIcon(technique_activity study) {
        return shadowOf(((Toolbar) study.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_bookmark).getIcon())
                .getCreatedFromResId();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
