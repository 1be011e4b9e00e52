// Stand-in for Cloud Firestore DocumentSnapshot (Firebase is not served).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public String getString(String field) {
        Object value = data.get(field);
        // Any value becomes text; Firestore throws when the field isn't a string.
        return value == null ? null : value.toString();
    }

    public Long getLong(String field) {
        Object value = data.get(field);
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    public Boolean getBoolean(String field) {
        Object value = data.get(field);
        return value instanceof Boolean ? (Boolean) value : null;
    }
}
