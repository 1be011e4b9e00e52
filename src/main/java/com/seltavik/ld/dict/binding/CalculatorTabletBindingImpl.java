/*
 * Maps the tablet calculator layout onto the CalculatorBinding fields. mapBindings finds 17 views,
 * and the constructor hands them to the superclass in its own parameter order. The layout has two
 * groups of edits, each with its own answer text and reset and calculate buttons, plus an ad area.
 * Nothing is bound by expression, so the dirty flag only records that a pass is pending.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.ma.ld.dict.animal.R;

/**
 * Every view lives in CalculatorBinding; this class keeps only the slot map and the dirty flag.
 */
public class CalculatorTabletBindingImpl extends CalculatorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Uses the same ids and slots as CalculatorBindingImpl: slot 0 is the root and 16 views
        // follow by id, so mapBindings gets 17. Reset precedes calculate: 7 and 8, then 13 and 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollview, 1);
        sViewsWithIds.put(R.id.allViews, 2);
        sViewsWithIds.put(R.id.weightEdit, 3);
        sViewsWithIds.put(R.id.speedEdit, 4);
        sViewsWithIds.put(R.id.answerEditTxt1, 5);
        sViewsWithIds.put(R.id.btnLayout, 6);
        sViewsWithIds.put(R.id.reset, 7);
        sViewsWithIds.put(R.id.calculate, 8);
        sViewsWithIds.put(R.id.weightEdit1, 9);
        sViewsWithIds.put(R.id.speedbeforeEdit, 10);
        sViewsWithIds.put(R.id.speedafterEdit, 11);
        sViewsWithIds.put(R.id.answerEditTxt2, 12);
        sViewsWithIds.put(R.id.reset1, 13);
        sViewsWithIds.put(R.id.calculate1, 14);
        sViewsWithIds.put(R.id.adViewLayout, 15);
        sViewsWithIds.put(R.id.adView, 16);
    }

    /**
     * The root must come from the matching layout, since the slots in sViewsWithIds and the casts
     * in the next constructor assume its ids and view types.
     */
    public CalculatorTabletBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CalculatorTabletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The EditText casts must match their slots: weightEdit 3, speedEdit 4, weightEdit1 9,
        // speedbeforeEdit 10, speedafterEdit 11. The compiler cannot catch a swap between them.
        super(bindingComponent, root, 0, (AdView) bindings[16], (LinearLayout) bindings[15],
                (LinearLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[12],
                (LinearLayout) bindings[6], (Button) bindings[8], (Button) bindings[14],
                (RelativeLayout) bindings[0], (Button) bindings[7], (Button) bindings[13],
                (ScrollView) bindings[1], (EditText) bindings[4], (EditText) bindings[11],
                (EditText) bindings[10], (EditText) bindings[3], (EditText) bindings[9]
        );
        // Clears the layout tag on the root, and setRootTag then ties the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The layout has no variables, so one dirty bit marks the single pending pass.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports a pending pass from construction until executeBindings zeroes the flag.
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
        // Only zeroes the flag under the lock; with no expressions there is nothing to write to
        // the views.
        synchronized (this) {
            long flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }
}
