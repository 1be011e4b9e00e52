/*
 * Finds the thirteen views of the spot-me quiz layout by id and passes them to the
 * QuizActivityBinding constructor. Nothing is bound by expression: setVariable ignores its
 * arguments and a pass only clears mDirtyFlags, which is all hasPendingBindings reads.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ma.ld.dict.animal.R;

public class SpotMeQuizBinding extends QuizActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slots 1 to 13 follow the layout order and the root is slot 0, for 14 slots. Most ids are
        // those of the other quiz layout, activity_quiz.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ques_no, 1);
        sViewsWithIds.put(R.id.tot_question, 2);
        sViewsWithIds.put(R.id.timer, 3);
        sViewsWithIds.put(R.id.sound, 4);
        sViewsWithIds.put(R.id.pause, 5);
        sViewsWithIds.put(R.id.quiz_question, 6);
        sViewsWithIds.put(R.id.hintLayout, 7);
        sViewsWithIds.put(R.id.hint, 8);
        sViewsWithIds.put(R.id.skip, 9);
        sViewsWithIds.put(R.id.loadingProgress, 10);
        sViewsWithIds.put(R.id.transparent, 11);
        sViewsWithIds.put(R.id.pauseLayout, 12);
        sViewsWithIds.put(R.id.resume, 13);
    }

    public SpotMeQuizBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SpotMeQuizBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 8, hint,
        // first, slot 11, transparent, sixth and slot 2, tot_question, last. Only slot 10,
        // loadingProgress, must be a ProgressBar; slots 1, 2, 3 and 6 must be TextViews, and a
        // mismatch throws ClassCastException. A slot moved in the static block must be moved here
        // too.
        super(bindingComponent, root, 0, (View) bindings[8], (View) bindings[7],
                (ProgressBar) bindings[10], (View) bindings[5], (View) bindings[12],
                (View) bindings[11], (TextView) bindings[1], (TextView) bindings[6],
                (View) bindings[13], (View) bindings[9], (View) bindings[4], (TextView) bindings[3],
                (TextView) bindings[2]);
        // Clears the root's layout tag before setRootTag links it to this binding.
        ((View) bindings[0]).setTag(null);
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
        // Accepts any id without storing a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so none can trigger a rebind.
        return false;
    }
}
