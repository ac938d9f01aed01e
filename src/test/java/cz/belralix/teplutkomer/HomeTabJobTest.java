/*
 * Checks the home tab. temperature() and cure() store rows at offsets from a fixed now, home()
 * finds the HomeFragment view, and rows(), texts() and xs() read the recent-rows list, the
 * last-dose list and the chart. The main test covers the row limit and "Show more", the last
 * ibuprofen dose, the one-day chart with its 38 °C limit line, the premium-only range dialog and
 * the seven-day axis bounds. The other two tests check when "Show more" is hidden and how the
 * one-day chart labels hours and degrees.
 */
package cz.belralix.teplutkomer;

import static android.text.format.DateUtils.DAY_IN_MILLIS;
import static android.text.format.DateUtils.HOUR_IN_MILLIS;
import static android.text.format.DateUtils.MINUTE_IN_MILLIS;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;

import cz.belralix.teplutkomer.activity.MainActivity;
import cz.belralix.teplutkomer.db.CureTable;
import cz.belralix.teplutkomer.db.Srazeni;
import cz.belralix.teplutkomer.db.TemperatureTable;
import cz.belralix.teplutkomer.model.CureModel;
import cz.belralix.teplutkomer.model.TemperatureModel;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the home tab shows the recent rows, the last doses and the chart of the chosen range. */
public class HomeTabJobTest extends JobTest {
    /**
     * Fixed once per test, so row times and the expected chart x values come from the same
     * instant.
     */
    private final long now = Calendar.getInstance().getTimeInMillis();

    private void temperature(long person, long time, double value, int drug, String title) {
        new TemperatureTable().insert(db(), new TemperatureModel(0, person, time, value, "", false, 0, "", drug, 0, title, ""));
    }

    private void cure(long person, long time, String title) {
        new CureTable().insert(db(), new CureModel(0, person, time, "", false, 0, "", title, "", 1));
    }

    private static View home(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("HomeFragment").getView();
    }

    /** The shown rows: each its temperature or title, in order. */
    private static String rows(View home) {
        return rows((RecyclerView) home.findViewById(R.id.temperatures_list));
    }

    private static List<String> labels(AxisBase axis) {
        List<String> labels = new ArrayList<>();
        // mEntryCount is the number of labels the axis computed; getFormattedLabel gives each
        // one's text.
        for (int i = 0; i < axis.mEntryCount; i++) labels.add(axis.getFormattedLabel(i));
        return labels;
    }

    /**
     * Today's local midnight; the seven-day axis bounds are measured from it.
     */
    private static long midnight() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void homeTabShowsRecentRowsLastDosesAndChartOfChosenRange() throws Exception {
        setPreference(R.string.pref_temperatures_count_key, "1"); // 1 + 2 = 3 rows
        long eva = addPerson("Eva");
        cure(eva, now - 30 * MINUTE_IN_MILLIS, "Syrup");
        // The drug argument marks this reading as taken with ibuprofen, which feeds the last-dose
        // list.
        temperature(eva, now - 90 * MINUTE_IN_MILLIS, 38.6, Srazeni.IBUPROFEN, "");
        temperature(eva, now - 3 * HOUR_IN_MILLIS, 37.4, 0, "");
        temperature(eva, now - 4 * HOUR_IN_MILLIS, 0, 0, "Rash");
        temperature(eva, now - 5 * DAY_IN_MILLIS, 39.1, 0, "");

        View home = home(start(MainActivity.class, new Intent()));
        // Rows are newest first whatever their type, so the medication Syrup comes before the
        // temperatures.
        assertEquals("Syrup\n38.6 °C\n37.4 °C", rows(home));
        String doses = texts(home.findViewById(R.id.last_drug_list));
        assertTrue(doses, doses.matches("Ibuprofen\n1 h 3\\d min ago")); // 90 minutes and the time the test takes
        home.findViewById(R.id.temperatures_list_more).performClick();
        idle();
        // "Show more" also lists the Rash note and the reading five days old, so the list is not
        // bound to the chart's one-day range.
        assertEquals("Syrup\n38.6 °C\n37.4 °C\nRash\n39.1 °C", rows(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.temperatures_list_less).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.temperatures_list_more).getVisibility());

