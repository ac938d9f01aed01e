// Stand-in for com.android.billingclient.api.SkuDetails (Play Billing 4.x, not served here): the product
// that a purchase flow is launched for.
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }
}
