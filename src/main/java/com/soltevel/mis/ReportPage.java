/*
 * Builds the results table. Each catalogue quiz, then the daily quiz, is looked up by its result
 * file, and each file found adds one entry to eight parallel lists that go to ReportAdapter as
 * arrays. Every row also feeds Rank, whose totals are reset first so that only this screen's
 * results count.
 */
package com.soltevel.mis;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per saved result, and the estimated rank from all of them.
 */
public class ReportPage extends Activity {

    /**
     * The lists share indexes: entry i of each list belongs to row i, so every row must add to all
     * eight.
     */
    private final ArrayList<String> testNames = new ArrayList<String>();
    private final ArrayList<String> marks = new ArrayList<String>();
    private final ArrayList<String> attendedCounts = new ArrayList<String>();
    private final ArrayList<String> totals = new ArrayList<String>();
    private final ArrayList<String> percentages = new ArrayList<String>();
    private final ArrayList<String> grades = new ArrayList<String>();
    private final ArrayList<String> dates = new ArrayList<String>();
    private final ArrayList<Integer> logoIds = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_page);

        // Rank keeps its totals in static state; without this reset, reopening the screen would
        // count each result again.
        Rank.resetTotals();
        for (int g = 0; g < QuizCatalog.allSetIds.length; g++) {
            for (int i = 0; i < QuizCatalog.counts[g]; i++)
                addResult(QuizCatalog.allQuizNames[g][i], QuizCatalog.allSetIds[g][i] + "ans");
        }
        // Added after the loop, so the daily quiz is always the last row.
        addResult(getString(R.string.DailyQuiz), "randomquestions.txtans");

        TextView rankLine = (TextView) findViewById(R.id.tRank);
        // The rank is computed only when at least one result has fed Rank.
        if (testNames.isEmpty())
            rankLine.setText(R.string.NoTest);
        else
            rankLine.setText(getString(R.string.RankOf, Rank.computeRank(this), Rank.estimateActiveUsers(this)));

        ((ListView) findViewById(R.id.lReport)).setAdapter(new ReportAdapter(this,
                testNames.toArray(new String[0]), marks.toArray(new String[0]), attendedCounts.toArray(new String[0]),
                totals.toArray(new String[0]), percentages.toArray(new String[0]), grades.toArray(new String[0]),
                dates.toArray(new String[0]), logoIds.toArray(new Integer[0])));
    }

    /**
     * Adds a row when the result file exists: its lines are marks, attended, total and date.
     */
    private void addResult(String testName, String resultFile) {
        String result = FileStorage.readFile(this, resultFile);
        if (result == null)
            return;

        String[] lines = result.split("\n");
        int mark = Integer.parseInt(lines[0]);
        int attended = Integer.parseInt(lines[1]);
        // Integer division truncates: 8 of 10 gives 80, and 5 of 20 gives 25.
        int percentage = mark * 100 / Integer.parseInt(lines[2]);

        testNames.add(testName);
        marks.add(lines[0]);
        attendedCounts.add(lines[1]);
        totals.add(lines[2]);
        percentages.add(percentage + "%");
        // Each threshold is inclusive: 80 is A, 79 is B, 40 is C and 39 is F.
        grades.add(percentage >= 80 ? "A" : percentage >= 60 ? "B" : percentage >= 40 ? "C" : "F");
        dates.add(lines[3]);
        logoIds.add(R.drawable.logo);
        Rank.updateRank(mark, attended);
    }
}
