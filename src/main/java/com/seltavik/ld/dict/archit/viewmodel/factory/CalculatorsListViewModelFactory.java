/*
 * Builds CalculatorsListViewModel with the application and the list screen as its callback, the
 * route by which setListEnabled reaches the screen.
 */
package com.seltavik.ld.dict.archit.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.seltavik.ld.dict.archit.viewmodel.CalculatorsListViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.CalculatorsListCallback;

public class CalculatorsListViewModelFactory extends ViewModelProvider.NewInstanceFactory{

    private CalculatorsListCallback listener;
    private Application application;
    public CalculatorsListViewModelFactory(Application app, CalculatorsListCallback listener){
        this.listener = listener;
        this.application = app;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not checked, and a new CalculatorsListViewModel is returned cast to T.
        return (T) new CalculatorsListViewModel(application,listener);
    }
}
