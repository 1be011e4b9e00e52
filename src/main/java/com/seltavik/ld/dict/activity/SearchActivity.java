/*
 * Runs a live word search. Each edit of the search box trims the text, queries DataRepository and
 * installs a new result adapter. A no-result panel shows only for a non-empty query with no
 * matches. The current matches stay in results, which openTerm turns into an id list and hands,
 * with the tapped position, to TermsDetailLargeImageActivity. The contribute button passes the
 * trimmed box text to ContributeActivity. Screen tracking starts in onStart and ends in onStop
 * through AppHelper, and any tracking failure is only printed.
 */
package com.seltavik.ld.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seltavik.ld.dict.adapter.SearchAdapter;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.binding.SearchBaseBinding;
import com.seltavik.ld.dict.listener.OnItemClickListener;
import com.seltavik.ld.dict.model.FavoriteTerm;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.DataRepository;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

/**
 * Word search: every edit of the search box lists the matching words; a row opens the word, and
 * with no match the user may contribute the word.
 */
public class SearchActivity extends NavigationDrawerActivity {

    private SearchBaseBinding binding;
    private ArrayList<FavoriteTerm> results = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();
        // A launchState of 0 restarts the app and finishes before any layout is set. The return
        // ends onCreate there, so binding stays null and nothing below runs.
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);
        setupNavigation("Search", null, null, true);

        binding.searched.setLayoutManager(new LinearLayoutManager(this));
        // Starts hidden because the box starts empty; search toggles it afterwards.
        binding.noResultLayout.setVisibility(View.GONE);
        binding.searching.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes ' cat ' and 'cat' the same query, and an all-space entry counts
                // as empty.
                search(s.toString().trim());
            }
        });
        binding.contributeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchActivity.this, ContributeActivity.class);
                intent.putExtra("fromPage", "Search Page");
                // The box is read at tap time, so the contribution carries whatever is typed now,
                // which may be empty.
                intent.putExtra("wordName", binding.searching.getText().toString().trim());
                startActivity(intent);
            }
        });
    }

    private void search(String query) {
        // An empty query skips the store and gives no rows, for example after the box is cleared.
        if (query.length() == 0) {
            results = new ArrayList<>();
        } else {
            results = DataRepository.getInstance().searchWords(query);
        }
        // A fresh adapter is set on every edit, so the adapter and the results field always
        // describe the same list when a row is tapped.
        binding.searched.setAdapter(new SearchAdapter(this, results, new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                openTerm(position);
            }
        }));
        // Example: the query 'zz' with no matches shows the panel. An empty query hides it even
        // though results is then empty.
        binding.noResultLayout.setVisibility(query.length() > 0 && results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openTerm(int position) {
        // Ids are collected in result order, so the adapter position indexes the same word in
        // wordIds.
        ArrayList<Integer> wordIds = new ArrayList<>();
        for (FavoriteTerm term : results) {
            wordIds.add(term.getWordId());
        }
        Intent intent = new Intent(this, TermsDetailLargeImageActivity.class);
        intent.putExtra("fromsearch", true);
        intent.putExtra("catname", "Search");
        intent.putIntegerArrayListExtra("wordIds", wordIds);
        intent.putExtra("termpos", position);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracking errors are caught and printed, so an exception there does not stop the screen
        // from starting.
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Search Page");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // The screen is ended before onActivityStop, the reverse of the start order. super.onStop
        // runs last, whether or not tracking threw.
        try {
            AppHelper.getInstance(this).endScreen("Search Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
