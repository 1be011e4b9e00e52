/*
 * Supplies the contact dialog binding by finding its six buttons by id and passing them to
 * ContactUsOptionsBinding. The slot numbers run from email to cancel, while the superclass takes
 * its parameters in alphabetical order, so the constructor reorders the slots. The layout binds
 * nothing, so one dirty bit covers the only pass.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ma.ld.dict.animal.R;

public class ContactUsOptionsBindingImpl extends ContactUsOptionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root from slot 0, kept only so its tag can be cleared.
     */
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // The root is slot 0 and each view below is found by its id, so mapBindings gets 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emailButton, 1);
        sViewsWithIds.put(R.id.facebookButton, 2);
        sViewsWithIds.put(R.id.twitterButton, 3);
        sViewsWithIds.put(R.id.instagramButton, 4);
        sViewsWithIds.put(R.id.tumblrButton, 5);
        sViewsWithIds.put(R.id.cancelButton, 6);
    }

    public ContactUsOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ContactUsOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Mapping: cancelButton takes slot 6, emailButton 1, facebookButton 2, instagramButton 4,
        // tumblrButton 5 and twitterButton 3; every parameter is a View, so a wrong index still
        // compiles but wires the wrong button.
        super(bindingComponent, root, 0, (View) bindings[6], (View) bindings[1],
                (View) bindings[2], (View) bindings[4], (View) bindings[5], (View) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit that executeBindings clears on the pass it requests.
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
