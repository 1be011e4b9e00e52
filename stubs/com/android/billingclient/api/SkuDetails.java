// Stand-in for Play Billing SkuDetails (billing library is not served); the store never hands one out.
package com.android.billingclient.api;

/**
 * This stub is built from five plain fields, unlike Play Billing, whose SkuDetails is parsed from
 * the store's JSON string.
 */
public class SkuDetails {
    private final String sku;
    private final String type;
    private final String price;
    private final String title;
    private final String description;

    public SkuDetails(String sku, String type, String price, String title, String description) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.title = title;
        this.description = description;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
