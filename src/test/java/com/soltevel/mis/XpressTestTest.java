/*
 * Checks the main list: forty-five catalogue rows with their text, a tap starting ExamPage with
 * the title, set id and result file name, and a long press toggling a favourite and its star.
 */
package com.soltevel.mis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class XpressTestTest {

    private final XpressTest activity = Robolectric.buildActivity(XpressTest.class).setup().get();
    private final ListView list = (ListView) activity.findViewById(R.id.lQuizzes);

    @Test
    public void listsEveryQuizAndATapOpensIt() {
        assertEquals(45, list.getAdapter().getCount());
        assertEquals("Mgmt Info Sys Quiz 45\nManagement Information System -5 - 10 Questions", list.getAdapter().getItem(44));

        // Position 12 is the thirteenth quiz, so the extras name set 13 and its result file,
        // mis_set13ans.
        list.performItemClick(null, 12, 12);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamPage.class.getName(), started.getComponent().getClassName());
        assertEquals("Mgmt Info Sys Quiz 13", started.getStringExtra("Title"));
        assertEquals("mis_set13", started.getStringExtra("ResourceID"));
        assertEquals("mis_set13ans", started.getStringExtra("AnswerID"));
    }

    @Test
    public void aLongPressAddsThenRemovesAFavourite() {
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertEquals(Arrays.asList("mis_set2"), new FavoriteStore().getFavorites(activity));
        assertTrue(list.getAdapter().getItem(1).toString().startsWith("\u2605 Mgmt Info Sys Quiz 2"));

        // The second long press removes the favourite; the saved list is then empty rather than
        // null, and the star is gone.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertTrue(new FavoriteStore().getFavorites(activity).isEmpty());
        assertTrue(list.getAdapter().getItem(1).toString().startsWith("Mgmt Info Sys Quiz 2"));
    }
}
