/*
 * Binds the navigation drawer layout, whose only slot is the root NavigationView. It has no
 * variables, so it only tags the root and tracks a pending-rebind flag. ListOfTermsBinding builds
 * one over its included drawer view.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;

public class NavigationLayoutBindingImpl extends NavigationLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Stays -1 until the constructor's invalidateAll sets 1; executeBindings zeroes it.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Only the root is bound, in slot 0, so no view is looked up by id.
        sViewsWithIds = null;
    }

    public NavigationLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private NavigationLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (NavigationView) bindings[0]);
        // Clears the layout tag on the NavigationView, which is the root.
        this.navigationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
            else return false;
        }
    }

    /**
     * Nothing is bound to the NavigationView, so this only takes and zeroes the flags, letting
     * hasPendingBindings report false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    /**
     * Answers true for every id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
