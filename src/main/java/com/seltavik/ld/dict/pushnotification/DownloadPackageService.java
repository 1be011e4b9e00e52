/*
 * Runs as a JobIntentService, so onHandleWork executes off the main thread. It only enqueues the
 * request with DownloadManager and records the returned id, leaving the transfer to the system and
 * the unpacking to DownloadCompleteReceiver.
 */
package com.seltavik.ld.dict.pushnotification;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

/**
 * Queues the download of the puzzle image package (job 1003). The zip goes to the app's external
 * files dir; DownloadCompleteReceiver unpacks it. isPackageDownloaded stays true while the download
 * runs, which is how NavigationDrawerActivity.isDownloadFinished reads it.
 */
public class DownloadPackageService extends JobIntentService {
    static final String PACKAGE_URL = "https://storage.googleapis.com/example-bucket/wild_Animal.zip";
    static final String PACKAGE_FILE = "wild_Animal.zip";

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(PACKAGE_URL));
            request.setTitle("wild_Animal");
            request.setDestinationInExternalFilesDir(this, null, PACKAGE_FILE);
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            long downloadId = manager.enqueue(request);
            // DownloadCompleteReceiver compares against the saved downloadId, so a second enqueue
            // overwrites it and the first download's completion is then ignored.
            getSharedPreferences("myPref", MODE_PRIVATE).edit()
                    .putLong("downloadId", downloadId)
                    .putBoolean("isPackageDownloaded", true)
                    .apply();
        } catch (Exception e) {
            // Any failure leaves both preferences untouched, because the edit runs only after
            // enqueue returns.
            e.printStackTrace();
        }
    }
}
