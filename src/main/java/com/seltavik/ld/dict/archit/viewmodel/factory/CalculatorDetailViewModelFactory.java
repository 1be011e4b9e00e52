/*
 * Builds CalculatorDetailViewModel with the application and the CalculatorDetailCallback the
 * screen passes in, so the view model can add rows and show results.
 */
package com.seltavik.ld.dict.archit.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.seltavik.ld.dict.archit.viewmodel.CalculatorDetailViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.CalculatorDetailCallback;

public class CalculatorDetailViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private Application app;
    private CalculatorDetailCallback listener;
    public CalculatorDetailViewModelFactory(Application application, CalculatorDetailCallback listener) {
        this.listener = listener;
        app = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The unchecked cast means asking this factory for any other class fails only when the
        // result is used.
        return (T) new CalculatorDetailViewModel(app ,listener);
    }
}
