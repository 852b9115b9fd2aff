/*
 * Main screen. It lists every quiz in QuizCatalog and starts ExamPage for the tapped one, naming
 * the result file as the set id plus "ans", the name ReportPage reads. A long press toggles a
 * favourite, marked by a star, and each toggle rebuilds the whole list from the catalogue. Two
 * buttons start the daily quiz, where a long press forces a new one, and open the report.
 */
package com.soltevel.mis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The main screen: the catalogue of quizzes, the daily quiz and the report.
 */
public class XpressTest extends Activity {

    /**
     * Names of the images that QuestionParser's check found among the raw resources.
     */
    static ArrayList<String> registeredImages = new ArrayList<String>();

    private final FavoriteStore favoriteStore = new FavoriteStore();
    /**
     * quizNames and setIds are indexed like the adapter's rows, so a click position reads the
     * matching quiz. showCatalog refills all three together to keep them aligned.
     */
    private final ArrayList<String> quizNames = new ArrayList<String>();
    private final ArrayList<String> setIds = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    /**
     * Appends without a duplicate check; ExamPage only tests whether a name is contained.
     */
    public static void registerImage(String name) {
        registeredImages.add(name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xpress_test);

        ListView quizList = (ListView) findViewById(R.id.lQuizzes);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        quizList.setAdapter(adapter);
        showCatalog();

        quizList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(XpressTest.this, ExamPage.class);
                intent.putExtra("Title", quizNames.get(position));
                intent.putExtra("ResourceID", setIds.get(position));
                intent.putExtra("AnswerID", setIds.get(position) + "ans");
                startActivity(intent);
            }
        });

        // A long press adds the quiz to the favourites, or removes it when it is one
        quizList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> favorites = favoriteStore.getFavorites(XpressTest.this);
                // getFavorites gives null before anything was ever saved, so null is treated as no
                // favourites.
                if (favorites != null && favorites.contains(setIds.get(position)))
                    favoriteStore.removeFavorite(XpressTest.this, setIds.get(position));
                else
                    favoriteStore.addFavorite(XpressTest.this, setIds.get(position));
                // Rebuilding the list makes the star appear or vanish at once.
                showCatalog();
                return true;
            }
        });

        View dailyQuiz = findViewById(R.id.bDailyQuiz);
        dailyQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false keeps a recent daily quiz; the long press below passes true and gets a new
                // one.
                DailyQuiz.startDailyQuiz(XpressTest.this, false);
            }
        });
        // A long press asks for a new daily quiz
        dailyQuiz.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DailyQuiz.startDailyQuiz(XpressTest.this, true);
                return true;
            }
        });

        findViewById(R.id.bReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(XpressTest.this, ReportPage.class));
            }
        });
    }

    /**
     * Lists every quiz of the five groups with its group's title and question count; a star marks
     * the favourites.
     */
    private void showCatalog() {
        ArrayList<String> favorites = favoriteStore.getFavorites(this);
        quizNames.clear();
        setIds.clear();
        // The adapter is cleared together with the two lists so that positions never drift apart.
        adapter.clear();
        for (int g = 0; g < QuizCatalog.allSetIds.length; g++) {
            for (int i = 0; i < QuizCatalog.counts[g]; i++) {
                quizNames.add(QuizCatalog.allQuizNames[g][i]);
                setIds.add(QuizCatalog.allSetIds[g][i]);
                // Example row: "Mgmt Info Sys Quiz 45", a newline, then the group title, " - ",
                // the count 10 and the Questions string.
                String mark = (favorites != null && favorites.contains(QuizCatalog.allSetIds[g][i])) ? "\u2605 " : "";
                adapter.add(mark + QuizCatalog.allQuizNames[g][i] + "\n" + QuizCatalog.titles[g] + " - "
                        + QuizCatalog.allSetCounts[g][i] + " " + getString(R.string.Questions));
            }
        }
    }
}
