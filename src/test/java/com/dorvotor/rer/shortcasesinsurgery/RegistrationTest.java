/*
 * Tests registration_activity, which the login screen opens after a Google sign-in with an email
 * the server does not know. The tests check the prefilled and locked fields, when the university
 * spinner is shown, the field errors and the REGISTER request to the replacement server. After a
 * successful register they check that secured_activity starts with EMAIL, HASH and CONNECT. They
 * also check what was sent, what RegistrationUtilDAO stored and which default preferences were
 * written. Each test starts its own server, and the real spinner selection setting is on only for
 * the length of a test. Helpers choose spinner rows by their label and read field errors and toast
 * text.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.database.RegistrationUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.objects.Country;
import com.dorvotor.rer.shortcasesinsurgery.objects.University;
import com.dorvotor.rer.shortcasesinsurgery.objects.User;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.ReplacementServer;

/** Register (registration_activity): reached from login, the form, the server's REGISTER, on to the sync. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private static final String EMAIL = LoginTest.EMAIL;
    /**
     * Used only as the URL stored for ad 1; nothing in these tests loads it.
     */
    private static final String AD_IMAGE = "http://127.0.0.1:1/ad.png";

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // Spinners tell their listener of a new row when laid out, as on a device (Robolectric's
        // default calls it at once with no row view).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void registersFromSignInAndGoesOnToSync() throws Exception {
        // With the server offering ad 1, the registration screen stores its image URL. The test
        // waits until AppUtilDAO holds it before filling the form.
        server.setAd(1, AD_IMAGE, "http://ads.example/go", "NA", 5000);
        registration_activity reg = openFromLogin();
        assertEquals("jane", text(reg, R.id.etxtfisrtname));
        assertEquals("doe", text(reg, R.id.etxtlastname));
        assertEquals(EMAIL, text(reg, R.id.etxtmail));
        // The email comes from the signed-in account and cannot be edited.
        assertFalse(reg.findViewById(R.id.etxtmail).isEnabled());
        AppUtilDAO dao = new AppUtilDAO(reg);
        assertTrue(Host.waitFor(() -> AD_IMAGE.equals(dao.GetImageUrl(1)), 5000));

        select(reg, R.id.spin_country, "Sri Lanka");
        select(reg, R.id.spin_profession, "Medical Undergraduate");
        select(reg, R.id.spin_university, "University of Colombo");
        reg.findViewById(R.id.rbfemale).performClick();
        reg.findViewById(R.id.btnRegister).performClick();

        Intent next = Host.nextStarted(5000);
        assertEquals(secured_activity.class.getName(), next.getComponent().getClassName());
        // The HASH extra must be the hash the server gave EMAIL on REGISTER.
        String hash = server.getHash(EMAIL);
        assertEquals(hash, next.getStringExtra("HASH"));
        assertEquals(EMAIL, next.getStringExtra("EMAIL"));
        assertTrue(next.getBooleanExtra("CONNECT", false));
        assertTrue(reg.isFinishing());
        assertEquals("User registered successfully.", toastText());

        Map<String, String> sent = server.getUsers().get(EMAIL);
        // A mobile left empty is sent to the server as "NA", yet it is stored locally as an empty
        // string, which is why the stored line below ends in "|".
        assertEquals("Female|Sri Lanka|Medical Undergraduate|University of Colombo|NA", sent.get("gender") + "|"
                + sent.get("country") + "|" + sent.get("profession") + "|" + sent.get("university") + "|" + sent.get("mobile"));
        // The request carries the device's current Firebase instance token.
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), sent.get("firebase_token"));

        RegistrationUtilDAO registration = new RegistrationUtilDAO(reg);
        User stored = registration.GetUser();
        assertTrue(registration.isRegistered());
        assertEquals(hash, registration.GetHash());
        assertEquals("jane|doe|Female|University of Colombo|", stored.GetFirstName() + "|" + stored.GetLastName() + "|"
                + stored.GetGender() + "|" + stored.GetUniversity() + "|" + stored.GetMobile());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(reg);
        // Registering also writes the first name, profession, gender and country into the default
        // shared preferences.
        assertEquals("jane|Medical Undergraduate|Female|Sri Lanka", prefs.getString("name_preference", null) + "|"
                + prefs.getString("profession_preference", null) + "|" + prefs.getString("gender_preference", null)
                + "|" + prefs.getString("REG_COUNTRY", null));
    }

    @Test
    public void universityIsAskedOnlyOfAMedicalUndergraduateInSriLanka() throws Exception {
        registration_activity reg = openFromLogin();
        View university = reg.findViewById(R.id.spin_university);
        select(reg, R.id.spin_country, "Sri Lanka");
        select(reg, R.id.spin_profession, "Medical Undergraduate");
        assertEquals(View.VISIBLE, university.getVisibility());
        select(reg, R.id.spin_university, "University of Kelaniya");
        select(reg, R.id.spin_country, "India");
        assertEquals(View.GONE, university.getVisibility());
        select(reg, R.id.spin_country, "Sri Lanka");
        assertEquals(View.VISIBLE, university.getVisibility());
        select(reg, R.id.spin_profession, "Medical Officer");
        assertEquals(View.GONE, university.getVisibility());

        reg.findViewById(R.id.btnRegister).performClick();

        // The request is sent in the background, so this polls until the server holds the user.
        assertTrue(Host.waitFor(() -> server.getUsers().containsKey(EMAIL), 5000));
        assertEquals("NA", server.getUsers().get(EMAIL).get("university"));
    }

    @Test
    public void emptyOrInvalidFieldsShowErrorsAndNothingIsSent() throws Exception {
        registration_activity reg = openFromLogin();
        ((EditText) reg.findViewById(R.id.etxtfisrtname)).setText("");
        ((EditText) reg.findViewById(R.id.etxtlastname)).setText("");
        ((EditText) reg.findViewById(R.id.etxtmobile)).setText("0771");

        reg.findViewById(R.id.btnRegister).performClick();

        assertEquals("Field cannot be empty.", error(reg.findViewById(R.id.etxtfisrtname)));
        assertEquals("Field cannot be empty.", error(reg.findViewById(R.id.etxtlastname)));
        assertEquals("Invalid Mobile No", error(reg.findViewById(R.id.etxtmobile)));
        // The country and university errors sit on the selected row's textCountry view, while the
        // profession error sits on the selected view itself.
        assertEquals("Select country", error(selectedRow(reg, R.id.spin_country)));
        assertEquals("Select profession", error(((Spinner) reg.findViewById(R.id.spin_profession)).getSelectedView()));

        ((EditText) reg.findViewById(R.id.etxtfisrtname)).setText("Jane");
        ((EditText) reg.findViewById(R.id.etxtlastname)).setText("Doe");
        ((EditText) reg.findViewById(R.id.etxtmobile)).setText("");
        select(reg, R.id.spin_country, "Sri Lanka");
        select(reg, R.id.spin_profession, "Medical Undergraduate");
        reg.findViewById(R.id.btnRegister).performClick();

        // Once the names, country and profession are set, the university left unset is still
        // flagged.
        assertEquals("Select University", error(selectedRow(reg, R.id.spin_university)));
        // This condition is never true, so it simply waits 500, giving a request that was sent
        // wrongly time to reach the server before the empty check.
        Host.waitFor(() -> false, 500);
        assertTrue(server.getUsers().isEmpty());
        assertNull(Host.nextStarted(100));
    }

    @Test
    public void aRotationAfterChoosingMedicalUndergraduateKeepsTheForm() throws Exception {
        // The controller is built on the same intent that login produced, so it can be recreated
        // like the real screen.
        ActivityController<registration_activity> controller = Robolectric.buildActivity(registration_activity.class,
                openFromLogin().getIntent()).setup();
        select(controller.get(), R.id.spin_profession, "Medical Undergraduate");

        // After recreate the profession choice must survive, and choosing Sri Lanka must still
        // bring back the university spinner.
        registration_activity reg = controller.recreate().get();

        assertEquals("Medical Undergraduate", ((Spinner) reg.findViewById(R.id.spin_profession)).getSelectedItem().toString());
        select(reg, R.id.spin_country, "Sri Lanka");
        assertEquals(View.VISIBLE, reg.findViewById(R.id.spin_university).getVisibility());
    }

    /** An unregistered user signs in on the login screen, which opens registration. */
    private static registration_activity openFromLogin() throws Exception {
        LoginTest.addGoogleAccount(EMAIL);
        LoginTest.signIn(Robolectric.buildActivity(login_activity.class).setup().get());
        // Returns the registration_activity that the sign-in starts within 1000, or fails if it
        // does not.
        return Host.follow(registration_activity.class, 1000);
    }

    /** Picks the row with this label, as a user does in the spinner's list. */
    private static void select(Activity activity, int spinnerId, String label) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            Object item = spinner.getItemAtPosition(i);
            // Country and University rows are matched by getName, and any other item by its
            // toString.
            String name = item instanceof Country ? ((Country) item).getName()
                    : item instanceof University ? ((University) item).getName() : item.toString();
            if (name.equals(label)) {
                spinner.setSelection(i);
                // With real spinner selection the change is reported on layout, so this gives it
                // up to 100 to settle.
                Host.waitFor(() -> spinner.getSelectedItemPosition() >= 0, 100);
                return;
            }
        }
        // Fails the test when no row has this label.
        throw new AssertionError("no " + label);
    }

    private static View selectedRow(Activity activity, int spinnerId) {
        // Expects the selected row to contain a textCountry view, as the country and university
        // rows do.
        return ((Spinner) activity.findViewById(spinnerId)).getSelectedView().findViewById(R.id.textCountry);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String error(View view) {
        CharSequence e = ((TextView) view).getError();
        // Returns null when the view shows no error.
        return e == null ? null : e.toString();
    }

    private static String toastText() {
        // Reads the message from the toast's own layout, from its txtToastText view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txtToastText)).getText().toString();
    }
}
