/*
 * Immutable snapshot of the signed-in user's account fields; toMap turns it into a document map
 * with snake_case keys plus a write timestamp.
 */
package com.seltavik.ld.dict.d;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's profile, written to Firestore as user_detail/{uid}/profile/login_info.
 */
public class UserDetail {

    private final String uid;
    private final String displayName;
    private final String email;
    private final String phone;
    private final String photoUrl;

    public UserDetail(String uid, String displayName, String email, String phone, String photoUrl) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.phone = phone;
        this.photoUrl = photoUrl;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("display_name", displayName);
        map.put("email", email);
        map.put("phone", phone);
        map.put("photo_url", photoUrl);
        // Taken when toMap is called, not when the object was built, so an instance written later
        // carries the later time in epoch milliseconds.
        map.put("updated_at", System.currentTimeMillis());
        return map;
    }
}
