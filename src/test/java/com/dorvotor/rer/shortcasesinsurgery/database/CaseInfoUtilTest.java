/*
 * Checks that CaseInfoUtil has all five kinds of content for every seeded subcase and empty
 * results outside them. It also checks that AppConfig.GetContent wraps a fragment in a complete
 * HTML page that changes with each of the font settings 0 to 3.
 */
package com.dorvotor.rer.shortcasesinsurgery.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.objects.SubCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CaseInfoUtilTest {

    @Test
    public void everySubcaseHasContentOfAllFiveKinds() {
        CaseInfoUtil info = new CaseInfoUtil();
        List<SubCase> subcases = new AppUtilDAO(RuntimeEnvironment.getApplication()).GetAllSubCases();
        assertEquals(32, subcases.size());
        for (SubCase sc : subcases) {
            int c = sc.getCaseId(), s = sc.getSubCaseId();
            // The pair is passed as the assertion message, so a failure names the subcase.
            String pair = c + "," + s;
            assertFalse(pair, info.GetExamnationInfo(c, s).isEmpty());
            assertFalse(pair, info.GetPresentationInfo(c, s).isEmpty());
            assertFalse(pair, info.GetFlashCardInfo(c, s).isEmpty());
            String[] questions = info.GetQuestionInfo(c, s);
            String[] answers = info.GetAnswerInfo(c, s);
            assertTrue(pair, questions.length > 0);
            // Questions and answers are paired by index, so the two arrays must have the same
            // length.
            assertEquals(pair, questions.length, answers.length);
        }
        // Case 15 lies past the last seeded case, 14, and gives an empty string; pair (0,0) gives
        // an empty array.
        assertEquals("", info.GetExamnationInfo(15, 1));
        assertEquals(0, info.GetQuestionInfo(0, 0).length);
    }

    @Test
    public void getContentWrapsTheFragmentWithAFontSizePerSetting() {
        Set<String> pages = new HashSet<String>();
        for (int size = 0; size <= 3; size++) {
            String page = AppConfig.GetContent("p{color:red;}", "<b>x</b>", size);
            assertTrue(page.startsWith("<html><head>"));
            assertTrue(page.contains("utf-8"));
            assertTrue(page.contains("p{color:red;}</style>"));
            assertTrue(page.endsWith("<body><b>x</b></body></html>"));
            pages.add(page);
        }
        // Four distinct pages, so each size from 0 to 3 changes the output.
        assertEquals(4, pages.size());
        // values outside 0..3 (e.g. the unused default 11) still give a page
        assertTrue(AppConfig.GetContent("", "x", 11).contains("font-size:"));
    }
}
