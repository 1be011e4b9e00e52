/*
 * Builds TermListViewModel with the application and the terms screen as TermListCallback, which
 * the view model uses for rewarded videos, reloads and the empty state.
 */
package com.seltavik.ld.dict.archit.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.seltavik.ld.dict.archit.viewmodel.TermListViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.TermListCallback;

public class TermListViewModelFactory extends ViewModelProvider.NewInstanceFactory{

    private TermListCallback listener;
    private Application application;
    public TermListViewModelFactory(Application application, TermListCallback listener) {
        this.listener = listener;
        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Runs only when the provider has no instance for the owner; otherwise the existing
        // TermListViewModel is returned without calling this.
        return (T) new TermListViewModel(application,listener);
    }
}
