// Stand-in for com.android.billingclient.api.Purchase (Play Billing 4.x, not served here). Only code among
// the tests creates one (see BillingClient.ownedPurchases).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final ArrayList<String> skus;
    private final String purchaseToken;
    private final int purchaseState;
    boolean acknowledged;

    /**
     * Play Billing builds Purchase from purchase JSON and a signature; this stub takes the fields
     * directly.
     */
    Purchase(List<String> skus, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.skus = new ArrayList<>(skus);
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public @interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    @NonNull
    public ArrayList<String> getSkus() {
        return new ArrayList<>(skus);
    }

    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }

    @PurchaseState
    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
