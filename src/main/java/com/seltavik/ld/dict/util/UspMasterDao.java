package com.seltavik.ld.dict.util;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seltavik.ld.dict.model.AnimalFact;

import java.util.ArrayList;

public class UspMasterDao {

    private static SQLiteDatabase database = null;
    private static UspMasterDao instance = null;
    /**
     * Lazily creates the one instance and fetches the shared database until a fetch succeeds. It
     * is synchronized so that concurrent first calls cannot create two instances. If getDatabase
     * throws SQLException, the instance is still returned, database stays null and the next call
     * tries again.
     */
    public static synchronized UspMasterDao getInstance() {
        if (instance == null || database == null) {
            instance = new UspMasterDao();
            try {
                database = DataRepository.getInstance().getDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }


    /**
     * Returns id and attribute1 for each row, sorted by attribute1. An empty table gives an empty
     * list.
     */
    public ArrayList<AnimalFact> listSummaries() {
        ArrayList<AnimalFact> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("select" +
                " id, attribute1" +
                " FROM [usp_master] ORDER BY [attribute1]", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AnimalFact fact = new AnimalFact(cursor.getInt(0),cursor.getString(1));
            list.add(fact);
            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }

    public ArrayList<AnimalFact> listDetails(int animalId) {
        ArrayList<AnimalFact> list = new ArrayList<>();
        // SELECT * makes the column order of usp_master decide which values fill the four
        // AnimalFact arguments.
        Cursor cursor = database.rawQuery("SELECT * FROM [usp_master] ORDER BY [attribute1]", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AnimalFact fact = new AnimalFact(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3));
            list.add(fact);
            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }

}
