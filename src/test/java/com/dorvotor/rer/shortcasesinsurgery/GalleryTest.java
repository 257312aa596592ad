/*
 * Drives the drawer's gallery and the full screen viewer with Robolectric. MainScreenTest sets up
 * the user, starts main_activity and selects the gallery item, and the list's rows are compared
 * with the gallery rows AppUtilDAO reads. A tap on a row is followed through Host.nextStarted and
 * Host.bringUp, so the viewer is built from the very intent the list sent. The menu toggle is then
 * checked on each page the ViewPager holds.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.objects.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The drawer's gallery and the full screen viewer it opens. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void galleryTapOpensThatImageFullScreenAndTheMenuTogglesFitAndFull() throws Exception {
        MainScreenTest.registerUser("Male", "0");
        main_activity main = MainScreenTest.startMain();
        MainScreenTest.select(main, R.id.nav_gallery);
        ListView list = MainScreenTest.shown(main, "gallery").getView().findViewById(R.id.ListView01);
        List<Gallery> images = new AppUtilDAO(main).GetAllGallery();
        // The list must hold one row per gallery entry in the database, so a list position and an
        // index into images point at the same image.
        assertEquals(images.size(), list.getAdapter().getCount());

        // Position 7 is used for the click and for every later check, so the gallery needs at
        // least eight entries, and the viewer must open on that same index.
        shadowOf(list).performItemClick(7);
        Intent intent = Host.nextStarted(1000);
        // The viewer is expected to receive CASE_ID and SUBCASE_ID as 0. A missing extra would
        // give the -1 default instead.
        assertEquals(0, intent.getIntExtra("CASE_ID", -1));
        assertEquals(0, intent.getIntExtra("SUBCASE_ID", -1));
        fullscreen_view_activity viewer = (fullscreen_view_activity) Host.bringUp(intent);
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals("GALLERY", ((TextView) viewer.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(7, pager.getCurrentItem());
        assertTrue(showsImage(pager, images.get(7)));
        // Before any toggle, every page is expected to be FIT_CENTER with its caption visible.
        assertPages(pager, ImageView.ScaleType.FIT_CENTER, View.VISIBLE);

        shadowOf(viewer).clickMenuItem(R.id.action_mode);
        // The looper is idled after the click so that the page changes are applied before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, pager.getCurrentItem());
        // One press switches every page to CENTER_CROP with its caption GONE and keeps the current
        // item at 7. The second press below brings back the first mode.
        assertPages(pager, ImageView.ScaleType.CENTER_CROP, View.GONE);

        shadowOf(viewer).clickMenuItem(R.id.action_mode);
        shadowOf(Looper.getMainLooper()).idle();
        assertPages(pager, ImageView.ScaleType.FIT_CENTER, View.VISIBLE);
    }

    /**
     * Looks only at the pages the ViewPager holds as children, not at every item. A page matches
     * when both its image resource id, resolved from the gallery row's drawable name, and its
     * caption match the row.
     */
    private static boolean showsImage(ViewPager pager, Gallery image) {
        int id = pager.getResources().getIdentifier(image.getImage(), "drawable", pager.getContext().getPackageName());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (MainScreenTest.drawableOf(page.findViewById(R.id.imgDisplay)) == id
                    && ((TextView) page.findViewById(R.id.txtImageText)).getText().toString().equals(image.getImageText())) {
                return true;
            }
        }
        return false;
    }

    private static void assertPages(ViewPager pager, ImageView.ScaleType scale, int caption) {
        // Fails on a pager with no pages, so the loop below cannot pass without checking anything.
        assertTrue(pager.getChildCount() > 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            assertEquals(scale, ((ImageView) page.findViewById(R.id.imgDisplay)).getScaleType());
            assertEquals(caption, page.findViewById(R.id.txtImageText).getVisibility());
        }
    }
}
