// Stand-in for Firebase Auth FirebaseAuth (Firebase is not served): nobody is signed in unless a test signs in.
package com.google.firebase.auth;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    /**
     * Memory only; Firebase Auth keeps the user across app restarts.
     */
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /** Test hook: there is no sign-in service, so only a test can make a user current. */
    public void signInForTest(FirebaseUser user) {
        currentUser = user;
    }
}
