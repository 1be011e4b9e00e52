/*
 * Lists terms for a category, a subcategory or the user's favorites, with a live search over them.
 * onCreate reads the intent extras and starts a background task that fills allQuotes from
 * DataRepository. It also hooks up the search box. Each change to non-empty text rebuilds
 * filteredQuotes from allQuotes and sets a new adapter that is given the search text. Clearing the
 * box runs the load task again. Every adapter also receives the category id read from
 * QuizResultStore.
 */
package com.seltavik.ld.dict.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.adapter.QuotesAdapter;
import com.seltavik.ld.dict.binding.QuotesListBinding;
import com.seltavik.ld.dict.listener.OnItemClickListener;
import com.seltavik.ld.dict.model.FavoriteTerm;
import com.seltavik.ld.dict.util.DataRepository;
import com.seltavik.ld.dict.util.QuizResultStore;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

public class QuotesListActivity extends NavigationDrawerActivity {

    private String catName, subcatName;
    /**
     * allQuotes is replaced on every run of the load task; filteredQuotes is rebuilt on every
     * non-empty search.
     */
    private ArrayList<FavoriteTerm> allQuotes, filteredQuotes;
    private int categoryId;
    private QuotesListBinding binding;
    private String searchText;
    private int searchLength;
    /**
     * fromFav chooses the favorite-ids source in the load task and a fixed navigation title
     * instead of the category name.
     */
    private boolean firstLoad = true, fromFav = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quotes_list);
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);

        subcatName = getIntent().getStringExtra("subcatname");
        catName = getIntent().getStringExtra("catname");
        fromFav = getIntent().getBooleanExtra("fromFavPage", false);

        if (fromFav) {
            setupNavigation("EduBank", null, null, true);
        } else {
            setupNavigation(catName, null, null, true);
        }

        new QuotesLoadTask().execute(new Void[0]);
        // Read right after the task starts; onPostExecute is delivered on the main thread after
        // onCreate returns, so the first showQuotes call already sees this id.
        categoryId = QuizResultStore.getInstance().getCategoryId();
        System.out.println("cat id " + categoryId);

        binding.searchBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so a box holding only spaces counts as empty and reloads
                // the full list.
                searchText = binding.searchBox.getText().toString().trim();
                searchLength = searchText.trim().length();
                if (searchLength > 0) {
                    filteredQuotes = null;
                    filteredQuotes = new ArrayList<FavoriteTerm>();
                    for (int i = 0; i < allQuotes.size(); i++) {
                        if (searchLength <= 0) {
                        } else {
                            // Match rule, ignoring case: the name or detail starts with the text,
                            // or contains it right after a space; searching cat matches Cat fish
                            // and wild cat but not bobcat.
                            if (searchLength <= allQuotes.get(i).getName().length()) {
                                if (allQuotes.get(i).getName().toLowerCase().startsWith(searchText.toLowerCase())|| allQuotes.get(i).getName().toLowerCase().contains(" " + searchText.toLowerCase())){
                                    filteredQuotes.add(allQuotes.get(i));
                                }
                            }

                            if (searchLength <= allQuotes.get(i).getDetail().length()) {
                                // The contains check keeps a term already added by its name from
                                // being added again by its detail, so each term appears at most
                                // once.
                                if ((allQuotes.get(i).getDetail().toLowerCase().startsWith(searchText.toLowerCase()) || allQuotes.get(i).getDetail().toLowerCase().contains(" " + searchText.toLowerCase())) && !filteredQuotes.contains(allQuotes.get(i))) {
                                    filteredQuotes.add(allQuotes.get(i));
                                }
                            }
                        }
                    }

                    // A new adapter is built on every keystroke and given the search text along
                    // with the filtered list.
                    showQuotes(filteredQuotes, true, searchText);

                    if (filteredQuotes.size() == 0) {
                        binding.noResultView.setVisibility(View.VISIBLE);
                    } else {
                        binding.noResultView.setVisibility(View.GONE);
                    }
                } else {
                    binding.noResultView.setVisibility(View.GONE);
                    // An empty box reloads from the repository on a new task, which shows the
                    // progress dialog again, instead of reusing allQuotes.
                    new QuotesLoadTask().execute(new Void[0]);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showQuotes(ArrayList<FavoriteTerm> quotes, boolean fromSearch, String searchString) {
        QuotesAdapter quotesAdapter = new QuotesAdapter(this, quotes, fromSearch, searchString, categoryId, new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int index) {

            }
        });
        binding.quotesListView.setAdapter(quotesAdapter);
    }

    /**
     * Raw AsyncTask: loading runs off the main thread, and its result, always null here, only
     * signals that allQuotes is ready to show.
     */
    class QuotesLoadTask extends AsyncTask {
        private ProgressDialog progressDialog;

        QuotesLoadTask() {
            progressDialog = new ProgressDialog(QuotesListActivity.this, ProgressDialog.THEME_HOLO_LIGHT);
            progressDialog.setMessage(getResources().getString(R.string.loadingData));
            // Cannot be cancelled, so the screen stays covered until the load finishes.
            progressDialog.setCancelable(false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Object[] params) {
            return loadQuotes((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onLoadFinished((String) result);
        }

        /**
         * Chooses the source: favorite ids when opened from favorites, otherwise category plus
         * subcategory in category mode, or subcategory alone.
         */
        protected String loadQuotes(Void... params) {
            if (fromFav) {
                ArrayList<Integer> favIdList = QuizResultStore.getInstance().getFavoriteIds();
                allQuotes = DataRepository.getInstance().getQuotesByIds(favIdList);
            } else {
                if (DataRepository.getInstance().isCategoryMode()) {
                    allQuotes = DataRepository.getInstance().getQuotesByCategory(catName, subcatName);
                } else {
                    allQuotes = DataRepository.getInstance().getQuotesBySubcategory(subcatName);
                }
            }
            return null;
        }

        protected void onLoadFinished(String result) {
            super.onPostExecute(result);
            progressDialog.cancel();
            // Shows the full list with empty search text, which is also how the list comes back
            // after the search box is cleared.
            showQuotes(allQuotes, false, "");
        }
    }
}
