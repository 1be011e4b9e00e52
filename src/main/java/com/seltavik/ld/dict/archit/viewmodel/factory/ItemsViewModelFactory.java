/*
 * Builds ItemsViewModel for ViewModelProviders from the application and the ItemsCallback given at
 * construction.
 */
package com.seltavik.ld.dict.archit.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.seltavik.ld.dict.archit.viewmodel.ItemsViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.ItemsCallback;

public class ItemsViewModelFactory extends ViewModelProvider.NewInstanceFactory{

    private ItemsCallback listener;
    private Application application;
    public ItemsViewModelFactory(Application app, ItemsCallback listener) {
        this.listener = listener;
        this.application = app;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The cast to T is unchecked, and every call returns a new ItemsViewModel.
        return (T) new ItemsViewModel(application,listener);
    }
}
