/*
 * Builds ListViewModel with the application and the ListCallback through which it asks its screen
 * to refresh.
 */
package com.seltavik.ld.dict.archit.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.seltavik.ld.dict.archit.viewmodel.ListViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.ListCallback;

public class ListViewModelFactory extends ViewModelProvider.NewInstanceFactory{

    private ListCallback listener;
    private Application application;
    public ListViewModelFactory(Application application,ListCallback listener) {
        this.listener = listener;
        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Ignores modelClass and returns a new ListViewModel, cast to the requested type.
        return (T) new ListViewModel(application,listener);
    }
}
