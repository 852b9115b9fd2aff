/*
 * Reads and writes the app's text data: bundled raw resources, files in the private store, and a
 * purchase flag kept in shared preferences. Text is decoded and encoded as UTF-8. Failures come
 * back as null or false instead of exceptions, so callers test the result.
 */
package com.soltevel.mis;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileStorage {

    /**
     * Returns the whole text of the raw resource of that name, or null when there is none.
     */
    public static String readQuizSet(Context ctx, String name) {
        // getIdentifier returns 0 when no raw resource has this name, which is the normal case for
        // files written at run time.
        int id = ctx.getResources().getIdentifier(name, "raw", ctx.getPackageName());
        if (id == 0)
            return null;
        try {
            return readAll(ctx.getResources().openRawResource(id));
        } catch (IOException e) {
            Log.w("FileStorage", "readQuizSet: " + name, e);
            return null;
        }
    }

    /**
     * Reads a file of the app's private store; null when it is missing.
     */
    public static String readFile(Context ctx, String name) {
        try {
            // A missing file raises FileNotFoundException, which is an IOException, so absence and
            // read errors both give null, with nothing logged.
            return readAll(ctx.openFileInput(name));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes a file of the app's private store, replacing it; false when that fails.
     */
    public static boolean writeFile(Context ctx, String name, String text) {
        // try-with-resources closes the stream on both paths, and MODE_PRIVATE truncates any
        // existing file.
        try (FileOutputStream out = ctx.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(text.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            Log.w("FileStorage", "writeFile: " + name, e);
            return false;
        }
    }

    /**
     * The daily quiz is a purchase. Nothing in the app sets this preference, so it stays locked.
     */
    public static boolean isDailyQuizUnlocked(Context ctx) {
        return ctx.getSharedPreferences("QuizAppSana", Context.MODE_PRIVATE).getBoolean("DailyQuizUnlocked", false);
    }

    /**
     * Says that a feature is locked. Feature 1, the only one, is the daily quiz.
     */
    public static void showUnlockPrompt(Context ctx, int feature) {
        new AlertDialog.Builder(ctx)
                .setMessage(ctx.getString(R.string.Locked, ctx.getString(R.string.DailyQuiz)))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            // The bytes are gathered first and decoded once at the end, so a multi-byte character
            // split across two 4096-byte reads still decodes whole. read returns -1 at the end of
            // the stream, which stops the loop.
            for (int n; (n = in.read(buffer)) > 0; )
                text.write(buffer, 0, n);
        } finally {
            // The stream is closed even when a read throws; the caller hands ownership of it to
            // this method.
            in.close();
        }
        return text.toString("UTF-8");
    }
}
