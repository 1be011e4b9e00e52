/*
 * Shows the calculator list through data binding, with a view model that gets this activity as its
 * callback. onCreate runs the launch check first and builds the view only if that check did not
 * finish the screen. A back counter in AppPrefs goes up on each opening and on each ordinary back
 * press. Once it reaches 2, and the install is not ad-free, back tries an interstitial ad, and
 * onAdClosed finishes the screen when the ad reports its callback.
 */
package com.seltavik.ld.dict.archit.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.seltavik.ld.dict.activity.NavigationDrawerActivity;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.archit.viewmodel.CalculatorsListViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.CalculatorsListCallback;
import com.seltavik.ld.dict.archit.viewmodel.factory.CalculatorsListViewModelFactory;
import com.seltavik.ld.dict.binding.ActivityCalculatorsListBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.listener.AdCloseListener;
import com.ma.ld.dict.animal.R;

public class CalculatorsListActivity extends NavigationDrawerActivity implements CalculatorsListCallback, AdCloseListener {

    /**
     * Holds the "fromPage" extra, which stays null when the launching intent lacks that extra.
     */
    private String fromPage = "";
    private Intent intent;
    private ActivityCalculatorsListBinding binding;
    private CalculatorsListViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLaunchAndReadExtras();
        // The launch check may already have called finish(); in that case no layout or view model
        // is built.
        if (!isFinishing()) setupView();
    }

    private void checkLaunchAndReadExtras(){
        AppHelper.init();
        // While launchState is still 0, the app is restarted through AppHelper and this screen
        // finishes.
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            this.finish();
            return;
        }

        // This must run before setupView sets the content view, because Android accepts window
        // features only before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        intent = getIntent();
        fromPage = intent.getStringExtra("fromPage");
    }

    private void setupView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_calculators_list);
        // The factory gives the view model this activity as CalculatorsListCallback, which is how
        // setListEnabled is called back.
        viewModel = ViewModelProviders.of(this, new CalculatorsListViewModelFactory(getApplication(),this)).get(CalculatorsListViewModel.class);
        binding.headerView.getLayoutParams().height = 0;
        binding.footerView.getLayoutParams().height = 0;
        binding.emptyView.setVisibility(View.INVISIBLE);
        binding.recyclerView.setHasFixedSize(false);
        viewModel.init(this,intent);
        binding.setViewModel(viewModel);

        // Each opening adds one to the shared back counter. Opening at 1 makes it 2, so the next
        // back press already tries an ad.
        AppPrefs.setBackCount(this,AppPrefs.getBackCount(this) + 1);

        setupNavigation(getString(R.string.calculator_list_title),null,null,true);

    }

    @Override
    public void onBackPressed() {

        // At 2 or more, a shown ad resets the counter to 0 and keeps the screen open until
        // onAdClosed. With no ad shown, the counter still rises and back proceeds.
        if(!AppPrefs.isAdFree(this) && AppPrefs.getBackCount(this) >= 2){
            if(showInterstitialAd(this)){
                AppPrefs.setBackCount(this,0);
            }else{
                AppPrefs.setBackCount(this, AppPrefs.getBackCount(this)+1);
                super.onBackPressed();
            }
        }else{
            AppPrefs.setBackCount(this, AppPrefs.getBackCount(this)+1);
            super.onBackPressed();
        }


    }

    @Override
    protected void onStart() {
        // Analytics errors are only printed, so super.onStart is still reached.
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("All Calculators Page", "All Calculators Page opened");
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStart();
    }

    @Override
    protected void onStop() {
        try {
            AppHelper.getInstance(this).endScreen("All Calculators Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }



    @Override
    public void onAdClosed(boolean isCallback) {
        // Only a true flag finishes the screen, completing the back press that showed the ad;
        // false leaves it open.
        if(isCallback){
            finish();
        }
    }

    @Override
    public void setListEnabled(boolean isEnabled) {
        binding.recyclerView.setEnabled(isEnabled);
    }
}
