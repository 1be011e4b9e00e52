/*
 * Shows a searchable grid of term cards from DataRepository for a data set named in the intent,
 * defaulting to "People". Each search text change queries the repository again and rebuilds the
 * adapter through showTerms. A tap plays an animation, then opens FeatureDetailActivity with the
 * ids of the list on screen and the tapped position. The back key first clears an active search.
 * After enough screen openings it can show an interstitial, and onAdClosed then finishes the
 * activity.
 */
package com.seltavik.ld.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.seltavik.ld.dict.adapter.TermGridAdapter;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.binding.PeopleGridBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.DataRepository;
import com.seltavik.ld.dict.listener.AdCloseListener;
import com.seltavik.ld.dict.listener.AdDismissListener;
import com.seltavik.ld.dict.listener.OnItemClickListener;
import com.seltavik.ld.dict.model.ImageItem;
import com.seltavik.ld.dict.util.FastScroller;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

public class PeopleGridActivity extends NavigationDrawerActivity implements AdCloseListener {

    /**
     * Builds a new adapter and new fast-scroller labels on every call, and replaces termIds with
     * the ids of the list being shown so the position passed to the detail screen matches the
     * visible grid.
     */
    public void showTerms(ArrayList<ImageItem> terms) {
        termIds = new ArrayList<>();

        for (int i = 0; i < terms.size(); i++) {

            termIds.add(terms.get(i).getTermId());
        }

        // A new list turns taps back on even if an animation from the previous list left them off.
        clickEnabled = true;

        TermGridAdapter adapter = new TermGridAdapter(PeopleGridActivity.this, terms, new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // clickEnabled blocks further taps while the animation runs: onStarted turns it
                // off and onFinished turns it back on before launching.
                if (clickEnabled) {
                    AppHelper.animateThenRun(v, new AdDismissListener() {
                        @Override
                        public void onStarted() {
                            clickEnabled = false;
                        }

                        @Override
                        public void onFinished() {
                            clickEnabled = true;
                            Intent intent = new Intent(PeopleGridActivity.this, FeatureDetailActivity.class);
                            intent.putExtra("fromPage", "GridView Page");
                            // termIds is read when the animation ends, so it is the list from the
                            // most recent showTerms call at that moment.
                            intent.putIntegerArrayListExtra("usp_detail_term_ids", termIds);
                            intent.putExtra("usp_detail_term_pos", pos);
                            intent.putExtra("usp_detail_title", detailTitle + " Details");
                            intent.putExtra("usp_data_set_name", dataSetName);
                            startActivity(intent);
                        }
                    });
                }
            }
        });

        binding.recyclerView.setAdapter(adapter);

        FastScroller fastScroller = findViewById(R.id.fastscroller);
        // The labels are added in the same order as terms, so each label index matches its adapter
        // position for the fast scroller.
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < terms.size(); i++) {
            labels.add(terms.get(i).getTermName());
        }
        fastScroller.setRecyclerView(binding.recyclerView, labels);
    }

    private PeopleGridBinding binding;
    private ArrayList<Integer> termIds;
    private boolean clickEnabled;
    private String detailTitle;
    private String dataSetName;
    /**
     * allTerms holds the list loaded with a null query; it is shown again whenever the search is
     * emptied.
     */
    ArrayList<ImageItem> allTerms;
    ArrayList<ImageItem> filteredTerms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppHelper.init();
        // The same launchState guard as the other screens: it restarts the app and finishes before
        // any layout is set.
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_marvel_grid_list);
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);
        detailTitle = getResources().getString(R.string.people_detail_title);

        dataSetName = getIntent().getStringExtra("data_set_name_usp_list");
        if (dataSetName == null) {
            dataSetName = "People";
        }
        setupNavigation(getIntent().getStringExtra("topics_list_title"), null, null, true);
        // The counter goes up on every creation; onBackPressed compares it with 3. For example,
        // the third opening followed by a back press tries the interstitial.
        int launchCount = AppPrefs.getLaunchCount(this);
        launchCount++;
        AppPrefs.setLaunchCount(this, launchCount);

        // The number of grid columns comes from an integer resource.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.Category_list_grid_items_row)));
        allTerms = DataRepository.getInstance().getTerms(dataSetName, null);
        showTerms(allTerms);

        binding.searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The search icon is hidden while the field has focus and comes back only when
                // focus leaves with blank text.
                if (hasFocus) {
                    binding.searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    if (binding.searchEditText.getText().toString().trim().length() == 0) {
                        binding.searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_hint, 0, 0, 0);
                    }
                }
            }
        });

        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty result only hides the grid; the adapter from the last non-empty result
                // stays attached but out of sight.
                binding.recyclerView.setVisibility(View.VISIBLE);

                // The text is trimmed, so text made only of spaces counts as empty and shows the
                // full list.
                if (binding.searchEditText.getText().toString().trim().trim().length() > 0) {
                    filteredTerms = DataRepository.getInstance().getTerms(dataSetName, binding.searchEditText.getText().toString().trim());
                    if (filteredTerms.size() == 0) {
                        binding.recyclerView.setVisibility(View.GONE);
                    } else {
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        showTerms(filteredTerms);
                    }
                } else {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    showTerms(allTerms);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    public void onBackPressed() {
        // With search text present, back resets the search and stays on the screen. Otherwise, if
        // the app is not ad-free and the count is at least 3, an interstitial is tried: when it
        // shows, the count is reset and the screen stays until onAdClosed; when it does not, back
        // proceeds as normal.
        if (binding.searchEditText != null && binding.searchEditText.getText().toString().trim().length() > 0) {
            binding.searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_hint, 0, 0, 0);
            binding.searchEditText.setText("");
            binding.searchEditText.clearFocus();
            binding.recyclerView.setVisibility(View.VISIBLE);
            showTerms(allTerms);
        } else if (!AppPrefs.isAdFree(this) && AppPrefs.getLaunchCount(this) >= 3) {
            // after enough visits an interstitial is shown and the counter reset
            if (showInterstitialAd(this))
                AppPrefs.setLaunchCount(this, 0);
            else
                super.onBackPressed();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onStart() {
        try{
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("People GridView Page", "opened");
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        try{
            AppHelper.getInstance(this).endScreen("People GridView Page");
            AppHelper.getInstance(this).onActivityStop(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onAdClosed(boolean shown) {
        // Finishes only when an ad was actually shown, which completes the back press that was
        // held for the interstitial.
        if (shown) finish();
    }
}
