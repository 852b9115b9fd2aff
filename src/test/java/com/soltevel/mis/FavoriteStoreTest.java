/*
 * Checks FavoriteStore's saved list: null before any save, duplicates kept by add, and remove
 * taking out only the first copy. So mis_set1 added twice and removed once leaves mis_set2 then
 * mis_set1.
 */
package com.soltevel.mis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FavoriteStoreTest {

    @Test
    public void nullBeforeAnySaveThenRemoveTakesOneCopy() {
        Context context = RuntimeEnvironment.getApplication();
        FavoriteStore store = new FavoriteStore();
        assertNull(store.getFavorites(context));

        store.addFavorite(context, "mis_set1");
        store.addFavorite(context, "mis_set2");
        store.addFavorite(context, "mis_set1");
        store.removeFavorite(context, "mis_set1");
        assertEquals(Arrays.asList("mis_set2", "mis_set1"), store.getFavorites(context));
    }
}
