package com.seltavik.ld.dict.archit.viewmodel.contract;

/**
 * Reset, clear and the empty state are the term list view model's only hooks into its screen.
 */
public interface TermListCallback {
    void reset();
    void clear();
    void setEmpty(boolean isVisible);
}
