/*
 * Builds a two-level expandable list of categories and their subcategories from DataRepository,
 * and opens DemoTermsActivity for a tapped subcategory. onCreate fills two structures in step: the
 * row maps that SimpleExpandableListAdapter displays, and the plain name lists categoryNames and
 * subCategoryNames. The click listener indexes those name lists by group and child position. As on
 * other screens, a launchState of 0 restarts the app instead.
 */
package com.seltavik.ld.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.ui.activities.DemoTermsActivity;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.DataRepository;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Categories with their subcategories (used when R.bool.useCategoryWithSubCat is set): a
 * subcategory opens its word list.
 */
public class SubCategoryActivity extends NavigationDrawerActivity {

    /**
     * The single map key that both adapter column arrays bind to text1, for group rows and child
     * rows alike.
     */
    private static final String NAME = "name";

    private ArrayList<String> categoryNames;
    /**
     * One name list per category, at the same index as categoryNames, so group and child positions
     * map back to names.
     */
    private final ArrayList<ArrayList<String>> subCategoryNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();
        // Restarts the app and stops onCreate before the layout is set.
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_subcategory);
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);
        setupNavigation(getString(R.string.table_of_contentpage), null, null, true);

        // Groups and children are built in the same loop, because the adapter pairs group i with
        // children.get(i).
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        categoryNames = DataRepository.getInstance().getCategoryNames();
        for (String category : categoryNames) {
            groups.add(row(category));
            ArrayList<String> subs = DataRepository.getInstance().getSubCategories(category);
            // Stored in category order, so subCategoryNames.get(i) always belongs to
            // categoryNames.get(i).
            subCategoryNames.add(subs);
            List<Map<String, String>> childRows = new ArrayList<>();
            for (String sub : subs) {
                childRows.add(row(sub));
            }
            children.add(childRows);
        }

        ExpandableListView subcatList = findViewById(R.id.subcatList);
        // Group rows use the expandable item layout and child rows the plain list item layout.
        // Both show the NAME value in android.R.id.text1.
        subcatList.setAdapter(new SimpleExpandableListAdapter(this,
                groups, android.R.layout.simple_expandable_list_item_1, new String[]{NAME}, new int[]{android.R.id.text1},
                children, android.R.layout.simple_list_item_1, new String[]{NAME}, new int[]{android.R.id.text1}));
        subcatList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(SubCategoryActivity.this, DemoTermsActivity.class);
                // Positions from the list index name lists that were built in the same order as
                // the adapter data.
                intent.putExtra("catname", categoryNames.get(groupPosition));
                intent.putExtra("subcatname", subCategoryNames.get(groupPosition).get(childPosition));
                startActivity(intent);
                // Returning true reports the child click as handled.
                return true;
            }
        });
    }

    /**
     * Wraps one name as the single-entry map the adapter expects; for example, 'Birds' becomes
     * {name=Birds}.
     */
    private static Map<String, String> row(String name) {
        Map<String, String> map = new HashMap<>();
        map.put(NAME, name);
        return map;
    }
}
