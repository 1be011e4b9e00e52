/*
 * Binds the category list layout to a ListViewModel: the list view gets the model's adapter, and
 * the select-all row forwards clicks to the model's onSelectAllClick. Changes are recorded as bits
 * in mDirtyFlags under the object lock, and requestRebind schedules executeBindings.
 * executeBindings takes and clears those bits, then touches only the views they cover.
 * invalidateAll, called from the constructor, makes sure the first pass attaches the click
 * listener.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.archit.adapter.ListAdapter;
import com.seltavik.ld.dict.archit.viewmodel.ListViewModel;
import com.seltavik.ld.dict.events.callback.ActionClickListener;
import com.google.android.gms.ads.AdView;
import com.ma.ld.dict.animal.R;

public class CategoryListBinding extends CategoryListBaseBinding implements ActionClickListener.ActionHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    // Bit 0: view model changed, bit 1: full rebind (adapter and click listener).
    private long mDirtyFlags = -1;
    /**
     * Created once with source id 1. It is the only callback, so onCallbackClick never checks the
     * id.
     */
    private final View.OnClickListener mCallback1;

    static {
        // Maps layout ids to slots in the bindings array. Slots 0 to 2 are left out here; they
        // hold the root header, the list and the select-all row, and the constructor clears their
        // tags after mapping.
        SparseIntArray sViewsWithIds2 = new SparseIntArray();
        sViewsWithIds = sViewsWithIds2;
        sViewsWithIds2.put(R.id.dividerLayout, 3);
        sViewsWithIds.put(R.id.adViewLayout, 4);
        sViewsWithIds.put(R.id.adView, 5);
        sViewsWithIds.put(R.id.chkboximg, 6);
        sViewsWithIds.put(R.id.label, 7);
        sViewsWithIds.put(R.id.quizme, 8);
    }

    public CategoryListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CategoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AdView) bindings[5], (LinearLayout) bindings[4], (ImageView) bindings[6], (LinearLayout) bindings[3], (TextView) bindings[7], (RelativeLayout) bindings[0], (RecyclerView) bindings[1], (TextView) bindings[8], (RelativeLayout) bindings[2]);
        this.quizCategoryListHeader.setTag(null);
        this.quizcategorylistview.setTag(null);
        this.selectAll.setTag(null);
        setRootTag(root);
        // mCallback1 is built before invalidateAll so that the first executeBindings has a
        // listener to attach to selectAll.
        this.mCallback1 = new ActionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1, not bit 0. Bit 1 alone still passes the (dirtyFlags & 3) test in
            // executeBindings, so a full pass both sets the adapter and attaches the listener.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (25 != variableId) {
            return false;
        }
        setViewModel((ListViewModel) variable);
        return true;
    }

    public void setViewModel(ListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Or-ing keeps any pending full rebind: from 2 the flags become 3, and from 0 they
            // become 1. A value of 1 refreshes the adapter but leaves the click listener as it
            // was.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ListAdapter viewModelAdapter;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ListViewModel viewModel = this.mViewModel;
        // With no view model set, the list gets a null adapter instead of keeping the old one.
        if ((dirtyFlags & 3) == 0 || viewModel == null) {
            viewModelAdapter = null;
        } else {
            viewModelAdapter = viewModel.getAdapter();
        }
        if ((dirtyFlags & 3) != 0) {
            this.quizcategorylistview.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 2) != 0) {
            this.selectAll.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        ListViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onSelectAllClick();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
