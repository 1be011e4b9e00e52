/*
 * Connects the contribute form's inflated view tree to the typed fields of ContributeBinding. The
 * static id table tells mapBindings which slot each view lands in, the private constructor hands
 * those slots to the superclass, and the root is re-tagged to point at this binding. No variables
 * or observables are bound, so the only state is mDirtyFlags, which invalidateAll sets and
 * executeBindings clears under the object's lock.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ma.ld.dict.animal.R;

public class ContributeBindingImpl extends ContributeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // The root is slot 0 and each view below is found by its id, so mapBindings gets 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wordTitleEdit, 1);
        sViewsWithIds.put(R.id.wordDescriptionEdit, 2);
        sViewsWithIds.put(R.id.extraLayout, 3);
        sViewsWithIds.put(R.id.phoneticsEdit, 4);
        sViewsWithIds.put(R.id.formEdit, 5);
        sViewsWithIds.put(R.id.originEdit, 6);
        sViewsWithIds.put(R.id.eraEdit, 7);
        sViewsWithIds.put(R.id.synonymsEdit, 8);
        sViewsWithIds.put(R.id.antonymsEdit, 9);
        sViewsWithIds.put(R.id.usageEdit, 10);
        sViewsWithIds.put(R.id.rhymingEdit, 11);
        sViewsWithIds.put(R.id.rootEdit, 12);
        sViewsWithIds.put(R.id.submitButton, 13);
    }

    public ContributeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Adding a view to the id table means raising this count past its highest slot, or
        // mapBindings has no place for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ContributeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go to the superclass in alphabetical order of their ids, not slot order:
        // antonymsEdit from slot 9 is first and wordTitleEdit from slot 1 is last.
        super(bindingComponent, root, 0, (EditText) bindings[9], (EditText) bindings[7],
                (View) bindings[3], (EditText) bindings[5], (EditText) bindings[6],
                (EditText) bindings[4], (EditText) bindings[11], (EditText) bindings[12],
                (View) bindings[13], (EditText) bindings[8], (EditText) bindings[10],
                (EditText) bindings[2], (EditText) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the layout tag on the root before setRootTag leaves the root marked with this
        // binding rather than with the unbound layout.
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) return true;
            else return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // The layout binds no expressions, so a pass only clears the dirty flag.
        synchronized (this) {
            long flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
