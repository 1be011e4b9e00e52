/*
 * Binds the power factor calculator by mapping the root and six id views into slots and passing
 * them to the inherited fields. Dirty bits are 1 for the view model, 2 for the calc model and 4
 * for a full rebind. Two watchers copy the inputs into the calc model. The calculate and clear
 * buttons go through ActionClickListener to onCallbackClick, which calls the view model.
 * executeBindings refreshes the result text and panel from the calc model.
 */
package com.seltavik.ld.dict.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.seltavik.ld.dict.archit.model.CalcModel;
import com.seltavik.ld.dict.archit.viewmodel.CalcViewModel;
import com.seltavik.ld.dict.events.callback.ActionClickListener;
import com.ma.ld.dict.animal.R;

public class PowerFactorCalBinding extends CalcBaseBinding implements ActionClickListener.ActionHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;

    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    /**
     * Reads model at each edit, so a model set later receives the text. Input A goes to
     * setEnteredValue, and with no model the text is dropped.
     */
    private final TextWatcher inputAWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            CalcModel calcModel = model;
            if (calcModel != null) calcModel.setEnteredValue(s.toString());
        }
    };

    /**
     * Input B goes to setInputB on the same model.
     */
    private final TextWatcher inputBWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            CalcModel calcModel = model;
            if (calcModel != null) calcModel.setInputB(s.toString());
        }
    };

    /**
     * Stays -1 until the constructor's invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // The root is slot 0 and each view below is found by its id, so mapBindings gets 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inputA, 1);
        sViewsWithIds.put(R.id.inputB, 2);
        sViewsWithIds.put(R.id.calculateButton, 3);
        sViewsWithIds.put(R.id.clearButton, 4);
        sViewsWithIds.put(R.id.inputLayout, 5);
        sViewsWithIds.put(R.id.resultText, 6);
    }

    public PowerFactorCalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PowerFactorCalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[3], (Button) bindings[4],
                (EditText) bindings[1], (EditText) bindings[2], (View) bindings[5],
                (TextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 calculates and 2 clears.
        mCallback1 = new ActionClickListener(this, 1);
        mCallback2 = new ActionClickListener(this, 2);
        // Runs after both callbacks are built, since the full rebind it schedules hands them to
        // the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
     * Sets bit 1, but executeBindings tests no mask containing it, so this rebind updates no view;
     * the view model is read only when a button is clicked.
     */
    public void setViewModel(CalcViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setModel(CalcModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalcModel calcModel = model;
        // Only a full rebind attaches the watchers and click listeners.
        if ((flags & 4L) != 0) {
            // The inputs write straight into the bound model, which the view model holds too.
            this.inputA.addTextChangedListener(inputAWatcher);
            this.inputB.addTextChangedListener(inputBWatcher);
            this.calculateButton.setOnClickListener(mCallback1);
            this.clearButton.setOnClickListener(mCallback2);
        }
        // Mask 6 is the model or a full rebind. For example, setModel alone gives flags 2: 2 & 4
        // is 0, so no listener is added again, and 2 & 6 is 2, so the result text and visibility
        // refresh.
        if ((flags & 6L) != 0) {
            // The result panel is shown only for a valid model.
            TextViewBindingAdapter.setText(this.resultText, calcModel != null ? calcModel.getResult() : null);
            // A null model blanks the result and hides the panel with INVISIBLE, which keeps its
            // space in the layout.
            this.inputLayout.setVisibility(calcModel != null && calcModel.isValid() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        // Clicks are ignored until a view model is set, and any id other than 1 takes the clear
        // path.
        CalcViewModel vm = this.viewModel;
        if (vm == null) return;
        if (sourceId == 1) vm.calculate();
        else vm.clear();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
