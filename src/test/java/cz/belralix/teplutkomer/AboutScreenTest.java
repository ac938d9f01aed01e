package cz.belralix.teplutkomer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.material.navigation.NavigationView;

import cz.belralix.teplutkomer.activity.InfoActivity;
import cz.belralix.teplutkomer.activity.MainActivity;

import org.junit.Test;

/** Job 19: the about screen, opened from the drawer, and its link to the app's store page. */
public class AboutScreenTest extends JobTest {

    /** Android starts only what some installed app handles: here the given one for the given link. */
    private void installHandler(String link, String packageName) {
        shadowOf(app).checkActivities(true);
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = packageName;
        handler.activityInfo.name = packageName + ".View";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), handler);
    }

    private Intent openStoreLink() {
        MainActivity main = start(MainActivity.class, null);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_info, 0);
        InfoActivity info = next(main);
        info.findViewById(R.id.btn_zobrazit_gplay).performClick();
        Intent opened = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened;
    }

    @Test
    public void aboutScreenOpensTheStoreApp() {
        installHandler("market://details?id=cz.belralix.teplutkomer", "com.android.vending");
        assertEquals("market://details?id=cz.belralix.teplutkomer", openStoreLink().getDataString());
    }

    /** Without a store app, the link opens the store's web page. */
    @Test
    public void storeLinkFallsBackToTheWebPage() {
        installHandler("https://play.google.com/store/apps/details?id=cz.belralix.teplutkomer", "com.android.browser");
        assertEquals("https://play.google.com/store/apps/details?id=cz.belralix.teplutkomer", openStoreLink().getDataString());
    }
}
