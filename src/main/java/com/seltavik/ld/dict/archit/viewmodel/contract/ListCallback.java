/*
 * The single hook a list view model has, asking its screen to refresh.
 */
package com.seltavik.ld.dict.archit.viewmodel.contract;

public interface ListCallback {
    void refresh();
}
