/*
 * Maps the calculator layout's views into FrequencyWavelengthCalBinding. mapBindings fills a
 * 9-entry array from the id table, and the private constructor casts and reorders the slots into
 * the superclass's parameter order. It then keeps the LinearLayout root, clears its tag and ties
 * it to this binding. mDirtyFlags, guarded by the object's lock, records whether a pass is
 * pending.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ma.ld.dict.animal.R;

public class FrequencyWavelengthCalBindingImpl extends FrequencyWavelengthCalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;

    /**
     * -1 at first, 1 after invalidateAll, 0 after executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // The root is slot 0 and each view below is found by its id, so mapBindings gets 9 slots.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 group wavelengthInput with calculateFrequencyButton, resetButton and
        // frequencyResult; slots 5 to 8 group frequencyInput with calculateWavelengthButton,
        // resetButton1 and wavelengthResult.
        sViewsWithIds.put(R.id.wavelengthInput, 1);
        sViewsWithIds.put(R.id.calculateFrequencyButton, 2);
        sViewsWithIds.put(R.id.resetButton, 3);
        sViewsWithIds.put(R.id.frequencyResult, 4);
        sViewsWithIds.put(R.id.frequencyInput, 5);
        sViewsWithIds.put(R.id.calculateWavelengthButton, 6);
        sViewsWithIds.put(R.id.resetButton1, 7);
        sViewsWithIds.put(R.id.wavelengthResult, 8);
    }

    public FrequencyWavelengthCalBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FrequencyWavelengthCalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // resetButton comes from slot 3 and resetButton1 from slot 7; both are cast to Button, so
        // the views with those ids must be buttons.
        super(bindingComponent, root, 0, (Button) bindings[2], (Button) bindings[6],
                (EditText) bindings[5], (TextView) bindings[4], (Button) bindings[3],
                (Button) bindings[7], (EditText) bindings[1], (TextView) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind only schedules the pass; the flag stays 1 until it runs.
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
