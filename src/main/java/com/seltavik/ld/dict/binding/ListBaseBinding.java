/*
 * Abstract base for the more games list binding. It holds the RecyclerView a subclass maps from
 * the layout and the view model that the subclass's setViewModel stores and its executeBindings
 * reads.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.archit.viewmodel.MoreGamesViewModel;

/**
 * Binds the more games list, whose adapter comes from the view model.
 */
public abstract class ListBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected MoreGamesViewModel viewModel;


    protected ListBaseBinding(DataBindingComponent component, View root, int localFieldCount,
                              RecyclerView recyclerView) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(MoreGamesViewModel viewModel);

}
