/*
 * Binds the category list screen to a CategoriesViewModel. The layout holds a root DrawerLayout, a
 * toolbar, the category recycler and an included navigation layout with its own binding. It uses
 * the same two bits as the calculators list: bit 2 for a full pass that installs a
 * LinearLayoutManager, and bit 1 for a new view model. Either bit leads to the adapter being read
 * and set.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.archit.viewmodel.CategoriesViewModel;
import com.ma.ld.dict.animal.R;

public class CatlistBinding extends ActivityCatlistBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // The root is slot 0 and each view below is found by its id, so mapBindings gets 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.categoryRecyclerView, 2);
        sViewsWithIds.put(R.id.navigationDrawer, 3);
    }

    public CatlistBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CatlistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is not stored as a plain view: a NavigationLayoutBindingImpl is built over it
        // with the same binding component, so the navigation content gets its own binding.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (DrawerLayout) bindings[0],
                new NavigationLayoutBindingImpl(bindingComponent, (View) bindings[3]),
                (Toolbar) bindings[1]);
        // drawerLayout is the root from slot 0; clearing its tag and then calling setRootTag tie
        // the root to this binding.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
     * Sets bit 1 only, so the recycler picks up the new adapter on the next pass.
     */
    public void setViewModel(CategoriesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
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
        CategoriesViewModel vm = viewModel;
        RecyclerView.Adapter viewModelAdapter = null;
        // With flags of 1 from setViewModel, 1 & 3 reads the adapter and 1 & 2 skips the layout
        // manager; a null view model puts a null adapter on the recycler.
        if ((flags & 3L) != 0 && vm != null) {
            viewModelAdapter = vm.getAdapter();
        }
        if ((flags & 2L) != 0) {
            this.categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getRoot().getContext()));
        }
        if ((flags & 3L) != 0) {
            this.categoryRecyclerView.setAdapter(viewModelAdapter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
