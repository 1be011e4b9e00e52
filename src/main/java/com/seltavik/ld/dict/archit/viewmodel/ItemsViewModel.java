/*
 * The constructor passes the Application to AndroidViewModel; the callback parameter is not kept
 * in any field.
 */
package com.seltavik.ld.dict.archit.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.seltavik.ld.dict.archit.viewmodel.contract.ItemsCallback;

/**
 * Navigator of the items screens; it holds no state of its own.
 */
public class ItemsViewModel extends AndroidViewModel {
    public ItemsViewModel(Application application, ItemsCallback callback) {
        super(application);
    }
}
