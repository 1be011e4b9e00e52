/*
 * Finds the term name and delete icon of a small term row by id and exposes them as final fields
 * for callers to fill. No variables or expressions are bound: setVariable stores nothing, and each
 * pass only clears mDirtyFlags. hasPendingBindings is therefore true just between invalidateAll
 * and the next pass.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ma.ld.dict.animal.R;

/**
 * Binding for a small term row: the term name and its delete icon.
 */
public class SmallTermListItemBinding extends ViewDataBinding {

    public final ImageView deleteIcon;

    public final TextView termName;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slot 0 is the root, so the name and the delete icon take slots 1 and 2, and
        // mapBindings gets 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.termName, 1);
        sViewsWithIds.put(R.id.deleteIcon, 2);
    }

    public SmallTermListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SmallTermListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 2 is deleteIcon and slot 1 termName; a view of another type under either id throws
        // ClassCastException here.
        this.deleteIcon = (ImageView) bindings[2];
        this.termName = (TextView) bindings[1];
        // Clears the root's layout tag before setRootTag links it to this binding.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag used; setting it marks a pass as pending.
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports true for any variable id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so none can trigger a rebind.
        return false;
    }
}
