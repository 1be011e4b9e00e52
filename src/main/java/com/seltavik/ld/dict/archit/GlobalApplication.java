/*
 * Runs once per process when the app starts: it keeps itself in a static field and initialises
 * DataRepository and QuizResultStore with the application object. The sync flags live only in
 * memory and start false in each new process.
 */
package com.seltavik.ld.dict.archit;

import android.app.Application;

import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.ld.dict.util.DataRepository;
import com.seltavik.ld.dict.util.QuizResultStore;

/**
 * The application object: sets up the data layer and holds the process-wide sync flags.
 */
public class GlobalApplication extends Application {

    /** True once the favourites were synced with the cloud in this process. */
    public static boolean isEdubankSynced = false;
    /** True once the cross-app list was fetched in this process. */
    public static boolean isCrossAppSynced = false;
    /** True while a cross-app fetch runs. */
    public static boolean isCrossAppSyncRunning = false;

    private static GlobalApplication instance;

    public static GlobalApplication getInstance() {
        return instance;
    }

    /**
     * Fetches the default Firestore instance on each call rather than holding it in a field.
     */
    public static FirebaseFirestore getFirestore() {
        return FirebaseFirestore.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the stores are initialised; getInstance returns null until this line has run.
        instance = this;
        DataRepository.init(this);
        QuizResultStore.init(this);
    }
}
