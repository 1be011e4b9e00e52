/*
 * Builds InAppViewModel with the application and an ItemsCallback, the same callback type
 * ItemsViewModelFactory takes.
 */
package com.seltavik.ld.dict.archit.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.seltavik.ld.dict.archit.viewmodel.InAppViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.ItemsCallback;

public class InAppViewModelFactory extends ViewModelProvider.NewInstanceFactory{

    private ItemsCallback listener;
    private Application application;
    public InAppViewModelFactory(Application app, ItemsCallback listener) {
        this.listener = listener;
        this.application = app;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored, so the provider always gets an InAppViewModel back from this
        // factory.
        return (T) new InAppViewModel(application,listener);
    }
}
