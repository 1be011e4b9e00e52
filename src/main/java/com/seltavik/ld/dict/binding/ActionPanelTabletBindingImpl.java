/*
 * Data binding for the tablet action panel. It maps the layout's views into the base class fields,
 * fills four text views from an InAppViewModel and sends three button clicks to its buy methods.
 * mDirtyFlags holds two bits, guarded by this object's lock: 1 for a new view model and 2 for
 * everything. Setters set bits and request a rebind, and executeBindings later takes and clears
 * them. invalidateAll has to run after the listeners are created, because the pass it schedules,
 * with bit 2 set, is what attaches them.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.seltavik.ld.dict.archit.viewmodel.InAppViewModel;
import com.seltavik.ld.dict.events.callback.ActionClickListener;
import com.ma.ld.dict.animal.R;

/**
 * Extends the same ActionPanelBinding base and uses the same slot map and the same callback
 * numbering as ActionPanelBindingImpl.
 */
public class ActionPanelTabletBindingImpl extends ActionPanelBinding implements ActionClickListener.ActionHandler{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    /**
     * Starts at -1, with all bits set, so hasPendingBindings is already true before the
     * constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only these two views are found by id. Slots 0 to 7 come from the layout's binding tags,
        // making 10 slots in all.
        sViewsWithIds.put(R.id.iv_transparent, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
    }

    public ActionPanelTabletBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 10-entry array from the root's tagged views and the two ids
        // registered above.
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 10,
                sIncludes, sViewsWithIds));
    }

    private ActionPanelTabletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot numbers, not field order: firstButton 7, secondButton 5,
        // thirdButton 3, textView1 1, textView2 6, textView3 4, textView4 2.
        super(bindingComponent, root, 0, (Button) bindings[7], (Button) bindings[5],
                (Button) bindings[3], (ImageView) bindings[8], (RelativeLayout) bindings[0],
                (ProgressBar) bindings[9], (TextView) bindings[1], (TextView) bindings[6],
                (TextView) bindings[4], (TextView) bindings[2]
        );
        // Tags are cleared once the views are mapped; setRootTag then links the root view to this
        // binding.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.rootLayout.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);

        setRootTag(root);

        // listeners
        mCallback3 = new ActionClickListener(this, 3);
        // Each number here becomes the sourceId in onCallbackClick. firstButton receives 3,
        // secondButton 2 and thirdButton 1.
        mCallback2 = new ActionClickListener(this, 2);
        mCallback1 = new ActionClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. That loses nothing, because bit 2 alone passes the 3L mask
            // and refreshes the texts too.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) return true;
            else return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object vm) {
        boolean variableSet = true;
        // Only id 25, the itemViewModel variable, is accepted.
        if(25 == variableId) setItemViewModel((InAppViewModel) vm);
        else variableSet = false;
        // False tells the caller that this binding has no variable with that id.
        return variableSet;
    }

    public void setItemViewModel(InAppViewModel itemViewModel) {
        // Marks only the view-model bit, so the pending pass updates the texts and leaves the
        // listeners alone.
        this.itemViewModel = itemViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // notifyPropertyChanged tells observers that variable 25 changed; requestRebind schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // The flags are taken and cleared atomically, so any later setItemViewModel call schedules
        // a fresh pass.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, after the flags are taken, so all four texts come from one object.
        InAppViewModel vm = itemViewModel;
        String vmPriceClue1 = null;
        String vmPriceClue3 = null;
        String vmPriceClue2 = null;
        String vmPointsText = null;

        // Mask 3 matches either bit, so a new view model and a full invalidation both refresh the
        // texts.
        if (((flags & 3L) != 0)) {
            // A null view model blanks all four text views.
            if (vm != null) {
                vmPriceClue1 = vm.priceClue1;
                vmPriceClue3 = vm.priceClue3;
                vmPriceClue2 = vm.priceClue2;
                vmPointsText = vm.pointsText;
            }
        }
        // Only a full invalidation attaches the listeners. They read itemViewModel at click time,
        // so a new view model needs no re-attach.
        if ((flags & 2L) != 0) {
            this.firstButton.setOnClickListener(mCallback3);
            this.secondButton.setOnClickListener(mCallback2);
            this.thirdButton.setOnClickListener(mCallback1);
        }
        if ((flags & 3L) != 0) {
            // textView1 shows pointsText. textView2 shows clue 3's price, textView3 clue 2's and
            // textView4 clue 1's.
            TextViewBindingAdapter.setText(this.textView1, vmPointsText);
            TextViewBindingAdapter.setText(this.textView2, vmPriceClue3);
            TextViewBindingAdapter.setText(this.textView3, vmPriceClue2);
            TextViewBindingAdapter.setText(this.textView4, vmPriceClue1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }


    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        // Each listener passes its fixed sourceId, so a firstButton tap ends in buyClue3. With no
        // view model set, a click does nothing.
        switch(sourceId) {
            case 3: {
                InAppViewModel itemViewModel = this.itemViewModel;
                // The field is copied to a local first, so the check and the call see the same
                // object.
                boolean viewModelNotNull = (itemViewModel != null);
                if(viewModelNotNull) {
                    itemViewModel.buyClue3();
                }
                break;
            }
            case 2: {
                InAppViewModel itemViewModel = this.itemViewModel;
                boolean viewModelNotNull = (itemViewModel != null);
                if(viewModelNotNull) {
                    itemViewModel.buyClue2();
                }
                break;
            }
            case 1: {
                InAppViewModel itemViewModel = this.itemViewModel;
                boolean viewModelNotNull = (itemViewModel != null);
                if(viewModelNotNull) {
                    itemViewModel.buyClue1();
                }
                break;
            }
        }
    }
}
