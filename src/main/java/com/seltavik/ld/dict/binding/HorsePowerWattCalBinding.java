/*
 * Binds the horsepower and watt calculator screen by mapping the root and seven id-bearing views
 * into slots and handing them to the inherited fields. Dirty bits are 1 for the view model, 2 for
 * the calc model and 4 for a full rebind. Each setter stores its value, sets its bit and requests
 * a rebind, and executeBindings refreshes only the views whose masks match. Typed input goes into
 * the calc model, and the buttons route through ActionClickListener to onCallbackClick, which
 * calls the view model.
 */
package com.seltavik.ld.dict.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.seltavik.ld.dict.archit.model.CalcModel;
import com.seltavik.ld.dict.archit.viewmodel.CalculatorViewModel;
import com.seltavik.ld.dict.events.callback.ActionClickListener;
import com.ma.ld.dict.animal.R;

public class HorsePowerWattCalBinding extends ActivityHorsePowerWattCalBinding implements ActionClickListener.ActionHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;
    /**
     * Taken from slot 8, which the id table does not list; executeBindings gives it the clear
     * callback.
     */
    private final Button mboundView8;

    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    /**
     * Reads calcModel at each edit rather than capturing it, so a model swapped in by setCalcModel
     * receives later input; with no model the typed text is dropped.
     */
    private final TextWatcher firstInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            CalcModel model = calcModel;
            if (model != null) model.setEnteredValue(s.toString());
        }
    };

    /**
     * Bit 1 is the view model, bit 2 the calc model and bit 4 a full rebind; -1 marks all dirty
     * until the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // The root is slot 0 and each view below is found by its id, so mapBindings gets 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstSpinner, 1);
        sViewsWithIds.put(R.id.secondSpinner, 2);
        sViewsWithIds.put(R.id.firstInput, 3);
        sViewsWithIds.put(R.id.unitLabel, 4);
        sViewsWithIds.put(R.id.calculateButton, 5);
        sViewsWithIds.put(R.id.resultLayout, 6);
        sViewsWithIds.put(R.id.secondInput, 7);
    }

    public HorsePowerWattCalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HorsePowerWattCalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[5], (EditText) bindings[3],
                (Spinner) bindings[1], (View) bindings[6], (TextView) bindings[7],
                (Spinner) bindings[2], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Source id 1 calculates and 2 clears.
        mCallback1 = new ActionClickListener(this, 1);
        mCallback2 = new ActionClickListener(this, 2);
        // Called last, after both callbacks exist, because the full rebind it schedules attaches
        // them to the buttons.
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

    public void setViewModel(CalculatorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setCalcModel(CalcModel calcModel) {
        this.calcModel = calcModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // The flags are read and zeroed together under the lock, so a setter that runs during the
        // rebind sets a bit the next pass sees.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalculatorViewModel vm = viewModel;
        CalcModel model = calcModel;
        // Mask 5 is the view model or a full rebind; with no view model the spinners keep whatever
        // adapters they had.
        if ((flags & 5L) != 0 && vm != null) {
            this.firstSpinner.setAdapter(vm.getTypeAdapter());
            this.secondSpinner.setAdapter(vm.getUnitAdapter());
        }
        if ((flags & 4L) != 0) {
            this.firstInput.addTextChangedListener(firstInputWatcher);
            this.calculateButton.setOnClickListener(mCallback1);
            this.mboundView8.setOnClickListener(mCallback2);
        }
        // Mask 6 is the calc model or a full rebind. For example, after setCalcModel alone the
        // flags are 2: 2 & 5 and 2 & 4 are 0 and 2 & 6 is 2, so only the result text and panel
        // visibility change.
        if ((flags & 6L) != 0) {
            // The result panel is shown only for a valid model.
            TextViewBindingAdapter.setText(this.secondInput, model != null ? model.getResult() : null);
            this.resultLayout.setVisibility(model != null && model.isValid() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        // Reads the view model at click time, so clicks do nothing before setViewModel, and any
        // source id other than 1 takes the clear path.
        CalculatorViewModel vm = this.viewModel;
        if (vm == null) return;
        if (sourceId == 1) vm.calculate();
        else vm.clear();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
