package cz.belralix.teplutkomer.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.billing.BillingManager;
import cz.belralix.teplutkomer.billing.BillingUpdateListener;

import java.util.List;

/**
 * Adds billing and the banner ad. The purchase flags live only in this instance and stay false
 * until the billing listener reports.
 */
public abstract class BaseBillingActivity extends BaseFireActivity implements BillingUpdateListener {
    private BillingManager mBillingManager;
    private AdView mAdView;

    private static final String SKU_NO_ADS = "no_ads";
    private static final String SKU_PREMIUM = "premium";

    private boolean mIsNoAds = false;
    private boolean mIsPremium = false;

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, truncating. For example, 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get the ad size for the measured width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * When premium is missing, it shows a toast and returns false, so callers can just return.
     */
    protected boolean checkPremium() {
        if (isPremiumPurchased()) {
            return (true);
        } else {
           Toast.makeText(this, R.string.premium_only, Toast.LENGTH_LONG).show();
        }

        return (false);
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Pass the AdRequest object to the AdView object and load the ad for this load request.
        AdSize adSize = getAdSize();
        mAdView.setAdSize(adSize);
        mAdView.loadAd(adRequest);
    }

    // the ad unit ID is passed as a string resource
    protected void initializeAd(FrameLayout layoutBanner, int adUnitResId) {
        // initialize the Mobile Ads SDK
        MobileAds.initialize(this, initializationStatus -> {
        });

        mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(adUnitResId));

        layoutBanner.removeAllViews();
        layoutBanner.addView(mAdView);
        // load the banner once the layout is laid out
        layoutBanner.post(this::loadBanner);

        // Hides the banner at once if no-ads is already known for this instance.
        updateAdVisibility();
    }

    protected boolean isNoAdsPurchased() {
        return (mIsNoAds);
    }

    protected boolean isPremiumPurchased() {
        return (mIsPremium);
    }

    // a premium version includes all functions and replaces no ads
    protected void launchPurchasePremium() {
        // With no manager or billing unavailable, only the alert is shown and no progress dialog
        // is opened.
        if ((mBillingManager == null) || (mBillingManager.getBillingClientResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)) {
            showAlert(R.string.purchase_iab_error);
        } else {
            // The progress dialog is dismissed when UpdateListener receives purchases.
            showProgressDialog(R.string.please_wait);
            mBillingManager.initiatePurchaseFlow(SKU_PREMIUM, BillingClient.SkuType.INAPP);
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        mBillingManager = new BillingManager(this, new UpdateListener());
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }

        // finish the billing, finish the connection with the service
        if (mBillingManager != null) {
            mBillingManager.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resume the AdView.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    protected void restorePurchases() {
        mBillingManager.queryPurchasesHistory();
    }

    private void updateAdVisibility() {
        if (mAdView != null) {
            mAdView.setVisibility(mIsNoAds ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * This listener listen to changes about purchases, that happen when user
     * make or restore a purchase. In this case, we have two types of purchases: "no ads" and "premium".
     */
    private class UpdateListener implements BillingManager.BillingUpdatesListener {
        @Override
        public void onBillingClientSetupFinished() {
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchaseList) {
            // Premium also implies no ads. Flags are only ever set here, never cleared, so a later
            // list without a purchase keeps its flag.
            for (Purchase item : purchaseList) {
                for (String sku : item.getSkus()) {
                    switch (sku) {
                        case SKU_PREMIUM: {
                            mIsNoAds = true;
                            mIsPremium = true;
                            break;
                        }

                        case SKU_NO_ADS: {
                            mIsNoAds = true;
                            break;
                        }
                    }

                }
            }
            // Runs for an empty list too, closing the dialog opened by launchPurchasePremium.
            dismissProgressDialog();

            updateAdVisibility();
            // Subclasses are notified after ad visibility already matches the flags.
            onBillingUpdate(mIsNoAds, mIsPremium);
        }
    }
}
