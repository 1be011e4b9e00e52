/*
 * Works out a resistor's value from four spinner choices: two digit bands, a multiplier band and a
 * tolerance band. populateLists fills the lists behind the spinners, and each spinner's first
 * entry is a placeholder. For the bands, spinner position p therefore maps to index p-1 in the
 * digit and multiplier lists. The calculate button turns the current selections into an ohm value
 * and a tolerance text. Reset puts every spinner back on its placeholder and clears both texts.
 */
package com.seltavik.ld.dict.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.binding.ResistorCodeCalBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

public class ResistanceColorCodeCalActivity extends NavigationDrawerActivity {

    private ResistorCodeCalBinding binding;
    private ArrayList<String> band1Colors;
    private ArrayList<String> band2Colors;
    private ArrayList<String> band3Colors;
    private ArrayList<String> digitLabels;
    private ArrayList<Integer> multiplierValues;
    private ArrayList<String> toleranceLabels;
    private ArrayList<String> toleranceValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();
        // Returns before any layout or spinner setup when launchState is 0, after starting the
        // app's restart path.
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_resistor_color_code_cal);
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);
        setupNavigation(getIntent().getStringExtra("title"), null, null, true);
        visibleFlag = false;

        // Has to run before the adapters below are built, because they wrap these lists.
        populateLists();
        ArrayAdapter band1Adapter = new ArrayAdapter<String>(this, R.layout.spinner_text_view, band1Colors);
        ArrayAdapter band2Adapter = new ArrayAdapter<String>(this, R.layout.spinner_text_view, band2Colors);
        ArrayAdapter band3Adapter = new ArrayAdapter<String>(this, R.layout.spinner_text_view, band3Colors);
        ArrayAdapter toleranceAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text_view, toleranceLabels);

        binding.band1Spinner.setAdapter(band1Adapter);
        binding.band2Spinner.setAdapter(band2Adapter);
        binding.band3Spinner.setAdapter(band3Adapter);
        binding.toleranceSpinner.setAdapter(toleranceAdapter);

        binding.calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateResistance();
            }
        });

        binding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.band1Spinner.setSelection(0);
                binding.band2Spinner.setSelection(0);
                binding.band3Spinner.setSelection(0);
                binding.toleranceSpinner.setSelection(0);
                binding.resistanceText.setText("");
                binding.toleranceText.setText("");
            }
        });
    }

    /**
     * Builds the digits as text so the two bands join: Brown (position 2, digit 1) then Black
     * (position 1, digit 0) give 10, and a Red multiplier (position 3, index 2, value 100) makes
     * 1000 ohms.
     */
    private void calculateResistance() {
        int band1Position = binding.band1Spinner.getSelectedItemPosition();
        int band2Position = binding.band2Spinner.getSelectedItemPosition();
        int band3Position = binding.band3Spinner.getSelectedItemPosition();
        int tolerancePosition = binding.toleranceSpinner.getSelectedItemPosition();

        String digits = "";

        // A band left on its placeholder adds no digit, so choosing only the second band gives a
        // one-digit value.
        if (band1Position > 0) {
            digits += digitLabels.get(band1Position - 1);
        }

        if (band2Position > 0) {
            digits += digitLabels.get(band2Position - 1);
        }

        // The multiplier is applied only when at least one digit was chosen; parseInt also drops a
        // leading zero that a Black first band produces.
        if (band3Position > 0 && digits.length() > 0) {
            int baseValue = Integer.parseInt(digits);

            // Gold and Silver (the last two entries) divide instead of multiply
            if (band3Position > multiplierValues.size() - 2) {
                // Positions 9 and 10 are above size minus 2, which is 8; Yellow (4), Violet (7)
                // and Gold divide 47 by the value 10 at index 8 and show 4.7.
                double value = baseValue / (double) multiplierValues.get(band3Position - 1);
                digits = "" + value;
            } else {
                // The largest product is 99 times 10000000, which is 990000000 and still fits in
                // an int.
                digits = "" + baseValue * multiplierValues.get(band3Position - 1);
            }
        }

        // With both digit bands on their placeholders the multiplier step is skipped, and the
        // result reads 0 ohms.
        if (digits.length() == 0) {
            digits = "0";
        }
        binding.resistanceText.setText(digits + " ohms");

        // Unlike the bands, the tolerance position indexes toleranceValues directly, because that
        // list has one entry per spinner entry, placeholder included.
        binding.toleranceText.setText(toleranceValues.get(tolerancePosition));
    }

    @Override
    protected void onStart() {
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Resistance Color Code Calculator Page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        try {
            AppHelper.getInstance(this).endScreen("Resistance Color Code Calculator Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Each band and value list lines up with its spinner so that position p uses index p-1: Gold
     * and Silver sit at positions 9 and 10 in band3Colors, matching the values 10 and 100 at
     * indexes 8 and 9.
     */
    private void populateLists() {
        band1Colors = new ArrayList<>();
        band1Colors.add("Strip 1");
        band1Colors.add("Black ");
        band1Colors.add("Brown");
        band1Colors.add("Red");
        band1Colors.add("Orange");
        band1Colors.add("Yellow");
        band1Colors.add("Green");
        band1Colors.add("Blue");
        band1Colors.add("Violet");
        band1Colors.add("Gray");
        band1Colors.add("White");

        band2Colors = new ArrayList<>();
        band2Colors.add("Strip 2");
        band2Colors.add("Black ");
        band2Colors.add("Brown");
        band2Colors.add("Red");
        band2Colors.add("Orange");
        band2Colors.add("Yellow");
        band2Colors.add("Green");
        band2Colors.add("Blue");
        band2Colors.add("Violet");
        band2Colors.add("Gray");
        band2Colors.add("White");

        band3Colors = new ArrayList<>();
        band3Colors.add("Strip 3");
        band3Colors.add("Black ");
        band3Colors.add("Brown");
        band3Colors.add("Red");
        band3Colors.add("Orange");
        band3Colors.add("Yellow");
        band3Colors.add("Green");
        band3Colors.add("Blue");
        band3Colors.add("Violet");
        band3Colors.add("Gold");
        band3Colors.add("Silver");

        toleranceLabels = new ArrayList<>();
        toleranceLabels.add("Tolerance");
        toleranceLabels.add("None");
        toleranceLabels.add("Silver");
        toleranceLabels.add("Gold");

        digitLabels = new ArrayList<>();
        digitLabels.add("0");
        digitLabels.add("1");
        digitLabels.add("2");
        digitLabels.add("3");
        digitLabels.add("4");
        digitLabels.add("5");
        digitLabels.add("6");
        digitLabels.add("7");
        digitLabels.add("8");
        digitLabels.add("9");

        multiplierValues = new ArrayList<>();
        multiplierValues.add(1);
        multiplierValues.add(10);
        multiplierValues.add(100);
        multiplierValues.add(1000);
        multiplierValues.add(10000);
        multiplierValues.add(100000);
        multiplierValues.add(1000000);
        multiplierValues.add(10000000);
        // These last two values are divisors for Gold and Silver rather than multipliers;
        // calculateResistance tells them apart by position.
        multiplierValues.add(10);
        multiplierValues.add(100);

        toleranceValues = new ArrayList<>();
        toleranceValues.add("20%"); //this and next value should be 20% (No ring.) each
        toleranceValues.add("20%");
        toleranceValues.add("10%");
        toleranceValues.add("5%");
    }
}
