/*
 * Finds the zoomable image and its container and passes them to ZoomImageBinding without binding
 * data. mapBindings fills two slots: the container as root in slot 0 and the image in slot 1 from
 * the id table. invalidateAll sets one dirty bit, and executeBindings only clears it.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavik.ld.dict.util.TouchImageView;
import com.ma.ld.dict.animal.R;

public class ZoomImageBindingImpl extends ZoomImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgDisplay, 1);
    }

    public ZoomImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ZoomImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold a TouchImageView and slot 0 the RelativeLayout root, or the casts throw
        // ClassCastException.
        super(bindingComponent, root, 0, (TouchImageView) bindings[1], (RelativeLayout) bindings[0]);

        this.imageContainer.setTag(null);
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
            // True from construction until the first executeBindings, since the constructor's
            // invalidateAll sets the flag.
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
        // Every id is reported as handled; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
