/*
 * Tests the drawer's profile screen. It covers user_fragment's two tabs, the user_info_fragment
 * form with its display, validation and saving through RegistrationUtilDAO, and
 * performance_fragment's 32 rows with a reset that needs confirming. setUp registers a female user
 * through MainScreenTest, stores a case 1 performance, builds main_activity, drains the main
 * looper and opens the profile from the drawer. The tab fragments are found through the profile's
 * child fragment manager, and view text is read through a small helper.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.database.RegistrationUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.objects.User;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The drawer's profile: user_fragment's tabs, the information form and the performances. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Kept for pause, resume and recreate. main and profile are set again whenever the activity is
     * recreated or the profile is reopened.
     */
    private ActivityController<main_activity> controller;
    private main_activity main;
    private Fragment profile;

    @Before
    public void setUp() {
        // As on a device: a spinner reports a selection on its next layout, with the selected row's
        // view, not at once with none (Robolectric's default).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        MainScreenTest.registerUser("Female", "0");
        // Case 1 gets accuracy 87 and duration 125, which the performances tab shows as "87%" and
        // "02:05 mins", since 125 seconds is 2 minutes 5 seconds.
        new AppUtilDAO(RuntimeEnvironment.getApplication()).UpdatePerformance(1, 87, 125);
        controller = Robolectric.buildActivity(main_activity.class).setup();
        main = controller.get();
        // Runs posted work, such as fragment commits and spinner selection reports, before the
        // drawer is used.
        shadowOf(Looper.getMainLooper()).idle();
        MainScreenTest.select(main, R.id.nav_profile);
        profile = MainScreenTest.shown(main, "profile");
    }

    @After
    public void tearDown() {
        // Cleared so the real spinner selection setting does not carry over into later tests in
        // the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void profileHasTwoTabsAndTheInformationTabShowsTheUser() {
        TabLayout tabs = profile.getView().findViewById(R.id.pager_header);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Information", tabs.getTabAt(0).getText().toString());
        assertEquals("Performances", tabs.getTabAt(1).getText().toString());

        View info = info().getView();
        assertEquals("Alexandrina Perera", text(info, R.id.txtName));
        assertEquals("Standard Account", text(info, R.id.txtAccountType));
        assertEquals(R.drawable.female, MainScreenTest.drawableOf(info.findViewById(R.id.imgProfile)));
        assertEquals("alex@example.com", text(info, R.id.etxtmail));
        // The country spinner's label lives in the selected row's textCountry view, while the
        // profession item's toString gives its label.
        assertEquals("Sri Lanka", text(((Spinner) info.findViewById(R.id.spin_country)).getSelectedView(), R.id.textCountry));
        assertEquals("Medical Officer", ((Spinner) info.findViewById(R.id.spin_profession)).getSelectedItem().toString());
    }

    @Test
    public void premiumUsersHaveAPremiumAccount() {
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("PREMIUM", true).commit();
        // The PREMIUM flag is set after the first profile was shown, so the test leaves for all
        // cases and comes back, then looks the profile fragment up again before reading the
        // account type.
        MainScreenTest.select(main, R.id.nav_all_cases);
        MainScreenTest.select(main, R.id.nav_profile);
        profile = MainScreenTest.shown(main, "profile");
        assertEquals("Premium Account", text(info().getView(), R.id.txtAccountType));
    }

    @Test
    public void savedProfileIsStoredAndTheHeaderKeepsTheUsersAvatar() {
        View info = info().getView();
        ((EditText) info.findViewById(R.id.etxtfisrtname)).setText("Nimali");
        ((EditText) info.findViewById(R.id.etxtmobile)).setText("0771234567");
        // btnRegister is the form's save button here.
        info.findViewById(R.id.btnRegister).performClick();

        assertEquals("Profile Updated Successfuly", MainScreenTest.toastText());
        User user = new RegistrationUtilDAO(main).GetUser();
        assertEquals("Nimali", user.GetFirstName());
        assertEquals("0771234567", user.GetMobile());

        // Pausing and resuming main_activity refreshes the drawer header from the stored user. The
        // test expects the new first name and the same female avatar.
        controller.pause().resume();
        View header = main.navigationView.getHeaderView(0);
        assertEquals("Nimali", ((TextView) header.findViewById(R.id.txtName)).getText().toString());
        assertEquals(R.drawable.female, MainScreenTest.drawableOf(header.findViewById(R.id.imgProfile)));
    }

    @Test
    public void emptyNameAndShortMobileAreRefusedAndNothingIsSaved() {
        View info = info().getView();
        EditText lastname = info.findViewById(R.id.etxtlastname);
        EditText mobile = info.findViewById(R.id.etxtmobile);
        lastname.setText("");
        // Five digits are refused as a mobile number, while the ten digit "0771234567" in the save
        // test is accepted.
        mobile.setText("12345");
        info.findViewById(R.id.btnRegister).performClick();

        assertEquals("Field cannot be empty.", lastname.getError().toString());
        assertEquals("Invalid Mobile No", mobile.getError().toString());
        // No toast and an unchanged stored last name of "Perera" together show that the save did
        // not go ahead.
        assertNull(ShadowToast.getLatestToast());
        assertEquals("Perera", new RegistrationUtilDAO(main).GetUser().GetLastName());
    }

    @Test
    public void aMedicalUndergraduatesProfileSurvivesARotation() {
        becomeMedicalUndergraduate();
        MainScreenTest.select(main, R.id.nav_all_cases);
        MainScreenTest.select(main, R.id.nav_profile);

        // recreate stands in for a rotation, and idling lets the new spinners report their
        // restored selection.
        main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        profile = MainScreenTest.shown(main, "profile");
        Spinner profession = info().getView().findViewById(R.id.spin_profession);
        assertEquals("Medical Undergraduate", profession.getSelectedItem().toString());
    }

    @Test
    public void registerBeforeTheCountryIsReportedAsksForTheCountry() {
        becomeMedicalUndergraduate();
        // The stored user is now a Medical Undergraduate, and the form is hosted alone in a plain
        // FragmentActivity. The main looper is not idled, so no spinner has reported its selection
        // when register is pressed.
        user_info_fragment form = new user_info_fragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        // Laid out as on a device, with the spinners' selection reports still waiting in the queue.
        View info = form.getView();
        info.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        info.layout(0, 0, 1080, 1920);
        info.findViewById(R.id.btnRegister).performClick();

        View countryRow = ((Spinner) info.findViewById(R.id.spin_country)).getSelectedView();
        // The form must not take the country as chosen before its spinner has reported it, so the
        // error lands on the row's textCountry and no toast appears.
        assertEquals("Select country", ((TextView) countryRow.findViewById(R.id.textCountry)).getError().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void performancesShowThe32RowsAndResetOnlyAfterConfirming() {
        View rows = child(performance_fragment.class).getView();
        // The 32nd row's name must match the DAO's sub-case 32, so all 32 rows are present.
        assertEquals(new AppUtilDAO(main).getSubCaseName(32), text(rows, R.id.case32_name));
        assertEquals("87%", text(rows, R.id.case1_accuracy));
        assertEquals("02:05 mins", text(rows, R.id.case1_duration));
        // Case 2 has no stored performance, so it shows "--".
        assertEquals("--", text(rows, R.id.case2_accuracy));

        rows.findViewById(R.id.btnReset).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnNo).performClick();
        // Answering No leaves both the view and the stored value as they were.
        assertEquals("87%", text(rows, R.id.case1_accuracy));

        rows.findViewById(R.id.btnReset).performClick();
        confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnYes).performClick();
        // Answering Yes dismisses the dialog, resets the row to "--" and "--:--" and stores an
        // accuracy of 0.
        assertTrue(!confirm.isShowing());
        assertEquals("--", text(rows, R.id.case1_accuracy));
        assertEquals("--:--", text(rows, R.id.case1_duration));
        assertEquals(0, new AppUtilDAO(main).GetPerformance(1).getAccuracy());
    }

    /**
     * Changes only the stored user. A fragment already on screen keeps what it showed until it is
     * rebuilt.
     */
    private void becomeMedicalUndergraduate() {
        RegistrationUtilDAO dao = new RegistrationUtilDAO(main);
        User user = dao.GetUser();
        user.SetProfession("Medical Undergraduate");
        dao.UpdateInfo(user);
    }

    private user_info_fragment info() {
        return child(user_info_fragment.class);
    }

    /**
     * Returns the first fragment of the given type in the profile's pager. It fails with an
     * AssertionError naming the type if there is none.
     */
    private <T extends Fragment> T child(Class<T> cls) {
        for (Fragment f : profile.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName() + " in the profile pager");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
