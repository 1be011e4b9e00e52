/*
 * Abstract base for the term list binding. The protected constructor keeps the drawer, empty view,
 * nested navigation binding, search box, list and toolbar in public final fields. Three layout
 * variables, a TermAdapter, a TermListViewModel and a DemoTermsActivity, each have their own
 * abstract setter.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.archit.model.TermAdapter;
import com.seltavik.ld.dict.archit.ui.activities.DemoTermsActivity;
import com.seltavik.ld.dict.archit.viewmodel.TermListViewModel;

/**
 * Binds the term list: the drawer with its navigation view, the toolbar, the search box, the list and its empty view. The adapter variable holds the search text, the view model the list, and the listener the search box focus handling.
 */
public abstract class ActivityListOfTermsBinding extends ViewDataBinding {

    public final DrawerLayout drawerLayout;

    /**
     * A plain View; nothing in this class changes its visibility.
     */
    public final View emptyView;

    /**
     * A nested binding for an included layout; its views are reached through it.
     */
    public final NavigationLayoutBinding navigationDrawer;

    public final EditText searchEditText;

    public final RecyclerView termsRecyclerView;

    public final Toolbar toolbar;

    /**
     * A layout variable, distinct from the adapter the RecyclerView uses; this class sets neither.
     */
    protected TermAdapter adapter;

    protected TermListViewModel viewModel;

    /**
     * Typed as the concrete DemoTermsActivity, so only that activity can be bound as the listener.
     */
    protected DemoTermsActivity listener;


    protected ActivityListOfTermsBinding(DataBindingComponent component, View root,
                                         int localFieldCount, DrawerLayout drawerLayout,
                                         View emptyView, NavigationLayoutBinding navigationDrawer,
                                         EditText searchEditText, RecyclerView termsRecyclerView,
                                         Toolbar toolbar) {
        // localFieldCount is handed to ViewDataBinding for its observable field bookkeeping.
        super(component, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.emptyView = emptyView;
        this.navigationDrawer = navigationDrawer;
        this.searchEditText = searchEditText;
        this.termsRecyclerView = termsRecyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Three independent setters; this class imposes no order among them.
     */
    public abstract void setAdapter(TermAdapter adapter);

    public abstract void setViewModel(TermListViewModel viewModel);

    public abstract void setListener(DemoTermsActivity listener);

}
