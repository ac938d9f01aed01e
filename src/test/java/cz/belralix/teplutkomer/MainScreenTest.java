/*
 * Drives MainActivity under Robolectric to check the drawer of persons and the four bottom tabs.
 * Each tab press goes through tap, which clicks and then idles, so the fragment transaction has
 * been applied before shown reads the container. Persons added with addPerson appear as drawer
 * items whose menu ids are their row ids cast to int, and the tests look them up by those ids.
 */
package cz.belralix.teplutkomer;

import static org.junit.Assert.*;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;

import cz.belralix.teplutkomer.activity.MainActivity;
import cz.belralix.teplutkomer.ui.CalendarFragment;
import cz.belralix.teplutkomer.ui.HomeFragment;
import cz.belralix.teplutkomer.ui.ListFragment;
import cz.belralix.teplutkomer.ui.RemindersFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the main screen with its drawer of persons and its four bottom tabs. */
public class MainScreenTest extends JobTest {

    /**
     * Returns the fragment that currently sits in R.id.container, or null if none has been added
     * there.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The idle after the click lets the fragment change settle, so the next read of the container
     * sees the new screen.
     */
    private static void tap(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        idle();
    }

    /** Persons in the drawer, switching person (kept for the next start), and the tabs; reminders stay locked unpaid. */
    @Test
    public void drawerSwitchesPersonAndTabsOpenTheirScreens() {
        long anna = addPerson("Anna");
        long ben = addPerson("Ben");
        // The first person added is the one shown at the first start, as the title check confirms.
        MainActivity main = start(MainActivity.class, null);
        assertEquals("Anna", title(main));
        assertTrue(shown(main) instanceof HomeFragment);

        NavigationView drawer = main.findViewById(R.id.nav_view);
        MenuItem annaItem = drawer.getMenu().findItem((int) anna);
        assertEquals("Anna", annaItem.getTitle());
        assertTrue(annaItem.isChecked());
        // Selecting the second person's item by its id switches the shown person and stores that
        // id under LAST_PERSON_PREF, which is read back with a default of 0.
        drawer.getMenu().performIdentifierAction((int) ben, 0);
        idle();
        assertEquals("Ben", title(main));
        assertTrue(drawer.getMenu().findItem((int) ben).isChecked());
        assertEquals(ben, PreferenceManager.getDefaultSharedPreferences(app).getLong(MainActivity.LAST_PERSON_PREF, 0));

        tap(main, R.id.navigation_list);
        assertTrue(shown(main) instanceof ListFragment);
        tap(main, R.id.navigation_calendar);
        assertTrue(shown(main) instanceof CalendarFragment);
        // Without premium this tap only shows the premium_only toast, and the calendar stays in
        // the container.
        tap(main, R.id.navigation_alerts);
        assertEquals(app.getString(R.string.premium_only), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof CalendarFragment);
        tap(main, R.id.navigation_home);
        assertTrue(shown(main) instanceof HomeFragment);

        // A fresh MainActivity reads the stored preference and opens on the second person rather
        // than the first one added.
        assertEquals("Ben", title(start(MainActivity.class, null)));
    }

    /** With premium owned, the reminders tab opens the person's reminders. */
    @Test
    public void premiumOpensTheRemindersTab() throws Exception {
        addPerson("Anna");
        // Premium is owned before the activity starts, so it is already in place when the main
        // screen is created.
        ownPremium();
        MainActivity main = start(MainActivity.class, null);
        tap(main, R.id.navigation_alerts);
        assertTrue(shown(main) instanceof RemindersFragment);
    }
}
