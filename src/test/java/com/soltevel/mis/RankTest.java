/*
 * Checks Rank's estimate for a single result. rankOf resets the static totals first, so each call
 * sees only its own marks and attended count. The bounds allow for the spread in the estimated
 * number of active users and for the scatter.
 */
package com.soltevel.mis;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RankTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private int rankOf(int marks, int attended) {
        Rank.resetTotals();
        Rank.updateRank(marks, attended);
        return Rank.computeRank(context);
    }

    @Test
    public void tenCorrectOfFifteenRanksNearSixtyNinePercent() {
        // 69 % of 930 to 1000 active users, and up to 3 % scatter
        int rank = rankOf(10, 15);
        assertTrue(String.valueOf(rank), rank >= 641 && rank <= 690 * 103 / 100);
    }

    @Test
    public void pointsBelowTheSecondStepUseTheFirstBracket() {
        // 0 of 600 gives -360 points: 60 % of the way from -450 to -300, so the percentile is 7.2
        int rank = rankOf(0, 600);
        // The rank sits at 92 per cent of the estimated users, and the bound below allows 3 per
        // cent upward scatter.
        int expected = 92 * Rank.estimateActiveUsers(context) / 100;
        assertTrue(rank + " for " + expected, rank >= expected && rank <= expected * 103 / 100);
    }
}
