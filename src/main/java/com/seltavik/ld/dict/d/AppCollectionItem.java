/*
 * Immutable record of one app entry; toMap builds the field map written as its Firestore document,
 * with snake_case keys.
 */
package com.seltavik.ld.dict.d;

import java.util.HashMap;
import java.util.Map;

/**
 * An app the signed-in user uses, written to Firestore as user_detail/{uid}/app_collection/{id}.
 */
public class AppCollectionItem {

    private final String id;
    private final String appName;
    private final String packageName;
    private final String version;

    public AppCollectionItem(String id, String appName, String packageName, String version) {
        this.id = id;
        this.appName = appName;
        this.packageName = packageName;
        this.version = version;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("app_name", appName);
        map.put("package_name", packageName);
        map.put("version", version);
        // Stamped when toMap runs, so every call gives a fresh updated_at in epoch milliseconds.
        map.put("updated_at", System.currentTimeMillis());
        return map;
    }
}
