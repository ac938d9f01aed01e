// Stand-in for com.android.billingclient.api.AcknowledgePurchaseResponseListener (Play Billing 4.x, not
// served here).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult);
}
