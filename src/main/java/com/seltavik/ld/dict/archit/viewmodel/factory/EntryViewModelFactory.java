/*
 * Builds EntryViewModel for ViewModelProviders with the application and the EntryCallback given to
 * the constructor.
 */
package com.seltavik.ld.dict.archit.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.seltavik.ld.dict.archit.viewmodel.EntryViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.EntryCallback;

public class EntryViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private Application application;
    private EntryCallback listener;

    public EntryViewModelFactory(Application app, EntryCallback listener) {
        this.application = app;
        this.listener = listener;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // No check against modelClass is made; the returned EntryViewModel is cast to T.
        return (T) new EntryViewModel(application, listener);
    }
}
