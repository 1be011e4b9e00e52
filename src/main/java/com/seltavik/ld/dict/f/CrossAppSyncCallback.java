/*
 * A sync reports onSyncStart first, then success or failure.
 */
package com.seltavik.ld.dict.f;

/**
 * Progress of the cross-app list sync with the cloud.
 */
public interface CrossAppSyncCallback {
    void onSyncStart();

    void onSyncSuccess();

    void onSyncFailed();
}
