/*
 * Builds the resistor colour code binding: one mapBindings pass finds the eight views by id, and
 * the constructor hands them to ResistorCodeCalBinding. The root is not kept in a field. Nothing
 * is bound by expression, so the only state is a dirty flag that starts set and is cleared by the
 * first binding pass.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ma.ld.dict.animal.R;

public class ResistorColorCodeCalBinding extends ResistorCodeCalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slots 1 to 8 follow the layout order and the root is slot 0, for 9 slots. The four
        // spinners share a type, so a swapped slot compiles but binds the wrong band.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.band1Spinner, 1);
        sViewsWithIds.put(R.id.band2Spinner, 2);
        sViewsWithIds.put(R.id.band3Spinner, 3);
        sViewsWithIds.put(R.id.toleranceSpinner, 4);
        sViewsWithIds.put(R.id.calculateButton, 5);
        sViewsWithIds.put(R.id.resetButton, 6);
        sViewsWithIds.put(R.id.resistanceText, 7);
        sViewsWithIds.put(R.id.toleranceText, 8);
    }

    public ResistorColorCodeCalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ResistorColorCodeCalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes its parameters alphabetically, so the slots go 1, 2, 3, 5, 6, 7, 4, 8:
        // toleranceSpinner (slot 4) comes after resistanceText (slot 7).
        super(bindingComponent, root, 0, (Spinner) bindings[1], (Spinner) bindings[2],
                (Spinner) bindings[3], (View) bindings[5], (View) bindings[6],
                (TextView) bindings[7], (Spinner) bindings[4], (TextView) bindings[8]);
        // Clears the root's layout tag before setRootTag links it to this binding.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, which only resets the flag.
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
            // Pending while the flag is nonzero: -1 at first, 1 after invalidateAll.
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
        // Accepts any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here requests a rebind.
        return false;
    }
}
