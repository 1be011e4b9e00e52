/*
 * Lists games from MoreGamesViewModel in a data-bound RecyclerView under the navigation drawer.
 * checkLaunchState may first mark the app as launched for a VIEW intent, and restarts the app if
 * it still is not. Only when the activity is not finishing does setupView bind the layout,
 * initialise the ViewModel and observe its games LiveData.
 */
package com.seltavik.ld.dict.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.viewmodel.MoreGamesViewModel;
import com.seltavik.ld.dict.binding.ListBaseBinding;
import com.seltavik.ld.dict.d.GameItem;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

import java.util.List;

public class MoreGameActivity extends NavigationDrawerActivity {

    private MoreGamesViewModel viewModel;
    private ListBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLaunchState();
        // The return in checkLaunchState only leaves that method, so this isFinishing check is
        // what keeps setupView from running after a restart.
        if (!isFinishing()) setupView();
        retryFlag = true;
    }

    /**
     * Must run before setupView so a VIEW launch with data is marked initialised before the
     * launchState check.
     */
    private void checkLaunchState() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String uri = intent.getDataString();
        // opened through a VIEW intent with data: treat the app as initialised
        if (Intent.ACTION_VIEW.equals(action) && uri != null)
            SplashActivity.launchState = 1;

        AppHelper.init();
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
            return;
        }
    }

    private void setupView() {
        // ViewModelProviders ties the ViewModel to this activity, so the same instance is returned
        // across configuration changes; it is bound to the layout before init runs.
        viewModel = ViewModelProviders.of(this).get(MoreGamesViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_game);
        binding.setViewModel(viewModel);
        binding.recyclerView.setHasFixedSize(false);
        viewModel.init(this);
        observeGames(viewModel);
        setupNavigation("More Games", null, null, true);
    }

    private void observeGames(final MoreGamesViewModel viewModel) {
        // observe(this) ties the observer to this activity's lifecycle, so updates arrive only
        // while it is started. Null lists are ignored, and other lists are passed back through
        // setGames.
        viewModel.getGames().observe(this, new Observer<List<GameItem>>() {
            @Override
            public void onChanged(List<GameItem> gamesList) {
                onGamesLoaded(gamesList);
            }

            public void onGamesLoaded(List<GameItem> gamesList) {
                if (gamesList != null) {
                    viewModel.setGames(gamesList);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        // Here super.onStart() runs before tracking, and super.onStop() runs before endScreen,
        // with failures only printed.
        super.onStart();
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("More Games Detail Page");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            AppHelper.getInstance(this).endScreen("More Games Detail Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
