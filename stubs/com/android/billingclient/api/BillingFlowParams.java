// Stand-in for com.android.billingclient.api.BillingFlowParams (Play Billing 4.x, not served here).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public class BillingFlowParams {
    final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;

        private Builder() {
        }

        @NonNull
        public Builder setSkuDetails(@NonNull SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        @NonNull
        public BillingFlowParams build() {
            // Play Billing 4.x build() throws without SkuDetails; this stub builds with null.
            return new BillingFlowParams(skuDetails);
        }
    }
}
