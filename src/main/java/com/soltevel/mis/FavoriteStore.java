/*
 * Keeps a list of favorite strings in the "QuizAppSana" private SharedPreferences, stored as a
 * Gson JSON array under "Product_Favorite". Each add or remove reads the whole list, changes it
 * and writes it all back.
 */
package com.soltevel.mis;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavoriteStore {

    public void addFavorite(Context context, String product) {
        List<String> favorites = getFavorites(context);

        // A missing key gives null, so the first favorite starts a new list.
        if (favorites == null)
            favorites = new ArrayList<String>();
        // Duplicates are not checked, so adding the same string twice stores it twice.
        favorites.add(product);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, String product) {

        ArrayList<String> favorites = getFavorites(context);
        if (favorites != null) {
            // ArrayList.remove(Object) drops only the first equal entry.
            favorites.remove(product);
            saveFavorites(context, favorites);
        }
    }

    /**
     * Returns null when the key has never been written, rather than an empty list.
     */
    public ArrayList<String> getFavorites(Context context) {
        SharedPreferences settings;
        List<String> favorites;

        settings = context.getSharedPreferences("QuizAppSana", Context.MODE_PRIVATE);
        if (settings.contains("Product_Favorite")) {
            String jsonFavorites = settings.getString("Product_Favorite", null);
            String[] favoriteItems = new Gson().fromJson(jsonFavorites, String[].class);

            favorites = Arrays.asList(favoriteItems);
            // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList so that add
            // and remove work on it.
            favorites = new ArrayList<String>(favorites);
        } else
            return null;

        return (ArrayList<String>) favorites;
    }


    public void saveFavorites(Context context, List<String> favorites) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences("QuizAppSana", Context.MODE_PRIVATE);

        editor = settings.edit();

        String jsonFavorites = new Gson().toJson(favorites);

        editor.putString("Product_Favorite", jsonFavorites);

        // commit writes synchronously before returning.
        editor.commit();
    }
}
