/*
 * Finishes the package download started by DownloadPackageService. onReceive accepts only the
 * download id saved in myPref, asks DownloadManager whether that download succeeded, and on
 * success works out the content directory and unpacks on a new thread. goAsync keeps the broadcast
 * alive until that thread resets the flag and calls finish.
 */
package com.seltavik.ld.dict.pushnotification;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.seltavik.ld.dict.archit.prefs.AppPrefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * On ACTION_DOWNLOAD_COMPLETE for the package download: a successful zip is unpacked into
 * &lt;content dir&gt;/dbimages/wild_Animal/ and deleted. The in-progress flag is cleared either way.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        final SharedPreferences prefs = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // -1 is the fallback when the extra is missing; comparing against the saved id ignores
        // every other download.
        if (id == -1 || id != prefs.getLong("downloadId", 0)) {
            return;
        }
        boolean success = false;
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // A null or empty cursor leaves success false and takes the failure path.
                success = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
            }
            cursor.close();
        }
        final File zip = new File(context.getExternalFilesDir(null), DownloadPackageService.PACKAGE_FILE);
        if (!success) {
            // On failure the zip is left where it is; only the in-progress flag is cleared.
            prefs.edit().putBoolean("isPackageDownloaded", false).apply();
            return;
        }
        String contentDir = AppPrefs.getSelectedStoragePath(context);
        if (contentDir.equals("")) {
            contentDir = AppPrefs.getDefaultStoragePath(context);
        }
        final File target = new File(contentDir + "/dbimages/wild_Animal");
        // Must be called before onReceive returns; the finally block calls finish on every path,
        // even when unzip throws.
        final PendingResult pending = goAsync();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    unzip(zip, target);
                    // Runs only after unzip returns, so an IOException leaves the zip in place.
                    zip.delete();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    prefs.edit().putBoolean("isPackageDownloaded", false).apply();
                    pending.finish();
                }
            }
        }).start();
    }

    /** Every file of the zip goes straight into dir under its own file name. */
    private static void unzip(File zip, File dir) throws IOException {
        dir.mkdirs();
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                // Keeps only the last path segment, so a/b/c.png lands in dir as c.png, and
                // entries with the same file name in different folders overwrite one another.
                String name = new File(entry.getName()).getName();
                if (entry.isDirectory() || name.isEmpty()) {
                    continue;
                }
                OutputStream out = new FileOutputStream(new File(dir, name));
                try {
                    int n;
                    // read returns -1 at the end of the current entry, which ends this loop before
                    // getNextEntry moves on.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }
}
