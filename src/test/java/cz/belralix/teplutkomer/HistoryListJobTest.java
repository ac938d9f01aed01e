/*
 * Checks the diary list tab. evaWithRows() stores four rows at fixed offsets from now, listTab()
 * opens the list tab, and rows() reads back what the list shows. The first test searches, then
 * checks that filters are refused while unpaid and work once premium is owned, with the filter
 * icon's drawable telling whether a filter is active. The second stores filter preferences before
 * the screen starts and checks that they apply and that resetting them brings every row back.
 */
package cz.belralix.teplutkomer;

import static android.text.format.DateUtils.DAY_IN_MILLIS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.belralix.teplutkomer.activity.MainActivity;
import cz.belralix.teplutkomer.db.CureTable;
import cz.belralix.teplutkomer.db.TemperatureTable;
import cz.belralix.teplutkomer.model.CureModel;
import cz.belralix.teplutkomer.model.TemperatureModel;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the history list, searched by title and note, and filtered by type and date (premium). */
public class HistoryListJobTest extends JobTest {
    /**
     * Taken once per test instance, so every row's time and the date filters are measured from the
     * same instant.
     */
    private final long now = Calendar.getInstance().getTimeInMillis();

    /** Eva's rows, newest first: 38.2 °C, the note Rash, the medication Syrup, 39.0 °C. */
    private void evaWithRows() {
        long eva = addPerson("Eva");
        temperature(eva, now - DAY_IN_MILLIS, 38.2, "", "after nap");
        // Value 0 with a title: the list shows the title Rash in place of a temperature, and
        // rows() falls back to the title view for it.
        temperature(eva, now - 2 * DAY_IN_MILLIS, 0, "Rash", "on the arm");
        new CureTable().insert(db(), new CureModel(0, eva, now - 3 * DAY_IN_MILLIS, "", false, 0, "for the rash", "Syrup", "", 1));
        temperature(eva, now - 10 * DAY_IN_MILLIS, 39.0, "", "");
    }

    private void temperature(long person, long time, double value, String title, String note) {
        new TemperatureTable().insert(db(), new TemperatureModel(0, person, time, value, "", false, 0, note, 0, 0, title, ""));
    }

    private MainActivity listTab() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.navigation_list).performClick();
        idle();
        return main;
    }

    /** The shown rows' temperatures or titles, in order. */
    private static String rows(MainActivity main) {
        // The list is in the fragment tagged ListFragment; its RecyclerView holds only the rows
        // laid out.
        return rows((RecyclerView) main.getSupportFragmentManager().findFragmentByTag("ListFragment").getView().findViewById(R.id.data_list));
    }

    private static MenuItem menuItem(MainActivity main, int id) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    private static int filterIcon(MainActivity main) {
        // The drawable the filter icon was made from: the default one when no filter is set, the
        // other one when a filter is active.
        return shadowOf(menuItem(main, R.id.action_filter).getIcon()).getCreatedFromResId();
    }

    @Test
    public void historyListSearchesAndFilters() throws Exception {
        evaWithRows();
        MainActivity main = listTab();
        assertEquals("38.2 °C\nRash\nSyrup\n39.0 °C", rows(main));
        MenuItem search = menuItem(main, R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("rash", false);
        idle();
        assertEquals("Rash\nSyrup", rows(main));

        // unpaid: no filters
        shadowOf(main).clickMenuItem(R.id.action_filter);
        // Unpaid: tapping the filter gives a toast and opens no dialog.
        assertEquals(app.getString(R.string.premium_only), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        ownPremium();
        // A new main screen is started after premium is bought, and it opens with the default
        // icon.
        main = listTab();
        assertEquals(R.drawable.ic_filter_list_default_white_24dp, filterIcon(main));
        shadowOf(main).clickMenuItem(R.id.action_filter);
        idle();
        Dialog filters = ShadowDialog.getLatestDialog();
        filters.findViewById(R.id.action).performClick();
        idle();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = types.getListView();
        for (int i : new int[]{0, 1, 2}) { // All off, then Temperature and Note on
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Temperatures and notes are kept; the medication Syrup is filtered out.
        assertEquals("38.2 °C\nRash\n39.0 °C", rows(main));
        assertEquals(R.drawable.ic_filter_list_white_24dp, filterIcon(main));

        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(now - 5 * DAY_IN_MILLIS);
        // A from date five days back drops the reading ten days old, and the type filter still
        // holds.
        pickDate(filters.findViewById(R.id.from), from);
        assertEquals("38.2 °C\nRash", rows(main));
    }

    /** Stored filters (medications up to a date) hold at start; "Reset all filters" shows every row again. */
    @Test
    public void storedFiltersApplyAndResetAllClearsThem() throws Exception {
        evaWithRows();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_list_filter_type_0", "3")
                .putString("pref_list_filter_date_to_0", String.valueOf(now - 2 * DAY_IN_MILLIS - 1)).commit();
        ownPremium();
        MainActivity main = listTab();
        assertEquals("Syrup", rows(main));

        shadowOf(main).clickMenuItem(R.id.action_filter);
        idle();
        // text1 in the filter dialog is the reset-all entry; after it, every row and the default
        // icon return.
        ShadowDialog.getLatestDialog().findViewById(R.id.text1).performClick();
        idle();
        assertEquals("38.2 °C\nRash\nSyrup\n39.0 °C", rows(main));
        assertEquals(R.drawable.ic_filter_list_default_white_24dp, filterIcon(main));
    }
}
