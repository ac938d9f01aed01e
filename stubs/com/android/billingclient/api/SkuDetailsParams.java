// Stand-in for com.android.billingclient.api.SkuDetailsParams (Play Billing 4.x, not served here).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    final List<String> skus;

    private SkuDetailsParams(List<String> skus) {
        this.skus = skus;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<String> skus = new ArrayList<>();

        private Builder() {
        }

        @NonNull
        public Builder setSkusList(@NonNull List<String> skusList) {
            this.skus = new ArrayList<>(skusList);
            return this;
        }

        /**
         * The type is kept by Play only; every product here is an in-app one.
         */
        @NonNull
        public Builder setType(@NonNull String type) {
            return this;
        }

        @NonNull
        public SkuDetailsParams build() {
            return new SkuDetailsParams(skus);
        }
    }
}
