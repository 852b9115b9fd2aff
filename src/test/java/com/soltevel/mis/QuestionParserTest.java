/*
 * Checks QuestionParser's static tables after a parse: renumbering from 1, joining of continuation
 * lines, answers given by letter turned into option text, and skipping of questions that lack
 * options.
 */
package com.soltevel.mis;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuestionParserTest {

    @Test
    public void questionsAreRenumberedWithAnswerTextsAndExplanations() {
        // Q12 and Q7 become questions 1 and 2. "(c)" resolves to option C's text "three", and "a
        // or b" resolves to the first letter's text, "x".
        int count = QuestionParser.parseQuestions("Q12. First\nline two\nA. one\nB. two\nC. three\nD. four\n"
                + "Ans. (c)\nExp. Because\nmore\nQ7: Second\na: x\nb: y\nc: z\nd: w\nKey. a or b\n");

        assertEquals(2, count);
        assertEquals(" First<br>line two", QuestionParser.questionTexts[1]);
        assertEquals(" Second", QuestionParser.questionTexts[2]);
        assertEquals("three", QuestionParser.answers[1]);
        assertEquals("x", QuestionParser.answers[2]);
        assertEquals("Because<bR>more", QuestionParser.explanations[1]);
    }

    @Test
    public void anIncompleteQuestionIsNotCounted() {
        // Slots keep options from earlier parses
        Arrays.fill(QuestionParser.optionC, null);
        Arrays.fill(QuestionParser.optionD, null);
        int count = QuestionParser.parseQuestions("Q1. No options\nA. a\nB. b\nAns. A\n"
                + "Q2. Full\nA. a\nB. b\nC. c\nD. d\nAns. D\n");

        assertEquals(1, count);
        assertEquals(" Full", QuestionParser.questionTexts[1]);
        assertEquals("d", QuestionParser.answers[1]);
    }

    @Test
    public void anEOptionInAnEarlierParseIsNotAskedOfTheNext() {
        QuestionParser.parseQuestions("Q1. Five\nA. a\nB. b\nC. c\nD. d\nE. e\nAns. E\n");

        // The E slot left by the first parse must not make this four-option question count as
        // incomplete.
        assertEquals(1, QuestionParser.parseQuestions("Q1. Four\nA. a\nB. b\nC. c\nD. d\nAns. D\n"));
    }
}
