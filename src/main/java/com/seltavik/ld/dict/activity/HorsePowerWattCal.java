/*
 * Converts between horsepower and watts on a screen whose inputs and result come from a CalcModel
 * bound to the layout. The CalculatorViewModel is built through a factory with this activity as
 * its CalculatorCallback. It reads the spinner positions through getTypePosition and
 * getUnitPosition and hands results back through showModel and clear. Those two methods replace
 * the model in both the binding and the view model, so the two stay in step.
 */
package com.seltavik.ld.dict.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.seltavik.ld.dict.archit.model.CalcModel;
import com.seltavik.ld.dict.archit.viewmodel.CalculatorViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.CalculatorCallback;
import com.seltavik.ld.dict.archit.viewmodel.factory.CalculatorViewModelFactory;
import com.seltavik.ld.dict.binding.ActivityHorsePowerWattCalBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

public class HorsePowerWattCal extends NavigationDrawerActivity implements CalculatorCallback {

    private ActivityHorsePowerWattCalBinding binding;
    private CalcModel model;
    private CalculatorViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noop();
        initBinding();
    }

    private void initBinding() {
        // Passing this activity as the callback lets the view model call back into the screen for
        // spinner positions and results.
        CalculatorViewModelFactory factory = new CalculatorViewModelFactory(getApplication(), this);
        viewModel = ViewModelProviders.of(this, factory).get(CalculatorViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_horse_power_watt_cal);
        // Sets the label for spinner position 0 before the listener is attached, so the label
        // matches the default selection.
        setUnit(0);
        // The label follows the "convert from" spinner: from horsepower (0) the result is in watts.
        binding.secondSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setUnit(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The result area starts hidden, and clear hides it again.
        binding.resultLayout.setVisibility((View.INVISIBLE));
        // A lifecycle owner lets the binding follow LiveData values exposed by the view model.
        binding.setLifecycleOwner(this);

        binding.setViewModel(viewModel);
        // The same model instance is given to the binding and to the view model, so both start
        // from one state.
        model = new CalcModel();
        binding.setCalcModel(model);
        viewModel.init(this, model);
        setupNavigation(getIntent().getStringExtra("title"), null, null, true);
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);

    }


    @Override
    protected void onStart() {
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Horsepower and watt Calculator Page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        try {
            AppHelper.getInstance(this).endScreen("Horsepower and watt Calculator Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void clear() {
        binding.resultLayout.setVisibility((View.INVISIBLE));
        binding.firstInput.setText("");
        binding.secondInput.setText("");
        binding.firstSpinner.setSelection(0);
        binding.secondSpinner.setSelection(0);
        binding.unitLabel.setText("Watts");

        CalcModel newModel = new CalcModel(null, null, false);
        binding.setCalcModel(newModel);
        viewModel.setState(newModel);

    }

    @Override
    public int getTypePosition() {
        return binding.firstSpinner.getSelectedItemPosition();
    }

    @Override
    public int getUnitPosition() {
        return binding.secondSpinner.getSelectedItemPosition();
    }

    @Override
    public void showModel(CalcModel calcModel) {
        String value = calcModel.getEnteredValue() ;
        String result = calcModel.getResult() ;
        boolean visible = calcModel.isValid() ;
        System.out.println("horese power :- "+value+" "+result+" "+visible);
        CalcModel newModel = new CalcModel(value, result, visible);
        binding.setCalcModel(newModel);
        viewModel.setState(newModel);
    }

    public void setUnit(int position) {
        // Position 0 shows Watts; any other position shows HorsePower.
        if (position == 0) {
            binding.unitLabel.setText("Watts");
             } else {
            binding.unitLabel.setText("HorsePower");
        }
    }


    private void noop() {

    }


}
