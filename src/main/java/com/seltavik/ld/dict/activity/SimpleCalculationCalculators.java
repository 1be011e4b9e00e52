/*
 * Screen for series and parallel calculations, built with data binding and a
 * CalculatorDetailViewModel. onCreate first checks that the app has started up; only if that check
 * does not finish the activity does it inflate the layout and create the view model. The view
 * model is then given the intent and calls back into this activity to add input rows, show results
 * and clear the form. onStart and onStop report the screen to AppHelper.
 */
package com.seltavik.ld.dict.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.model.CalculatorState;
import com.seltavik.ld.dict.archit.viewmodel.CalculatorDetailViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.CalculatorDetailCallback;
import com.seltavik.ld.dict.archit.viewmodel.factory.CalculatorDetailViewModelFactory;
import com.seltavik.ld.dict.binding.SimpleCalculatorsBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

/**
 * Series/parallel calculator screen. The view model drives it through the CalculatorDetailCallback
 * methods below, which act on the data-binding views.
 */
public class SimpleCalculationCalculators extends NavigationDrawerActivity implements CalculatorDetailCallback {
    private SimpleCalculatorsBinding binding;
    private String titleText = "";
    private CalculatorDetailViewModel viewModel;
    /**
     * Bound to the layout as its calculator variable; showItem replaces what the layout shows with
     * another state object.
     */
    private CalculatorState calculator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkAppInitialized();
        // The return inside checkAppInitialized only leaves that helper, so this isFinishing check
        // is what stops initViews from running once a restart has been triggered.
        if (!isFinishing()) initViews();
    }


    /**
     * When launchState is 0 the app is restarted and this activity is finished.
     */
    private void checkAppInitialized() {
        AppHelper.init();
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
            return;

        }
    }


    private void initViews() {
        binding = DataBindingUtil.setContentView(SimpleCalculationCalculators.this, R.layout.activity_simple_calculators);
        // The factory receives this activity as the callback, which gives the view model a route
        // back to the view methods at the bottom of this class.
        viewModel = ViewModelProviders.of(SimpleCalculationCalculators.this, new CalculatorDetailViewModelFactory(this.getApplication(), this)).get(CalculatorDetailViewModel.class);
        binding.resultLayout.setVisibility(View.INVISIBLE);
        String title = getIntent().getStringExtra("title");
        // The "title" extra is required here. A title containing "Resistor" labels the count field
        // for resistors; any other title labels it for capacitors.
        if (title.contains("Resistor")) {
            binding.countLabel.setText("No. of Resistors :");
        } else {
            binding.countLabel.setText("No. of Capacitors :");
        }

        // The layout is already inflated by this point, so view callbacks made during initialize,
        // such as addInputRow, can use the binding.
        viewModel.initialize(this, getIntent());
        // The binding is set after initialize, so if showItem is called during initialize, this
        // new empty state replaces it on the layout.
        calculator = new CalculatorState();
        binding.setCalculator(calculator);
        binding.setViewModel(viewModel);
        setupNavigation(getIntent().getStringExtra("title"), null, null, true);
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);
    }


    @Override
    protected void onStart() {
        try {
            AppHelper.getInstance(SimpleCalculationCalculators.this)
                    .onActivityStart(SimpleCalculationCalculators.this);
            // Started before super.onStart; exceptions are printed so a tracking failure does not
            // block the activity.
            AppHelper.getInstance(SimpleCalculationCalculators.this).trackScreen("Serial Parallel Calculators Page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        try {
            AppHelper.getInstance(SimpleCalculationCalculators.this)
                    .endScreen("Serial Parallel Calculators Page");

            AppHelper.getInstance(SimpleCalculationCalculators.this).onActivityStop(SimpleCalculationCalculators.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }


    @Override
    public void clear() {
        // Removes only the input rows; unlike reset, it keeps the count text and the result.
        binding.rowsContainer.removeAllViews();

    }

    @Override
    public void setResultVisible(boolean visible) {
        if (visible) {
            binding.resultLayout.setVisibility(View.VISIBLE);
        } else {
            binding.resultLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void reset() {
        binding.rowsContainer.removeAllViews();
        binding.countInput.setText("");
        binding.resultText.setText("");
        binding.resultLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void addInputRow(LinearLayout row) {
        // Rows are appended in call order, so the view model decides their order.
        binding.rowsContainer.addView(row);
    }

    @Override
    public void showItem(CalculatorState data) {
        binding.setCalculator(data);
    }

    @Override
    public void showResult(String result) {
        binding.resultText.setText(result);
    }


}
