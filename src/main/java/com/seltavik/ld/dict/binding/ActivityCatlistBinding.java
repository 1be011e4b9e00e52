/*
 * Abstract base for the categories screen binding. The subclass supplies the mapped views to the
 * protected constructor, which keeps them in public final fields, and implements setViewModel. The
 * drawer and toolbar are exposed so the activity can set them up itself.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.archit.viewmodel.CategoriesViewModel;

/**
 * Binds the categories screen: the drawer with its navigation view, the toolbar and the category list, whose adapter comes from the view model.
 */
public abstract class ActivityCatlistBinding extends ViewDataBinding {

    public final RecyclerView categoryRecyclerView;

    public final DrawerLayout drawerLayout;

    /**
     * A nested binding for an included layout, so its views are reached through it rather than
     * through fields of this class.
     */
    public final NavigationLayoutBinding navigationDrawer;

    public final Toolbar toolbar;

    /**
     * Protected; only the subclass's setViewModel assigns it.
     */
    protected CategoriesViewModel viewModel;


    protected ActivityCatlistBinding(DataBindingComponent component, View root,
                                     int localFieldCount, RecyclerView categoryRecyclerView,
                                     DrawerLayout drawerLayout,
                                     NavigationLayoutBinding navigationDrawer, Toolbar toolbar) {
        // localFieldCount is passed straight to ViewDataBinding, which uses it for its observable
        // field bookkeeping.
        super(component, root, localFieldCount);
        this.categoryRecyclerView = categoryRecyclerView;
        this.drawerLayout = drawerLayout;
        this.navigationDrawer = navigationDrawer;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(CategoriesViewModel viewModel);

}
