/*
 * Runs one quiz. It fills QuestionParser's static tables from a bundled set or a private file,
 * then shows questions one at a time from index 1 up to the parsed count. A tap scores the current
 * question once. In practice mode the verdict stays on screen until Next; otherwise the next
 * question follows at once. After the last question the layout is replaced by a score line and a
 * four-line result file that ReportPage reads back.
 */
package com.soltevel.mis;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Date;

/**
 * The exam screen. Extras: Title, ResourceID (the quiz set), AnswerID (where the result is saved)
 * and Mode ("Practice" shows the answer and explanation after each tap).
 */
public class ExamPage extends Activity {

    /**
     * currentQuestion starts at 1 because the parser's arrays hold question n at index n. attended
     * counts questions tapped at all, so skipping with Next changes neither it nor marks.
     */
    private int totalQuestions, currentQuestion = 1, marks, attended;
    /**
     * Blocks a second tap on the same question from scoring again; showQuestion clears it for each
     * new question.
     */
    private boolean answered;
    private boolean practice;
    private String answerFile;

    private TextView tCategory, tPara, tQuestion, tResult;
    private ImageView imgQuestion;
    private Button[] optionButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getIntent().getStringExtra("Title"));
        String resourceId = getIntent().getStringExtra("ResourceID");
        answerFile = getIntent().getStringExtra("AnswerID");
        practice = "Practice".equals(getIntent().getStringExtra("Mode"));

        // Bundled sets are raw resources; anything written at run time, such as the daily quiz, is
        // looked up in the private store under the same name.
        String quizText = FileStorage.readQuizSet(this, resourceId);
        if (quizText == null)
            quizText = FileStorage.readFile(this, resourceId);

        // Image names and E options stay from earlier parses, so they are cleared; the image check runs for this parse
        Arrays.fill(QuestionParser.images, null);
        Arrays.fill(QuestionParser.optionE, null);
        // These statics are set before parseQuestions, so the parse and its report see this
        // screen's context and file name.
        QuestionParser.appContext = getApplicationContext();
        QuestionParser.sourceFile = resourceId;
        QuestionParser.checkImages = true;
        totalQuestions = QuestionParser.parseQuestions(quizText);

        // A set with no complete question gives 0. The return keeps showQuestion from running on
        // views that were never inflated.
        if (totalQuestions < 1) {
            Toast.makeText(this, getString(R.string.QQNotReady), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setContentView(R.layout.exam_page);
        tCategory = (TextView) findViewById(R.id.tCategory);
        tPara = (TextView) findViewById(R.id.tPara);
        tQuestion = (TextView) findViewById(R.id.tQuestion);
        tResult = (TextView) findViewById(R.id.tResult);
        imgQuestion = (ImageView) findViewById(R.id.imgQuestion);
        optionButtons = new Button[]{(Button) findViewById(R.id.bA), (Button) findViewById(R.id.bB),
                (Button) findViewById(R.id.bC), (Button) findViewById(R.id.bD), (Button) findViewById(R.id.bE)};

        for (final Button option : optionButtons) {
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's own text is compared with the stored answer, which holds the
                    // option text rather than its letter.
                    answer(option.getText().toString());
                }
            });
        }
        findViewById(R.id.bNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextQuestion();
            }
        });

        // The parser's report, for example a missing image with its file and line, is shown above
        // the first question and hidden when empty.
        showText((TextView) findViewById(R.id.tReport), QuestionParser.reportHtml);
        showQuestion();
    }

    private void showQuestion() {
        int q = currentQuestion;
        answered = false;
        showText(tCategory, QuestionParser.categories[q]);
        showText(tPara, QuestionParser.paragraphs[q]);
        showText(tQuestion, q + "." + QuestionParser.questionTexts[q]);
        showText(tResult, null);

        // An image is shown only when its name was also registered as found; otherwise the view is
        // removed from the layout.
        if (QuestionParser.images[q] != null && XpressTest.registeredImages.contains(QuestionParser.images[q])) {
            imgQuestion.setImageResource(getResources().getIdentifier(QuestionParser.images[q], "raw", getPackageName()));
            imgQuestion.setVisibility(View.VISIBLE);
        } else
            imgQuestion.setVisibility(View.GONE);

        String[] options = {QuestionParser.optionA[q], QuestionParser.optionB[q], QuestionParser.optionC[q],
                QuestionParser.optionD[q], QuestionParser.optionE[q]};
        // A null option hides its button, so a four-option question shows no E button.
        for (int i = 0; i < optionButtons.length; i++) {
            optionButtons[i].setText(options[i]);
            optionButtons[i].setVisibility(options[i] == null ? View.GONE : View.VISIBLE);
        }
    }

    private void answer(String option) {
        if (answered)
            return;
        answered = true;
        attended++;
        // Example: for "Ans. (c)" with option C "three", answers holds "three", so only the button
        // showing "three" scores.
        boolean correct = option.equals(QuestionParser.answers[currentQuestion]);
        if (correct)
            marks++;

        // In exam mode answering also advances, so the answer to the last question ends the quiz.
        if (practice) {
            showText(tResult, getString(correct ? R.string.Correct : R.string.Wrong) + "<br>"
                    + getString(R.string.Answer, QuestionParser.answers[currentQuestion]) + "<br>"
                    + QuestionParser.explanations[currentQuestion]);
        } else
            nextQuestion();
    }

    private void nextQuestion() {
        // On the last question this branch is skipped and the end screen follows.
        if (currentQuestion < totalQuestions) {
            currentQuestion++;
            showQuestion();
            return;
        }

        // After the last question: the score in place of the exam, and the result file of four lines
        TextView score = new TextView(this);
        score.setText(getString(R.string.Score, marks, totalQuestions, attended));
        setContentView(score);

        // The lines are marks, attended, total and date. With 1 right of 2 tapped in a
        // ten-question set, the file starts 1, 2, 10, and ReportPage splits it on newlines in this
        // order.
        FileStorage.writeFile(this, answerFile, marks + "\n" + attended + "\n" + totalQuestions + "\n"
                + DateFormat.format("dd-MM-yyyy", new Date()));
    }

    /**
     * Shows HTML text, or hides the view when there is none.
     */
    private static void showText(TextView view, String html) {
        // Null and empty text are treated alike, so callers pass table entries directly.
        boolean empty = html == null || html.isEmpty();
        view.setVisibility(empty ? View.GONE : View.VISIBLE);
        view.setText(empty ? "" : Html.fromHtml(html));
    }
}
