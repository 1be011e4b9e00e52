/*
 * Has a single method, so a lambda or method reference can implement it.
 */
package com.seltavik.ld.dict.f;

/**
 * Told whether a rewarded video granted its reward.
 */
public interface RewardListener {
    void onRewarded(boolean granted);
}
