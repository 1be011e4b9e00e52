/*
 * Builds PairViewModel for ViewModelProviders from the application and the PairCallback stored by
 * the constructor.
 */
package com.seltavik.ld.dict.archit.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.seltavik.ld.dict.archit.viewmodel.PairViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.PairCallback;

public class PairViewModelFactory extends ViewModelProvider.NewInstanceFactory{

    private PairCallback listener;
    private Application application;
    public PairViewModelFactory(Application application, PairCallback listener) {
        this.listener = listener;
        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // No type check is made, so this factory must only be asked for PairViewModel.
        return (T) new PairViewModel(application, listener);
    }
}
