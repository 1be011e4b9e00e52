/*
 * Serves the synced list of other apps as LiveData through one process-wide instance, built lazily
 * under the class lock.
 */
package com.seltavik.ld.dict.archit.repository;

import androidx.lifecycle.MutableLiveData;

import com.seltavik.ld.dict.d.GameItem;
import com.seltavik.ld.dict.util.QuizResultStore;

import java.util.List;

/**
 * The other apps offered on the More Games screen, as last synced.
 */
public class GameRepository {

    private static GameRepository instance;

    public static synchronized GameRepository getInstance() {
        if (instance == null) {
            instance = new GameRepository();
        }
        return instance;
    }

    /** The value is set before this returns; an empty list when none is synced. */
    public MutableLiveData<List<GameItem>> getGames() {
        // Makes a new LiveData on each call, so later syncs never reach an earlier caller's copy;
        // setValue ties the call to the main thread.
        MutableLiveData<List<GameItem>> data = new MutableLiveData<>();
        data.setValue(QuizResultStore.getInstance().getCrossApps());
        return data;
    }
}
