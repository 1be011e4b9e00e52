/*
 * Wraps one BillingClient for one screen: querySkuDetails opens the connection lazily and asks the
 * store for product details, launchPurchase starts the store's buy flow, and onPurchasesUpdated
 * receives the outcome because the client was built with this object as its listener. The
 * connected flag is the only shared state. It is set after a successful setup and cleared on
 * disconnect, so the next query reconnects. A screen must query details first, because
 * launchPurchase needs the SkuDetails that the query returns.
 */
package com.seltavik.ld.dict.archit.model;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Front for the billing client of one screen. Clue packs (premiumclue*) are consumed so they can be
 * bought again; the premium product is acknowledged. The owner hears of a purchase only after that
 * step succeeds.
 */
public class ListConfig implements PurchasesUpdatedListener {
    private static final String PREMIUM_SKU = "com.seltavik.ld.dict.premium";

    public interface OnPurchased {
        void onPurchased(String sku);
    }

    private final Activity activity;
    private final OnPurchased onPurchased;
    private final BillingClient billingClient;
    /**
     * Written by the setup callbacks and read before each query; while false, the next query calls
     * startConnection first.
     */
    private boolean connected;

    public ListConfig(Activity activity, OnPurchased onPurchased) {
        this.activity = activity;
        this.onPurchased = onPurchased;
        // The billing library requires enablePendingPurchases before build, and setListener sends
        // every purchase result to onPurchasesUpdated below.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
    }

    /**
     * Returns the three clue pack ids and the premium id in a fresh mutable list on each call,
     * whatever type is passed.
     */
    public List<String> getSkuList(String type) {
        return new ArrayList<>(Arrays.asList("com.seltavik.ld.dict.premiumclue1", "com.seltavik.ld.dict.premiumclue2",
                "com.seltavik.ld.dict.premiumclue3", PREMIUM_SKU));
    }

    /** Connects first when needed; a failed connection is passed on to the listener with no details. */
    public void querySkuDetails(final String type, final List<String> skuList, final SkuDetailsResponseListener listener) {
        final SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(type).build();
        if (connected) {
            billingClient.querySkuDetailsAsync(params, listener);
            return;
        }
        // The query waits until setup finishes, and each call made while disconnected starts its
        // own connection attempt.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    connected = true;
                    billingClient.querySkuDetailsAsync(params, listener);
                } else {
                    // The listener gets the failed setup result and a null list, so it must check
                    // both.
                    listener.onSkuDetailsResponse(billingResult, null);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }
        });
    }

    public void launchPurchase(SkuDetails skuDetails) {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Any result other than OK, such as a cancelled flow, and a null list are dropped, so the
        // owner is told nothing.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (final Purchase purchase : purchases) {
            // Compared with equals before the prefix test below, because every clue pack id also
            // begins with the premium id.
            if (PREMIUM_SKU.equals(purchase.getSku())) {
                // An acknowledged premium purchase needs no further call, so the owner is told at
                // once.
                if (purchase.isAcknowledged()) {
                    onPurchased.onPurchased(purchase.getSku());
                    continue;
                }
                // The owner is told only if acknowledging succeeds; a failed acknowledge reports
                // nothing.
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult result) {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            onPurchased.onPurchased(purchase.getSku());
                        }
                    }
                });
            } else if (purchase.getSku().startsWith("com.seltavik.ld.dict.premiumclue")) {
                // Consuming the clue pack lets the same id be bought again; ids that match neither
                // test are neither consumed nor reported.
                billingClient.consumeAsync(ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult result, String purchaseToken) {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            onPurchased.onPurchased(purchase.getSku());
                        }
                    }
                });
            }
        }
    }
}
