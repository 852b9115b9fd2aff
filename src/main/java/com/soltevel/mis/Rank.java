package com.soltevel.mis;

import android.content.Context;
import android.util.Log;

import java.util.Random;

public class Rank {

    private static int totalMarks=0;
    private static int totalAttended=0;

    public static int pointScaleSize = 18;
    /**
     * 19 entries, so pointScaleSize 18 is the last index, and both ends are overwritten in
     * computeRank from TotalQA. percentileScale must keep the same length, matched index for
     * index.
     */
    public static int pointScale[] = new int[]{    -1000, -300, -200, -100, 0, 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000, 1500, 2000, 3000, 20000};

    public static int percentileScale[] = new int[]{0, 12, 16, 21, 28, 38, 47, 55, 62, 68, 73, 77, 80, 82, 83, 88, 93, 98, 99};

    public static String rankFileName = "_RankFile";


    public static int estimateActiveUsers(Context context) {

        int activeUserCount = Integer.valueOf (context.getResources().getString(R.string.ActiveUsers));

        // Fluctuates between 93% and 100% of the configured active users
        final int TIME_INTERVAL = 2 * 60 * 1000; // 2 minutes
        long now = System.currentTimeMillis();
        // Seeding with the two-minute slot keeps the figure the same within a slot. With
        // ActiveUsers 1000 the result is 930 plus 0 to 70.
        int timeSlot = (int)now / TIME_INTERVAL;

        int fluctuation = randomInRange(timeSlot, 0, (int)(activeUserCount * 0.07));
        int estimatedActiveUsers = (int)(activeUserCount * 0.93) + fluctuation;

        Log.v("Rank", "getRank: getActiveUserCount" + estimatedActiveUsers);
        return estimatedActiveUsers;
    }

    /**
     * Returns a value from min to max inclusive and needs max >= min. The same seed always gives
     * the same value.
     */
    public static int randomInRange( int seed, int min, int max) {

        Random rand = new Random(seed);
        return rand.nextInt((max - min) + 1) + min;
    }

    public static int computeRank( Context context) {

        // Logic to estimate Rank
        // here marks is already updated

        // Estimate User points
        int userPoints = (totalMarks*3) + (-1* (int)((totalAttended - totalMarks) * 0.6));


        // Worked example: 10 correct of 15 attended gives 30 - 3 = 27 points. That falls in 0..100
        // (indices 4 and 5), so whereInScale is 27 and the percentile is 28 + 27*10/100 = 30.7.
        // The rank is then 69 percent of active users.
        int minPoints, maxPoints;
        float whereInScale;
        float rankInScale;
        int rank;

        int totalQA = Integer.valueOf (context.getResources().getString(R.string.TotalQA));

        pointScale[0] = -1 * totalQA;
        pointScale[pointScaleSize] = (totalQA * 3);

        // Falls back to the last range starting at or below the user points
        minPoints=0; maxPoints=pointScaleSize;
        // Points below pointScale[0] match no range, leaving the whole scale, index 0 to 18, as
        // the interpolation range.
        for ( int c=0; c < pointScaleSize; c++) {
            // get in which range in userpoint
            if (pointScale[c] <= userPoints) {
                if (pointScale[c + 1] >= userPoints) {
                    minPoints = c;
                    maxPoints = c + 1;
                    break;
                }
                minPoints = c;
            }
        }

        Log.v("Rank", "getRank: UserPoints = " + userPoints + " minPoints = " + pointScale[minPoints]+ " maxPoints = " + pointScale[maxPoints]);

        // Percentage for this userpoints can be directly obtained like this..ranges from minPercentile to maxPercentile
        whereInScale = (int) (((userPoints - pointScale[minPoints]) * 100) / (pointScale[maxPoints] - pointScale[minPoints]));

        Log.v("Rank", "getRank: whereInScale = " + whereInScale);

        rankInScale = ((percentileScale[minPoints] + (whereInScale*(percentileScale[maxPoints] - percentileScale[minPoints]) ) / 100));

        Log.v("Rank", "getRank: fPercentile = " + rankInScale);

        int activeUsers = estimateActiveUsers(context);
        // The cast applies only to 100 - rankInScale, so the percentile is truncated before it is
        // scaled by active users.
        rank = (int)(100 - rankInScale) * activeUsers /100;

        // Add some realistic scattering of Ranks (up to 3%)
        final int TIME_INTERVAL = 2 * 60 * 1000; // 2 minutes
        long now = System.currentTimeMillis();
        int timeSlot = (int)now / TIME_INTERVAL;

        // Three percent truncates to 0 for ranks below 34, so small ranks get no scatter.
        int fluctuation = randomInRange(timeSlot, 0, (int)(rank* 0.03));
        rank += fluctuation;

        Log.v("Rank", "getRank: Rank = " + rank + " out of " + activeUsers);

        FileStorage.writeFile( context, rankFileName, String.valueOf(rank));
        return rank;
    }

    public static void resetTotals() {
        totalMarks=0;
        totalAttended=0;
    }

    /**
     * Totals build up across calls until resetTotals, and computeRank reads them.
     */
    public static void updateRank(int marks, int attended) {
        // Prepare for Rank
        totalMarks += marks;
        totalAttended += attended;

        Log.v("Rank", "updateRank: Marks = " + marks +" Attended = " + attended);
    }

}
