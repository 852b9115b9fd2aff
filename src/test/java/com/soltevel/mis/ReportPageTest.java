/*
 * Checks ReportPage opened through the main screen's report button. Two saved result files give
 * two rows, in catalogue order, with their percentages, grades and a rank line. With no result
 * files, the list is empty and the no-test message shows.
 */
package com.soltevel.mis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportPageTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theReportButtonShowsOneRowPerResultAndTheRank() {
        XpressTest main = Robolectric.buildActivity(XpressTest.class).setup().get();
        // Result files use ExamPage's layout of marks, attended, total and date; 8 of 10 is 80 per
        // cent, grade A.
        FileStorage.writeFile(main, "mis_set2ans", "8\n9\n10\n01-12-2026");
        // 5 of 20 is 25 per cent, grade F. The daily quiz row comes after every catalogue row.
        FileStorage.writeFile(main, "randomquestions.txtans", "5\n20\n20\n02-12-2026");
        main.findViewById(R.id.bReport).performClick();
        ReportPage report = Robolectric.buildActivity(ReportPage.class, shadowOf(main).getNextStartedActivity()).setup().get();

        ListView list = (ListView) report.findViewById(R.id.lReport);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Mgmt Info Sys Quiz 2 8 9 10 80% A 01-12-2026", text(row, R.id.tTestName) + " " + text(row, R.id.tMarks) + " "
                + text(row, R.id.tAttended) + " " + text(row, R.id.tTotal) + " " + text(row, R.id.tPercentage) + " "
                + text(row, R.id.tGrade) + " " + text(row, R.id.tDate));
        row = list.getAdapter().getView(1, null, list);
        assertEquals("Daily Quiz 25% F", text(row, R.id.tTestName) + " " + text(row, R.id.tPercentage) + " " + text(row, R.id.tGrade));
        assertTrue(((TextView) report.findViewById(R.id.tRank)).getText().toString().matches("Estimated rank: \\d+ of \\d+"));
    }

    @Test
    public void withNoResultNoTestIsShown() {
        // Robolectric starts each test with empty private storage, so no result file exists here.
        ReportPage report = Robolectric.buildActivity(ReportPage.class).setup().get();

        assertEquals(0, ((ListView) report.findViewById(R.id.lReport)).getAdapter().getCount());
        assertEquals("No test taken yet", ((TextView) report.findViewById(R.id.tRank)).getText().toString());
    }
}
