/*
 * Wires the favourites layout, whose root is a DrawerLayout, to FavoritesBinding. mapBindings
 * places the root in slot 0 and the toolbar, list, progress bar and navigation container in slots
 * 1 to 4. The private constructor wraps slot 4 in a new NavigationLayoutBindingImpl before passing
 * everything up. It keeps no separate root field and uses the inherited drawerLayout instead.
 */
package com.seltavik.ld.dict.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.ma.ld.dict.animal.R;

public class FavoritesBindingImpl extends FavoritesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        // No included layouts are declared, so the navigation drawer is found by its id like any
        // view and wrapped by hand in the constructor.
        sIncludes = null;
        // The root is slot 0 and each view below is found by its id, so mapBindings gets 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.syncProgress, 3);
        sViewsWithIds.put(R.id.navigationDrawer, 4);
    }

    public FavoritesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FavoritesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The nested binding is built inside the super call from the same component, so it is in
        // place before this constructor's own body runs.
        super(bindingComponent, root, 0, (DrawerLayout) bindings[0],
                new NavigationLayoutBindingImpl(bindingComponent, (View) bindings[4]),
                (RecyclerView) bindings[2], (ProgressBar) bindings[3], (Toolbar) bindings[1]);
        // drawerLayout holds slot 0, the root, so this clears the root's layout tag before
        // setRootTag.
        this.drawerLayout.setTag(null);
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
            if (mDirtyFlags != 0) return true;
            else return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        return false;
    }
}
