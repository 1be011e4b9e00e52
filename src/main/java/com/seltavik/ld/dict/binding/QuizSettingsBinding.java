/*
 * Maps the quiz settings layout onto QuizSettingsBaseBinding and tracks only a pending-bind flag.
 * setVariable takes any id without storing it, and executeBindings only clears mDirtyFlags. As a
 * result, nothing is written to the views after the constructor.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.ma.ld.dict.animal.R;

public class QuizSettingsBinding extends QuizSettingsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;


    static {
        SparseIntArray sViewsWithIds2 = new SparseIntArray();
        sViewsWithIds = sViewsWithIds2;
        // Slots 1 to 17 come from these layout ids, and slot 0, absent here, becomes
        // quizCategoryListHeader. Several ids differ from field names: radioGroup1 fills
        // radioGroup, ques_numbers fills quesNumbers and quizcategorylistview fills
        // quizCategoryList.
        sViewsWithIds2.put(R.id.select_all, 1);
        sViewsWithIds.put(R.id.chkboximg, 2);
        sViewsWithIds.put(R.id.label, 3);
        sViewsWithIds.put(R.id.dividerLayout, 4);
        sViewsWithIds.put(R.id.quizcategorylistview, 5);
        sViewsWithIds.put(R.id.gamemodetext, 6);
        sViewsWithIds.put(R.id.radioGroup1, 7);
        sViewsWithIds.put(R.id.radioMultiple, 8);
        sViewsWithIds.put(R.id.radioKnockout, 9);
        sViewsWithIds.put(R.id.seekbarbutton, 10);
        sViewsWithIds.put(R.id.seekbarLayout, 11);
        sViewsWithIds.put(R.id.bartext, 12);
        sViewsWithIds.put(R.id.ques_numbers, 13);
        sViewsWithIds.put(R.id.quizseekbar, 14);
        sViewsWithIds.put(R.id.quizme, 15);
        sViewsWithIds.put(R.id.adViewLayout, 16);
        sViewsWithIds.put(R.id.adView, 17);
    }

    public QuizSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 18 slots is one more than the highest mapped slot, 17, so bindings[17] for adView stays
        // in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private QuizSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parameter order of the base constructor, not in slot order; for
        // example, bindings[9] goes to radioKnockout and bindings[8] to radioMultiple.
        super(bindingComponent, root, 0, (AdView) bindings[17], (LinearLayout) bindings[16], (TextView) bindings[12], (ImageView) bindings[2], (LinearLayout) bindings[4], (TextView) bindings[6], (TextView) bindings[3], (RelativeLayout) bindings[0], (TextView) bindings[13], (ListView) bindings[5], (TextView) bindings[15], (SeekBar) bindings[14], (RadioGroup) bindings[7], (RadioButton) bindings[9], (RadioButton) bindings[8], (RelativeLayout) bindings[11], (Button) bindings[10], (RelativeLayout) bindings[1]);
        this.quizCategoryListHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 right after construction keeps hasPendingBindings true until the first
            // executeBindings.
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
        // Returns true for every id, so callers see each variable as accepted even though none is
        // kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
