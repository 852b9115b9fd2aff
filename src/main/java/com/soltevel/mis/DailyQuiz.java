/*
 * Builds and launches a 20-question quiz drawn at random from the quiz sets in QuizCatalog and
 * saves it as "randomquestions.txt". The first line of that file is the generation time in
 * seconds, and the rest is the question text. generateRandomQuiz keeps picking a set, taking one
 * random question from it with randomQuestion and re-parsing the growing text with QuestionParser
 * until the parser counts 20 questions. startDailyQuiz checks the unlock state and uses
 * isNewQuizNeeded, which reads that first line, to decide whether to regenerate before opening
 * ExamPage on the file.
 */
package com.soltevel.mis;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.Random;

public class DailyQuiz {

    /**
     * Only randomQuestion changes this, by incrementing it. generateRandomQuiz does not reset it,
     * so question numbers keep rising from one generated quiz to the next.
     */
    static int questionCounter; // for numbering Q numbers
    /**
     * One hour; isNewQuizNeeded treats a stored quiz as stale after six of these intervals.
     */
    public static long quizIntervalSeconds= 60 * 60;

    /**
     * Makes one attempt per call. It splits the set text at each "\nQ" question start, picks one
     * piece at random, and returns it only if it passes the filters below; otherwise it returns
     * null and the caller tries again.
     */
    private static String randomQuestion(Context ctx, String quizName) {

        if (quizName == null)
            return null;

        Random rand = new Random();

        String quizText = FileStorage.readQuizSet( ctx, quizName);

        if (quizText == null)
            return null;

        // Split at each Q. to grab random question
        String[] eachQuestion = quizText.split("\\nQ+\\d*");

        if (eachQuestion.length <= 0)
            return null;

        int qNo = rand.nextInt(eachQuestion.length);

        // Paragraph questions are skipped
        if (!eachQuestion[qNo].contains("PARA=") && !eachQuestion[qNo].contains("SD")) {
            // The markers may appear anywhere in the piece; they are substring checks, not
            // line-start checks.
            if (eachQuestion[qNo].indexOf("A.") >= 0 && eachQuestion[qNo].indexOf("B.") >= 0 &&
                    eachQuestion[qNo].indexOf("C.") >= 0 && eachQuestion[qNo].indexOf("D.") >= 0 &&
                    eachQuestion[qNo].indexOf("Ans.") >= 0) {

                if (eachQuestion[qNo].indexOf("E.") < 0) { // questions with an E. option are skipped

                    // Incremented only once a piece has been accepted, so rejected picks leave no
                    // gaps in the numbering.
                    questionCounter++;

                    // With the counter at 5, the piece ". What is X?" becomes "Q5. What is X?",
                    // which restores the Q-and-digit form that QuestionParser looks for at the
                    // start of a question.
                    return ("Q" + questionCounter + eachQuestion[qNo]);
                }
            }
        }
        return null;
    }

    /**
     * Returns the number on the first line of the saved quiz. It returns 0 when there is no file,
     * the file has fewer than 3 lines, the first line starts with "Q" or is shorter than 3
     * characters, or the line does not parse as a long.
     */
    public static long readLastQuizTime( Context ctx) {
        String prevFile = null;

        prevFile = FileStorage.readFile( ctx, "randomquestions.txt");

        if ( prevFile == null) {
            return 0;
        }

        String lines[] = prevFile.split("\n");

        if ( lines.length < 3) {
            return 0; // 0 is value for no RQuiz attempted
        }
        // 1st line is always time-in-seconds
        long lastQuizSecs = 0;
        if ( !lines[0].startsWith("Q") && lines[0].length() >= 3) {
            try {
                lastQuizSecs = Long.valueOf(lines[0]);
            }
            catch (NumberFormatException e) {
                Log.w("RandomQuiz", "RandomQuiz: Probably previous file is NOT of compatibility format ?!");
                lastQuizSecs = 0;
            }
        }
        return lastQuizSecs;
    }

