/*
 * init loads the categories from DataRepository into LiveData, and setCategories pushes a list
 * into the adapter, which also holds this object so it can route clicks. A click looks up the name
 * in the LiveData value and counts the tap. The category then either opens at once or, when an ad
 * is shown, is marked pending through the callback.
 */
package com.seltavik.ld.dict.archit.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ma.ld.dict.animal.R;
import com.seltavik.ld.dict.archit.adapter.CategoriesAdapter;
import com.seltavik.ld.dict.archit.model.Category;
import com.seltavik.ld.dict.archit.viewmodel.contract.CategoriesCallback;
import com.seltavik.ld.dict.util.DataRepository;

import java.util.List;

/**
 * The categories to browse. Every third category tap in the process offers an interstitial; when
 * it shows, the category opens after the ad closes.
 */
public class CategoriesViewModel extends AndroidViewModel {
    /**
     * Static, so the count is shared by every instance and resets only with the process.
     */
    private static int tapCount = 0;
    private final CategoriesCallback callback;
    private final MutableLiveData<List<Category>> categories = new MutableLiveData<>();
    private final CategoriesAdapter adapter;

    public CategoriesViewModel(Application application, CategoriesCallback callback) {
        super(application);
        this.callback = callback;
        adapter = new CategoriesAdapter(R.layout.quiz_list_item, this);
    }

    public void init(Activity activity) {
        categories.setValue(DataRepository.getInstance().getCategories());
    }

    public LiveData<List<Category>> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> list) {
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    public CategoriesAdapter getAdapter() {
        return adapter;
    }

    public void onCategoryClicked(int position) {
        // The position is checked against the LiveData value, not the adapter, so a click before
        // init or past the end of the list does nothing.
        List<Category> list = categories.getValue();
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        String name = list.get(position).getName();
        tapCount++;
        // Example: taps 3, 6 and 9 ask for an ad. If showAd returns false, the category opens at
        // once and the tap still counts.
        if (tapCount % 3 == 0 && callback.showAd()) {
            callback.setPending(true, name);
        } else {
            callback.openCategory(name);
        }
    }
}
