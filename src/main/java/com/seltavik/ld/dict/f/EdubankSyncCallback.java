/*
 * Failure can arrive without a prior onSyncStart when no user is signed in.
 */
package com.seltavik.ld.dict.f;

/**
 * Progress of the favourites (edubank) sync with the cloud.
 */
public interface EdubankSyncCallback {
    void onSyncStart();

    void onSyncSuccess();

    void onSyncFailed();
}
