/*
 * Maps the search layout onto SearchBaseBinding, finding slots 1 to 8 by layout id and taking slot
 * 0 as quicksearchTabs, whose tag is cleared after mapping. No variable is bound: setVariable
 * keeps nothing and executeBindings only resets mDirtyFlags, so this class never writes to the
 * views after construction.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.ma.ld.dict.animal.R;

public class SearchBinding extends SearchBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        SparseIntArray sViewsWithIds2 = new SparseIntArray();
        sViewsWithIds = sViewsWithIds2;
        // The id no_result_found fills noResultFound. Each slot number here must match the cast
        // used for it in the private constructor.
        sViewsWithIds2.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.searching, 2);
        sViewsWithIds.put(R.id.searched, 3);
        sViewsWithIds.put(R.id.noResultLayout, 4);
        sViewsWithIds.put(R.id.no_result_found, 5);
        sViewsWithIds.put(R.id.contributeButton, 6);
        sViewsWithIds.put(R.id.adViewLayout, 7);
        sViewsWithIds.put(R.id.adView, 8);
    }

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover index 0 and the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is cast only to View, so bg accepts whatever view sits under that id.
        super(bindingComponent, root, 0, (AdView) bindings[8], (LinearLayout) bindings[7], (View) bindings[1], (TextView) bindings[6], (RelativeLayout) bindings[0], (TextView) bindings[5], (RelativeLayout) bindings[4], (RecyclerView) bindings[3], (EditText) bindings[2]);
        this.quicksearchTabs.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set once in the constructor and cleared by the first executeBindings. From then on
            // hasPendingBindings reports false, because nothing else sets the flag.
            this.mDirtyFlags = 1;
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
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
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
