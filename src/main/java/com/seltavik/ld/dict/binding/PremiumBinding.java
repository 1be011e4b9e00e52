/*
 * Turns the premium screen's view tree into typed fields once, at construction. mapBindings walks
 * the tree and fills an array using the id-to-slot table, and the private constructor casts each
 * slot into its field. The layout binds no variables or expressions. After construction the class
 * only tracks a dirty flag that starts set and is cleared by the first binding pass.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ma.ld.dict.animal.R;

/**
 * Binds the premium offer screen: its title, the price and the buy and close buttons. It has no
 * declared base, so the views are fields of this class.
 */
public class PremiumBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final Button buyButton;

    public final Button closeButton;

    public final TextView priceText;

    public final TextView titleText;

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // The root is slot 0 and the four views follow by id, so mapBindings gets 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.priceText, 2);
        sViewsWithIds.put(R.id.buyButton, 3);
        sViewsWithIds.put(R.id.closeButton, 4);
    }

    public PremiumBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 covers slots 0 to 4, and the casts below read exactly those indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PremiumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.buyButton = (Button) bindings[3];
        this.closeButton = (Button) bindings[4];
        this.priceText = (TextView) bindings[2];
        this.titleText = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a fresh binding reports pending work
        // until executeBindings runs.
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
            // The field starts at -1 and invalidateAll sets it to 1, so both count as pending;
            // only executeBindings brings it to 0.
            if (mDirtyFlags != 0) return true;
            else return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is accepted and reported as handled, yet nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 local fields, so no observable is registered and this path never
        // asks for a rebind.
        return false;
    }
}
