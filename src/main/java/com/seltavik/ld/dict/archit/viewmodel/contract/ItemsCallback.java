/*
 * Gives the view models built with it the screen's navigator, list configuration and adapter, and
 * a way to set loading.
 */
package com.seltavik.ld.dict.archit.viewmodel.contract;

import com.seltavik.ld.dict.archit.model.ListConfig;
import com.seltavik.ld.dict.archit.viewmodel.InAppViewModel;
import com.seltavik.ld.dict.archit.viewmodel.ItemsViewModel;

public interface ItemsCallback {
    ItemsViewModel getNavigator();
    ListConfig getConfig();
    InAppViewModel getAdapter();
    void setLoading(boolean isEnabled);
}
