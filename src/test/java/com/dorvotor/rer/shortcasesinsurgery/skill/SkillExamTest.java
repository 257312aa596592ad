/*
 * Drives each skill_caseN screen through Robolectric the way a user reaches it, from
 * technique_activity's skill menu item for the matching subcase_tab row. It checks the header, the
 * time slider, the countdown, the answer controls, the confirm and summary dialogs and the best
 * score kept through AppUtilDAO. Checks meant for every screen run once per screen through
 * onEveryScreen, which gathers the failures so one broken screen doesn't hide the others. Time
 * moves only when idle advances the main looper's clock, so the countdown figures asserted come
 * from the durations passed there. The slider writes the static AppConfig.EXAM_DURATION, so its
 * value is saved before each test and put back after.
 */
package com.dorvotor.rer.shortcasesinsurgery.skill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorvotor.rer.shortcasesinsurgery.Host;
import com.dorvotor.rer.shortcasesinsurgery.R;
import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.database.MedAppDbHandler;
import com.dorvotor.rer.shortcasesinsurgery.database.RegistrationUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.objects.Performance;
import com.dorvotor.rer.shortcasesinsurgery.performance_fragment;
import com.dorvotor.rer.shortcasesinsurgery.objects.User;
import com.dorvotor.rer.shortcasesinsurgery.technique_activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The 32 timed skill exams, opened from technique_activity's skill item, and their kept best scores. */
@RunWith(RobolectricTestRunner.class)
public class SkillExamTest {
    /**
     * The value AppConfig.EXAM_DURATION held before the test; without restoring it, a later test
     * would start with the last slider setting.
     */
    private int examDuration;

    @Before
    public void saveDuration() {
        examDuration = AppConfig.EXAM_DURATION;
    }

    @After
    public void restoreDuration() {
        AppConfig.EXAM_DURATION = examDuration;
    }

    /**
     * Every screen: header, slider, Start, every step answered in full, Finish and Yes, the summary
     * at 100% and its saved best, Review locking the answers, Finish closing the screen.
     */
    @Test
    public void everyScreenRunsItsExamAndKeepsTheBestScore() {
        onEveryScreen(this::runFullExam);
    }

