/*
 * CategoriesViewModel calls showAd only on every third tap. When it returns true, it calls
 * setPending(true, name) instead of openCategory.
 */
package com.seltavik.ld.dict.archit.viewmodel.contract;

/**
 * The categories screen opens a category, shows an interstitial, or keeps a category open pending
 * until the ad closes.
 */
public interface CategoriesCallback {
    void openCategory(String title);

    boolean showAd();

    void setPending(boolean pending, String title);
}
