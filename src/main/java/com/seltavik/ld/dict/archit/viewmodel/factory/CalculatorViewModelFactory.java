/*
 * Builds CalculatorViewModel with the application and a CalculatorCallback, through which the view
 * model reads the spinner positions.
 */
package com.seltavik.ld.dict.archit.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.seltavik.ld.dict.archit.viewmodel.CalculatorViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.CalculatorCallback;

public class CalculatorViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private Application application;
    private CalculatorCallback listener;

    public CalculatorViewModelFactory(Application app, CalculatorCallback listener) {
        this.application = app;
        this.listener = listener;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The provider calls create only when its owner holds no instance yet. A kept view model
        // keeps the callback it was first given.
        return (T) new CalculatorViewModel(application, listener);
    }
}
