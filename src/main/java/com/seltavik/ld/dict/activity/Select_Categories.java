/*
 * Lets the user pick which categories to use and saves the choice for later screens. The category
 * list comes from the DataRepository singleton. For the ingredients package it is filtered by the
 * stored food preference. Taps flip each Category's selected flag, and a select-all row sets or
 * clears them all. The tick image is kept in step with whether every category is selected. On
 * start the saved names from QuizResultStore are applied again. The quiz button starts
 * SaveCategoriesTask, which saves a non-empty selection and closes the screen; with nothing
 * selected it shows a toast instead.
 */
package com.seltavik.ld.dict.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seltavik.ld.dict.adapter.CategoryAdapter;
import com.seltavik.ld.dict.archit.model.Category;
import com.seltavik.ld.dict.util.DataRepository;
import com.seltavik.ld.dict.util.QuizResultStore;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

public class Select_Categories extends Activity {

    private ListView categoryList;
    private TextView quizMe, label;
    private TextView quesNumbers;
    private ArrayList<String> categoryNames, answerTypes;
    /**
     * True only while every category is selected; toggleSelectAll reads it to decide whether the
     * next tap selects all or clears all.
     */
    private boolean allSelected = false, selectAllPending = false;
    private CategoryAdapter adapter;
    /**
     * Selection state lives on these Category objects themselves, and the adapter renders from the
     * same list, so changing a flag here and then refreshing the adapter is what updates the rows.
     */
    private ArrayList<Category> categories;
    /**
     * Filled by SaveCategoriesTask off the UI thread and then read in onPostExecute to choose
     * between finishing and showing the toast.
     */
    private ArrayList<String> selectedCategories;
    private ProgressDialog progressDialog;
    private SharedPreferences prefs;
    private String fromPage;
    private RelativeLayout selectAllLayout;
    private Button seekBarButton;
    private ImageView checkBoxImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);

        prefs = getSharedPreferences("myPref", 0);

        prefs.getBoolean("ispremium", false);


        categoryList = findViewById(R.id.quizcategorylistview);

        quizMe = findViewById(R.id.quizme);
        selectAllLayout = findViewById(R.id.select_all);
        label = findViewById(R.id.label);
        label.setTextColor(getResources().getColor(R.color.textColor));
        label.setTypeface(label.getTypeface(), Typeface.BOLD);
        checkBoxImage = findViewById(R.id.chkboximg);
        seekBarButton = findViewById(R.id.seekbarbutton);
        seekBarButton.setVisibility(View.INVISIBLE);

        fromPage = getIntent().getStringExtra("fromPage");
        if (fromPage == null) {
            fromPage = "";
        }


        quesNumbers = findViewById(R.id.ques_numbers);
        if (getPackageName()
                .equalsIgnoreCase("com.ma.ld.dict.ingredients")) {
            // The stored food preference defaults to 16 when it has never been set;
            // SettingsActivity shows that value as "All".
            int userPref = prefs.getInt(
                    "user_pref_food", 16);
            categories = DataRepository.getInstance().getCategoriesForFoodPreference(userPref);
        } else {
            categories = DataRepository.getInstance().getCategories();
        }
        categoryNames = DataRepository.getInstance().getCategoryNames();
        answerTypes = new ArrayList<String>();
        answerTypes.add(getString(R.string.multiple_answer));
        answerTypes.add(getString(R.string.knockout));

        adapter = new CategoryAdapter(this, categories, false);
        categoryList.setAdapter(adapter);
        selectAllLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectAll();
            }
        });
        // After flipping the tapped row, the loop rechecks every category, so the header tick
        // reflects the whole list. For example, with A and C selected, tapping B leaves nothing
        // unselected, so selected stays true and the tick is shown; tapping A again makes selected
        // false and the untick remains.
        categoryList.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                Category item = categories.get(position);
                Boolean selected = true;
                allSelected = false;
                checkBoxImage.setBackgroundResource(R.drawable.select_untick);
                if (item.isSelected()) {
                    item.setSelected(false);
                } else {
                    item.setSelected(true);
                }
                for (int i = 0; i < categories.size(); i++) {
                    item = categories.get(i);
                    if (!item.isSelected()) {
                        selected = item.isSelected();
                    }
                }
                if (selected) {
                    allSelected = true;
                    checkBoxImage.setBackgroundResource(R.drawable.select_tick);
                }

                adapter.refresh();
            }

        });
        quizMe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new SaveCategoriesTask().execute();

            }
        });
        // Runs after the adapter and listeners exist, because it changes the same Category flags
        // and refreshes the adapter.
        restoreSelections();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Flips allSelected, pushes it to every category, then sets the header image to match the new
     * value.
     */
    private void toggleSelectAll() {
        if (allSelected) {
            allSelected = false;
            setAllChecked(allSelected);
        } else {
            allSelected = true;
            setAllChecked(allSelected);
        }
        if (allSelected) {
            checkBoxImage.setBackgroundResource(R.drawable.select_tick);
        } else
            checkBoxImage.setBackgroundResource(R.drawable.select_untick);
    }

    /**
     * Sets the same flag on every category and redraws the list once at the end rather than once
     * per row.
     */
    private void setAllChecked(boolean checked) {
        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            category.setSelected(checked);
        }
        adapter.notifyDataSetChanged();
    }

    // Re-applies the previously saved category selection to the list.
    private void restoreSelections() {
        // Each category whose name is in the saved list has its current flag toggled, using the
        // same logic as a row tap, and the tick image is recomputed after each one. Categories
        // whose names are not saved are left unchanged.
        ArrayList<String> selectedCategories = QuizResultStore.getInstance().getSelectedCategories();

        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);

            if (selectedCategories.contains(category.getName())) {
                Boolean selected = true;
                allSelected = false;
                checkBoxImage.setBackgroundResource(R.drawable.select_untick);
                if (category.isSelected()) {
                    category.setSelected(false);
                } else {
                    category.setSelected(true);
                }
                for (int j = 0; j < categories.size(); j++) {
                    category = categories.get(j);
                    if (!category.isSelected()) {
                        selected = category.isSelected();
                    }
                }
                if (selected) {
                    allSelected = true;
                    checkBoxImage.setBackgroundResource(R.drawable.select_tick);
                }
                adapter.refresh();
            }
        }
    }

    class SaveCategoriesTask extends AsyncTask<Void, Void, String> {
        protected void onPreExecute() {
            // The dialog can be dismissed with the back key but not by touching outside;
            // dismissing it does not cancel the task, so onPostExecute still runs.
            progressDialog = ProgressDialog.show(Select_Categories.this, null, getText(R.string.fetchData), true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            super.onPreExecute();
        }

        protected String doInBackground(Void... params) {
            selectedCategories = new ArrayList<String>();
            // Names are trimmed before they are stored, so the saved list holds names without
            // surrounding spaces.
            for (int i = 0; i < categories.size(); i++) {
                Category category = categories.get(i);

                if (category.isSelected()) {
                    selectedCategories.add(category.getName().trim());
                }
            }

            // An empty selection is never written, so the previously saved categories stay in
            // QuizResultStore.
            if (selectedCategories.size() > 0) {
                QuizResultStore.getInstance().saveSelectedCategories(selectedCategories);

            }
            return null;
        }

        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            // A non-empty selection closes the screen; otherwise the user stays here and a centred
            // toast asks them to choose a category.
            if (selectedCategories.size() > 0) {
                finish();
            } else {
                Toast toast = Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.select_category),
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

}
