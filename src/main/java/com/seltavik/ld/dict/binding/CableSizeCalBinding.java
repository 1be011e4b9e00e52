/*
 * Connects the cable size form to a CableSizeInput and a CableSizeViewModel. Watchers copy text
 * from the three edits into the bound input, and the two buttons call back into the view model.
 * Each rebind pushes the input's result and the view model's spinner adapter back onto the views.
 * Setters and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock and updates only the views those bits cover, so
 * views change on the binding's own pass and not inside a setter.
 */
package com.seltavik.ld.dict.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.gms.ads.AdView;
import com.seltavik.ld.dict.archit.model.CableSizeInput;
import com.seltavik.ld.dict.archit.viewmodel.CableSizeViewModel;
import com.seltavik.ld.dict.events.callback.ActionClickListener;
import com.ma.ld.dict.animal.R;

public class CableSizeCalBinding extends ToolFormBinding implements ActionClickListener.ActionHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Built once in the constructor and attached to the submit and next buttons only on a full
     * pass.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    /**
     * Reads formState each time an edit finishes, not when the watcher is made, so binding a new
     * input redirects typing without attaching the watcher again; while no input is bound the text
     * is dropped.
     */
    private final TextWatcher inputEditWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            CableSizeInput state = formState;
            if (state != null) state.setAmperage(s.toString());
        }
    };

    /**
     * Same pattern as inputEditWatcher, feeding valueEdit's text into the cable length.
     */
    private final TextWatcher valueEditWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            CableSizeInput state = formState;
            if (state != null) state.setCableLength(s.toString());
        }
    };

    /**
     * Same pattern again, feeding answerEdit's text into the temperature.
     */
    private final TextWatcher answerEditWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            CableSizeInput state = formState;
            if (state != null) state.setTemperature(s.toString());
        }
    };

    /**
     * Bit 1 marks a new formState, bit 2 a new screenViewModel and bit 4 a full pass; the initial
     * -1 sets every bit until the constructor's invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // The root is slot 0 and each view below is found by its id, so mapBindings gets 18 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footerLayout, 1);
        sViewsWithIds.put(R.id.adView, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.containerTop, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.unitSpinner, 6);
        sViewsWithIds.put(R.id.optionsLayout, 7);
        sViewsWithIds.put(R.id.optionGroup, 8);
        sViewsWithIds.put(R.id.radioGroupButton0, 9);
        sViewsWithIds.put(R.id.radioGroupButton1, 10);
        sViewsWithIds.put(R.id.inputEdit, 11);
        sViewsWithIds.put(R.id.valueEdit, 12);
        sViewsWithIds.put(R.id.answerEdit, 13);
        sViewsWithIds.put(R.id.submitButton, 14);
        sViewsWithIds.put(R.id.nextButton, 15);
        sViewsWithIds.put(R.id.containerBottom, 16);
        sViewsWithIds.put(R.id.resultText, 17);
    }

    public CableSizeCalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private CableSizeCalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AdView) bindings[2], (LinearLayout) bindings[4],
                (LinearLayout) bindings[16], (TextView) bindings[5], (EditText) bindings[11],
                (LinearLayout) bindings[7], (LinearLayout) bindings[1], (Button) bindings[14],
                (TextView) bindings[17], (EditText) bindings[13], (RelativeLayout) bindings[0],
                (RadioGroup) bindings[8], (RadioButton) bindings[9], (RadioButton) bindings[10],
                (Button) bindings[15], (ScrollView) bindings[3], (Spinner) bindings[6],
                (EditText) bindings[12]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 come back to onCallbackClick: 1 calculates, 2 clears.
        mCallback1 = new ActionClickListener(this, 1);
        mCallback2 = new ActionClickListener(this, 2);
        // Leaves only bit 4 set, so the first pass attaches the watchers and listeners and binds
        // whatever input and view model have been set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than merging them; pending setter bits are not needed,
            // because masks 5 and 6 both include bit 4.
            mDirtyFlags = 4L;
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
        // This build has no BR ids, so variables are set only through their setters.
        return false;
    }

    /**
     * Stores the input before marking bit 1, so the watchers use the new input at once while the
     * result panel waits for the next pass.
     */
    public void setFormState(CableSizeInput formState) {
        this.formState = formState;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setScreenViewModel(CableSizeViewModel screenViewModel) {
        this.screenViewModel = screenViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and zeroing the flags under one lock means a setter that runs during the pass
            // sets a fresh bit and schedules another pass instead of being lost.
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CableSizeInput state = formState;
        CableSizeViewModel vm = screenViewModel;
        String stateResult = null;
        // Example: after setFormState alone the flags are 1, so 1 & 5 is nonzero and the result is
        // read, 1 & 6 is zero and the spinner keeps its adapter, and 1 & 4 is zero so no listener
        // is added again.
        if ((flags & 5L) != 0 && state != null) {
            stateResult = state.getResult();
        }
        // A null view model leaves the spinner's current adapter in place instead of clearing it.
        if ((flags & 6L) != 0 && vm != null) {
            this.unitSpinner.setAdapter(vm.getStandardAdapter());
        }
        if ((flags & 4L) != 0) {
            // The three edits write straight into the bound input, which the view model holds too.
            this.inputEdit.addTextChangedListener(inputEditWatcher);
            this.valueEdit.addTextChangedListener(valueEditWatcher);
            this.answerEdit.addTextChangedListener(answerEditWatcher);
            this.submitButton.setOnClickListener(mCallback1);
            this.nextButton.setOnClickListener(mCallback2);
        }
        if ((flags & 5L) != 0) {
            // The result panel shows only once the input carries a result.
            TextViewBindingAdapter.setText(this.resultText, stateResult);
            // A null input gives a null result and hides the panel, as an empty result does;
            // INVISIBLE keeps the panel's space, so the form above it does not move.
            this.containerBottom.setVisibility(stateResult != null && stateResult.length() > 0
                    ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        // With no view model bound, a click does nothing; any source id other than 1 leads to
        // clear.
        CableSizeViewModel vm = this.screenViewModel;
        if (vm == null) return;
        if (sourceId == 1) vm.calculate();
        else vm.clear();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