        LineChart chart = home.findViewById(R.id.chart);
        // Only the two temperatures within the last day are plotted; the note Rash (value 0),
        // Syrup and the reading five days old are absent. Times are cast to float because the
        // chart stores its x values as floats.
        assertEquals(Arrays.asList((float) (now - 3 * HOUR_IN_MILLIS), (float) (now - 90 * MINUTE_IN_MILLIS)), xs(chart));
        assertEquals(38f, chart.getAxisLeft().getLimitLines().get(0).getLimit(), 0f);

        // unpaid: the range stays one day
        home.findViewById(R.id.chartRange).performClick();
        // Unpaid: tapping the range gives the premium-only toast and opens no dialog.
        assertEquals(app.getString(R.string.premium_only), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        ownPremium();
        home = home(start(MainActivity.class, new Intent()));
        home.findViewById(R.id.chartRange).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 3 of the range choices is the seven-day range, saved as 7 in last_chart_range_pref.
        choices.performItemClick(choices.getAdapter().getView(3, null, choices), 3, 3);
        idle();
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(app).getInt("last_chart_range_pref", 0));
        assertEquals("Last 7 days", ((TextView) home.findViewById(R.id.chartRange)).getText().toString());
        chart = home.findViewById(R.id.chart);
        // Seven calendar days: from midnight six days back to the last millisecond of today.
        assertEquals((float) (midnight() - 6 * DAY_IN_MILLIS), chart.getXAxis().getAxisMinimum(), 0f);
        assertEquals((float) (midnight() + DAY_IN_MILLIS - 1), chart.getXAxis().getAxisMaximum(), 0f);
        // The reading five days old now falls in range and comes first.
        assertEquals((float) (now - 5 * DAY_IN_MILLIS), xs(chart).get(0), 0f);
    }

    /** "Show more" is offered only while rows are left out, medications counted. */
    @Test
    public void moreIsOfferedOnlyWhenRowsAreLeftOut() {
        setPreference(R.string.pref_temperatures_count_key, "1");
        long eva = addPerson("Eva");
        cure(eva, now - HOUR_IN_MILLIS, "Syrup");
        temperature(eva, now - 2 * HOUR_IN_MILLIS, 37.4, 0, "");
        temperature(eva, now - 3 * HOUR_IN_MILLIS, 37.2, 0, "");

        View home = home(start(MainActivity.class, new Intent()));
        // Three rows exist and three are shown (1 + 2), Syrup among them, so nothing is left out
        // and "Show more" is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.temperatures_list_more).getVisibility());
    }

    /** The one-day chart labels the full hours between its ends and the degrees between its ends. */
    @Test
    public void chartLabelsHoursAndDegrees() {
        long eva = addPerson("Eva");
        temperature(eva, now - 2 * HOUR_IN_MILLIS, 37.4, 0, "");
        temperature(eva, now - HOUR_IN_MILLIS, 38.6, 0, "");

        LineChart chart = home(start(MainActivity.class, new Intent())).findViewById(R.id.chart);
        Calendar hour = Calendar.getInstance();
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        List<String> hours = new ArrayList<>(Arrays.asList(""));
        for (int i = 1; i < 6; i++) {
            // Labels fall every four hours back from the current full hour: i = 1 gives 19 hours
            // back and i = 5 gives 3 hours back. The first and last labels, at the axis ends, are
            // blank.
            hours.add(DateFormat.getTimeInstance(DateFormat.SHORT).format(hour.getTimeInMillis() - (23 - 4 * i) * HOUR_IN_MILLIS));
        }
        hours.add("");
        assertEquals(hours, labels(chart.getXAxis()));
        // Whole-degree labels 37 to 39 lie between blank end labels, bracketing the 37.4 and 38.6
        // readings.
        assertEquals(Arrays.asList("", "37.0 °C", "38.0 °C", "39.0 °C", ""), labels(chart.getAxisLeft()));
    }
}
