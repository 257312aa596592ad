/*
 * Robolectric tests of note_activity, opened from the Notes item of technique_activity's toolbar.
 * A note saved for case 3, subcase 1 must appear when notes are reopened for that subcase, and a
 * different subcase of the same case must start empty; cancel must leave the stored note
 * unchanged. Each technique_activity is built from the CASE_ID and SUBCASE_ID extras the case list
 * puts, and notes() follows the activity the menu item starts.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A note per subcase, written from technique_activity's Notes menu item. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Test
    public void savedNoteShowsAgainOnReturnForItsSubcaseOnly() throws Exception {
        technique_activity study = open(3, 1);
        note_activity note = notes(study);
        // The title is the prefix "Notes:" joined to the subcase name with no space.
        assertEquals("Notes:Thyroid Examination", ((TextView) note.findViewById(R.id.txtTitle)).getText().toString());
        text(note).setText("Listen for a bruit");
        note.findViewById(R.id.btnSave).performClick();
        // Save finishes the screen, so returning to the note means opening it again from the menu.
        assertTrue(note.isFinishing());

        // A fresh note_activity from the same technique_activity must load the saved text.
        assertEquals("Listen for a bruit", text(notes(study)).getText().toString());
        // Subcase 2 of case 3 shows empty text, so notes are kept per subcase and not per case.
        assertEquals("", text(notes(open(3, 2))).getText().toString());
    }

    @Test
    public void cancelKeepsTheOldNote() throws Exception {
        technique_activity study = open(3, 1);
        note_activity note = notes(study);
        text(note).setText("Listen for a bruit");
        note.findViewById(R.id.btnSave).performClick();

        note = notes(study);
        text(note).setText("Something else");
        // Cancel finishes without storing the edited text.
        note.findViewById(R.id.btnCancel).performClick();
        assertTrue(note.isFinishing());
        assertEquals("Listen for a bruit", text(notes(study)).getText().toString());
    }

    private static technique_activity open(int caseId, int subcaseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), technique_activity.class)
                .putExtra("CASE_ID", caseId).putExtra("SUBCASE_ID", subcaseId);
        technique_activity study = Robolectric.buildActivity(technique_activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return study;
    }

    /** Notes from the subcase's menu. */
    private static note_activity notes(technique_activity study) throws Exception {
        // performIdentifierAction returns false when no item with that id is handled, so a missing
        // Notes item fails here instead of in Host.follow.
        assertTrue(((Toolbar) study.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_notes, 0));
        return Host.follow(note_activity.class, 1000);
    }

    private static EditText text(note_activity note) {
        return note.findViewById(R.id.txtnotes);
    }
}
