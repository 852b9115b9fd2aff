/*
 * Checks the daily quiz button under Robolectric. While the purchase flag is off, it shows the
 * lock prompt and writes nothing. Once the flag is on, it writes a twenty-question file whose
 * first line is a timestamp in seconds and opens ExamPage in practice mode. It also checks that a
 * recent quiz is reused on a tap and replaced on a long press, and when a new quiz counts as
 * needed.
 */
package com.soltevel.mis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DailyQuizTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh activity.
     */
    private final XpressTest activity = Robolectric.buildActivity(XpressTest.class).setup().get();
    private final View dailyQuizButton = activity.findViewById(R.id.bDailyQuiz);

    private void unlock() {
        // commit writes synchronously, so the very next click already sees the flag.
        activity.getSharedPreferences("QuizAppSana", 0).edit().putBoolean("DailyQuizUnlocked", true).commit();
    }

    @Test
    public void lockedShowsTheUnlockPromptAndWritesNoQuiz() {
        dailyQuizButton.performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Daily Quiz is locked.", shadowOf(dialog).getMessage().toString());
        // Neither a quiz file was written to the private store nor an activity started.
        assertNull(FileStorage.readFile(activity, "randomquestions.txt"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unlockedWritesTwentyQuestionsAndOpensPractice() {
        unlock();
        dailyQuizButton.performClick();

        String quiz = FileStorage.readFile(activity, "randomquestions.txt");
        // Throws unless the first line is a whole number, the timestamp.
        Long.parseLong(quiz.split("\n")[0]);
        assertEquals(20, QuestionParser.parseQuestions(quiz));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamPage.class.getName(), started.getComponent().getClassName());
        assertEquals("randomquestions.txt", started.getStringExtra("ResourceID"));
        assertEquals("randomquestions.txtans", started.getStringExtra("AnswerID"));
        assertEquals("Practice", started.getStringExtra("Mode"));
    }

    @Test
    public void aFreshQuizIsKeptUnlessALongPressAsksForANewOne() {
        unlock();
        // A timestamp of now, in seconds, makes this file count as fresh.
        String fresh = System.currentTimeMillis() / 1000 + "\nQ1. Old\nA. a\n";
        FileStorage.writeFile(activity, "randomquestions.txt", fresh);

        dailyQuizButton.performClick();
        assertEquals(fresh, FileStorage.readFile(activity, "randomquestions.txt"));

        dailyQuizButton.performLongClick();
        assertNotEquals(fresh, FileStorage.readFile(activity, "randomquestions.txt"));
    }

    @Test
    public void aNewQuizIsNeededWithNoFileOrAnOldOne() {
        // With no file at all, a new quiz is needed.
        assertTrue(DailyQuiz.isNewQuizNeeded(activity));

        long now = System.currentTimeMillis() / 1000;
        FileStorage.writeFile(activity, "randomquestions.txt", now + "\nQ1. One\nA. a\n");
        assertFalse(DailyQuiz.isNewQuizNeeded(activity));

        // One second past six intervals counts as old.
        FileStorage.writeFile(activity, "randomquestions.txt", (now - 6 * DailyQuiz.quizIntervalSeconds - 1) + "\nQ1. One\nA. a\n");
        assertTrue(DailyQuiz.isNewQuizNeeded(activity));
    }
}
