/*
 * Abstract base for the calculator list binding. A subclass passes the mapped views to the
 * protected constructor, which stores them in public final fields, and it implements setViewModel
 * for the one layout variable.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.archit.viewmodel.CalculatorsListViewModel;

/**
 * Binds the calculator list: the list between its header and footer, and the empty view. The view model supplies the adapter.
 */
public abstract class ActivityCalculatorsListBinding extends ViewDataBinding {

    /**
     * The empty, header and footer views are held as plain View, so only View methods are
     * available without a cast.
     */
    public final View emptyView;

    public final View footerView;

    public final View headerView;

    public final RecyclerView recyclerView;

    /**
     * Protected; callers set it only through the subclass's setViewModel.
     */
    protected CalculatorsListViewModel viewModel;


    protected ActivityCalculatorsListBinding(DataBindingComponent component, View root,
                                             int localFieldCount, View emptyView, View footerView,
                                             View headerView, RecyclerView recyclerView) {
        // localFieldCount tells ViewDataBinding how many observable fields the layout watches.
        super(component, root, localFieldCount);
        this.emptyView = emptyView;
        this.footerView = footerView;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(CalculatorsListViewModel viewModel);

}
