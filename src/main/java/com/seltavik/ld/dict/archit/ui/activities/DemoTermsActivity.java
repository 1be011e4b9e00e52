/*
 * Lists the terms of one category, with a search field, a fast scroller and a banner ad. The
 * launch check matches the categories screen: a VIEW intent with data marks the app as launched,
 * and otherwise a launchState of 0 restarts it. setupView creates the view model and adapter,
 * initializes the view model from the intent, then observes its terms LiveData and feeds each
 * non-null list back through setTerms. Back first closes the drawer, then clears an active search,
 * and only then leaves. The view model asks for a rewarded video through offerRewardedVideo, and a
 * granted reward reruns the adapter's current query.
 */
package com.seltavik.ld.dict.archit.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.seltavik.ld.dict.activity.NavigationDrawerActivity;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.model.TermAdapter;
import com.seltavik.ld.dict.archit.viewmodel.TermListViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.TermListCallback;
import com.seltavik.ld.dict.archit.viewmodel.factory.TermListViewModelFactory;
import com.seltavik.ld.dict.binding.ActivityListOfTermsBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.f.RewardListener;
import com.seltavik.ld.dict.util.FastScroller;
import com.ma.ld.dict.animal.R;

import java.util.List;

public class DemoTermsActivity extends NavigationDrawerActivity implements TermListCallback, RewardListener {

    /**
     * Kept from readIntent so initFromIntent sees the launching intent.
     */
    private Intent intent;
    private ActivityListOfTermsBinding binding;
    private TermListViewModel viewModel;
    /**
     * Created in setupView and bound to the layout; onRewarded reads its current query.
     */
    private TermAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        // If readIntent called finish(), no view model or layout is created.
        if (!isFinishing()) setupView();

    }

    private void readIntent(){
        intent = getIntent();
        String action = intent.getAction();
        String data = intent.getDataString();
        // A VIEW intent carrying data sets launchState to 1, so this screen opens without the
        // restart below.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            SplashActivity.launchState = 1;
        }

        AppHelper.init();
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            this.finish();
            return;
        }
    }

    private void setupView() {
        // The view model is created and initialized from the intent before it is bound to the
        // layout.
        viewModel = ViewModelProviders.of(this, new TermListViewModelFactory(getApplication(),this)).get(TermListViewModel.class);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_list_of_terms);
        adapter = new TermAdapter();
        binding.setAdapter(adapter);
        viewModel.initFromIntent(intent);
        binding.termsRecyclerView.setHasFixedSize(false);
        binding.setViewModel(viewModel);
        binding.setListener(this);

        FastScroller fastScroller = findViewById(R.id.fastscroller);
        // The fast scroller from the layout is tied to the terms recycler view through the view
        // model.
        viewModel.attachScroller(fastScroller,binding.termsRecyclerView);
        observeTerms(viewModel);
        setupBannerAd(this,R.id.adViewLayout,R.id.adView);
        binding.navigationDrawer.navigationView.setNavigationItemSelectedListener(this);

    }

    private void observeTerms(TermListViewModel viewModel) {
        // Each emission of the terms LiveData is passed to applyTerms.
        viewModel.getTerms().observe(this, list -> {
                applyTerms(viewModel, list);
        });
    }

    /**
     * Static helper on a raw List. A null list is skipped, so the terms already set stay.
     */
    private static void applyTerms(TermListViewModel viewModel, List terms){
        if(terms != null){
            viewModel.setTerms(terms);
        }
    }

    @Override
    protected void onStart() {
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Terms Page", "onStart");
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStart();
    }

    @Override
    protected void onPause() {
        // Hides the keyboard tied to the search field whenever the screen pauses; the call is
        // skipped if no input manager is returned.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (null != imm)
            imm.hideSoftInputFromWindow(binding.searchEditText.getWindowToken(), 0);
        super.onPause();


    }

    @Override
    protected void onResume() {
        super.onResume();
        setupNavigationWithView(viewModel.getTitle(),binding.toolbar,binding.drawerLayout,true,binding.navigationDrawer.navigationView);
        // isLoading is inherited. When it is set, the flag is cleared and the screen restarts
        // itself with the same intent.
        if(isLoading){
            isLoading = false;
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    public void onBackPressed() {
        if(binding.drawerLayout != null && binding.drawerLayout.isDrawerOpen(Gravity.START)){
            binding.drawerLayout.closeDrawer(Gravity.START);
        }else {
            // A search counts as active when its trimmed text is non-empty or the field has focus.
            // For example, "  " with no focus is treated as empty, and back leaves the screen.
            if ((binding.searchEditText != null && binding.searchEditText.getText().toString().trim().length() > 0)
                    || binding.searchEditText.hasFocus()) {
                binding.searchEditText.setText("");
                // Making the field non-focusable drops its focus. setFocusableInTouchMode(true)
                // below makes it focusable again for the next tap.
                binding.searchEditText.setFocusable(false);
                binding.searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_hint, 0, 0, 0);
                binding.emptyView.setVisibility(View.GONE);
                binding.searchEditText.setFocusableInTouchMode(true);
                // This back press only clears the search.
                return;
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onStop() {
        try {
            AppHelper.getInstance(this).endScreen("Terms Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * On focus, the search hint icon is removed. On losing focus, it comes back only if the
     * trimmed text is empty.
     */
    public View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                binding.searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                if (binding.searchEditText.getText().toString().trim().length() == 0) {
                    binding.searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_hint, 0, 0, 0);
                }
            }
        }
    };

    @Override
    public void reloadTerms() {
        // Registers an observer on the terms again and jumps to the first row.
        observeTerms(viewModel);
        binding.termsRecyclerView.scrollToPosition(0);
    }

    @Override
    public void offerRewardedVideo() {
        // The list itself is untouched.
        showRewardedVideo(this);
    }

    @Override
    public void onRewarded(boolean granted) {
        // After a granted reward, the adapter's current query is run again so the results match what
        // is typed.
        if(granted){
            viewModel.refreshSearch(adapter.getQuery());
        }
    }

    @Override
    public void setEmpty(boolean isVisible) {
        // The empty view and the list swap visibility, so exactly one of them shows.
        if(isVisible){
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.termsRecyclerView.setVisibility(View.GONE);
        }else{
            binding.emptyView.setVisibility(View.GONE);
            binding.termsRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
