/*
 * Holds the quotes screen's search box, no-result view and list as final fields, which a subclass
 * supplies once through the constructor.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the quotes list layout: the search box, the no-result message and the list. All are fixed
 * at construction.
 */
public abstract class QuotesListBinding extends ViewDataBinding {

    public final View noResultView;

    public final ListView quotesListView;

    public final EditText searchBox;

    /**
     * Parameters run alphabetically, so the search box comes last even though it is slot 1 in
     * QuotesListBindingImpl.
     */
    protected QuotesListBinding(DataBindingComponent component, View root, int localFieldCount,
                                View noResultView, ListView quotesListView, EditText searchBox) {
        super(component, root, localFieldCount);
        this.noResultView = noResultView;
        this.quotesListView = quotesListView;
        this.searchBox = searchBox;
    }

}
