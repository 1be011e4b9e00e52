/*
 * Builds CalcViewModel for ViewModelProviders, handing it the application and the CalcCallback
 * stored at construction.
 */
package com.seltavik.ld.dict.archit.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.seltavik.ld.dict.archit.viewmodel.CalcViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.CalcCallback;

public class CalcViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private Application application;
    private CalcCallback listener;

    public CalcViewModelFactory(Application app, CalcCallback listener) {
        this.application = app;
        this.listener = listener;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Whatever class is requested, the result is a CalcViewModel, because the cast to T is
        // unchecked.
        return (T) new CalcViewModel(application, listener);
    }
}
