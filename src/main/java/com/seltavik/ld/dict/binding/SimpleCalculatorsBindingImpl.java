/*
 * Finds the calculator layout's views by id, hands them to the base class and keeps the result
 * text in step with the CalculatorState. Setters and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only what they name. The buttons and the count input report through ActionClickListener and a
 * TextWatcher that read mViewModel when they fire, so the view model can be replaced without
 * attaching them again.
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

import com.seltavik.ld.dict.archit.model.CalculatorState;
import com.seltavik.ld.dict.archit.viewmodel.CalculatorDetailViewModel;
import com.seltavik.ld.dict.events.callback.ActionClickListener;
import com.ma.ld.dict.animal.R;

public class SimpleCalculatorsBindingImpl extends SimpleCalculatorsBinding implements ActionClickListener.ActionHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Bit 0: calculator changed, bit 1: view model changed, bit 2: full rebind (listeners too).
    private long mDirtyFlags = -1;
    /**
     * Built once in the constructor and attached to the calculate and reset buttons on a pass with
     * bit 2 set.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Hands every change of the count to the view model, which rebuilds the input rows.
     */
    private final TextWatcher mCountInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            CalculatorDetailViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onCountChanged(s.toString());
            }
        }
    };

    static {
        sIncludes = null;
        // Slots 1 to 7 follow the layout order and the root is slot 0, for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.countLabel, 1);
        sViewsWithIds.put(R.id.countInput, 2);
        sViewsWithIds.put(R.id.rowsContainer, 3);
        sViewsWithIds.put(R.id.calculateButton, 4);
        sViewsWithIds.put(R.id.resetButton, 5);
        sViewsWithIds.put(R.id.resultLayout, 6);
        sViewsWithIds.put(R.id.resultText, 7);
    }

    public SimpleCalculatorsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SimpleCalculatorsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the base constructor's alphabetical parameter order, so slot 4,
        // calculateButton, comes first and slot 3, rowsContainer, last; a view whose type differs
        // from its cast throws ClassCastException here.
        super(bindingComponent, root, 0, (Button) bindings[4], (EditText) bindings[2],
                (TextView) bindings[1], (Button) bindings[5], (View) bindings[6],
                (TextView) bindings[7], (LinearLayout) bindings[3]);
        // Clears the root's layout tag before setRootTag links it to this binding.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Ids 1 and 2 come back to onCallbackClick as sourceId: 1 calculates, 2 resets.
        mCallback1 = new ActionClickListener(this, 1);
        mCallback2 = new ActionClickListener(this, 2);
        // Sets bit 2, so the first pass both attaches the listeners and writes the result text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags: bit 2 alone is enough, since 4 & 5 is 4,
            // nonzero, so the result text is rewritten along with the listeners.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0L) return true;
            else return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 25 is the viewModel variable id, as in the other bindings. Any other id returns false.
        if (25 != variableId) {
            return false;
        }
        setViewModel((CalculatorDetailViewModel) variable);
        return true;
    }

    @Override
    public void setCalculator(CalculatorState calculator) {
        this.mCalculator = calculator;
        synchronized (this) {
            // Bit 0 makes the next pass read getResult again and write resultText.
            mDirtyFlags |= 1L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(CalculatorDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 alone changes no view in executeBindings, whose masks are 5 and 4; the
            // listeners use the new view model the next time they fire.
            mDirtyFlags |= 2L;
        }
        // Tells property-change callbacks registered on this binding that property 25 changed.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear happen under the same lock as the setters, so a bit set during
            // this pass survives for a later pass.
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalculatorState calculator = mCalculator;
        String calculatorResult = null;
        // Mask 5 means bit 0 or bit 2, a new calculator or a full rebind; with no calculator,
        // calculatorResult stays null and null goes to the adapter.
        if ((flags & 5L) != 0 && calculator != null) {
            calculatorResult = calculator.getResult();
        }
        // The listeners read the view model when they fire, so they are attached only once.
        if ((flags & 4L) != 0) {
            this.calculateButton.setOnClickListener(mCallback1);
            this.resetButton.setOnClickListener(mCallback2);
            this.countInput.addTextChangedListener(mCountInputWatcher);
        }
        if ((flags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.resultText, calculatorResult);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        CalculatorDetailViewModel viewModel = this.mViewModel;
        // Clicks made before a view model is set do nothing.
        if (viewModel == null) {
            return;
        }
        // Any sourceId other than 1 or 2 does nothing.
        switch (sourceId) {
            case 1:
                viewModel.calculate();
                break;
            case 2:
                viewModel.reset();
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the base got a count of 0, so no field change
        // requests a rebind.
        return false;
    }
}
