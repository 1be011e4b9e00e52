/*
 * Bundles a product's id and display text with the SkuDetails that ListConfig.launchPurchase
 * needs, so a list row can start its own purchase; all fields are fixed at construction.
 */
package com.seltavik.ld.dict.archit.model;

import com.android.billingclient.api.SkuDetails;

/**
 * One product offered for sale, with the store details needed to launch its purchase.
 */
public class PurchaseItem {
    private final String sku;
    private final String title;
    private final String price;
    private final String description;
    private final String type;
    /**
     * The store object itself, kept so the buy flow can start without another store query.
     */
    private final SkuDetails skuDetails;

    public PurchaseItem(String sku, String title, String price, String description, String type, SkuDetails skuDetails) {
        this.sku = sku;
        this.title = title;
        this.price = price;
        this.description = description;
        this.type = type;
        this.skuDetails = skuDetails;
    }

    public String getSku() {
        return sku;
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }
}
