// Stand-in for com.android.billingclient.api.AcknowledgePurchaseParams (Play Billing 4.x, not served
// here).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public class AcknowledgePurchaseParams {
    final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        private Builder() {
        }

        @NonNull
        public Builder setPurchaseToken(@NonNull String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        @NonNull
        public AcknowledgePurchaseParams build() {
            // Play Billing's build() throws IllegalArgumentException without a token; this stub
            // builds with null.
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
