/*
 * Fetches every document of the language's collection in one Firestore query, turns them into
 * GameItem objects and hands the whole list to QuizResultStore.replaceCrossApps. Results arrive on
 * the task's completion listener, so startSync returns before the sync ends. The callback gets
 * onSyncStart at once and success or failure later.
 */
package com.seltavik.ld.dict.services;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.seltavik.ld.dict.archit.GlobalApplication;
import com.seltavik.ld.dict.d.GameItem;
import com.seltavik.ld.dict.f.CrossAppSyncCallback;
import com.seltavik.ld.dict.util.QuizResultStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Replaces the stored cross-app list with the documents of the cloud collection
 * "cross_apps_&lt;lang&gt;", ordered by their position field.
 */
public class SyncCrossAppFirebaseService {

    /**
     * lang is appended unchanged, so an empty or differently cased value names a different
     * collection.
     */
    public static void startSync(Context context, Intent intent, String lang, final CrossAppSyncCallback callback) {
        callback.onSyncStart();
        try {
            GlobalApplication.getFirestore().collection("cross_apps_" + lang).get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            if (!task.isSuccessful() || task.getResult() == null) {
                                callback.onSyncFailed();
                                return;
                            }
                            try {
                                // The replace happens only after the whole list is built, so a
                                // document that makes toGameItems throw leaves the stored list as
                                // it was.
                                QuizResultStore.getInstance().replaceCrossApps(toGameItems(task.getResult().getDocuments()));
                                callback.onSyncSuccess();
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onSyncFailed();
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches exceptions thrown while building or starting the query; errors from the
            // query itself arrive through the listener instead.
            e.printStackTrace();
            callback.onSyncFailed();
        }
    }

    private static ArrayList<GameItem> toGameItems(List<DocumentSnapshot> documents) {
        // Sorts a copy, leaving the snapshot's own list in its query order.
        List<DocumentSnapshot> sorted = new ArrayList<>(documents);
        Collections.sort(sorted, new Comparator<DocumentSnapshot>() {
            @Override
            public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                // Documents without a position sort as 0, ahead of positions 1 and up; equal
                // positions keep their query order because Collections.sort is stable.
                return Long.compare(longOf(a, "position"), longOf(b, "position"));
            }
        });
        ArrayList<GameItem> items = new ArrayList<>();
        for (DocumentSnapshot doc : sorted) {
            // An id field takes priority; a document without one uses its Firestore key.
            String id = doc.getString("id") != null ? doc.getString("id") : doc.getId();
            // The intervals are narrowed with an int cast, so a stored value beyond the int range
            // wraps around.
            items.add(new GameItem(id, doc.getString("name"), doc.getString("icon_url"), doc.getString("app_url"),
                    (int) longOf(doc, "fact_interval"), (int) longOf(doc, "flyer_interval"),
                    Boolean.TRUE.equals(doc.getBoolean("show_in_menu")), Boolean.TRUE.equals(doc.getBoolean("show_as_flyer")),
                    doc.getString("flyer_image")));
        }
        return items;
    }

    private static long longOf(DocumentSnapshot doc, String field) {
        Long value = doc.getLong(field);
        // A missing field reads as 0.
        return value != null ? value : 0;
    }
}
