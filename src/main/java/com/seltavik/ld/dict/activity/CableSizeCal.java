/*
 * Hosts a data-bound cable size form and leaves the calculation to CableSizeViewModel. The view
 * model is built through a factory that gets this activity as its CableSizeCallback, which lets it
 * push results (showResult), request a reset (clear) and read the unit spinner and radio
 * selection. A CableSizeInput object carries the form state: each update builds a new one and
 * hands it to both the binding and the view model, so the two share one state.
 */
package com.seltavik.ld.dict.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.seltavik.ld.dict.archit.model.CableSizeInput;
import com.seltavik.ld.dict.archit.viewmodel.CableSizeViewModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.CableSizeCallback;
import com.seltavik.ld.dict.archit.viewmodel.factory.CableSizeViewModelFactory;
import com.seltavik.ld.dict.binding.ToolFormBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

public class CableSizeCal extends NavigationDrawerActivity implements CableSizeCallback {
	private ToolFormBinding binding;

	private CableSizeViewModel viewModel;

	private CableSizeInput cableInput;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPlaceholder();

		setupComponents();
  	}

    private void setupComponents() {
		// The factory is given this activity, so the view model can call back into
		// showResult, clear and the getters below.
		CableSizeViewModelFactory factory =new CableSizeViewModelFactory(getApplication(),this);
		// ViewModelProviders keys the instance to this activity, so the factory only runs when no
		// CableSizeViewModel exists yet for it.
		viewModel = ViewModelProviders.of(this,factory).get(CableSizeViewModel.class);

		// The binding inflates the layout and sets it as the content view, so it must exist before
		// any binding fields below are touched.
		binding=DataBindingUtil.setContentView(this,R.layout.activity_cable_size_cal);
		// The form starts with the first radio button checked and the bottom container hidden,
		// which is the same state clear() restores.
		binding.optionGroup.check(R.id.radioGroupButton0);
		binding.containerBottom.setVisibility(View.INVISIBLE);
		binding.setScreenViewModel(viewModel);

		// The same CableSizeInput object goes to the binding and to viewModel.initialize, so the
		// form and the view model start from one shared state.
		cableInput=new CableSizeInput();
		binding.setFormState(cableInput);

		viewModel.initialize(this,cableInput);

		setupNavigation(getIntent().getStringExtra("title"), null,null,true);
		setupBannerAd(this, R.id.adViewLayout, R.id.adView);
	}

	/**
	 * The tracking calls are wrapped so that an AppHelper failure is only printed and
	 * super.onStart still runs.
	 */
	protected void onStart() {
		try {
			AppHelper.getInstance(this).onActivityStart(this);
			AppHelper.getInstance(this).trackScreen("Cable Size Calculator Page");
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStart();
	}

	/**
	 * endScreen uses the label given to trackScreen in onStart.
	 */
	protected void onStop() {
		try {
			AppHelper.getInstance(this).endScreen("Cable Size Calculator Page");
			AppHelper.getInstance(this).onActivityStop(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}

	private void initPlaceholder() {
	}

	@Override
	public void showResult(CableSizeInput input) {
		String standardCode = input.getStandardCode();
		String amperage = input.getAmperage();
		String cableLength = input.getCableLength();
		boolean singlePhase = input.isSinglePhase();
		String temperature = input.getTemperature();
		String result = input.getResult();
		System.out.println(" cableSize calc values :- " + standardCode + " " + amperage + "  " + cableLength + " " + singlePhase + " " + temperature + " " + result);
		// updating input
		CableSizeInput updatedInput=new CableSizeInput(standardCode,amperage,cableLength,singlePhase,temperature,result);
		binding.setFormState(updatedInput);
		viewModel.updateInput(updatedInput);

	}

	@Override
	public void clear() {
		binding.optionGroup.check(R.id.radioGroupButton0);
		binding.inputEdit.setText("");
		binding.valueEdit.setText("");
		binding.answerEdit.setText("");
		binding.unitSpinner.setSelection(0);
		binding.containerBottom.setVisibility(View.INVISIBLE);
		CableSizeInput cableSizeInput=new CableSizeInput(null,null,null,false,null,null);
		binding.setFormState(cableSizeInput);
		viewModel.updateInput(cableSizeInput);
	}

	@Override
	public int getSpinnerPosition() {
		return binding.unitSpinner.getSelectedItemPosition();
	}

	@Override
	public int getCheckedRadioId() {
		return binding.optionGroup.getCheckedRadioButtonId();
	}
}
