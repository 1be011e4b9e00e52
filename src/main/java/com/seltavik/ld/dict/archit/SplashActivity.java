/*
 * Shows the launch screen while a background thread installs the bundled content, then moves on to
 * HomeActivity. onCreate records the start time and screen size and starts the thread running
 * installContent, which then posts openHome to the main thread once at least MIN_SHOW_MS has
 * passed. installContent decides from the path and version saved in myPref whether to copy
 * anything. On an upgrade it copies the new database beside the old one, pulls the user tables
 * across, then swaps the files.
 */
package com.seltavik.ld.dict.archit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.ma.ld.dict.animal.R;
import com.seltavik.ld.dict.activity.HomeActivity;
import com.seltavik.ld.dict.util.WordOfTheDayScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Launcher screen. Installs the bundled content (dict.db, help pages, images) into
 * getFilesDir()/content on the first start or when the bundled database is newer, then opens
 * HomeActivity with the extras it was started with (word of the day, notifications).
 */
public class SplashActivity extends AppCompatActivity {

    /** 0 = the process was not started through this screen; 1 = content is ready. */
    public static int launchState = 0;

    /** Version of assets/dict.db; raise it when the bundled database changes. */
    private static final int DB_VERSION = 1;
    /**
     * Shortest time the splash stays on screen, in milliseconds.
     */
    private static final long MIN_SHOW_MS = 1500;
    /**
     * Tables holding the user's own data, copied from the installed database into a newer bundled
     * one; each must exist in both files with the same columns in the same order.
     */
    private static final String[] USER_TABLES = {"quiz_results", "favorites", "favorite_quiz_info",
            "selected_categories", "cross_apps", "cross_app_records"};

    /**
     * Bound to the main looper so the worker thread can hand openHome back to the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_splash);
        final long shownAt = SystemClock.uptimeMillis();
        saveScreenSize();
        new Thread(new Runnable() {
            @Override
            public void run() {
                installContent();
                // Time still owed to the minimum: an install of 400 ms leaves 1100 ms, while one
                // of 2000 ms gives -500, clamped to 0 below.
                long wait = MIN_SHOW_MS - (SystemClock.uptimeMillis() - shownAt);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openHome();
                    }
                }, Math.max(0, wait));
            }
        }).start();
    }

    private void saveScreenSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        getSharedPreferences("myPref", MODE_PRIVATE).edit()
                .putInt("screenWidth", metrics.widthPixels)
                .putInt("screenHeight", metrics.heightPixels)
                .apply();
    }

    private void installContent() {
        SharedPreferences prefs = getSharedPreferences("myPref", MODE_PRIVATE);
        String internalPath = prefs.getString("internalDbPath", "");
        // An empty saved path means no install has finished yet, whatever files may already be on
        // disk.
        boolean firstStart = internalPath.equals("");
        File oldDb = new File(internalPath, "dict.db");
        // Nothing to do when an install finished before, its database is still there and it is at
        // least the bundled version.
        if (!firstStart && oldDb.exists() && prefs.getInt("db_version", 0) >= DB_VERSION) {
            return;
        }
        try {
            File dir = new File(getFilesDir(), "content");
            dir.mkdirs();
            File db = new File(dir, "dict.db");
            if (!firstStart && oldDb.exists()) {
                // Newer bundled database: the user tables of the installed one are carried over.
                File newDb = new File(dir, "dict.db.new");
                copyAsset("dict.db", newDb);
                copyUserTables(oldDb, newDb);
                db.delete();
                newDb.renameTo(db);
            } else {
                copyAsset("dict.db", db);
            }
            // Help pages and images are copied on every install, so an upgrade refreshes them too.
            copyAsset("help.html", new File(dir, "help.html"));
            copyAsset("disclaimer.html", new File(dir, "disclaimer.html"));
            File images = new File(dir, "dbimages");
            images.mkdirs();
            String[] names = getAssets().list("dbimages");
            if (names != null) {
                for (String name : names) {
                    copyAsset("dbimages/" + name, new File(images, name));
                }
            }
            // Saved last, so an exception above leaves the old path and version in place and the
            // next start tries again.
            prefs.edit().putString("internalDbPath", dir.getAbsolutePath())
                    .putInt("db_version", DB_VERSION)
                    .apply();
            // The word-of-the-day schedule is set up only on the first install, not on upgrades.
            if (firstStart) {
                new WordOfTheDayScheduler(this).schedule();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void copyUserTables(File oldDb, File newDb) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(newDb.getAbsolutePath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        try {
            // The old file's path is bound as a parameter; ATTACH lets one statement read from
            // both databases.
            db.execSQL("ATTACH DATABASE ? AS old", new Object[]{oldDb.getAbsolutePath()});
            for (String table : USER_TABLES) {
                // Rows the bundled database ships in these tables are removed first, so afterwards
                // they hold exactly the installed user's rows.
                db.execSQL("DELETE FROM main." + table);
                db.execSQL("INSERT INTO main." + table + " SELECT * FROM old." + table);
            }
            db.execSQL("DETACH DATABASE old");
        } finally {
            db.close();
        }
    }

    /**
     * Streams an asset into a file in 8 KB chunks, replacing any file already at target.
     */
    private void copyAsset(String assetName, File target) throws IOException {
        InputStream in = getAssets().open(assetName);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private void openHome() {
        // If the user left while the content was installing, no HomeActivity is started.
        if (isFinishing()) {
            return;
        }
        launchState = 1;
        Intent intent = new Intent(this, HomeActivity.class);
        // Extras are copied only when present; a plain launcher start passes none.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
