/*
 * Drives ExamPage under Robolectric through four cases: a full exam started from the main screen,
 * the practice verdict, the closing toast for a set with no complete question, and the report for
 * a missing image. start builds the intent with the same extras the main screen sends, and text
 * reads a TextView's shown text.
 */
package com.soltevel.mis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExamPageTest {

    private static ExamPage start(String resourceId, String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamPage.class)
                .putExtra("ResourceID", resourceId).putExtra("AnswerID", resourceId + "ans").putExtra("Mode", mode);
        return Robolectric.buildActivity(ExamPage.class, intent).setup().get();
    }

    private static String text(ExamPage exam, int id) {
        return ((TextView) exam.findViewById(id)).getText().toString();
    }

    @Test
    public void aQuizFromTheMainScreenIsScoredAndSaved() {
        XpressTest main = Robolectric.buildActivity(XpressTest.class).setup().get();
        ((ListView) main.findViewById(R.id.lQuizzes)).performItemClick(null, 0, 0);
        // The intent the main screen started is replayed into ExamPage, so the extras are exactly
        // those a tap sends.
        ExamPage exam = Robolectric.buildActivity(ExamPage.class, shadowOf(main).getNextStartedActivity()).setup().get();

        assertTrue(text(exam, R.id.tQuestion).startsWith("1. What does MIS stand for?"));
        // In exam mode each tap advances, so these two taps answer questions 1 and 2.
        exam.findViewById(R.id.bA).performClick();   // right
        exam.findViewById(R.id.bA).performClick();   // wrong
        // Questions 3 to 10 are skipped with Next, so attended stays 2. Only question 6 has a
        // registered image, and the Next after question 10 ends the exam.
        for (int q = 3; q <= 10; q++) {
            assertEquals(q == 6 ? View.VISIBLE : View.GONE, exam.findViewById(R.id.imgQuestion).getVisibility());
            exam.findViewById(R.id.bNext).performClick();
        }

        TextView score = (TextView) ((ViewGroup) exam.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Score: 1 of 10 (attended 2)", score.getText().toString());
        String[] result = FileStorage.readFile(exam, "mis_set1ans").split("\n");
        assertEquals("1 2 10", result[0] + " " + result[1] + " " + result[2]);
        assertEquals(4, result.length);
    }

    @Test
    public void practiceShowsTheAnswerAndExplanationAfterATap() {
        // This five-option parse leaves optionE filled; the hidden E button shows that ExamPage
        // cleared it before parsing mis_set2.
        QuestionParser.parseQuestions("Q1. Five\nA. a\nB. b\nC. c\nD. d\nE. e\nAns. E\n");
        ExamPage exam = start("mis_set2", "Practice");
        assertEquals(View.GONE, exam.findViewById(R.id.bE).getVisibility());
        exam.findViewById(R.id.bC).performClick();

        // Html.fromHtml turns each line break tag into a newline, so the verdict, answer text and
        // explanation come out as three lines.
        assertEquals("Correct!\nAnswer: Enterprise resource planning\n"
                + "Enterprise resource planning software shares one database across the whole firm.", text(exam, R.id.tResult));
        // Practice mode stays on question 1 after the tap.
        assertTrue(text(exam, R.id.tQuestion).startsWith("1."));
    }

    @Test
    public void aSetWithNoCompleteQuestionClosesWithTheToast() {
        ExamPage exam = start("mis_set3", null);

        assertTrue(exam.isFinishing());
        assertEquals("This quiz is not ready yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMissingImageIsReported() {
        // No raw resource has this name, so ExamPage falls back to the private file written here.
        FileStorage.writeFile(RuntimeEnvironment.getApplication(), "pictures.txt",
                "Q1. Which chart?\nImg. no_such_chart.png\nA. a\nB. b\nC. c\nD. d\nAns. A\n");
        ExamPage exam = start("pictures.txt", null);

        assertTrue(QuestionParser.reportHtml.contains("Img. no_such_chart"));
        assertTrue(text(exam, R.id.tReport).contains("File: pictures.txt Line 1"));
        assertEquals(View.GONE, exam.findViewById(R.id.imgQuestion).getVisibility());
    }
}
