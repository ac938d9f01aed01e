/*
 * Checks how premium and ads behave on the main screen and on the screens opened from its drawer.
 * Ownership is set up through reflection on BillingClient's static ownedPurchases list, either by
 * ownPremium or by ownOnly, before startMain creates a fresh MainActivity. That activity then
 * decides whether the premium drawer item and each banner are shown. Banners are inspected by
 * reading the AdView's own private fields.
 */
package cz.belralix.teplutkomer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import cz.belralix.teplutkomer.activity.MainActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 18: premium stays locked with the unpaid billing stand-in; banners load where ads show. */
public class PurchaseAndAdJobsTest extends JobTest {

    /**
     * Replaced on each startMain, so drawer() and the banner checks always read the latest main
     * screen.
     */
    private MainActivity main;

    private Menu drawer() {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    private void startMain() {
        main = start(MainActivity.class, new Intent(app, MainActivity.class));
    }

    /** The Play account owns this product alone (test code only, as ownPremium). */
    @SuppressWarnings("unchecked")
    private static void ownOnly(String sku) throws Exception {
        // The list is cleared first, so a product owned earlier, such as premium from ownPremium,
        // no longer counts. The one Purchase added is built through its private constructor with
        // the sku list, a token derived from the sku, the PURCHASED state and the flag true.
        Field owned = BillingClient.class.getDeclaredField("ownedPurchases");
        owned.setAccessible(true);
        Constructor<Purchase> c = Purchase.class.getDeclaredConstructor(List.class, String.class, int.class, boolean.class);
        c.setAccessible(true);
        ((List<Purchase>) owned.get(null)).clear();
        ((List<Purchase>) owned.get(null)).add(c.newInstance(Collections.singletonList(sku), "token-" + sku, Purchase.PurchaseState.PURCHASED, true));
    }

    private static Object field(Object object, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field inherited from a
        // superclass raises NoSuchFieldException.
        Field f = object.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(object);
    }

    private AdView banner(Activity screen) {
        // The banner is the first child of ad_view_container.
        return (AdView) ((ViewGroup) screen.findViewById(R.id.ad_view_container)).getChildAt(0);
    }

    private void assertBannerLoaded(Activity screen, int adUnitRes) throws Exception {
        AdView ad = banner(screen);
        // Each screen must load its own unit id string resource.
        assertEquals(app.getString(adUnitRes), field(ad, "adUnitId"));
        // the size is set right before loadAd, which needs both
        assertNotNull(field(ad, "adSize"));
        assertEquals(View.VISIBLE, ad.getVisibility());
    }

    /**
     * Opens the premium dialog from the drawer and starts a purchase. Once idle has run the flow
     * out, the progress dialog is gone, the premium item is still offered, and the reminders tab
     * stays locked.
     */
    @Test
    public void buyingPremiumThatEndsUnpaidKeepsPremiumLocked() {
        addPerson("Eva");
        startMain();
        drawer().performIdentifierAction(R.id.nav_get_premium, 0);
        // The buy button starts the purchase and shows a ProgressDialog while it waits.
        ShadowDialog.getLatestDialog().findViewById(R.id.buy_premium).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof ProgressDialog && waiting.isShowing());
        idle();
        assertFalse(waiting.isShowing());
        assertTrue(drawer().findItem(R.id.nav_get_premium).isVisible());
        main.findViewById(R.id.navigation_alerts).performClick();
        idle();
        assertEquals(app.getString(R.string.premium_only), ShadowToast.getTextOfLatestToast());
        // The reminders fragment was never added under its tag.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("RemindersFragment"));
    }

    @Test
    public void bannersLoadOnTheScreensWithAds() throws Exception {
        addPerson("Eva");
        startMain();
        // Each drawer item starts a separate screen, which next(main) returns for the banner
        // check.
        drawer().performIdentifierAction(R.id.nav_calc, 0);
        assertBannerLoaded(next(main), R.string.banner_ad_kalkulacka_unit_id);
        drawer().performIdentifierAction(R.id.nav_settings, 0);
        assertBannerLoaded(next(main), R.string.banner_ad_nastaveni_unit_id);
        // The list and calendar tabs show their banner inside the main screen's own container.
        main.findViewById(R.id.navigation_list).performClick();
        idle();
        assertBannerLoaded(main, R.string.banner_ad_historie_unit_id);
        main.findViewById(R.id.navigation_calendar).performClick();
        idle();
        assertBannerLoaded(main, R.string.banner_ad_mesicni_prehled_unit_id);
    }

    /** "premium" unlocks premium and removes the ads; "no_ads" alone only removes the ads. */
    @Test
    public void purchasesSetPremiumAndNoAds() throws Exception {
        addPerson("Eva");
        ownPremium();
        startMain();
        assertFalse(drawer().findItem(R.id.nav_get_premium).isVisible());
        main.findViewById(R.id.navigation_list).performClick();
        idle();
        // With premium owned, the list tab's banner is GONE.
        assertEquals(View.GONE, banner(main).getVisibility());

        // ownOnly clears premium, so the new main screen offers the premium item again but still
        // hides banners.
        ownOnly("no_ads");
        startMain();
        assertTrue(drawer().findItem(R.id.nav_get_premium).isVisible());
        main.findViewById(R.id.navigation_list).performClick();
        idle();
        assertEquals(View.GONE, banner(main).getVisibility());
    }
}
