/*
 * Exercises AppUtilDAO, NoteUtilDAO and RegistrationUtilDAO on the seeded database under
 * Robolectric. It checks the seeded data: 32 subcases, their gallery and their order. It also
 * checks the defaults that lookups return for unknown keys, such as an empty string, 0 or "NA",
 * and how repeated writes to bookmarks, notes, common items, ad rows and the registration replace
 * or add rows. One test runs a background thread on the same DAO instance that the test thread
 * uses.
 */
package com.dorvotor.rer.shortcasesinsurgery.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dorvotor.rer.shortcasesinsurgery.objects.Gallery;
import com.dorvotor.rer.shortcasesinsurgery.objects.Performance;
import com.dorvotor.rer.shortcasesinsurgery.objects.SubCase;
import com.dorvotor.rer.shortcasesinsurgery.objects.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The DAOs over the database MedAppDbHandler creates and seeds (a fresh one per test).
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilDAOTest {
    /**
     * Built again in setUp, so each test opens its own database.
     */
    private AppUtilDAO dao;

    @Before
    public void setUp() {
        dao = new AppUtilDAO(RuntimeEnvironment.getApplication());
    }

    @Test
    public void seededSubcasesComeBackInIdOrderWithNamesAndIcons() {
        List<SubCase> subcases = dao.GetAllSubCases();
        // The loop requires each subcase's (case, subcase) pair to map to its 1-based position,
        // for example the first to 1 and the last, case 14, to 32, so the list is in id order.
        assertEquals(32, subcases.size());
        for (int i = 0; i < subcases.size(); i++) {
            SubCase sc = subcases.get(i);
            assertEquals(i + 1, dao.getCaseId(sc.getCaseId(), sc.getSubCaseId()));
            assertEquals(dao.getSubCaseName(i + 1), sc.getSubCaseName());
            // The white icon name is the image id with "_white" added, so ic1_1 gives ic1_1_white.
            assertEquals(sc.getImageId() + "_white", dao.getCaseImageWhite(sc.getCaseId(), sc.getSubCaseId()));
        }
        SubCase first = subcases.get(0), last = subcases.get(31);
        assertEquals("Examination of a lump", first.getSubCaseName());
        assertEquals("ic1_1", first.getImageId());
        assertEquals(14, last.getCaseId());
        assertEquals("Intercostal Tube", last.getSubCaseName());
        assertEquals("ic14", last.getImageId());
        assertEquals("Baker's cyst", dao.getSubCaseName(10, 1));
        assertEquals("ic1_1_white", dao.getCaseImageWhite(1, 1));
        // unknown pairs
        assertEquals("", dao.getSubCaseName(-1, -1));
        assertEquals("", dao.getCaseImageWhite(99, 1));
        assertEquals(0, dao.getCaseId(99, 1));
    }

    @Test
    public void galleryOfASubcaseSitsAtTheSamePositionsInTheWholeGallery() {
        List<Gallery> all = dao.GetAllGallery();
        assertFalse(all.isEmpty());
        List<String> allImages = new ArrayList<String>();
        for (int i = 0; i < all.size(); i++) {
            Gallery g = all.get(i);
            allImages.add(g.getImage());
            assertEquals(dao.getSubCaseName(g.getCaseId(), g.getSubCaseId()), g.getSubCaseName());
            if (i > 0) {
                Gallery p = all.get(i - 1);
                // Sort key is case*10000 + subcase*100 + image; for example (1,5,3) gives 10503,
                // less than (1,6,1) at 10601. Strict less-than also rules out duplicates, while
                // subcase and image ids stay below 100.
                long prev = p.getCaseId() * 10000L + p.getSubCaseId() * 100L + p.getImageId();
                long cur = g.getCaseId() * 10000L + g.getSubCaseId() * 100L + g.getImageId();
                assertTrue("order at " + i, prev < cur);
            }
        }
        assertEquals("gal_1_1_1", all.get(0).getImage());
        assertEquals("Examination of a lump", all.get(0).getSubCaseName());

        List<Gallery> ganglion = dao.GetGallery(1, 5);
        assertEquals(3, ganglion.size());
        // The subcase's images must form one run in the whole gallery, in the same order, numbered
        // 1 to 3 from the position of the first one.
        int start = allImages.indexOf(ganglion.get(0).getImage());
        for (int i = 0; i < ganglion.size(); i++) {
            assertEquals(i + 1, ganglion.get(i).getImageId());
            assertEquals("Ganglion", ganglion.get(i).getSubCaseName());
            assertEquals(allImages.get(start + i), ganglion.get(i).getImage());
        }
        // An unknown case gives an empty list, not null.
        assertTrue(dao.GetGallery(99, 1).isEmpty());
    }

    @Test
    public void bookmarksAreKeptOncePerSubcase() {
        assertFalse(dao.isBookmarkedCases());
        assertTrue(dao.GetBookMarkCases().isEmpty());

        dao.AddBookmark(9, 2);
        // A second add of the same pair must not create a second row; the count below is 2, not 3.
        dao.AddBookmark(9, 2);
        dao.AddBookmark(1, 3);
        assertTrue(dao.isBookmarkedCases());
        assertTrue(dao.IsBookMarked(9, 2));
        assertFalse(dao.IsBookMarked(9, 3));
        List<SubCase> marked = dao.GetBookMarkCases();
        assertEquals(2, marked.size());
        // Case 1 comes before case 9 although it was bookmarked later, so the list follows case
        // order, not insertion order.
        assertEquals("Sebaceous cyst", marked.get(0).getSubCaseName());
        assertEquals("Radial Nerve Palsy", marked.get(1).getSubCaseName());
        assertEquals("ic9_2", marked.get(1).getImageId());

        dao.RemoveBookmark(9, 2);
        assertFalse(dao.IsBookMarked(9, 2));
        // Removing the last bookmark makes isBookmarkedCases false again.
        dao.RemoveBookmark(1, 3);
        assertFalse(dao.isBookmarkedCases());
    }

    @Test
    public void performanceIsKeptBySubcaseNumberAndResetToZeros() {
        int id = dao.getCaseId(9, 2);
        assertEquals(22, id);
        // The arguments are the subcase number, the accuracy and the duration.
        dao.UpdatePerformance(id, 80, 125);
        Performance p = dao.GetPerformance(id);
        assertEquals(80, p.getAccuracy());
        assertEquals(125, p.getDuration());
        assertEquals(0, dao.GetPerformance(21).getAccuracy());

        ArrayList<Performance> all = dao.GetPerformances();
        assertEquals(32, all.size());
        for (int i = 0; i < 32; i++) {
            assertEquals(i + 1, all.get(i).getCaseId());
        }
        // Index 21 holds subcase number 22, because the numbers run from 1 while list positions
        // run from 0.
        assertEquals(80, all.get(21).getAccuracy());

        // The reset sets the values to zero but keeps all 32 rows.
        dao.ResetPerformance();
        all = dao.GetPerformances();
        assertEquals(32, all.size());
        for (Performance each : all) {
            assertEquals(0, each.getAccuracy());
            assertEquals(0, each.getDuration());
        }
        // An unknown number still returns an object, with accuracy 0, not null.
        Performance missing = dao.GetPerformance(99);
        assertEquals(0, missing.getAccuracy());
    }

    @Test
    public void adRowsReadNAWhenMissingAndAreInsertedAgainByUpdateAD() {
        // Before any sync, slot 1 reads "NA" for both URLs and a null bitmap.
        assertEquals("NA", dao.GetImageUrl(1));
        assertEquals("NA", dao.GetNavUrl(1));
        assertNull(dao.GetBitmap(1));

        // After RemoveAD, UpdateAD must insert the row again; the navigation URL comes before the
        // image URL in its arguments.
        dao.RemoveAD(1);
        assertEquals("NA", dao.GetImageUrl(1));
        dao.UpdateAD(1, "http://127.0.0.1/nav", "http://127.0.0.1/img.png", "B");
        assertEquals("http://127.0.0.1/img.png", dao.GetImageUrl(1));
        assertEquals("http://127.0.0.1/nav", dao.GetNavUrl(1));
        dao.UpdateAD(1, "http://127.0.0.1/nav2", "http://127.0.0.1/img2.png", "B");
        assertEquals("http://127.0.0.1/nav2", dao.GetNavUrl(1));

        // Slot 2 is untouched by the slot-1 writes above.
        assertEquals("NA", dao.GetImageUrl(2));
        assertEquals("NA", dao.GetNavUrl(2));
        assertNull(dao.GetBitmap(2));
    }

    @Test
    public void adImageRoundTrips() {
        // A 4x3 PNG, so that width and height read back distinguish it from a square image.
        Bitmap bmp = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);

        dao.UpdateADImage(1, out.toByteArray());
        Bitmap read = dao.GetBitmap(1);
        assertNotNull(read);
        assertEquals(4, read.getWidth());
        assertEquals(3, read.getHeight());

        // Storing null clears the image, and GetBitmap then returns null.
        dao.UpdateADImage(1, null);
        assertNull(dao.GetBitmap(1));
    }

    /**
     * secured_activity's GetAdz stores the ad image on a background thread with the same instance
     * the UI thread reads the ad from.
     */
    @Test
    public void oneInstanceServesTheUIThreadAndABackgroundThreadAtOnce() throws Exception {
        Bitmap bmp = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        final byte[] png = out.toByteArray();
        dao.UpdateAD(1, "http://127.0.0.1/nav", "http://127.0.0.1/img.png", "B");

        final List<Throwable> failures = new ArrayList<Throwable>();
        Thread background = new Thread(new Runnable() {
            public void run() {
                try {
                    // Three hundred rounds on each thread interleave reads of the row with writes
                    // to its image blob.
                    for (int i = 0; i < 300; i++) {
                        dao.GetImageUrl(1);
                        dao.UpdateADImage(1, png);
                    }
                } catch (Throwable t) {
                    // Exceptions on another thread do not fail the test, so they are collected and
                    // checked after join.
                    failures.add(t);
                }
            }
        });
        background.start();
        for (int i = 0; i < 300; i++) {
            assertEquals("http://127.0.0.1/img.png", dao.GetImageUrl(1));
            assertEquals("http://127.0.0.1/nav", dao.GetNavUrl(1));
            dao.GetBitmap(1);
        }
        background.join();
        // Comparing with an empty list puts any collected throwable in the failure message.
        assertEquals(new ArrayList<Throwable>(), failures);
        assertNotNull(dao.GetBitmap(1));
    }

    @Test
    public void commonItemsAreUpdatedOrAdded() {
        // TOC and PRIVACYPOLICY read empty before the sync stores them.
        assertEquals("", dao.GetCommonItem("TOC"));
        dao.UpdateCommonItem("TOC", "<p>terms</p>");
        // The second update replaces the first value rather than adding a row.
        dao.UpdateCommonItem("TOC", "<p>terms 2</p>");
        assertEquals("<p>terms 2</p>", dao.GetCommonItem("TOC"));
        assertEquals("", dao.GetCommonItem("PRIVACYPOLICY"));

        assertEquals("", dao.GetCommonItem("OTHER"));
        // An update adds a key that was not there before, and a value containing an apostrophe is
        // stored as given.
        dao.UpdateCommonItem("OTHER", "it's");
        assertEquals("it's", dao.GetCommonItem("OTHER"));
    }

    @Test
    public void aNoteIsReplacedNotDoubled() {
        NoteUtilDAO notes = new NoteUtilDAO(RuntimeEnvironment.getApplication());
        assertEquals("", notes.GetNote(1, 2));
        notes.AddNote(1, 2, "first");
        // A second note for the same pair replaces the first; other pairs stay empty.
        notes.AddNote(1, 2, "second");
        assertEquals("second", notes.GetNote(1, 2));
        assertEquals("", notes.GetNote(1, 3));
    }

    @Test
    public void registrationIsStoredAndCleared() {
        RegistrationUtilDAO reg = new RegistrationUtilDAO(RuntimeEnvironment.getApplication());
        assertFalse(reg.isRegistered());
        // With no registration, email and hash read "0", not null or an empty string.
        assertEquals("0", dao.GetEmail());
        assertEquals("0", dao.GetHash());

        // The last constructor argument is the hash that GetHash returns.
        reg.Register(new User("Ann", "Lee", "Female", "Sri Lanka", "Doctor", "", "ann@example.com", "0771234567", "h4sh"));
        assertTrue(reg.isRegistered());
        assertEquals("ann@example.com", dao.GetEmail());
        assertEquals("h4sh", dao.GetHash());
        assertEquals("Lee", reg.GetUser().GetLastName());

        // Clearing is seen through both DAOs, which read the same registration.
        reg.ClearRegistration();
        assertFalse(reg.isRegistered());
        assertEquals("0", reg.GetEmail());
        assertEquals("0", dao.GetEmail());
    }
}
