/*
 * Wraps the read-write SQLite content database behind one process-wide instance. init creates the
 * instance for the application context, and getDatabase opens the file lazily on the first query.
 * Every public method runs its SQL through query and closes the cursor before returning plain
 * lists or model objects. Category filters become IN clauses with bound arguments, and most
 * single-value reads return "" instead of null. The quiz methods share a shuffled pool, the ids
 * that have blurred images and the ids already asked, so prepareQuizData must run before questions
 * are drawn and again to start a new round.
 */
package com.seltavik.ld.dict.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seltavik.ld.dict.archit.model.Category;
import com.seltavik.ld.dict.d.ContentItem;
import com.seltavik.ld.dict.model.FavoriteTerm;
import com.seltavik.ld.dict.model.ImageItem;
import com.ma.ld.dict.animal.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the app's content from dict.db in the content folder (myPref externalDbPath when set,
 * else internalDbPath) and keeps the pool of words the quizzes draw from.
 */
public class DataRepository {

    /**
     * The join that every category-filtered query uses: w is the word and c is its category.
     */
    private static final String WORDS_OF_CATEGORIES = "words w JOIN categories c ON c.id=w.category_id";

    /**
     * Null until init has run, so getInstance returns null before that.
     */
    private static DataRepository instance;

    private final Context context;
    private SQLiteDatabase database;
    /**
     * Shuffled ids of every word that has an image; its iteration order is the question order.
     */
    private final ArrayList<Integer> quizPool = new ArrayList<>();
    /**
     * Kept as a set so membership checks during a draw are quick.
     */
    private final Set<Integer> blurPool = new HashSet<>();
    /**
     * Ids already handed out this round; only prepareQuizData clears them.
     */
    private final Set<Integer> askedIds = new HashSet<>();

    private DataRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Once per application object (a test's new application gets a new instance). */
    public static synchronized void init(Context context) {
        // Compares application contexts by identity, so calls from any activity of the same app
        // reuse the instance and its open database.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DataRepository(context);
        }
    }

    public static DataRepository getInstance() {
        return instance;
    }

