/*
 * Runs in two phases chained through Firestore completion listeners. First it reads the user's
 * edubank collection and merges each word_id into QuizResultStore; then it writes every local
 * favourite back in one batch. Because the merge comes before the upload, words found only in the
 * cloud end up stored locally and are written back as well. Success is reported only after the
 * batch commit completes.
 */
package com.seltavik.ld.dict.services;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;
import com.ma.ld.dict.animal.R;
import com.seltavik.ld.dict.archit.GlobalApplication;
import com.seltavik.ld.dict.f.EdubankSyncCallback;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.DataRepository;
import com.seltavik.ld.dict.util.QuizResultStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Two-way favourites (edubank) sync for the signed-in user: words saved in the cloud under
 * user_detail/{uid}/edubank are added locally, then every local favourite is written back.
 */
public class SyncEdubankWithFirebaseService {

    public static void startSync(final Context context, Intent intent, final EdubankSyncCallback callback) {
        final FirebaseUser user = AppHelper.getLoggedInUser();
        // With no signed-in user it fails at once, before onSyncStart, so callers can see
        // onSyncFailed without a start.
        if (user == null) {
            callback.onSyncFailed();
            return;
        }
        callback.onSyncStart();
        try {
            final FirebaseFirestore firestore = GlobalApplication.getFirestore();
            final CollectionReference edubank = firestore.collection("user_detail").document(user.getUid()).collection("edubank");
            edubank.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(Task<QuerySnapshot> task) {
                    if (!task.isSuccessful() || task.getResult() == null) {
                        callback.onSyncFailed();
                        return;
                    }
                    try {
                        QuizResultStore store = QuizResultStore.getInstance();
                        for (DocumentSnapshot doc : task.getResult().getDocuments()) {
                            // Documents without a numeric word_id are skipped rather than failing
                            // the sync.
                            Long wordId = doc.getLong("word_id");
                            if (wordId != null) {
                                // Cloud words are added before getFavoriteIds is read below, so
                                // they are part of the upload.
                                store.addFavorite(2, wordId.intValue());
                            }
                        }
                        // One batch makes the upload all-or-nothing: Firestore applies every set
                        // or none of them.
                        WriteBatch batch = firestore.batch();
                        for (Integer wordId : store.getFavoriteIds()) {
                            Map<String, Object> fields = new HashMap<>();
                            fields.put("word_id", wordId);
                            fields.put("name", DataRepository.getInstance().getWord(wordId));
                            fields.put("app_name", context.getString(R.string.app_name));
                            fields.put("added_at", System.currentTimeMillis());
                            // set keyed by the word id replaces any earlier document for that
                            // word, so repeated syncs create no duplicates and refresh added_at.
                            batch.set(edubank.document(String.valueOf(wordId)), fields);
                        }
                        batch.commit().addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> commitTask) {
                                // Only the commit result decides the outcome; the local merge done
                                // earlier stays even when the commit fails.
                                if (commitTask.isSuccessful()) {
                                    callback.onSyncSuccess();
                                } else {
                                    callback.onSyncFailed();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onSyncFailed();
                    }
                }
            });
        } catch (Exception e) {
            // Catches failures while building the collection reference or starting the read; later
            // failures come through the listeners.
            e.printStackTrace();
            callback.onSyncFailed();
        }
    }
}
