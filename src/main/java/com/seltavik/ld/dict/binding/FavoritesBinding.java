/*
 * Holds the favourites screen's views as final fields, plus navigationDrawer, which is a nested
 * binding for the navigation layout rather than a plain view. The protected constructor stores
 * each argument once, as given.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the favourites screen: the drawer with its navigation view, the toolbar, the list and the sync progress.
 */
public abstract class FavoritesBinding extends ViewDataBinding {

    public final DrawerLayout drawerLayout;

    /**
     * A separate binding object; the navigation views are reached through it, not through this
     * class.
     */
    public final NavigationLayoutBinding navigationDrawer;

    public final RecyclerView recyclerView;

    public final ProgressBar syncProgress;

    public final Toolbar toolbar;

    /**
     * Argument order follows the field names alphabetically.
     */
    protected FavoritesBinding(DataBindingComponent component, View root, int localFieldCount,
                               DrawerLayout drawerLayout, NavigationLayoutBinding navigationDrawer,
                               RecyclerView recyclerView, ProgressBar syncProgress,
                               Toolbar toolbar) {
        super(component, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.navigationDrawer = navigationDrawer;
        this.recyclerView = recyclerView;
        this.syncProgress = syncProgress;
        this.toolbar = toolbar;
    }

}