    /** Opens dict.db of the content folder once; throws SQLException while it is not installed. */
    public synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            SharedPreferences prefs = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
            // An external path wins over the internal one; if both are empty, the content counts
            // as not installed.
            String dir = prefs.getString("externalDbPath", "");
            if (dir.equals("")) {
                dir = prefs.getString("internalDbPath", "");
            }
            File file = new File(dir, "dict.db");
            if (dir.equals("") || !file.exists()) {
                // database stays null when this throws, so the next call checks the paths again
                // and the first query after installation succeeds.
                throw new SQLException("Content database not installed: " + file);
            }
            // Opened read-write and kept open for the life of the instance; nothing here closes
            // it.
            database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        }
        return database;
    }

    private Cursor query(String sql, Object... args) {
        // rawQuery binds only strings, so every argument goes through String.valueOf; a null
        // argument becomes the text "null".
        String[] params = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            params[i] = String.valueOf(args[i]);
        }
        return getDatabase().rawQuery(sql, params);
    }

    private ArrayList<Integer> ids(String sql, Object... args) {
        ArrayList<Integer> list = new ArrayList<>();
        Cursor cursor = query(sql, args);
        while (cursor.moveToNext()) {
            list.add(cursor.getInt(0));
        }
        cursor.close();
        return list;
    }

    private ArrayList<String> strings(String sql, Object... args) {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = query(sql, args);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    /** The first column of the first row, "" when there is none. */
    private String string(String sql, Object... args) {
        ArrayList<String> list = strings(sql, args);
        // A missing row and a SQL NULL both come back as "".
        return list.isEmpty() || list.get(0) == null ? "" : list.get(0);
    }

    /** "c.name IN(?,?,...)" with the names as arguments; no names or null means all categories. */
    private String inCategories(List<String> names, List<Object> args) {
        if (names == null || names.isEmpty()) {
            // An always-true condition keeps the caller's WHERE clause, and any AND after it,
            // valid when there is no filter.
            return "1=1";
        }
        // The names are appended to args here, so callers add later arguments such as the LIMIT
        // only after this call, keeping the placeholders in order.
        args.addAll(names);
        return "c.name IN(" + placeholders(names.size()) + ")";
    }

    private static String placeholders(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // A count of 3 gives "?,?,?"; a count of 0 gives an empty string.
            builder.append(i == 0 ? "?" : ",?");
        }
        return builder.toString();
    }

    public ArrayList<Category> getCategories() {
        ArrayList<Category> list = new ArrayList<>();
        // Sorted by the position column, so the database decides the display order.
        Cursor cursor = query("SELECT id, name FROM categories ORDER BY position");
        while (cursor.moveToNext()) {
            list.add(new Category(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    public ArrayList<String> getCategoryNames() {
        return strings("SELECT name FROM categories ORDER BY position");
    }

    /** This app has no food-preference filter, so every category is offered. */
    public ArrayList<Category> getCategoriesForFoodPreference(int preference) {
        return getCategories();
    }

    public ArrayList<String> getSubCategories(String category) {
        // Empty subcategories are left out, and ORDER BY 1 sorts on the selected column.
        return strings("SELECT DISTINCT w.subcategory FROM " + WORDS_OF_CATEGORIES
                + " WHERE c.name=? AND w.subcategory<>'' ORDER BY 1", category);
    }

    public String getCategoryName(int wordId) {
        // Returns "" when the id has no word or the word has no matching category.
        return string("SELECT c.name FROM " + WORDS_OF_CATEGORIES + " WHERE w.id=?", wordId);
    }

    public ArrayList<Integer> getWordIdsForCategories(ArrayList<String> categories) {
        List<Object> args = new ArrayList<>();
        String where = inCategories(categories, args);
        // With no categories this returns every word; the inner join still drops words whose
        // category_id matches no category.
        return ids("SELECT w.id FROM " + WORDS_OF_CATEGORIES + " WHERE " + where, args.toArray());
    }

    /** Up to count random words of the categories that have a description and an image. */
    public ArrayList<Integer> getQuizWordIds(ArrayList<String> categories, int count) {
        List<Object> args = new ArrayList<>();
        String where = inCategories(categories, args);
        // The LIMIT argument is added after the category names, so its placeholder is bound last.
        args.add(count);
        return ids("SELECT w.id FROM " + WORDS_OF_CATEGORIES + " WHERE " + where
                + " AND w.description<>'' AND w.image<>'' ORDER BY RANDOM() LIMIT ?", args.toArray());
    }

    /** Up to count random words of the categories whose description holds the word itself. */
    public ArrayList<Integer> getFillInTheBlankWordIds(ArrayList<String> categories, int count) {
        List<Object> args = new ArrayList<>();
        String where = inCategories(categories, args);
        args.add(count);
        // instr on lowercased text checks, ignoring case, that the description contains the name,
        // so the quiz has a word to blank out.
        return ids("SELECT w.id FROM " + WORDS_OF_CATEGORIES + " WHERE " + where
                + " AND instr(lower(w.description), lower(w.name))>0 ORDER BY RANDOM() LIMIT ?", args.toArray());
    }

    /** How many words with an image the categories hold. */
    public int getQuestionCount(ArrayList<String> categories) {
        List<Object> args = new ArrayList<>();
        String where = inCategories(categories, args);
        // COUNT(*) always yields exactly one row, so get(0) has a value even when nothing matches.
        ArrayList<Integer> count = ids("SELECT COUNT(*) FROM " + WORDS_OF_CATEGORIES + " WHERE " + where
                + " AND w.image<>''", args.toArray());
        return count.get(0);
    }

    /** Refills the quiz pool with every word that has an image, shuffled, none asked yet. */
    public synchronized void prepareQuizData() {
        quizPool.clear();
        blurPool.clear();
        askedIds.clear();
        quizPool.addAll(ids("SELECT id FROM words WHERE image<>''"));
        // The shuffle fixes the order for the whole round; the draw methods walk it from the
        // front.
        Collections.shuffle(quizPool);
        blurPool.addAll(ids("SELECT id FROM words WHERE image<>'' AND blur_image<>''"));
    }

    /**
     * The next word of the pool not asked yet, 0 when none is left. Game play 1 (blurred images)
     * takes only words that have a blurred image.
     */
    public synchronized int getRandomQuizWordId(int gamePlay, int questionNo) {
        for (int id : quizPool) {
            // Each draw scans past the ids already asked; game play 1 also skips ids without a
            // blurred image, and 0 is returned once no eligible id remains.
            if (!askedIds.contains(id) && (gamePlay != 1 || blurPool.contains(id))) {
                askedIds.add(id);
                return id;
            }
        }
        return 0;
    }

    /** The next word of the pool not asked yet that belongs to the categories, 0 when none. */
    public synchronized int getRandomQuizWordIdFromCategories(ArrayList<String> categories) {
        // Queries the category ids again on every call, but the pool order still decides which one
        // comes first; the id it returns is marked as asked for both draw methods.
        Set<Integer> ofCategories = new HashSet<>(getWordIdsForCategories(categories));
        for (int id : quizPool) {
            if (!askedIds.contains(id) && ofCategories.contains(id)) {
                askedIds.add(id);
                return id;
            }
        }
        return 0;
    }

    /** Four other words with images, those of the same category first. */
    public ArrayList<Integer> getOptionWordIds(int wordId) {
        // The comparison is 1 for the same category and 0 otherwise, so DESC puts same-category
        // words first and RANDOM() mixes each group. With two same-category words available, those
        // two come first and two other words fill the rest.
        return ids("SELECT id FROM words WHERE image<>'' AND id<>? ORDER BY (category_id=(SELECT category_id"
                + " FROM words WHERE id=?)) DESC, RANDOM() LIMIT 4", wordId, wordId);
    }

    public String getWord(int id) {
        return string("SELECT name FROM words WHERE id=?", id);
    }

    public String getWordDescription(int id) {
        return string("SELECT description FROM words WHERE id=?", id);
    }

    /** The text in which the quiz blanks the word out: the word's description. */
    public String getParagraph(int id, String word) {
        return string("SELECT description FROM words WHERE id=?", id);
    }

    public String getImageName(int id) {
        return string("SELECT image FROM words WHERE id=?", id);
    }

    public String getBlurQuizImageName(int id) {
        return string("SELECT blur_image FROM words WHERE id=?", id);
    }

    /** The scientific name, null when the word has none. */
    public String getScientificName(int id) {
        String name = string("SELECT scientific_name FROM words WHERE id=?", id);
        // An empty or missing name becomes null, so callers can tell that there is none.
        return name.equals("") ? null : name;
    }

    /** The words of the ids, in the order of the ids. */
    public ArrayList<FavoriteTerm> getTermsByIds(ArrayList<Integer> wordIds) {
        ArrayList<FavoriteTerm> list = new ArrayList<>();
        for (int id : wordIds) {
            // One query per id keeps the input order; ids with no word are skipped, so the result
            // can be shorter than the input.
            Cursor cursor = query("SELECT id, name, is_free FROM words WHERE id=?", id);
            if (cursor.moveToFirst()) {
                list.add(new FavoriteTerm(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
            }
            cursor.close();
        }
        return list;
    }

    /** The word with its fields as headings and descriptions. */
    public FavoriteTerm getTerm(int id) {
        Cursor cursor = query("SELECT id, name, description, is_free FROM words WHERE id=?", id);
        // An unknown id returns null after the cursor is closed.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        ArrayList<String> headings = new ArrayList<>();
        ArrayList<String> descriptions = new ArrayList<>();
        // The word cursor stays open while the fields are read; both are closed before returning.
        Cursor fields = query("SELECT heading, description FROM word_fields WHERE word_id=? ORDER BY position", id);
        while (fields.moveToNext()) {
            headings.add(fields.getString(0));
            descriptions.add(fields.getString(1));
        }
        fields.close();
        FavoriteTerm term = new FavoriteTerm(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                cursor.getInt(3), headings, descriptions);
        cursor.close();
        return term;
    }

    /** The word's short terms as headings, with their icon names as descriptions; null when none. */
    public FavoriteTerm getShortTerms(int id) {
        ArrayList<String> headings = new ArrayList<>();
        ArrayList<String> icons = new ArrayList<>();
        Cursor cursor = query("SELECT heading, icon FROM word_short_terms WHERE word_id=? ORDER BY position", id);
        while (cursor.moveToNext()) {
            headings.add(cursor.getString(0));
            icons.add(cursor.getString(1));
        }
        cursor.close();
        // A word without short terms yields null rather than an empty term.
        if (headings.isEmpty()) {
            return null;
        }
        return new FavoriteTerm(id, getWord(id), null, 1, headings, icons);
    }

    /** Words whose name, or a word in it, starts with the query. */
    public ArrayList<FavoriteTerm> searchWords(String query) {
        ArrayList<FavoriteTerm> list = new ArrayList<>();
        // ?||'%' matches names that start with the query, and '% '||?||'%' matches any later word
        // after a space. "ow" matches "Owl" and "Snowy Owl" but not "Crow". At most 100 rows come
        // back.
        Cursor cursor = query("SELECT id, name, is_free FROM words WHERE name LIKE ?||'%' OR name LIKE '% '||?||'%'"
                + " ORDER BY name COLLATE NOCASE LIMIT 100", query, query);
        while (cursor.moveToNext()) {
            list.add(new FavoriteTerm(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
        }
        cursor.close();
        return list;
    }

    public int getRandomWordId() {
        ArrayList<Integer> id = ids("SELECT id FROM words ORDER BY RANDOM() LIMIT 1");
        // Returns 0 when the table has no words.
        return id.isEmpty() ? 0 : id.get(0);
    }

    /** The month's events as "day|year|event". */
    public ArrayList<String> getEventsForMonth(int month) {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = query("SELECT day, year, event FROM events WHERE month=? ORDER BY day, year", month);
        while (cursor.moveToNext()) {
            // Sorted by day, then year; callers split each entry on '|'.
            list.add(cursor.getInt(0) + "|" + cursor.getInt(1) + "|" + cursor.getString(2));
        }
        cursor.close();
        return list;
    }

    public String getTermName(int id, String dataSet) {
        return string("SELECT name FROM usp_data WHERE id=? AND data_set=?", id, dataSet);
    }

    public String getTermImage(int id, String dataSet) {
        return string("SELECT image FROM usp_data WHERE id=? AND data_set=?", id, dataSet);
    }

    public ArrayList<String> getFieldTitles(String dataSet) {
        return strings("SELECT title FROM usp_fields WHERE data_set=? ORDER BY field_no", dataSet);
    }

    /** The row's values in the order of the set's field titles. */
    public ArrayList<String> getFieldValues(int id, String dataSet) {
        ArrayList<String> values = new ArrayList<>();
        // The field numbers name the columns, so field 3 is read from column value3.
        ArrayList<Integer> fieldNumbers = ids("SELECT field_no FROM usp_fields WHERE data_set=? ORDER BY field_no", dataSet);
        Cursor cursor = query("SELECT * FROM usp_data WHERE id=? AND data_set=?", id, dataSet);
        boolean found = cursor.moveToFirst();
        for (int fieldNo : fieldNumbers) {
            // A missing row gives one null per field, so the list still has as many entries as
            // getFieldTitles.
            values.add(found ? cursor.getString(cursor.getColumnIndex("value" + fieldNo)) : null);
        }
        cursor.close();
        return values;
    }

    public ArrayList<String> getTopicNames(String dataSet) {
        return strings("SELECT name FROM usp_data WHERE data_set=? ORDER BY position", dataSet);
    }

    public ArrayList<Integer> getTopicTermIds(String dataSet) {
        return ids("SELECT id FROM usp_data WHERE data_set=? ORDER BY position", dataSet);
    }

    /** The set's terms with their images; a query keeps the names that it, or a word in them, starts. */
    public ArrayList<ImageItem> getTerms(String dataSet, String query) {
        String sql = "SELECT id, name, image FROM usp_data WHERE data_set=?";
        // A null query lists the whole set. Any other query filters by the start of a name or of a
        // later word in it, and an empty query matches every name.
        Cursor cursor = query == null
                ? query(sql + " ORDER BY position", dataSet)
                : query(sql + " AND (name LIKE ?||'%' OR name LIKE '% '||?||'%') ORDER BY position", dataSet, query, query);
        return imageItems(cursor);
    }

    public ArrayList<String> getUspFeatures() {
        return strings("SELECT name FROM usp_data WHERE data_set='Features' ORDER BY position");
    }

    /** The timeline labels in the order of their first item. */
    public ArrayList<String> getImageUrls() {
        // One row per label, ordered by the smallest position among that label's items.
        return strings("SELECT label FROM timeline_items GROUP BY label ORDER BY MIN(position)");
    }

    public ArrayList<ImageItem> getItems(String label) {
        return imageItems(query("SELECT term_id, term_name, image FROM timeline_items WHERE label=? ORDER BY position", label));
    }

    /** The timeline items of favourite words. */
    public ArrayList<ImageItem> getFavoriteItems() {
        // The join keeps only the items whose term is in the favorites table.
        return imageItems(query("SELECT t.term_id, t.term_name, t.image FROM timeline_items t"
                + " JOIN favorites f ON f.word_id=t.term_id ORDER BY t.position"));
    }

    private static ArrayList<ImageItem> imageItems(Cursor cursor) {
        ArrayList<ImageItem> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(new ImageItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }

    public ArrayList<FavoriteTerm> getQuotesByIds(ArrayList<Integer> quoteIds) {
        // One placeholder per id; rows come back in database order, not in the order of the ids.
        return quotes("SELECT id, term, detail FROM quotes WHERE id IN(" + placeholders(quoteIds.size()) + ")",
                quoteIds.toArray());
    }

    public ArrayList<FavoriteTerm> getQuotesByCategory(String category, String subcategory) {
        // An empty subcategory turns off the subcategory filter, because ?='' is then true for
        // every row.
        return quotes("SELECT id, term, detail FROM quotes WHERE category=? AND (?='' OR subcategory=?)",
                category, subcategory, subcategory);
    }

    public ArrayList<FavoriteTerm> getQuotesBySubcategory(String subcategory) {
        return quotes("SELECT id, term, detail FROM quotes WHERE subcategory=?", subcategory);
    }

    private ArrayList<FavoriteTerm> quotes(String sql, Object... args) {
        ArrayList<FavoriteTerm> list = new ArrayList<>();
        Cursor cursor = query(sql, args);
        while (cursor.moveToNext()) {
            list.add(new FavoriteTerm(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }

    /** Whether words are grouped by category and subcategory. */
    public boolean isCategoryMode() {
        // Read from the app's resources, not from the database.
        return context.getResources().getBoolean(R.bool.useCategoryWithSubCat);
    }

    public ArrayList<ContentItem> getNews() {
        ArrayList<ContentItem> list = new ArrayList<>();
        // There is no ORDER BY, so the rows come back in whatever order SQLite reads them.
        Cursor cursor = query("SELECT title, description, url FROM news");
        while (cursor.moveToNext()) {
            list.add(new ContentItem(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }
}