    public static boolean isNewQuizNeeded( Context ctx) {
        boolean needed=false;

        long lastQuizSecondsAtGen = readLastQuizTime( ctx);
        // Converted to seconds to match the value generateRandomQuiz writes.
        long nowSeconds = System.currentTimeMillis() / 1000;

        Log.v("RandomQuiz", "DailyQuiz: Last SEC=" + lastQuizSecondsAtGen + "  Curr SEC=" + nowSeconds);

        long diffSeconds = nowSeconds - lastQuizSecondsAtGen;
        Log.v("RandomQuiz", "DailyQuiz: Diff=" + diffSeconds);
        // No previous quiz, or the last one is older than six intervals
        if (lastQuizSecondsAtGen == 0 || diffSeconds > 6*quizIntervalSeconds) {
            needed = true;
            Log.v("RandomQuiz", "DailyQuiz: New Quiz Needed");
        }
        return needed;
    }

    public static boolean generateRandomQuiz(Context ctx) {

        // Delete previous file before it is replaced
        ctx.deleteFile("randomquestions.txt");

        Random rand = new Random();

        String newQuiz = "";
        String newQuizFile = "randomquestions.txt";

        // First line holds the generation time in seconds
        newQuiz = (System.currentTimeMillis() / 1000) + "\n";


        int parsedQues = 0;
        // Each pass re-parses the whole text built so far, so the count covers only questions
        // QuestionParser fully accepts. A null pick just loops again. As a side effect,
        // QuestionParser's static arrays hold the result of the last parse.
        while (parsedQues < 20) { // Please pick 20 questions
            // pick a random quiz set from the catalog
            int rndQuizNum = rand.nextInt(QuizCatalog.allSetIds.length);
            int rndIndex = rand.nextInt(QuizCatalog.allSetIds[rndQuizNum].length);

            Log.v("RandomQuiz", "Picking from [" + rndQuizNum + "][" + rndIndex + "]" + QuizCatalog.allSetIds[rndQuizNum][rndIndex]);

            final String qname = QuizCatalog.allSetIds[rndQuizNum][rndIndex];

            String newQ = randomQuestion( ctx, qname);

            if (newQ != null) {
                // The blank line keeps each question apart from the next "Q" line once the text is
                // joined.
                newQuiz += newQ + "\n\n";
                parsedQues = QuestionParser.parseQuestions(newQuiz);
                Log.v("RandomQuiz", "parsedQues = " + String.valueOf(parsedQues));

            }
        }

        if ( false == FileStorage.writeFile(ctx, newQuizFile, newQuiz)) {
            Log.w("RandomQuiz", "randomGenerator : File creation error");
            return false;
        }
        Log.i("RandomQuiz", "randomGenerator : File creation success");
        return true;
    }

    /**
     * Sends the user to the unlock prompt unless everything is unlocked or the daily quiz is. It
     * regenerates when forced or when the stored quiz is stale, and otherwise reuses the existing
     * file.
     */
    public static void startDailyQuiz( Context ctx, boolean forceRegenerate) {

        boolean available = true;
        if ( !Options.unlockAll && !FileStorage.isDailyQuizUnlocked( ctx)) {
            FileStorage.showUnlockPrompt( ctx, 1);
            return;
        }

        if ( forceRegenerate || (!forceRegenerate && DailyQuiz.isNewQuizNeeded(ctx))) {
            available = DailyQuiz.generateRandomQuiz(ctx);
        }

        // This stays true when no regeneration is attempted, so an existing file is opened as it
        // is.
        if (available == true) {

            Intent intent = new Intent(ctx, ExamPage.class);
            intent.putExtra("Title", ctx.getResources().getString(R.string.DailyQuiz) + "  " + ctx.getResources().getString(R.string.Ques20));

            // The answer extra is the question file name with "ans" appended.
            intent.putExtra("ResourceID", "randomquestions.txt");
            intent.putExtra("AnswerID", "randomquestions.txtans");
            intent.putExtra("Mode", "Practice");    // Explicitly set Study / Review Mode
            ctx.startActivity(intent);
            return;

        } else {

            // Reached only when generateRandomQuiz failed to write the file.
            Toast.makeText( ctx, ctx.getResources().getString(R.string.QQNotReady), Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
