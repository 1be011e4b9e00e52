/*
 * Runs one SQL query over the shared database for the words of a category, optionally narrowed to
 * a subcategory, and returns them wrapped in LiveData through a lazily built single instance.
 */
package com.seltavik.ld.dict.archit.repository;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;

import com.seltavik.ld.dict.model.FavoriteTerm;
import com.seltavik.ld.dict.util.DataRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The words of a category, and of a subcategory when one is given, in name order.
 */
public class TermRepository {

    private static TermRepository instance;

    public static synchronized TermRepository getInstance() {
        if (instance == null) {
            instance = new TermRepository();
        }
        return instance;
    }

    /** The value is set before this returns. */
    public MutableLiveData<List<FavoriteTerm>> getTerms(String category, String subcategory) {
        // Null becomes empty so the SQL test ?='' holds, and every word of the category is then
        // returned; any other value keeps only words whose subcategory equals it.
        String sub = subcategory == null ? "" : subcategory;
        List<FavoriteTerm> terms = new ArrayList<>();
        // Runs synchronously on the calling thread; NOCASE ordering puts "apple" before "Banana".
        Cursor cursor = DataRepository.getInstance().getDatabase().rawQuery("SELECT w.id, w.name, w.is_free"
                + " FROM words w JOIN categories c ON c.id=w.category_id WHERE c.name=? AND (?='' OR w.subcategory=?)"
                + " ORDER BY w.name COLLATE NOCASE", new String[]{category, sub, sub});
        // Columns are read by position (0 id, 1 name, 2 is_free), so they must match the SELECT
        // order.
        while (cursor.moveToNext()) {
            terms.add(new FavoriteTerm(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
        }
        cursor.close();
        MutableLiveData<List<FavoriteTerm>> data = new MutableLiveData<>();
        data.setValue(terms);
        return data;
    }
}
