/*
 * Fills DialogEditBinding's three view fields from the dialog's inflated tree. mapBindings uses
 * the id table to place each view in a slot, and the private constructor passes those slots to the
 * superclass and then ties the root to this binding. mDirtyFlags is the only state, set by
 * invalidateAll and cleared by executeBindings, both under the object's lock.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ma.ld.dict.animal.R;

public class DialogEditBindingImpl extends DialogEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Begins at -1, every bit set, so a pending check before the constructor's invalidateAll still
     * reports work.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slot 0 is the root, so the three views take slots 1 to 3 and mapBindings gets 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.categoryNameInput, 1);
        sViewsWithIds.put(R.id.cancelButton, 2);
        sViewsWithIds.put(R.id.saveButton, 3);
    }

    public DialogEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is cancel, input, save, so the slots go 2, 1, 3 rather than in
        // table order.
        super(bindingComponent, root, 0, (View) bindings[2], (EditText) bindings[1],
                (View) bindings[3]);
        // Clears the root's layout tag before setRootTag links it to this binding.
        ((View) bindings[0]).setTag(null);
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
