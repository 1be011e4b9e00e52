/*
 * Abstract base for the people grid binding. It holds the search box and the grid RecyclerView as
 * public final fields that a subclass supplies from its mapped views, and binds no values of its
 * own.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the people grid: the search box and the grid of people.
 */
public abstract class PeopleGridBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final EditText searchEditText;

    protected PeopleGridBinding(DataBindingComponent component, View root, int localFieldCount,
                                RecyclerView recyclerView, EditText searchEditText) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.searchEditText = searchEditText;
    }

}
