/*
 * Sells the single premium product. On create it asks the store for that product's details; when
 * they arrive it keeps them and shows the price. The buy button launches the purchase only once
 * the details are kept, and before that it shows a wait message. ListConfig reports the purchase
 * after acknowledging it, and onPremiumPurchased then stores the premium flag and restarts the
 * app.
 */
package com.seltavik.ld.dict.archit.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.seltavik.ld.dict.activity.NavigationDrawerActivity;
import com.seltavik.ld.dict.archit.model.ListConfig;
import com.seltavik.ld.dict.binding.PremiumBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

import java.util.Collections;
import java.util.List;

/**
 * Offers the premium (ad-free) purchase. The price comes from the store; a completed purchase
 * turns premium on and restarts the app.
 */
public class PremiumActivity extends NavigationDrawerActivity {

    private static final String PREMIUM_SKU = "com.seltavik.ld.dict.premium";

    private PremiumBinding binding;
    private ListConfig listConfig;
    private SkuDetails premiumDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_premium);
        // The title, and the "fromPage" value logged with the page event, both come from the
        // launching intent.
        setupNavigation(getIntent().getStringExtra("title"), null, null, true);
        AppHelper.getInstance(this).sendEvent("Premium Page", getIntent().getStringExtra("fromPage"));

        listConfig = new ListConfig(this, new ListConfig.OnPurchased() {
            @Override
            public void onPurchased(String sku) {
                // Any other product this ListConfig reports is ignored here.
                if (PREMIUM_SKU.equals(sku)) {
                    onPremiumPurchased();
                }
            }
        });
        listConfig.querySkuDetails("inapp", Collections.singletonList(PREMIUM_SKU), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> list) {
                // 0 is the billing library's OK code; after any failure the price text is never
                // set and the buy button keeps showing the wait message.
                if (billingResult.getResponseCode() != 0 || list == null) {
                    return;
                }
                for (final SkuDetails details : list) {
                    if (PREMIUM_SKU.equals(details.getSku())) {
                        // premiumDetails and the price view are written on the UI thread, the same
                        // thread on which the click handler reads premiumDetails.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                premiumDetails = details;
                                binding.priceText.setText(details.getPrice());
                            }
                        });
                    }
                }
            }
        });

        binding.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (premiumDetails != null) {
                    listConfig.launchPurchase(premiumDetails);
                } else {
                    AppHelper.showToast(PremiumActivity.this, getString(R.string.kContentPleaseWait), Toast.LENGTH_SHORT);
                }
            }
        });
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void onPremiumPurchased() {
        // Writes directly to the "myPref" file and the "ispremium" key that AppPrefs.isAdFree
        // reads, so the ad-free state holds after the restart.
        getSharedPreferences("myPref", MODE_PRIVATE).edit()
                .putBoolean("ispremium", true)
                .putBoolean("for show appirater after in app", true)
                .apply();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PremiumActivity.this, "Thank you! Premium is now active.", Toast.LENGTH_LONG).show();
                // finish closes this screen once the restart has been requested.
                AppHelper.restartApp(PremiumActivity.this);
                finish();
            }
        });
    }
}
