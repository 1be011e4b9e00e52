package com.seltavik.ld.dict.archit.viewmodel.contract;

/**
 * Offering the rewarded video, reloading the terms and the empty state are the term list view model's only hooks into its screen.
 */
public interface TermListCallback {
    void offerRewardedVideo();
    void reloadTerms();
    void setEmpty(boolean isVisible);
}
