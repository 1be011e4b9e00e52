/*
 * Builds the quotes list binding: one mapBindings pass finds the search box, the no-result view
 * and the list by id, and the constructor hands them to QuotesListBinding. The root is not kept in
 * a field. Nothing is bound by expression, so the only state is a dirty flag cleared by the first
 * binding pass.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ma.ld.dict.animal.R;

public class QuotesListBindingImpl extends QuotesListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slot 0 is the root, so the three views take slots 1 to 3 and mapBindings gets 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchBox, 1);
        sViewsWithIds.put(R.id.noResultView, 2);
        sViewsWithIds.put(R.id.quotesListView, 3);
    }

    public QuotesListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private QuotesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order 2, 3, 1 to match the parent's alphabetical parameters: the
        // no-result view, the list, then the search box.
        super(bindingComponent, root, 0, (View) bindings[2], (ListView) bindings[3],
                (EditText) bindings[1]);
        // Clears the root's layout tag before setRootTag links it to this binding.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts dirty and requests a rebind, so hasPendingBindings is true until executeBindings
        // clears the flag.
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
        // Reports any variable as set without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields, no observable exists whose change could reach this.
        return false;
    }
}
