/*
 * Runs the in-app purchase screen for three clue packs. init loads the stored point total, builds
 * display prices from a stored currency rate, and two seconds later asks the callback's billing
 * config for details of the "inapp" products. The response fills purchaseItems with the recognised
 * SKUs. Each buy method records which SKU and how many points the purchase is worth, then launches
 * the billing flow for the matching item. If no items have arrived yet, it shows loading, waits
 * two seconds and tries once more. addPointsAndFinish credits the points from the latest buy call,
 * so it has to follow one.
 */
package com.seltavik.ld.dict.archit.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.seltavik.ld.dict.archit.model.PurchaseItem;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.archit.viewmodel.contract.ItemsCallback;
import com.seltavik.ld.dict.util.AppHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class InAppViewModel extends AndroidViewModel {
    /**
     * Gives access to the billing config and receives loading-state updates. Every change to
     * loading is pushed to it.
     */
    private final ItemsCallback purchaseRepo;
    private final String logTag = "InApp";
    /**
     * Public so the view can read it directly. It is true only while a buy method waits for
     * product details.
     */
    public boolean loading = false;
    /**
     * Display strings built by formatPrices from fixed amounts, not from the store's prices.
     */
    public String priceClue1, priceClue2, priceClue3;
    public String pointsText;
    private Context context;
    private ArrayList<PurchaseItem> purchaseItems;
    private SkuDetailsResponseListener purchaseListener;
    /**
     * Set by each buy method and matched case-insensitively against item SKUs, including inside
     * the delayed retry.
     */
    private String selectedSku;
    /**
     * pointsToAdd is 100, 300 or 800 after buyClue1, 2 or 3, and 0 before any buy call.
     */
    private int totalPoints, pointsToAdd;

    public InAppViewModel(Application application, ItemsCallback purchaseRepo) {
        super(application);
        this.purchaseRepo = purchaseRepo;
    }

    /**
     * Pushes the initial false loading state first. The product query is delayed by two seconds on
     * a Handler tied to the calling thread's Looper, so this must run on a thread that has one.
     */
    public void init(Context context) {
        this.context = context;
        purchaseRepo.setLoading(loading);
        totalPoints = AppPrefs.getPoints(context);
        pointsText = AppPrefs.getPoints(context) + "";
        formatPrices();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("Handler", "Running Handler");
                queryProductsDelayed();
            }
        }, 2000);
    }

    private void queryProductsDelayed() {
        queryProducts();
    }

    /**
     * The listener only forwards to onProductsResponse. The SKU list comes from the same config
     * that runs the query.
     */
    private void queryProducts() {
        purchaseListener = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                onProductsResponse(billingResult, list);
            }
        };

        List<String> skuList = purchaseRepo.getConfig().getSkuList("inapp");

        purchaseRepo.getConfig().querySkuDetails("inapp", skuList, purchaseListener);
    }

    /**
     * The list is replaced before the result is checked, so a failed or null response leaves an
     * empty list rather than the previous one. The buy methods treat empty the same as not yet
     * loaded.
     */
    private void onProductsResponse(BillingResult result, List<SkuDetails> purchases) {
        purchaseItems = new ArrayList<>();
        // 0 is the billing library's OK response code
        if (result.getResponseCode() == 0 && purchases != null) {
            for (SkuDetails details : purchases) {

                Log.i(logTag, "Found sku: " + details);

                String sku = details.getSku();
                System.out.println("sku: " + sku);
                // Only these four SKUs become items and any other SKU is ignored. The test SKU is
                // compared ignoring case, while the three clue SKUs must match exactly.
                if ("com.seltavik.ld.dict.premiumclue1".equals(sku)) {
                    purchaseItems.add(new PurchaseItem(details.getSku(), details.getTitle(), details.getPrice(), details.getDescription(), details.getType(), details));
                } else if ("com.seltavik.ld.dict.premiumclue2".equals(sku)) {
                    purchaseItems.add(new PurchaseItem(details.getSku(), details.getTitle(), details.getPrice(), details.getDescription(), details.getType(), details));
                } else if ("com.seltavik.ld.dict.premiumclue3".equals(sku)) {
                    purchaseItems.add(new PurchaseItem(details.getSku(), details.getTitle(), details.getPrice(), details.getDescription(), details.getType(), details));
                } else if ("android.test.purchased".equalsIgnoreCase(sku)) {
                    purchaseItems.add(new PurchaseItem(details.getSku(), details.getTitle(), details.getPrice(), details.getDescription(), details.getType(), details));
                }

            }
        }


    }

    /**
     * A rate of zero or less falls back to "$" at a rate of 1. Otherwise the stored symbol is
     * used. Example: a rate of 2 gives 0.99 * 2 = 1.98, 1.99 * 2 = 3.98 and 2.99 * 2 = 5.98, each
     * prefixed by the symbol and a space.
     */
    private void formatPrices() {
        String ruppeSign = "$";
        float currencyConvertAmount = AppPrefs.getCurrencyRate(context);
        // Without a stored conversion rate, prices are shown in dollars
        if (currencyConvertAmount <= 0) {
            ruppeSign = "$";
            currencyConvertAmount = 1;
        } else {
            ruppeSign = AppPrefs.getCurrencySymbol(context);
        }
        // "###.##" keeps at most two decimals and drops trailing zeros, so a rate of 10 shows 9.9,
        // not 9.90.
        DecimalFormat decimalFormat = new DecimalFormat("###.##");
        priceClue1 = ruppeSign + " " + decimalFormat.format(0.99 * currencyConvertAmount);
        priceClue2 = ruppeSign + " " + decimalFormat.format(1.99 * currencyConvertAmount);
        priceClue3 = ruppeSign + " " + decimalFormat.format(2.99 * currencyConvertAmount);
    }


    /**
     * Worth 100 points. Nothing happens unless AppHelper reports a network.
     */
    public void buyClue1() {
        if (AppHelper.isNetworkAvailable(context, true, null)) {
            try {
                selectedSku = "com.seltavik.ld.dict.premiumclue1";
                pointsToAdd = 100;
                // If details have arrived, the purchase launches for each item whose SKU matches.
                // An empty list counts as not loaded.
                if (purchaseItems != null && purchaseItems.size() > 0) {
                    for (int i = 0; i < purchaseItems.size(); i++) {
                        if (purchaseItems.size() > 0 && purchaseItems.get(i).getSku().equalsIgnoreCase(selectedSku)) {
                            purchaseRepo.getConfig().launchPurchase(purchaseItems.get(i).getSkuDetails());
                        }
                    }
                } else {
                    // Shows loading, then after two seconds clears it and retries once against
                    // whatever purchaseItems holds by then. If it is still empty, it shows a toast
                    // instead of launching.
                    loading = true;
                    purchaseRepo.setLoading(loading);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("Handler", "Running Handler");
                            loading = false;
                            purchaseRepo.setLoading(loading);
                            try {
                                if (purchaseItems != null && purchaseItems.size() > 0) {
                                    for (int i = 0; i < purchaseItems.size(); i++) {
                                        if (purchaseItems.size() > 0 && purchaseItems.get(i).getSku().equalsIgnoreCase(selectedSku)) {
                                            purchaseRepo.getConfig().launchPurchase(purchaseItems.get(i).getSkuDetails());
                                        }
                                    }
                                } else {
                                    Toast.makeText(context, "Oops, something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(context, "Oops, something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 2000);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Oops, something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same flow as buyClue1, worth 300 points. Here pointsToAdd and selectedSku are set before the
     * try block.
     */
    public void buyClue2() {
        if (AppHelper.isNetworkAvailable(context, true, null)) {
            pointsToAdd = 300;
            selectedSku = "com.seltavik.ld.dict.premiumclue2";
            try {
                if (purchaseItems != null && purchaseItems.size() > 0) {
                    for (int i = 0; i < purchaseItems.size(); i++) {
                        if (purchaseItems.size() > 0 && purchaseItems.get(i).getSku().equalsIgnoreCase(selectedSku)) {
                            purchaseRepo.getConfig().launchPurchase(purchaseItems.get(i).getSkuDetails());
                        }
                    }
                } else {
                    // Waits two seconds for the product query to finish before retrying once.
                    loading = true;
                    purchaseRepo.setLoading(loading);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("Handler", "Running Handler");
                            loading = false;
                            purchaseRepo.setLoading(loading);
                            try {
                                if (purchaseItems != null && purchaseItems.size() > 0) {
                                    for (int i = 0; i < purchaseItems.size(); i++) {
                                        if (purchaseItems.size() > 0 && purchaseItems.get(i).getSku().equalsIgnoreCase(selectedSku)) {
                                            purchaseRepo.getConfig().launchPurchase(purchaseItems.get(i).getSkuDetails());
                                        }
                                    }
                                } else {
                                    Toast.makeText(context, "Oops, something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(context, "Oops, something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 2000);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Oops, something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same flow as buyClue1, worth 800 points.
     */
    public void buyClue3() {
        if (AppHelper.isNetworkAvailable(context, true, null)) {
            pointsToAdd = 800;
            selectedSku = "com.seltavik.ld.dict.premiumclue3";
            try {
                if (purchaseItems != null && purchaseItems.size() > 0) {
                    for (int i = 0; i < purchaseItems.size(); i++) {
                        if (purchaseItems.size() > 0 && purchaseItems.get(i).getSku().equalsIgnoreCase(selectedSku)) {
                            purchaseRepo.getConfig().launchPurchase(purchaseItems.get(i).getSkuDetails());
                        }
                    }
                } else {
                    // Waits two seconds for the product query to finish before retrying once.
                    loading = true;
                    purchaseRepo.setLoading(loading);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("Handler", "Running Handler");
                            loading = false;
                            purchaseRepo.setLoading(loading);
                            try {
                                if (purchaseItems != null && purchaseItems.size() > 0) {
                                    for (int i = 0; i < purchaseItems.size(); i++) {
                                        if (purchaseItems.size() > 0 && purchaseItems.get(i).getSku().equalsIgnoreCase(selectedSku)) {
                                            purchaseRepo.getConfig().launchPurchase(purchaseItems.get(i).getSkuDetails());
                                        }
                                    }
                                } else {
                                    Toast.makeText(context, "Oops, something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(context, "Oops, something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 2000);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Oops, something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Adds the amount from the latest buy call to the stored points, overwrites them with the sum,
     * and closes the Activity.
     */
    public void addPointsAndFinish() {
        // Re-reads the stored total instead of using totalPoints from init, so changes saved since
        // then are kept.
        totalPoints = AppPrefs.getPoints(context) + pointsToAdd;
        AppPrefs.setPoints(context, totalPoints);
        // pointsText is refreshed from storage after the write. The toast that follows shows the
        // same stored value.
        pointsText = AppPrefs.getPoints(context) + "";
        Toast.makeText(context, "count " + AppPrefs.getPoints(context), Toast.LENGTH_LONG).show();

        ((Activity) context).finish();
    }
}