    /**
     * Runs one screen from its first page to review; the exam length set here stays in the static
     * for the next screen's default timer text.
     */
    private void runFullExam(int n) throws Exception {
        String[] row = subcase(n);
        Activity skill = open(n);
        assertEquals(row[2], text(skill, R.id.txtHeader));
        // The header icon is the subcase row's image_id with "_white" appended; shown and drawable
        // both give resource ids, so the check compares ids, not pictures.
        assertEquals(drawable(row[3] + "_white"), shown(skill.findViewById(R.id.imgCaseIcon)));
        assertEquals("Best - 0% in 00:00m", text(skill, R.id.txtBest));
        // The first page shows EXAM_DURATION in whole minutes, which is whatever the previous
        // screen's slider left, e.g. 180000 ms gives "3 Mins".
        assertEquals(AppConfig.EXAM_DURATION / 60000 + " Mins", text(skill, R.id.txtTimer));

        // Slider progress 0 means 3 minutes, so n=1 gives 4 minutes at progress 1 and n=28 wraps
        // back to 3 minutes at progress 0.
        int minutes = 3 + n % 28; // differs from the screen before, so the slider moves
        ((SeekBar) skill.findViewById(R.id.seekbar_time)).setProgress(minutes - 3);
        assertEquals(minutes + " Mins", text(skill, R.id.txtTimer));
        assertEquals(minutes * 60000, AppConfig.EXAM_DURATION);

        skill.findViewById(R.id.btnStart).performClick();
        // A zero idle runs only the tasks already due, such as the first countdown update posted
        // by Start.
        idle(Duration.ZERO);
        assertEquals(View.GONE, skill.findViewById(R.id.scrollFirstPage).getVisibility());
        assertEquals(View.VISIBLE, skill.findViewById(R.id.scrollExam).getVisibility());
        assertEquals(View.VISIBLE, skill.findViewById(R.id.layout_paneltimer).getVisibility());
        assertEquals(String.format("%02d:00", minutes), text(skill, R.id.tvTimer));

        List<CheckBox> boxes = new ArrayList<>();
        List<ImageView> steps = new ArrayList<>();
        controls(skill.findViewById(R.id.layoutA), boxes, steps);
        for (CheckBox box : boxes) box.performClick();
        // Three clicks bring each step image to check_step_3, which together with every ticked box
        // is asserted to score 100%.
        for (ImageView step : steps) for (int i = 0; i < 3; i++) step.performClick();
        idle(Duration.ofSeconds(7));
        // After 7 seconds of idling, a 4-minute exam shows 03:53.
        assertEquals(String.format("%02d:53", minutes - 1), text(skill, R.id.tvTimer));

        Dialog summary = finishAndConfirm(skill);
        assertEquals("You Scored 100%", text(summary, R.id.txtTotalMarks));
        assertEquals("in 00:08 minutes", text(summary, R.id.txtTotalTime));
        // The summary's score and seconds are read back from storage for screen n, so the dialog
        // and the database must agree.
        Performance best = new AppUtilDAO(skill).GetPerformance(n);
        assertEquals(100, best.getAccuracy());
        assertEquals(8, best.getDuration());

        summary.findViewById(R.id.btnReview).performClick();
        assertFalse("summary closes on Review", summary.isShowing());
        for (CheckBox box : boxes) assertFalse("answers locked", box.isEnabled());
        ImageView step = steps.get(0);
        // In review a click must leave the image at check_step_3, since the cycle would otherwise
        // move it on to check_step_0.
        step.performClick();
        assertEquals(drawable("check_step_3"), shown(step));

        skill.findViewById(R.id.btnFinish).performClick();
        assertTrue("Finish in review closes the screen", skill.isFinishing());
        // The latest dialog is still the closed summary, which shows that Finish in review made no
        // new confirm dialog.
        assertFalse("no confirm in review", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noResumesTheCountdownAndTheTimeRunningOutShowsTheSummary() throws Exception {
        Activity skill = open(1);
        ((SeekBar) skill.findViewById(R.id.seekbar_time)).setProgress(1);
        ((SeekBar) skill.findViewById(R.id.seekbar_time)).setProgress(0);
        // Progress 0 is 3 minutes, or 180000 ms; moving to 1 and back to 0 makes the slider report
        // a change even if it already sat at 0, because a SeekBar reports only a new value.
        assertEquals(180000, AppConfig.EXAM_DURATION);
        skill.findViewById(R.id.btnStart).performClick();
        skill.findViewById(R.id.chk_A1).performClick();
        idle(Duration.ofSeconds(5));
        assertEquals("02:55", text(skill, R.id.tvTimer));

        skill.findViewById(R.id.btnFinish).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // While the confirm dialog is up, 10 seconds pass and the timer must stay at 02:55, so the
        // countdown is paused.
        idle(Duration.ofSeconds(10));
        assertEquals("02:55", text(skill, R.id.tvTimer));
        confirm.findViewById(R.id.btnNo).performClick();
        assertFalse(confirm.isShowing());
        idle(Duration.ofSeconds(3));
        // After No, the countdown resumes from 02:55, and 3 more seconds give 02:52.
        assertEquals("02:52", text(skill, R.id.tvTimer));

        // Three more minutes exceed the 2:52 left, so the exam times out without Finish and opens
        // a fresh summary.
        idle(Duration.ofMinutes(3));
        Dialog summary = ShadowDialog.getLatestDialog();
        assertNotSame(confirm, summary);
        assertTrue(summary.isShowing());
        assertEquals("00:00", text(skill, R.id.tvTimer));
        // One ticked box out of 15 scores is 6.67%, shown as 7%; this test's figures (2 of 15 as
        // 13%, 1 of 13 as 8%) all fit rounding to the nearest whole percent.
        assertEquals("You Scored 7%", text(summary, R.id.txtTotalMarks));
        assertEquals("in 03:00 minutes", text(summary, R.id.txtTotalTime));
        Performance best = new AppUtilDAO(skill).GetPerformance(1);
        assertEquals(7, best.getAccuracy());
        assertEquals(180, best.getDuration());
    }

    /** Every screen: an exam left by its back arrow ends with the screen, and keeps no score. */
    @Test
    public void anExamLeftMidwayKeepsNoScore() {
        onEveryScreen(n -> {
            ActivityController<? extends Activity> screen = start(n);
            Activity skill = screen.get();
            skill.findViewById(R.id.btnStart).performClick();
            answerEachStepOnce(skill);
            skill.findViewById(R.id.imgback).performClick();
            assertTrue(skill.isFinishing());
            screen.pause().stop().destroy();
            // Idling a minute past the exam length gives any countdown left running after destroy
            // time to fire and save.
            idle(Duration.ofMillis(AppConfig.EXAM_DURATION).plusMinutes(1));
            // A reading of 0 shows that nothing was stored for screen n.
            assertEquals(0, new AppUtilDAO(skill).GetPerformance(n).getAccuracy());
        });
    }

    /** Every screen: time running out while the screen is away shows the summary on return, once. */
    @Test
    public void aSummaryHeldBackWhileAwayShowsOnceOnReturn() {
        onEveryScreen(n -> {
            ActivityController<? extends Activity> screen = start(n);
            screen.get().findViewById(R.id.btnStart).performClick();
            // The screen is paused while the exam runs, so the time-out falls while it is away.
            screen.pause();
            idle(Duration.ofMillis(AppConfig.EXAM_DURATION).plusMinutes(1));
            screen.resume();
            Dialog summary = ShadowDialog.getLatestDialog();
            assertTrue("summary shows on return", summary.isShowing());
            summary.findViewById(R.id.btnReview).performClick();
            // A second pause and resume must not bring the summary back once Review has closed it.
            screen.pause().resume();
            assertFalse("summary stays closed in review", summary.isShowing());
        });
    }

    @Test
    public void aWorseScoreKeepsTheBest() throws Exception {
        // Seeds a best of 80% in 100 seconds, which the first page shows as 01:40.
        new AppUtilDAO(RuntimeEnvironment.getApplication()).UpdatePerformance(1, 80, 100);
        Activity skill = open(1);
        assertEquals("Best - 80% in 01:40m", text(skill, R.id.txtBest));
        skill.findViewById(R.id.btnStart).performClick();
        skill.findViewById(R.id.chk_A1).performClick();
        Dialog summary = finishAndConfirm(skill);
        assertEquals("You Scored 7%", text(summary, R.id.txtTotalMarks));
        Performance best = new AppUtilDAO(skill).GetPerformance(1);
        assertEquals(80, best.getAccuracy());
        // The stored row still holds the seeded 80% and 100 seconds, so the lower 7% didn't
        // replace it.
        assertEquals(100, best.getDuration());
    }

    @Test
    public void aStepImageCyclesThroughItsFourMarks() throws Exception {
        Activity skill = open(1);
        skill.findViewById(R.id.btnStart).performClick();
        ImageView step = skill.findViewById(R.id.img_A2);
        // The marks run 1, 2, 3 and back to 0, so six clicks wrap once and end on check_step_2.
        for (String mark : new String[] {"check_step_1", "check_step_2", "check_step_3", "check_step_0",
                "check_step_1", "check_step_2"}) {
            step.performClick();
            assertEquals(mark, drawable(mark), shown(step));
        }
        assertEquals("You Scored 13%", text(finishAndConfirm(skill), R.id.txtTotalMarks)); // 2 of 15
    }

    @Test
    public void theSavedScoreShowsInThePerformancesTab() throws Exception {
        Activity skill = open(32);
        skill.findViewById(R.id.btnStart).performClick();
        idle(Duration.ZERO);
        skill.findViewById(R.id.chk_A1).performClick();
        finishAndConfirm(skill); // 1 of 13 in 1 s

        // A user is registered before the fragment is built, so the tab is read with a registered
        // user in place.
        new RegistrationUtilDAO(skill).Register(new User("Ada", "Perera", "Female", "Sri Lanka", "Medical Officer",
                "University of Colombo", "ada@example.com", "NA", "h"));
        // Hosted alone: its real parent, main_activity's Profile pager, also builds user_info_fragment,
        // whose spinner listener gets a null row view from Robolectric's ShadowAbsSpinner.setSelection.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new performance_fragment()).commitNow();
        assertEquals(subcase(32)[2], text(host, R.id.case32_name));
        assertEquals("8%", text(host, R.id.case32_accuracy));
        assertEquals("00:01 mins", text(host, R.id.case32_duration));
        // No score was saved for case 1 in this test, so its accuracy shows the placeholder.
        assertEquals("--", text(host, R.id.case1_accuracy));
    }

    private interface ScreenCheck {
        void run(int n) throws Exception;
    }

    /** Runs the check on skill_case1 to 32 and fails once, naming every screen that failed. */
    private static void onEveryScreen(ScreenCheck check) {
        // Each message names the screen and the Throwable's text; catching Throwable also catches
        // AssertionError, so every screen still runs.
        List<String> failures = new ArrayList<>();
        for (int n = 1; n <= 32; n++) {
            try {
                check.run(n);
            } catch (Throwable t) {
                failures.add("skill_case" + n + ": " + t);
            }
        }
        // Fails once with every collected message joined by newlines, and passes only when no
        // screen failed.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** Opens skill_caseN as the app does: technique_activity for subcase row N, then its skill item. */
    private static Activity open(int n) throws Exception {
        return start(n).get();
    }

    /** As open, with the screen's lifecycle left to the test. */
    private static ActivityController<? extends Activity> start(int n) throws Exception {
        String[] row = subcase(n);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), technique_activity.class)
                .putExtra("CASE_ID", Integer.parseInt(row[0])).putExtra("SUBCASE_ID", Integer.parseInt(row[1]));
        technique_activity technique = Robolectric.buildActivity(technique_activity.class, intent).setup().get();
        // Lets technique_activity finish work it posted during setup before its menu item is
        // clicked.
        idle(Duration.ZERO);
        shadowOf(technique).clickMenuItem(R.id.action_skill);
        // The intent technique_activity started for its skill item, taken from Host.nextStarted
        // with 2000 passed.
        Intent next = Host.nextStarted(2000);
        assertEquals("com.dorvotor.rer.shortcasesinsurgery.skill.skill_case" + n + "_activity",
                next.getComponent().getClassName());
        // Builds the started screen from that same intent, so it gets whatever extras
        // technique_activity put in; setup carries it through create, start and resume.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
                next).setup();
    }

