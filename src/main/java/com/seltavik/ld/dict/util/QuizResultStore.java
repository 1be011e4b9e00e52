/*
 * Reads and writes user data in SQLite tables through the database returned by DataRepository:
 * quiz results, favourites, the chosen quiz categories and the list of other apps with their click
 * records. init must run before getInstance, which otherwise returns null. Each method takes the
 * database again through db() and runs its own statements; only the category and app list
 * replacements are wrapped in transactions. Result rows are pruned to the latest five per quiz
 * type by trimResults, and getResults reads back that same window.
 */
package com.seltavik.ld.dict.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seltavik.ld.dict.d.CrossAppRecord;
import com.seltavik.ld.dict.d.GameItem;
import com.seltavik.ld.dict.model.QuizResult;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what the user makes in dict.db: quiz results, favourite words, the quiz categories picked
 * last time, and the other apps offered with the clicks on them.
 */
public class QuizResultStore {

    /**
     * Replaced by init whenever the application context differs from the one held.
     */
    private static QuizResultStore instance;

    private final Context context;

    private QuizResultStore(Context context) {
        // The application context outlives any activity, so holding it keeps no screen alive.
        this.context = context.getApplicationContext();
    }

    /** Once per application object (a test's new application gets a new instance). */
    public static synchronized void init(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new QuizResultStore(context);
        }
    }

    public static QuizResultStore getInstance() {
        return instance;
    }

    private SQLiteDatabase db() {
        return DataRepository.getInstance().getDatabase();
    }

    /** Type 1 is a multiple-answer quiz, 0 a knockout quiz. */
    public void saveResult(String date, int first, int second, int third, int wrong, int right, int total,
                           double barValue, double percent, int type) {
        ContentValues values = new ContentValues();
        values.put("quiz_type", type);
        values.put("title", date);
        values.put("first_attempt", first);
        values.put("second_attempt", second);
        values.put("third_attempt", third);
        values.put("wrong_count", wrong);
        values.put("right_count", right);
        values.put("total_count", total);
        values.put("bar_value", barValue);
        values.put("percentage", percent);
        // The momentum and growth columns are not written here; saveMomentum fills them later by
        // row id.
        db().insert("quiz_results", null, values);
    }

    /** The last five results of the type, oldest first. */
    public ArrayList<QuizResult> getResults(int type) {
        ArrayList<QuizResult> list = new ArrayList<>();
        // The inner query takes the five newest ids and the outer one reverses them, e.g. ids 3,
        // 7, 8, 12, 15 and 20 give 20, 15, 12, 8, 7 inside and 7, 8, 12, 15, 20 as the result.
        Cursor c = db().rawQuery("SELECT * FROM (SELECT * FROM quiz_results WHERE quiz_type=? ORDER BY id DESC LIMIT 5)"
                + " ORDER BY id", new String[]{String.valueOf(type)});
        while (c.moveToNext()) {
            list.add(new QuizResult(c.getInt(c.getColumnIndex("id")), c.getInt(c.getColumnIndex("quiz_type")),
                    c.getString(c.getColumnIndex("title")), c.getInt(c.getColumnIndex("first_attempt")),
                    c.getInt(c.getColumnIndex("second_attempt")), c.getInt(c.getColumnIndex("third_attempt")),
                    c.getInt(c.getColumnIndex("wrong_count")), c.getInt(c.getColumnIndex("right_count")),
                    c.getInt(c.getColumnIndex("total_count")), c.getDouble(c.getColumnIndex("percentage")),
                    c.getString(c.getColumnIndex("momentum")), c.getInt(c.getColumnIndex("growth"))));
        }
        // The cursor is closed only after the loop ends normally.
        c.close();
        return list;
    }

    /** Deletes all but the last five results of the type. */
    public void trimResults(int type) {
        // Keeps the same five ids getResults reads, e.g. from ids 3, 7, 8, 12, 15 and 20 it
        // deletes only row 3; the type is bound twice, once for each placeholder.
        db().execSQL("DELETE FROM quiz_results WHERE quiz_type=? AND id NOT IN (SELECT id FROM quiz_results"
                + " WHERE quiz_type=? ORDER BY id DESC LIMIT 5)", new Object[]{type, type});
    }

    public void saveMomentum(int quizId, String momentum, int growth) {
        db().execSQL("UPDATE quiz_results SET momentum=?, growth=? WHERE id=?", new Object[]{momentum, growth, quizId});
    }

    /** The favourite word ids, the latest first. */
    public ArrayList<Integer> getFavoriteIds() {
        ArrayList<Integer> list = new ArrayList<>();
        // Newest first, so the latest favourite leads the list.
        Cursor c = db().rawQuery("SELECT word_id FROM favorites ORDER BY added_at DESC", null);
        while (c.moveToNext()) {
            list.add(c.getInt(0));
        }
        c.close();
        return list;
    }

    public boolean isFavorite(int wordId) {
        Cursor c = db().rawQuery("SELECT 1 FROM favorites WHERE word_id=?", new String[]{String.valueOf(wordId)});
        // moveToFirst is true as soon as a single row matches.
        boolean found = c.moveToFirst();
        c.close();
        return found;
    }

    /** Source 0 is the detail screen, 1 a quiz, 2 the cloud sync. */
    public void addFavorite(int source, int wordId) {
        // The values go in table column order: word id, source and the time added in ms; OR
        // REPLACE swaps a row that clashes on a unique key for this one, giving it the new source
        // and time.
        db().execSQL("INSERT OR REPLACE INTO favorites VALUES(?,?,?)",
                new Object[]{wordId, source, System.currentTimeMillis()});
    }

    public void removeFavorite(int wordId) {
        db().execSQL("DELETE FROM favorites WHERE word_id=?", new Object[]{wordId});
    }

    /** Adds the words a quiz missed, keeping those already there. */
    public void addFavoriteWords(ArrayList<Integer> wordIds) {
        for (int id : wordIds) {
            // Source is fixed at 1 (quiz); OR IGNORE skips a clashing row and keeps its earlier
            // source and time. Each word is a statement of its own, outside any transaction.
            db().execSQL("INSERT OR IGNORE INTO favorites VALUES(?,1,?)", new Object[]{id, System.currentTimeMillis()});
        }
    }

    public void insertFavoriteQuizInfo(String title, String info) {
        db().execSQL("INSERT INTO favorite_quiz_info (title, info) VALUES(?,?)", new Object[]{title, info});
    }

    /** Forgets the signed-out user's favourites. */
    public void clearUserData() {
        // Quiz results, selected categories and the app list remain untouched.
        db().execSQL("DELETE FROM favorites");
        db().execSQL("DELETE FROM favorite_quiz_info");
    }

    public ArrayList<String> getSelectedCategories() {
        ArrayList<String> list = new ArrayList<>();
        Cursor c = db().rawQuery("SELECT name FROM selected_categories", null);
        while (c.moveToNext()) {
            list.add(c.getString(0));
        }
        c.close();
        return list;
    }

    public void saveSelectedCategories(ArrayList<String> names) {
        SQLiteDatabase db = db();
        // The delete and the inserts commit together; if an insert throws, endTransaction runs
        // without success and rolls everything back, so the old selection survives.
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM selected_categories");
            for (String name : names) {
                // OR IGNORE lets a name that clashes on a unique key be skipped rather than
                // failing the whole save.
                db.execSQL("INSERT OR IGNORE INTO selected_categories VALUES(?)", new Object[]{name});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void updateCategoryName(int id, String name) {
        db().execSQL("UPDATE categories SET name=? WHERE id=?", new Object[]{name, id});
    }

    /** The quotes are not filtered by a category here. */
    public int getCategoryId() {
        // Always 0, whatever has been stored.
        return 0;
    }

    /** The quizzes a score can be shown for, in the order of the quiz picker. */
    public ArrayList<String> getQuizNames() {
        ArrayList<String> names = new ArrayList<>();
        // Index i of this list matches position i in the quiz picker.
        names.add(context.getString(R.string.fill_in_the_blank_quiz));
        names.add(context.getString(R.string.guess_the_term));
        names.add(context.getString(R.string.identify_the_name_from_image_quiz));
        names.add(context.getString(R.string.identify_the_image_from_name_quiz));
        names.add(context.getString(R.string.feature_quiz));
        return names;
    }

    /** The other apps, those never clicked first, then by the time of their last click. */
    public ArrayList<GameItem> getCrossApps() {
        ArrayList<GameItem> list = new ArrayList<>();
        Cursor c = db().rawQuery("SELECT c.* FROM cross_apps c LEFT JOIN cross_app_records r ON r.id=c.id"
                + " ORDER BY r.clicked_at IS NOT NULL, r.clicked_at, c.position", null);
        while (c.moveToNext()) {
            list.add(new GameItem(c.getString(c.getColumnIndex("id")), c.getString(c.getColumnIndex("name")),
                    c.getString(c.getColumnIndex("icon_url")), c.getString(c.getColumnIndex("app_url")),
                    c.getInt(c.getColumnIndex("fact_interval")), c.getInt(c.getColumnIndex("flyer_interval")),
                    c.getInt(c.getColumnIndex("show_in_menu")) == 1, c.getInt(c.getColumnIndex("show_as_flyer")) == 1,
                    c.getString(c.getColumnIndex("flyer_image"))));
        }
        c.close();
        return list;
    }

    /** Replaces the offered apps with a freshly synced list, keeping its order. */
    public void replaceCrossApps(List<GameItem> items) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM cross_apps");
            for (int i = 0; i < items.size(); i++) {
                GameItem item = items.get(i);
                // The loop index goes into the last column as the position that getCrossApps sorts
                // by; rows in cross_app_records are left as they are, so earlier clicks still
                // count after a sync.
                db.execSQL("INSERT OR REPLACE INTO cross_apps VALUES(?,?,?,?,?,?,?,?,?,?)", new Object[]{item.getId(),
                        item.getName(), item.getIconUrl(), item.getAppUrl(), item.getFactInterval(),
                        item.getFlyerInterval(), item.isShowInMenu() ? 1 : 0, item.isShowAsFlyer() ? 1 : 0,
                        item.getFlyerImage(), i});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void removeCrossAppRecord(String id) {
        db().execSQL("DELETE FROM cross_app_records WHERE id=?", new Object[]{id});
    }

    public void insertCrossAppRecord(CrossAppRecord record) {
        // Stores the click time in ms, which getCrossApps uses to order the list.
        db().execSQL("INSERT INTO cross_app_records VALUES(?,?,?,?)",
                new Object[]{record.getId(), record.getName(), record.getAppUrl(), System.currentTimeMillis()});
    }
}
