/*
 * Finds the five views of the help screen and passes them to HelpScreenBinding, binding no data.
 * mapBindings fills five slots from the id table, with the root in slot 0, and the constructor
 * casts each slot to its field; invalidateAll sets a single dirty bit that executeBindings only
 * clears.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.ma.ld.dict.animal.R;

public class HelpScreenBindingImpl extends HelpScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids get slots 1 to 4; with root slot 0 this gives the 5 passed to mapBindings.
        sViewsWithIds.put(R.id.webviewhelp, 1);
        sViewsWithIds.put(R.id.copyright, 2);
        sViewsWithIds.put(R.id.adViewLayout, 3);
        sViewsWithIds.put(R.id.adView, 4);
    }

    public HelpScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HelpScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // adView comes from slot 4 and webViewHelp from slot 1, matching the table above.
        super(bindingComponent, root, 0, (AdView) bindings[4], (LinearLayout) bindings[3],
                (TextView) bindings[2], (RelativeLayout) bindings[0], (WebView) bindings[1]
        );
        this.rootLayout.setTag(null);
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
            if (mDirtyFlags != 0) return true;
            else return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id as handled; there is nothing to store.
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
        // Nothing observable is tracked, so a field change never triggers a rebind.
        return false;
    }
}
