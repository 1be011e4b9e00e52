/*
 * Has one method only, so a lambda can serve as the listener.
 */
package com.seltavik.ld.dict.listener;

/**
 * Told when an interstitial is over; shown is false when no ad could be shown.
 */
public interface AdCloseListener {
    void onAdClosed(boolean shown);
}
