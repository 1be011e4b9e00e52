/*
 * Creates its adapter and category list together on the first getAdapter call. The list comes from
 * DataRepository, and the adapter shares those same Category objects. onSelectAllClick changes
 * flags on that shared list, so the adapter shows them after notifyDataSetChanged, and then the
 * callback is asked to refresh.
 */
package com.seltavik.ld.dict.archit.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.ma.ld.dict.animal.R;
import com.seltavik.ld.dict.archit.adapter.ListAdapter;
import com.seltavik.ld.dict.archit.model.Category;
import com.seltavik.ld.dict.archit.viewmodel.contract.ListCallback;
import com.seltavik.ld.dict.util.DataRepository;

import java.util.List;

/**
 * Selectable categories; select-all selects every category, or clears them all when all are
 * already selected.
 */
public class ListViewModel extends AndroidViewModel {
    private final ListCallback callback;
    private ListAdapter adapter;
    private List<Category> categories;

    public ListViewModel(Application application, ListCallback callback) {
        super(application);
        this.callback = callback;
    }

    public ListAdapter getAdapter() {
        if (adapter == null) {
            categories = DataRepository.getInstance().getCategories();
            adapter = new ListAdapter(R.layout.list_item_vm, this);
            adapter.setItems(categories);
        }
        return adapter;
    }

    public void onSelectAllClick() {
        // Called only for its effect: it makes sure categories and adapter exist before the loops
        // read them.
        getAdapter();
        boolean allSelected = true;
        // Any unselected category makes allSelected false. An empty list leaves it true, and the
        // loops then change nothing.
        for (Category category : categories) {
            allSelected &= category.isSelected();
        }
        for (Category category : categories) {
            category.setSelected(!allSelected);
        }
        adapter.notifyDataSetChanged();
        callback.refresh();
    }
}
