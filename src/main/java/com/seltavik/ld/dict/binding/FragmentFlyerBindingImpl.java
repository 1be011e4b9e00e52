/*
 * Fills FragmentFlyerBinding from the flyer layout's tree. mapBindings places the five views by
 * id, and the private constructor reorders the slots into the superclass's parameter order. The
 * root, kept only in the array, is then untagged, tied to this binding and queued for a first
 * pass. mDirtyFlags, read and written under the object's lock, is the only state.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ma.ld.dict.animal.R;

public class FragmentFlyerBindingImpl extends FragmentFlyerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 until invalidateAll sets 1; executeBindings returns it to 0, which is when
     * hasPendingBindings turns false.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slots 1 to 5 follow the layout order and the root is slot 0, for 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flyerLayout, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.descriptionText, 3);
        sViewsWithIds.put(R.id.secondaryView, 4);
        sViewsWithIds.put(R.id.closeButton, 5);
    }

    public FragmentFlyerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentFlyerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // closeButton comes from slot 5 and titleText from slot 2; flyerLayout, slot 1, is cast to
        // LinearLayout to match its field.
        super(bindingComponent, root, 0, (View) bindings[5], (TextView) bindings[3],
                (LinearLayout) bindings[1], (View) bindings[4], (TextView) bindings[2]);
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
        // This only schedules the pass, so the flag stays 1 until executeBindings runs.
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
