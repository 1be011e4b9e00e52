/*
 * Builds CategoriesViewModel with the application and the categories screen as callback, used for
 * opening categories and showing ads.
 */
package com.seltavik.ld.dict.archit.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.seltavik.ld.dict.archit.viewmodel.CategoriesViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.CategoriesCallback;

public class CategoriesViewModelFactory extends ViewModelProvider.NewInstanceFactory{

    private CategoriesCallback listener;
    private Application application;

    public CategoriesViewModelFactory(Application app, CategoriesCallback listener) {
        this.listener = listener;
        this.application = app;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Called by the provider only when no CategoriesViewModel exists yet for the activity, so
        // a rotation reuses the first instance.
        return (T) new CategoriesViewModel(application,listener);
    }
}
