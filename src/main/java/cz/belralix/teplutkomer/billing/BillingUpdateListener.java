package cz.belralix.teplutkomer.billing;

/**
 * Hears the purchase flags whenever the billing state is reported.
 */
public interface BillingUpdateListener {
    void onBillingUpdate(boolean isNoAdsPurchased, boolean isPremiumPurchased);
}
