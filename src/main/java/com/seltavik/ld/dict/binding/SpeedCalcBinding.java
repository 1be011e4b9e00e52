/*
 * Finds the eleven views of the speed calculator layout by id and hands them to the
 * MillingSpeedCalBinding constructor. The layout has no variables or expressions, so setVariable
 * accepts anything and a pass only clears mDirtyFlags. hasPendingBindings is true from
 * construction or invalidateAll until that pass runs.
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

public class SpeedCalcBinding extends MillingSpeedCalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // The root is slot 0 and each view below is found by its id, so mapBindings gets 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.diameterEdit, 1);
        sViewsWithIds.put(R.id.teethEdit, 2);
        sViewsWithIds.put(R.id.feedPerToothEdit, 3);
        sViewsWithIds.put(R.id.cuttingSpeedEdit, 4);
        sViewsWithIds.put(R.id.lengthEdit, 5);
        sViewsWithIds.put(R.id.calculateButton, 6);
        sViewsWithIds.put(R.id.resetButton, 7);
        sViewsWithIds.put(R.id.rpmOutput, 8);
        sViewsWithIds.put(R.id.feedPerRevOutput, 9);
        sViewsWithIds.put(R.id.tableFeedOutput, 10);
        sViewsWithIds.put(R.id.timeOutput, 11);
    }

    public SpeedCalcBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SpeedCalcBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the view names, not slot order: slot 6,
        // calculateButton, comes first and slot 11, timeOutput, last. Each cast must match its
        // view's type in the layout, or construction throws ClassCastException; a slot renumbered
        // in the static block must be renumbered here too.
        super(bindingComponent, root, 0, (Button) bindings[6], (EditText) bindings[4],
                (EditText) bindings[1], (TextView) bindings[9], (EditText) bindings[3],
                (EditText) bindings[5], (Button) bindings[7], (TextView) bindings[8],
                (TextView) bindings[10], (EditText) bindings[2], (TextView) bindings[11]);
        // The root is kept as a LinearLayout, so a root of any other type makes this cast throw.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag used; it marks a pass as pending.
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
        // Reports true for any id without storing a value.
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
        // No observable fields are tracked, so none can trigger a rebind.
        return false;
    }
}
