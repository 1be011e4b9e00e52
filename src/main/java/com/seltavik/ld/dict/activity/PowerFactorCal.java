/*
 * Runs a power factor calculator with data binding and a CalcViewModel. onCreate creates the view
 * model, inflates the layout and binds both the view model and a fresh CalcModel, then attaches
 * the view. The two callbacks each bind a new CalcModel and pass the same object to updateInput,
 * so the layout and the view model keep pointing at one shared model.
 */
package com.seltavik.ld.dict.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.seltavik.ld.dict.archit.model.CalcModel;
import com.seltavik.ld.dict.archit.viewmodel.CalcViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.CalcCallback;
import com.seltavik.ld.dict.archit.viewmodel.factory.CalcViewModelFactory;
import com.seltavik.ld.dict.binding.CalcBaseBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

/**
 * Power factor calculator screen. The view model calls back into clear() and showModel() through
 * CalcCallback.
 */
public class PowerFactorCal extends NavigationDrawerActivity implements CalcCallback {

    private CalcViewModel viewModel;
    private CalcBaseBinding binding;
    private CalcModel inputData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        emptyInit();
        initViewModel();
    }

    /**
     * The view model must exist before the layout binds it, and attachView runs only after the
     * model is bound, so the view model starts with the same inputData object that the layout
     * shows.
     */
    private void initViewModel() {
        // The factory receives this activity as the view contract, so the view model can drive
        // clear() and showModel().
        viewModel = ViewModelProviders.of(this, new CalcViewModelFactory(this.getApplication(), this)).get(CalcViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_power_factor_cal);

        binding.setViewModel(viewModel);

        // inputData is only the first model; clear and showModel later bind new objects without
        // updating this field.
        inputData = new CalcModel();
        binding.setModel(inputData);

        viewModel.attachView(this, inputData);
        setupNavigation(getIntent().getStringExtra("title"), null, null, true);
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);
    }

    private void emptyInit() {
    }

    @Override
    protected void onStart() {
        try{
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen(getString(R.string.power_factor_calculator)+" Page");
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        try{
            AppHelper.getInstance(this).endScreen(getString(R.string.power_factor_calculator)+" Page");
            AppHelper.getInstance(this).onActivityStop(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void clear() {
        // Hides the input area and empties the visible fields, then binds an all-null model marked
        // invalid and gives that same object to the view model.
        binding.inputLayout.setVisibility(View.INVISIBLE);
        binding.resultText.setText("");
        binding.inputA.setText("");
        binding.inputB.setText("");
        CalcModel newModel = new CalcModel(null, null, null, false);
        binding.setModel(newModel);
        viewModel.updateInput(newModel);
    }

    @Override
    public void showModel(CalcModel calcModel) {
        // The four values are copied into a new CalcModel instead of binding the instance that was
        // passed in, so the binding always receives a new model object.
        final String enteredValue = calcModel.getEnteredValue();
        final String inputB = calcModel.getInputB();
        String result = calcModel.getResult();
        final boolean valid = calcModel.isValid();
        System.out.println("PowerFactore values : "+enteredValue+" "+inputB+" "+result+" "+valid);
        CalcModel newModel = new CalcModel(enteredValue, inputB, result, valid);
        binding.setModel(newModel);
        viewModel.updateInput(newModel);
    }
}
