// Stand-in for Cloud Firestore WriteBatch (Firebase is not served): writes reach the in-memory store on commit.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    private final FirebaseFirestore firestore;
    /** Pending writes in call order: path and fields, or path and null for a delete. */
    private final List<Object[]> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    @SuppressWarnings("unchecked")
    public WriteBatch set(DocumentReference document, Object data) {
        // Only Maps are accepted; Firestore also takes plain objects.
        writes.add(new Object[]{document.path, new HashMap<>((Map<String, Object>) data)});
        return this;
    }

    public WriteBatch delete(DocumentReference document) {
        writes.add(new Object[]{document.path, null});
        return this;
    }

    @SuppressWarnings("unchecked")
    public Task<Void> commit() {
        synchronized (firestore) {
            for (Object[] write : writes) {
                if (write[1] == null) {
                    firestore.documents.remove((String) write[0]);
                } else {
                    firestore.documents.put((String) write[0], (Map<String, Object>) write[1]);
                }
            }
        }
        // Clearing lets the batch be reused; Firestore refuses any use after commit.
        writes.clear();
        return Tasks.forResult(null);
    }
}
