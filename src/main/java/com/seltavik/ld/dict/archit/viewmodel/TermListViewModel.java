/*
 * Shows the terms of one category or subcategory with search, a fast scroller and paid-term
 * gating. initFromIntent reads the names, fetches the LiveData from TermRepository and copies its
 * current list into allTerms, the base for every search. setTerms stores the list the adapter
 * shows in shownTerms, and click positions and the scroller read from it. search and refreshSearch
 * replace termsLiveData with a new LiveData and ask the callback to reload. A click on a paid term
 * without pro access opens a dialog. Any other click collects the ids of the terms that can be
 * paged and opens the detail screen at the clicked term.
 */
package com.seltavik.ld.dict.archit.viewmodel;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.activity.ContributeActivity;
import com.seltavik.ld.dict.archit.adapter.TermAdapter;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.archit.repository.TermRepository;
import com.seltavik.ld.dict.activity.TermsDetailLargeImageActivity;
import com.seltavik.ld.dict.archit.ui.activities.PremiumActivity;
import com.seltavik.ld.dict.archit.viewmodel.contract.TermListCallback;
import com.seltavik.ld.dict.model.FavoriteTerm;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.FastScroller;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;
import java.util.List;

public class TermListViewModel extends AndroidViewModel {
    private Context context;
    private String categoryName;
    private String subCategoryName;
    private LiveData<List<FavoriteTerm>> termsLiveData;
    private TermAdapter termAdapter;
    private List<FavoriteTerm> allTerms = null;
    private List<FavoriteTerm> shownTerms;
    private MutableLiveData<List<FavoriteTerm>> filteredTerms;
    private TermListCallback callback;

    public TermListViewModel(Application application, TermListCallback callback) {
        super(application);
        this.context = application;
        this.callback = callback;
    }

    /**
     * A null intent leaves both names null, and the repository is still queried with them.
     */
    public void initFromIntent(Intent intent) {
        if (intent != null) {
            categoryName = intent.getStringExtra("catname");
            subCategoryName = intent.getStringExtra("subcatname");
        }
        termsLiveData = TermRepository.getInstance().getTerms(categoryName, subCategoryName);
        copyTerms(termsLiveData);
        termAdapter = new TermAdapter(R.layout.list_of_term_items, this);
    }

    /**
     * Requires the LiveData to already hold a list, because getValue() is read directly. The copy
     * means later changes to that list do not alter allTerms.
     */
    private void copyTerms(LiveData<List<FavoriteTerm>> termItems) {
        allTerms = new ArrayList<>();
        for (int i = 0; i < termItems.getValue().size(); i++)
            allTerms.add(termItems.getValue().get(i));
        System.out.println("termItemsList size :" + allTerms.size());
    }

    /**
     * A non-empty subcategory takes precedence over the category.
     */
    public String getTitle() {
        return subCategoryName != null && !subCategoryName.equalsIgnoreCase("") ? subCategoryName : categoryName;
    }

    public TermAdapter getAdapter() {
        return termAdapter;
    }

    public LiveData<List<FavoriteTerm>> getTerms() {
        return termsLiveData;
    }

    /**
     * Both branches end with shownTerms referring to the passed list itself, not to a copy.
     */
    public void setTerms(List<FavoriteTerm> terms) {
        if (shownTerms == null) {
            shownTerms = new ArrayList<>();
            shownTerms = terms;
        } else {
            shownTerms = null;
            shownTerms = new ArrayList<>();
            shownTerms = terms;
        }
        termAdapter.setItems(terms);
        termAdapter.notifyDataSetChanged();
    }

