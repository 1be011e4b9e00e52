/*
 * Shows the categories held in a view model's LiveData and opens the terms screen for a chosen
 * category. A VIEW intent with data marks the app as launched, so a deep link opens directly;
 * otherwise a launchState of 0 restarts the app and finishes this screen. Each successful opening
 * raises a category counter in AppPrefs, and a back press at 3 or more tries an interstitial ad.
 * The view model can defer an opening through setPending and showAd; when the ad closes,
 * onAdClosed opens the stored category instead of finishing.
 */
package com.seltavik.ld.dict.archit.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.seltavik.ld.dict.activity.NavigationDrawerActivity;
import com.seltavik.ld.dict.activity.SearchActivity;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.model.Category;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.archit.viewmodel.CategoriesViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.CategoriesCallback;
import com.seltavik.ld.dict.archit.viewmodel.factory.CategoriesViewModelFactory;
import com.seltavik.ld.dict.binding.ActivityCatlistBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.listener.AdCloseListener;
import com.ma.ld.dict.animal.R;

import java.util.List;

public class CategoriesActivity extends NavigationDrawerActivity implements CategoriesCallback, AdCloseListener {

    /**
     * Set together with selectedTitle by setPending and read once in onAdClosed.
     */
    private Boolean pendingOpen = false;
    private String selectedTitle;
    private ActivityCatlistBinding binding;
    private CategoriesViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLaunch();
        if (!isFinishing()) setupView();
        // retryFlag is inherited and is set after the view check, whether or not setupView ran.
        retryFlag = true;
    }

    private void checkLaunch(){
        Intent intent = getIntent();
        String action = intent.getAction();
        String data = intent.getDataString();
        // A VIEW intent carrying data sets launchState to 1, so the restart check below lets this
        // screen open.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            SplashActivity.launchState = 1;
        }

        AppHelper.init();
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            this.finish();
            return;
        }else{
            // Only launches that pass the check are counted; for example, the third such opening
            // makes the count 3, the ad threshold used in onBackPressed.
            AppPrefs.setCategoryCount(this,AppPrefs.getCategoryCount(this)+1);
        }
    }

    private void setupView() {
        // The factory passes this activity as CategoriesCallback, giving the view model
        // openCategory, showAd and setPending.
        viewModel = ViewModelProviders.of(this, new CategoriesViewModelFactory(getApplication(),this)).get(CategoriesViewModel.class);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_catlist);
        binding.setViewModel(viewModel);
        binding.categoryRecyclerView.setHasFixedSize(false);
        viewModel.init(this);
        // The observer is registered after init, so every list the view model publishes is pushed
        // back into it.
        observeCategories(viewModel);
        setupBannerAd(this,R.id.adViewLayout, R.id.adView);
        binding.navigationDrawer.navigationView.setNavigationItemSelectedListener(this);
    }

    private void observeCategories(CategoriesViewModel viewModel) {
        // The raw Observer receives an Object that is cast to a List of Category. A null value is
        // ignored, so the categories already set stay shown.
        viewModel.getCategories().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                showCategories((List) value);
            }

            public void showCategories(List<Category> categories){
                if(categories != null){
                    viewModel.setCategories(categories);
                }
            }
        });
    }


    @Override
    protected void onStart() {
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Categories Page");
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, and that consumes the back press.
        if(binding.drawerLayout != null && binding.drawerLayout.isDrawerOpen(Gravity.START)){
            binding.drawerLayout.closeDrawer(Gravity.START);
        }else{
            // When a shown ad resets the count to 0, the screen stays until onAdClosed. If no ad
            // is shown, back proceeds and the count is left as it was.
            if(!AppPrefs.isAdFree(this) && AppPrefs.getCategoryCount(this) >= 3){
                if(showInterstitialAd(this)){
                    AppPrefs.setCategoryCount(this,0);
                }else{
                    super.onBackPressed();
                }
            }else{
                super.onBackPressed();
            }
        }

    }

    @Override
    public void onAdClosed(boolean shown) {
        // If no ad was shown, nothing happens here.
        if(shown){
            if(pendingOpen){
                // The flag is cleared before opening, so a later ad close finishes the screen
                // instead of reopening the same category.
                pendingOpen = false;
                openCategory(selectedTitle);
            }else{
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The toolbar, drawer and navigation view are wired again on every resume, not only on
        // creation.
        setupNavigationWithView(getString(R.string.table_of_contentpage),binding.toolbar,binding.drawerLayout,true,binding.navigationDrawer.navigationView);
    }

    @Override
    protected void onStop() {
        try {
            AppHelper.getInstance(this).endScreen("Categories Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        if (id == R.id.action_search) {
            Intent i = new Intent(this, SearchActivity.class);
            startActivity(i);
        }
        // Every item, search or not, reports the event as handled.
        return true;
    }

    @Override
    public void openCategory(String title) {
        // The title must not be null. It is trimmed for the analytics event but passed untrimmed
        // in the "catname" extra.
        AppHelper.getInstance(this).sendEvent("Selected_Category", title.trim());
        Intent i = new Intent(getApplicationContext(), DemoTermsActivity.class);
        i.putExtra("catname",title);
        startActivity(i);
    }

    @Override
    public boolean showAd() {
        // Returns whether the inherited showInterstitialAd call succeeded, so the view model can
        // open the category at once when it fails.
        return showInterstitialAd(this);
    }

    @Override
    public void setPending(boolean pending,String title) {
        pendingOpen = pending;
        selectedTitle = title;
    }




}
