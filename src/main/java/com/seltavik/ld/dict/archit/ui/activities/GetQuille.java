/*
 * Shows the coin pack store through data binding to an InAppViewModel, which the factory builds
 * with this activity as its ItemsCallback. The view model calls back through that interface for
 * the billing front (getConfig), for itself (getAdapter) and for the loading state (setLoading).
 * When ListConfig reports a completed purchase of any product, the view model adds the points and
 * finishes.
 */
package com.seltavik.ld.dict.archit.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.seltavik.ld.dict.activity.NavigationDrawerActivity;
import com.seltavik.ld.dict.archit.model.ListConfig;
import com.seltavik.ld.dict.archit.viewmodel.InAppViewModel;
import com.seltavik.ld.dict.archit.viewmodel.ItemsViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.ItemsCallback;
import com.seltavik.ld.dict.archit.viewmodel.factory.InAppViewModelFactory;
import com.seltavik.ld.dict.binding.ActionPanelBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

/**
 * Sells coin (quill) packs; InAppViewModel runs the purchases and adds the coins.
 */
public class GetQuille extends NavigationDrawerActivity implements ItemsCallback {

    private ActionPanelBinding binding;
    private InAppViewModel viewModel;
    private ListConfig listConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_getquilles);
        setupNavigation("Get Coins", null, null, true);
        // Assigned before init, so any ListConfig created from then on has a non-null viewModel to
        // call when a purchase completes.
        viewModel = ViewModelProviders.of(this, new InAppViewModelFactory(getApplication(), this)).get(InAppViewModel.class);
        binding.setItemViewModel(viewModel);
        viewModel.init(this);
    }

    @Override
    public ItemsViewModel getNavigator() {
        return null;
    }

    @Override
    public ListConfig getConfig() {
        // Built on the first request and reused, so one billing client serves the whole screen.
        if (listConfig == null) {
            listConfig = new ListConfig(this, new ListConfig.OnPurchased() {
                @Override
                public void onPurchased(String sku) {
                    viewModel.addPointsAndFinish();
                }
            });
        }
        return listConfig;
    }

    @Override
    public InAppViewModel getAdapter() {
        return viewModel;
    }

    @Override
    public void setLoading(boolean isEnabled) {
        // The transparent view is shown and hidden together with the progress bar.
        int visibility = isEnabled ? View.VISIBLE : View.GONE;
        binding.progressBar.setVisibility(visibility);
        binding.ivTransparent.setVisibility(visibility);
    }
}