    /** Ticks each checkbox and moves each step image to its first mark. */
    private static void answerEachStepOnce(Activity skill) {
        List<CheckBox> boxes = new ArrayList<>();
        List<ImageView> steps = new ArrayList<>();
        controls(skill.findViewById(R.id.layoutA), boxes, steps);
        for (CheckBox box : boxes) box.performClick();
        for (ImageView step : steps) step.performClick();
    }

    /** Finish, then Yes on the confirm dialog; returns the summary. */
    private static Dialog finishAndConfirm(Activity skill) {
        skill.findViewById(R.id.btnFinish).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("confirm shows", confirm.isShowing());
        confirm.findViewById(R.id.btnYes).performClick();
        assertFalse(confirm.isShowing());
        Dialog summary = ShadowDialog.getLatestDialog();
        assertTrue("summary shows", summary != confirm && summary.isShowing());
        return summary;
    }

    /** case_id, subcase_id, subcase_name, image_id of subcase_tab row id. */
    private static String[] subcase(int id) {
        // Opens the app's own database to read the subcase row that matches screen id.
        SQLiteDatabase db = new MedAppDbHandler(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT case_id, subcase_id, subcase_name, image_id FROM subcase_tab WHERE id=?",
                new String[] {String.valueOf(id)})) {
            // A missing row fails here rather than giving nulls further on.
            assertTrue(c.moveToFirst());
            return new String[] {c.getString(0), c.getString(1), c.getString(2), c.getString(3)};
        } finally {
            // The cursor is closed by try-with-resources and the database in finally, even when
            // the assertion fails.
            db.close();
        }
    }

    /**
     * Walks the view tree depth first in child order, adding CheckBoxes to boxes and any other
     * ImageView to steps; it looks inside only ViewGroups that are neither of these.
     */
    private static void controls(View view, List<CheckBox> boxes, List<ImageView> steps) {
        if (view instanceof CheckBox) {
            boxes.add((CheckBox) view);
        } else if (view instanceof ImageView) {
            steps.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                controls(((ViewGroup) view).getChildAt(i), boxes, steps);
            }
        }
    }

    private static void idle(Duration time) {
        // Advances the main looper's clock by time and runs every task that falls due in between.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Resource id of the named drawable in the app's package; getIdentifier gives 0 when no
     * drawable has that name.
     */
    private static int drawable(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "drawable", RuntimeEnvironment.getApplication().getPackageName());
    }

    private static int shown(View image) {
        // Robolectric's record of the resource id the image's current drawable was made from.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }
}
