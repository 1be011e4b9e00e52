/*
 * Abstract base that stores the NavigationView given by a subclass as a public final field and
 * passes the rest to ViewDataBinding.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;

/**
 * Binds the navigation drawer layout that the drawer screens include. Its root is the
 * NavigationView itself.
 */
public abstract class NavigationLayoutBinding extends ViewDataBinding {

    public final NavigationView navigationView;

    /**
     * The subclass passes slot 0 here, so navigationView and the root are the same view.
     */
    protected NavigationLayoutBinding(DataBindingComponent component, View root,
                                      int localFieldCount, NavigationView navigationView) {
        super(component, root, localFieldCount);
        this.navigationView = navigationView;
    }

}
