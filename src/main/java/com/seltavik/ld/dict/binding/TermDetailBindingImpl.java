/*
 * Finds the term detail screen's nine views by id, with a RelativeLayout root in slot 0, and
 * passes them to TermDetailBinding. There are no variables or expressions: setVariable accepts any
 * id, and a pass only clears mDirtyFlags. hasPendingBindings is true from construction or
 * invalidateAll until that pass.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ma.ld.dict.animal.R;

public class TermDetailBindingImpl extends TermDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // The root is slot 0 and each view below is found by its id, so mapBindings gets 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearTopHeader, 1);
        sViewsWithIds.put(R.id.termImage, 2);
        sViewsWithIds.put(R.id.termName, 3);
        sViewsWithIds.put(R.id.speakToggle, 4);
        sViewsWithIds.put(R.id.previousButton, 5);
        sViewsWithIds.put(R.id.autoPlayIcon, 6);
        sViewsWithIds.put(R.id.autoPlayPauseIcon, 7);
        sViewsWithIds.put(R.id.nextButton, 8);
        sViewsWithIds.put(R.id.termDetailList, 9);
    }

    public TermDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TermDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the base class's alphabetical parameter order: slot 6, autoPlayIcon, first,
        // slot 1, linearTopHeader, third, and slot 3, termName, last. Each cast must match the
        // view's type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (ImageView) bindings[7],
                (LinearLayout) bindings[1], (View) bindings[8], (View) bindings[5],
                (ToggleButton) bindings[4], (ExpandableListView) bindings[9],
                (ImageView) bindings[2], (TextView) bindings[3]);
        // The root is kept as a RelativeLayout, so a root of another type fails here; its tag is
        // cleared before setRootTag links it.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; it marks a pass as pending.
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
        // Accepts any id without storing a value.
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
