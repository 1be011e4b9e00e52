/*
 * Maps the quiz category layout into QuizCategoryBaseBinding and keeps only a dirty flag. No
 * variable is bound: setVariable accepts any id without storing it, and executeBindings just reads
 * and clears mDirtyFlags, so a rebind changes no view.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.ma.ld.dict.animal.R;

public class QuizCategoryBinding extends QuizCategoryBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;


    static {
        // Slots 1 to 10 come from layout ids. Slot 0 is left out and becomes
        // quizCategoryListHeader, whose tag the constructor clears. The id quizcategorylistview
        // fills the ListView field quizCategoryListView.
        SparseIntArray sViewsWithIds2 = new SparseIntArray();
        sViewsWithIds = sViewsWithIds2;
        sViewsWithIds2.put(R.id.select_all, 1);
        sViewsWithIds.put(R.id.label, 2);
        sViewsWithIds.put(R.id.chkboximg, 3);
        sViewsWithIds.put(R.id.dividerLayout, 4);
        sViewsWithIds.put(R.id.quizcategorylistview, 5);
        sViewsWithIds.put(R.id.disable_options, 6);
        sViewsWithIds.put(R.id.seekbarbutton, 7);
        sViewsWithIds.put(R.id.quizme, 8);
        sViewsWithIds.put(R.id.adViewLayout, 9);
        sViewsWithIds.put(R.id.adView, 10);
    }

    public QuizCategoryBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 11 must cover slot 10, the highest slot used in the id map and in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private QuizCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AdView) bindings[10], (LinearLayout) bindings[9], (ImageView) bindings[3], (Button) bindings[6], (LinearLayout) bindings[4], (TextView) bindings[2], (RelativeLayout) bindings[0], (ListView) bindings[5], (TextView) bindings[8], (Button) bindings[7], (RelativeLayout) bindings[1]);
        this.quizCategoryListHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 makes hasPendingBindings report true until the next executeBindings
            // clears it.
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
            // The value read here is unused; only the reset to 0 has any effect.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning true tells the caller the variable was taken, though nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
