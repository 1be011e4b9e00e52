// Stand-in for Firebase Auth FirebaseUser (Firebase is not served): a plain holder of the profile fields.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String uid;
    private final String displayName;
    private final String email;
    private final Uri photoUrl;
    private final String phoneNumber;

    /**
     * Firebase Auth's FirebaseUser is abstract; only the SDK makes users.
     */
    public FirebaseUser(String uid, String displayName, String email, Uri photoUrl, String phoneNumber) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
