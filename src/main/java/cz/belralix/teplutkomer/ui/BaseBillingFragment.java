/*
 * Base fragment that carries a person id and two purchase flags in its arguments and can host a
 * banner ad. onCreate reads the id and flags from the arguments, and each setter writes its new
 * value back into them, so a fragment rebuilt from those arguments starts from the latest values.
 * onBillingUpdate stores new purchase flags and hides the banner once no-ads has been bought.
 * Subclasses call initializeAd while creating their view, and from then on the ad view follows the
 * fragment's pause, resume and destroy calls.
 */
package cz.belralix.teplutkomer.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.billing.BillingUpdateListener;

public abstract class BaseBillingFragment extends Fragment implements BillingUpdateListener {

	/**
	 * Argument keys shared by getBaseArguments, onCreate and the two setters, so each value is
	 * written and read under the same key.
	 */
	private static final String KEY_PERSON_ID = "personId";
	private static final String KEY_IS_NO_ADS_PURCHASED = "isNoAdsPurchased";
	private static final String KEY_IS_PREMIUM_PURCHASED = "isPremiumPurchased";

	/**
	 * Stays null until initializeAd runs, which is why every lifecycle hook checks it before
	 * touching the ad.
	 */
	@Nullable
	private AdView mAdView;

	/**
	 * -1 marks that no person has been chosen, and BaseListFragment reads data only for ids above
	 * zero.
	 */
	private long personId = -1L;
	private boolean isNoAdsPurchased = false;
	private boolean isPremiumPurchased = false;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		if (args != null) {
			personId = args.getLong(KEY_PERSON_ID, -1L);
			isNoAdsPurchased = args.getBoolean(KEY_IS_NO_ADS_PURCHASED, false);
			isPremiumPurchased = args.getBoolean(KEY_IS_PREMIUM_PURCHASED, false);
		}
	}

	@Override
	public void onDestroy() {
		// The ad view is released before the fragment itself is torn down.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// The ad is paused before the fragment pauses and is resumed only after super.onResume, so
		// it runs only while the fragment is resumed.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	@Override
	public void onBillingUpdate(final boolean isNoAdsPurchased, final boolean isPremiumPurchased) {
		// The flags are stored first, so that updateAdVisibility reads the new no-ads value.
		setPurchasedInfo(isNoAdsPurchased, isPremiumPurchased);
		updateAdVisibility();
	}

	@UiThread
	boolean checkPremium() {
		// When premium has not been bought, a long toast is shown and false is returned, and the
		// caller then stops the premium action.
		if (!isPremiumPurchased()) {
			Toast.makeText(getContext(), R.string.premium_only, Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	protected long getPersonId() {
		return personId;
	}

	protected boolean isNoAdsPurchased() {
		return isNoAdsPurchased;
	}

	protected boolean isPremiumPurchased() {
		return isPremiumPurchased;
	}

	@UiThread
	void initializeAd(final FrameLayout mAdViewLayout, @StringRes final int adIdRes) {
		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(requireActivity(), initializationStatus -> {
		});

		// Each call makes a new ad view, and removeAllViews drops any earlier one from the
		// container, so only one banner sits in it.
		mAdView = new AdView(requireActivity());
		mAdView.setAdUnitId(getString(adIdRes));

		mAdViewLayout.removeAllViews();
		mAdViewLayout.addView(mAdView);

		// Loading is posted to the container's message queue rather than run now, so the size is
		// worked out and the request is sent after the current UI work has finished.
		mAdViewLayout.post(this::loadBanner);

		// The banner is hidden at once if no-ads has been bought, even though loadBanner will
		// still request an ad later.
		updateAdVisibility();
	}

	@UiThread
	void updateAdVisibility() {
		if (mAdView != null) {
			mAdView.setVisibility(isNoAdsPurchased ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Builds the arguments for a new instance: subclass factories pass the result to setArguments,
	 * and onCreate reads it back.
	 */
	Bundle getBaseArguments(final long personId, boolean isNoAdsPurchased, boolean isPremiumPurchased) {
		Bundle args = new Bundle();
		args.putLong(KEY_PERSON_ID, personId);
		args.putBoolean(KEY_IS_NO_ADS_PURCHASED, isNoAdsPurchased);
		args.putBoolean(KEY_IS_PREMIUM_PURCHASED, isPremiumPurchased);
		return args;
	}

	@UiThread
	protected void setPersonId(final long personId) {
		this.personId = personId;
		Bundle newArgs = new Bundle();
		newArgs.putLong(KEY_PERSON_ID, personId);
		// Only the id key is merged into existing arguments, which leaves the purchase flags and
		// any other keys in place.
		if (getArguments() == null) {
			setArguments(newArgs);
		} else {
			getArguments().putAll(newArgs);
		}
	}

	@UiThread
	private void setPurchasedInfo(boolean isNoAdsPurchased, boolean isPremiumPurchased) {
		this.isNoAdsPurchased = isNoAdsPurchased;
		this.isPremiumPurchased = isPremiumPurchased;
		// Same merge as in setPersonId, here for the two flags only.
		Bundle newArgs = new Bundle();
		newArgs.putBoolean(KEY_IS_NO_ADS_PURCHASED, isNoAdsPurchased);
		newArgs.putBoolean(KEY_IS_PREMIUM_PURCHASED, isPremiumPurchased);
		if (getArguments() == null) {
			setArguments(newArgs);
		} else {
			getArguments().putAll(newArgs);
		}
	}

	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = requireActivity().getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Dividing pixels by density gives the width in dp, and the cast rounds it down: 1080 px
		// at density 2.625 is 411.43, so the width is 411 dp.
		int adWidth = (int) (widthPixels / density);

		// Get the ad size for this width and return it for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity(), adWidth);
	}

	/**
	 * Runs from the post in initializeAd, after mAdView has already been set there.
	 */
	private void loadBanner() {
		AdRequest adRequest = new AdRequest.Builder().build();

		// Set the ad size on the ad view.
		AdSize adSize = getAdSize();
		mAdView.setAdSize(adSize);

		// Start loading the ad.
		mAdView.loadAd(adRequest);
	}
}
