/*
 * Supplies ViewModelProviders with a CableSizeViewModel that holds the application and the screen
 * callback given to this factory's constructor.
 */
package com.seltavik.ld.dict.archit.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.seltavik.ld.dict.archit.viewmodel.CableSizeViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.CableSizeCallback;

public class CableSizeViewModelFactory extends ViewModelProvider.NewInstanceFactory{

    private CableSizeCallback listener;
    private Application application;

    public CableSizeViewModelFactory(Application app, CableSizeCallback listener) {
        this.application = app;
        this.listener = listener;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored and a new CableSizeViewModel is cast to T, so this factory must
        // only be asked for that class.
        return (T) new CableSizeViewModel(application,listener);
    }
}