    public void onTermClicked(View term, Integer position) {
        boolean go_pro = false;
        Context context = term.getContext();
        // Pro access means ad-free, or the current time is not past the stored pro expiry.
        if (AppPrefs.isAdFree(context) || System.currentTimeMillis() <= AppPrefs.getProExpiryTime(context))
            go_pro = true;
        // A term counts as free only when getIsFree() is exactly 1. position indexes shownTerms,
        // so setTerms must have run first.
        if (!go_pro && shownTerms.get(position).getIsFree() != 1) {
            new AlertDialog.Builder(context).setMessage(context.getString(R.string.go_bepro_or_watch_video)).setTitle(context.getString(R.string.go_bepro_title)).setPositiveButton(context.getString(R.string.go_be_pro), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (AppHelper.isNetworkAvailable(context, true, null)) {
                        Intent intent = new Intent(context, PremiumActivity.class);
                        intent.putExtra("title", "Term Premium");
                        intent.putExtra("fromPage", "Term Detail Page");
                        context.startActivity(intent);
                    }
                }
            }).setNegativeButton(context.getString(R.string.watch_video), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.offerRewardedVideo();
                }
            }).show();
        } else {
            // wordIds is filled in doInBackground and read in onPostExecute, which AsyncTask runs
            // only after the background work ends.
            ArrayList<Integer> wordIds = new ArrayList<>();
            boolean finalGo_pro = go_pro;
            new AsyncTask<Void, Void, Integer>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected Integer doInBackground(Void... params) {
                    // Without pro access only the free terms can be paged through
                    if (finalGo_pro) {
                        for (int i = 0; i < shownTerms.size(); i++) {
                            wordIds.add(shownTerms.get(i).getWordId());
                        }
                    } else {
                        for (int i = 0; i < shownTerms.size(); i++) {
                            if (shownTerms.get(i).getIsFree() == 1) {
                                wordIds.add(shownTerms.get(i).getWordId());
                            }
                        }
                    }

                    // Finds the clicked term's index among the pageable ids, defaulting to 0 if it
                    // is absent. Example: shown ids [10 free, 11 paid, 12 free] and a non-pro
                    // click on position 2 give wordIds [10, 12] and termPosition 1.
                    int termPosition = 0;
                    for (int i = 0; i < wordIds.size(); i++) {
                        if (wordIds.get(i) == shownTerms.get(position).getWordId()) {
                            termPosition = i;
                            break;
                        }
                    }
                    return termPosition;
                }

                @Override
                protected void onPostExecute(Integer termPosition) {
                    super.onPostExecute(termPosition);
                    Intent intent = new Intent(context, TermsDetailLargeImageActivity.class);
                    System.out.println("call term detail class TermsDetailLargeImageActivity ");
                    // Uses the same subcategory-first rule as getTitle for the name passed to the
                    // detail screen.
                    if (subCategoryName != null && !subCategoryName.equalsIgnoreCase(""))
                        intent.putExtra("catname", subCategoryName);
                    else
                        intent.putExtra("catname", categoryName);
                    intent.putExtra("showContributeIcon", true);
                    intent.putExtra("wordIds", wordIds);
                    intent.putExtra("termpos", termPosition);
                    context.startActivity(intent);
                }
            }.execute();
        }
    }

    /**
     * A term matches when its lower-cased name, with a space in front, contains a space followed
     * by the trimmed, lower-cased query, so the query must match the start of a word. Example:
     * "Blue Whale" matches "wha" but not "hale". Names shorter than the query are skipped.
     */
    public void search(String query) {
        int queryLength = 0;
        if (query != null) {
            queryLength = query.trim().length();
        }

        if (queryLength > 0) {
            List<FavoriteTerm> list = new ArrayList<>();
            for (int i = 0; i < allTerms.size(); i++) {
                if (queryLength > 0 && queryLength <= allTerms.get(i).getName().length()) {
                    if ((" " + allTerms.get(i).getName().toLowerCase()).contains(" " + query.trim().toLowerCase()))
                        list.add(allTerms.get(i));
                }
            }
            System.out.println("search list size :- " + query + " " + list.size());
            termAdapter.setHighlightText(query, true);
            // With no matches the full allTerms list is still published, while setEmpty(true)
            // below reports the empty result.
            if (list.size() != 0) {
                filteredTerms = new MutableLiveData<>();
                filteredTerms.setValue(list);
                termsLiveData = filteredTerms;
                callback.reloadTerms();
            } else {
                filteredTerms = new MutableLiveData<>();
                filteredTerms.setValue(allTerms);
                termsLiveData = filteredTerms;
                callback.reloadTerms();
            }
            if (list.size() == 0)
                callback.setEmpty(true);
            else
                callback.setEmpty(false);
        } else {
            // A blank or null query clears the highlight and restores every term.
            callback.setEmpty(false);
            termAdapter.setHighlightText(" ", false);
            filteredTerms = new MutableLiveData<>();
            filteredTerms.setValue(allTerms);
            termsLiveData = filteredTerms;
            callback.reloadTerms();
        }
    }

    public void openContribute(View item, String wordName) {
        Context context = item.getContext();
        Intent item_intent = new Intent(context, ContributeActivity.class);
        item_intent.putExtra("fromPage", "Terms Page");
        item_intent.putExtra("wordName", wordName);
        context.startActivity(item_intent);
    }

    /**
     * Falls back to allTerms when setTerms has not run yet. The names are built even when scroller
     * is null, but only attached when it is not.
     */
    public void attachScroller(FastScroller scroller, RecyclerView list) {
        List<String> allNames = new ArrayList<>();
        List<FavoriteTerm> terms = shownTerms;
        if (shownTerms == null) terms = allTerms;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < terms.size(); i++) {
            names.add(terms.get(i).getName());
        }

        if (scroller != null) {
            scroller.setRecyclerView(list, names);
        }
    }

    /**
     * Re-fetches from the repository and re-copies allTerms before searching again, so the search
     * runs over fresh data. search then replaces filteredTerms.
     */
    public void refreshSearch(String searchText) {
        filteredTerms = new MutableLiveData<>();
        filteredTerms = TermRepository.getInstance().getTerms(categoryName, subCategoryName);
        copyTerms(filteredTerms);
        search(searchText);
    }
}
