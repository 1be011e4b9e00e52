/*
 * Finds sixteen quiz screen views by id in one mapBindings pass and passes them to
 * ActivityQuizBinding's constructor, keeping only the root RelativeLayout itself. With no
 * variables or expressions bound, the state is a single dirty flag: it is set at construction and
 * by invalidateAll, and cleared by executeBindings.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ma.ld.dict.animal.R;

public class QuizBinding extends ActivityQuizBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // The root is slot 0 and each view below is found by its id, so mapBindings gets 17 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ques_no, 1);
        sViewsWithIds.put(R.id.tot_question, 2);
        sViewsWithIds.put(R.id.timer, 3);
        sViewsWithIds.put(R.id.sound, 4);
        sViewsWithIds.put(R.id.pause, 5);
        sViewsWithIds.put(R.id.skip, 6);
        sViewsWithIds.put(R.id.quiz_question_image, 7);
        sViewsWithIds.put(R.id.quiz_question, 8);
        sViewsWithIds.put(R.id.loadingText, 9);
        sViewsWithIds.put(R.id.Option_one, 10);
        sViewsWithIds.put(R.id.Option_two, 11);
        sViewsWithIds.put(R.id.Option_three, 12);
        sViewsWithIds.put(R.id.Option_four, 13);
        sViewsWithIds.put(R.id.transparent, 14);
        sViewsWithIds.put(R.id.pauseLayout, 15);
        sViewsWithIds.put(R.id.resume, 16);
    }

    public QuizBinding(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: the root at 0 and the sixteen ids at 1 to 16, each read once below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private QuizBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, not slot order: slot 9 first, then the four
        // options 10 to 13, then 5, 15, 14, 7, 1, 8, 16, 6, 4, 3 and 2. Many are cast only to View
        // or TextView, so swapping two of one type still compiles but binds the wrong view.
        super(bindingComponent, root, 0, (View) bindings[9], (TextView) bindings[10],
                (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13],
                (View) bindings[5], (View) bindings[15], (View) bindings[14],
                (ImageView) bindings[7], (TextView) bindings[1], (TextView) bindings[8],
                (View) bindings[16], (View) bindings[6], (View) bindings[4],
                (TextView) bindings[3], (TextView) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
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
            // True until executeBindings runs, since the flag begins at -1 and invalidateAll sets
            // it to 1.
            if (mDirtyFlags != 0) return true;
            else return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable as set but keeps nothing.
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
        // No observable is registered, so this never triggers a rebind.
        return false;
    }
}
