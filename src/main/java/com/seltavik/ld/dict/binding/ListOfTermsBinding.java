/*
 * Binds the term list screen with the drawer layout as root, mapping five id views into slots and
 * building a separate NavigationLayoutBindingImpl over the included drawer view. Dirty bits are 1
 * for the term adapter, 2 for the view model, 4 for the listener activity and 8 for a full rebind.
 * Each setter stores its value, sets its bit and requests a rebind. executeBindings refreshes only
 * the views whose masks match, and the search watcher pushes typed text back into the adapter and
 * the view model.
 */
package com.seltavik.ld.dict.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.archit.model.TermAdapter;
import com.seltavik.ld.dict.archit.ui.activities.DemoTermsActivity;
import com.seltavik.ld.dict.archit.viewmodel.TermListViewModel;
import com.ma.ld.dict.animal.R;

public class ListOfTermsBinding extends ActivityListOfTermsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final TextWatcher searchEditTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both targets are read at each edit, so values set later through the setters receive
            // the text; a null target is skipped.
            TermAdapter termAdapter = adapter;
            if (termAdapter != null) termAdapter.setQuery(s.toString());
            TermListViewModel vm = viewModel;
            if (vm != null) vm.search(s.toString());
        }
    };

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // The root is slot 0 and each view below is found by its id, so mapBindings gets 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.searchEditText, 2);
        sViewsWithIds.put(R.id.termsRecyclerView, 3);
        sViewsWithIds.put(R.id.emptyView, 4);
        sViewsWithIds.put(R.id.navigationDrawer, 5);
    }

    public ListOfTermsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListOfTermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is wrapped in its own NavigationLayoutBindingImpl, which maps and tags that view
        // separately from this binding.
        super(bindingComponent, root, 0, (DrawerLayout) bindings[0], (View) bindings[4],
                new NavigationLayoutBindingImpl(bindingComponent, (View) bindings[5]),
                (EditText) bindings[2], (RecyclerView) bindings[3], (Toolbar) bindings[1]);
        // drawerLayout is slot 0, the root, so this clears the root's layout tag before
        // setRootTag.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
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

    public void setAdapter(TermAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setViewModel(TermListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    public void setListener(DemoTermsActivity listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 4L;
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
        TermAdapter termAdapter = adapter;
        TermListViewModel vm = viewModel;
        DemoTermsActivity termsActivity = listener;
        RecyclerView.Adapter viewModelAdapter = null;
        // Mask 10 is the view model or a full rebind. The list's adapter comes from the view
        // model, while the TermAdapter variable only supplies and receives the query text.
        if ((flags & 10L) != 0 && vm != null) {
            viewModelAdapter = vm.getAdapter();
        }
        if ((flags & 8L) != 0) {
            this.termsRecyclerView.setLayoutManager(new LinearLayoutManager(getRoot().getContext()));
        }
        // Mask 9 is the TermAdapter or a full rebind; with no TermAdapter the search box is given
        // null text.
        if ((flags & 9L) != 0) {
            TextViewBindingAdapter.setText(this.searchEditText, termAdapter != null ? termAdapter.getQuery() : null);
        }
        if ((flags & 8L) != 0) {
            // Typing writes the query into the bound adapter and runs the view model's search.
            this.searchEditText.addTextChangedListener(searchEditTextWatcher);
        }
        if ((flags & 10L) != 0) {
            this.termsRecyclerView.setAdapter(viewModelAdapter);
        }
        // Mask 12 is the listener or a full rebind. For example, setListener alone gives flags 4,
        // and only 4 & 12 is nonzero, so just the focus listener changes, to null if no activity
        // is set.
        if ((flags & 12L) != 0) {
            this.searchEditText.setOnFocusChangeListener(termsActivity != null ? termsActivity.focusListener : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
