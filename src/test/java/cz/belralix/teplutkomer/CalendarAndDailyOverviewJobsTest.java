/*
 * Drives the calendar tab of the main screen, and the daily overview screen that one of its days
 * opens, through real clicks under Robolectric. Every test uses data stored for one person in the
 * current month. Helpers build times on this month's days, find a month's grid among the
 * ViewPager's pages, and locate a day's cell by scanning the grid adapter. A tapped day starts the
 * overview for a result; the test starts that intent by hand and passes results back with
 * receiveResult, so each screen refreshes as it would on a device. The last test checks the colour
 * bands directly through Utils.getCalendarCellBgColor.
 */
package cz.belralix.teplutkomer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;

import cz.belralix.teplutkomer.activity.DenniPrehledActivity;
import cz.belralix.teplutkomer.activity.MainActivity;
import cz.belralix.teplutkomer.activity.TemperatureAddActivity;
import cz.belralix.teplutkomer.db.CureTable;
import cz.belralix.teplutkomer.db.TemperatureTable;
import cz.belralix.teplutkomer.model.CureModel;
import cz.belralix.teplutkomer.model.TemperatureModel;
import cz.belralix.teplutkomer.ui.DenniPrehledChartFragment;

import hirondelle.date4j.DateTime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Jobs 10 and 11: the calendar month view, and the daily overview a day of it opens. */
public class CalendarAndDailyOverviewJobsTest extends JobTest {

    /** The given day of this month at the given hour. */
    private static long day(int day, int hour) {
        // Calendar.getInstance starts from now in the default time zone, so every day() falls in
        // the month the test runs in; day(10, 8) is 08:00:00.000 on the 10th.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        // Zeroing minutes, seconds and milliseconds makes day(10, 0) exactly midnight, which is
        // what the overview's timeId and subtitle are compared against.
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Eva: on the 10th 37.2 °C at 8, the note Rash at 12, 38.4 °C at 20; on the 11th the medication Syrup. */
    private long eva() {
        long eva = addPerson("Eva");
        temperature(eva, day(10, 8), 37.2, "");
        // A reading with temperature 0 and a title is how a note is stored; it shows as a note row
        // and marker, not as a value.
        temperature(eva, day(10, 12), 0, "Rash");
        temperature(eva, day(10, 20), 38.4, "");
        // The medication is alone on the 11th, so that day has no temperature, its cell text stays
        // empty and it gets the lowest colour band.
        new CureTable().insert(db(), new CureModel(0, eva, day(11, 9), "", false, 0, "", "Syrup", "", 1));
        return eva;
    }

    private void temperature(long person, long time, double value, String title) {
        // The model's arguments are positional; zeros and empty strings fill the fields these
        // tests never read.
        new TemperatureTable().insert(db(), new TemperatureModel(0, person, time, value, "", false, 0, "", 0, 0, title, ""));
    }

    private MainActivity calendarTab() {
        MainActivity main = start(MainActivity.class, new Intent());
        // The calendar is a tab of MainActivity, reached by clicking its bottom navigation item.
        main.findViewById(R.id.navigation_calendar).performClick();
        idle();
        return main;
    }

    /** The grid of this month, or of a month before or after it. */
    private static GridView grid(MainActivity main, int add) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Only the resulting month is used; add(MONTH, -1) or (MONTH, 1) crosses year ends
        // correctly.
        c.add(Calendar.MONTH, add);
        ViewPager pager = main.findViewById(R.id.months_infinite_pager);
        // The pager holds only the pages it has built, so each child is checked; if none shows the
        // month, the AssertionError fails the test.
        for (int p = 0; p < pager.getChildCount(); p++) {
            GridView grid = pager.getChildAt(p).findViewById(R.id.calendar_gridview);
            // Item 14 is used as the page's sample month rather than item 0, which can be a
            // leading day of the previous month. DateTime months run 1-12 while Calendar.MONTH is
            // 0-based, hence the +1.
            if (((DateTime) grid.getAdapter().getItem(14)).getMonth() == c.get(Calendar.MONTH) + 1) return grid;
        }
        throw new AssertionError("no page of the month");
    }

    /** The position of the given day of the grid's own month. */
    private static int position(GridView grid, int day) {
        int month = ((DateTime) grid.getAdapter().getItem(14)).getMonth();
        // The loop has no bound, so the day must exist in the grid's month. The month is matched
        // too because days of neighbouring months with the same number can appear in the grid.
        for (int i = 0; ; i++) {
            DateTime date = (DateTime) grid.getAdapter().getItem(i);
            if (date.getMonth() == month && date.getDay() == day) return i;
        }
    }

    private static View cell(MainActivity main, int add, int day) {
        GridView grid = grid(main, add);
        // getChildAt counts from the first visible child, so it equals the adapter position only
        // while the grid is scrolled to its top.
        return grid.getChildAt(position(grid, day));
    }

    private static String cellText(MainActivity main, int add, int day) {
        // tv2 holds the day's temperature text, for example "38.4 °C" for Eva's 10th.
        return ((TextView) cell(main, add, day).findViewById(R.id.tv2)).getText().toString();
    }

    private static String monthTitle(MainActivity main) {
        return ((TextView) main.findViewById(R.id.calendar_month_year_textview)).getText().toString();
    }

    private static String month(int add) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, add);
        // "LLLL" is the stand-alone month name in the default locale; upper-casing matches how the
        // title view shows it.
        return new SimpleDateFormat("LLLL yyyy").format(c.getTime()).toUpperCase();
    }

    /** Taps the day, as the user does, and returns the request it makes. */
    private static IntentForResult tap(MainActivity main, int day) {
        GridView grid = grid(main, 0);
        int position = position(grid, day);
        // The position also serves as the item id. The overview is started for a result, so it is
        // read with getNextStartedActivityForResult rather than getNextStartedActivity.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** The day's rows: each its temperature or title, in order. */
    private static String rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.data_list);
        // A list that isn't visible counts as no rows, which is how an empty day reads "".
        return list.getVisibility() != View.VISIBLE ? "" : rows(list);
    }

    private static LineChart chart(DenniPrehledActivity overview) {
        for (Fragment f : overview.getSupportFragmentManager().getFragments()) {
            // The chart lives inside a fragment page, so it is looked up in that fragment's view,
            // not in the activity's.
            if (f instanceof DenniPrehledChartFragment) return f.getView().findViewById(R.id.chart);
        }
        throw new AssertionError("no chart page");
    }

    private static String subtitle(DenniPrehledActivity overview) {
        return overview.getSupportActionBar().getSubtitle().toString();
    }

    @Test
    public void calendarShowsTheMonthsDaysAndOpensOne() {
        long eva = eva();
        MainActivity main = calendarTab();
        assertEquals(month(0), monthTitle(main));
        View tenth = cell(main, 0, 10);
        // The 10th shows 38.4, the later and higher of its two readings, and not 37.2.
        assertEquals("38.4 °C", cellText(main, 0, 10));
        // 38.4 lies in the [38.0, 39.0) band that calendarColourBands checks, so the cell gets
        // calendar_bg_380.
        assertEquals(app.getColor(R.color.calendar_bg_380), ((ColorDrawable) tenth.getBackground()).getColor());
        // The Rash note on the 10th shows its marker; the medication marker stays hidden because
        // Syrup is on the 11th.
        assertEquals(View.VISIBLE, tenth.findViewById(R.id.note).getVisibility());
        assertEquals(View.GONE, tenth.findViewById(R.id.medication).getVisibility());
        View eleventh = cell(main, 0, 11);
        assertEquals("", cellText(main, 0, 11));
        assertEquals(app.getColor(R.color.calendar_bg_0), ((ColorDrawable) eleventh.getBackground()).getColor());
        assertEquals(View.VISIBLE, eleventh.findViewById(R.id.medication).getVisibility());

        main.findViewById(R.id.calendar_right_arrow).performClick();
        idle();
        assertEquals(month(1), monthTitle(main));
        // All data is in the current month, so the 10th of the next month is empty.
        assertEquals("", cellText(main, 1, 10));
        main.findViewById(R.id.calendar_left_arrow).performClick();
        idle();
        assertEquals(month(0), monthTitle(main));

        // Tapping the 10th sends Eva's id and that day's midnight, not the time of any reading.
        Intent overview = tap(main, 10).intent;
        assertEquals(DenniPrehledActivity.class.getName(), overview.getComponent().getClassName());
        assertEquals(eva, overview.getLongExtra("personId", 0));
        assertEquals(day(10, 0), overview.getLongExtra("timeId", 0));
    }

    @Test
    public void dailyOverviewShowsTheDayMovesAndReportsEdits() {
        eva();
        MainActivity main = calendarTab();
        Intent dayIntent = tap(main, 10).intent;
        DenniPrehledActivity overview = start(dayIntent);
        assertEquals("Eva", overview.getSupportActionBar().getTitle().toString());
        assertEquals(DateFormat.getDateInstance(DateFormat.LONG).format(day(10, 0)), subtitle(overview));
        // Rows run newest first: 20:00, the 12:00 note, then 08:00.
        assertEquals("38.4 °C\nRash\n37.2 °C", rows(overview));
        // Only the two real readings become chart points, at their times cast to float; the note
        // with temperature 0 is left out.
        assertEquals(Arrays.asList((float) day(10, 8), (float) day(10, 20)), xs(chart(overview)));

        overview.findViewById(R.id.fab_next).performClick();
        idle();
        assertEquals(DateFormat.getDateInstance(DateFormat.LONG).format(day(11, 0)), subtitle(overview));
        assertEquals("Syrup", rows(overview));
        // A day with no temperature hides the chart.
        assertEquals(View.GONE, chart(overview).getVisibility());
        // Two clicks step 11th -> 10th -> 9th, a day with no data.
        overview.findViewById(R.id.fab_previous).performClick();
        overview.findViewById(R.id.fab_previous).performClick();
        idle();
        assertEquals(DateFormat.getDateInstance(DateFormat.LONG).format(day(9, 0)), subtitle(overview));
        assertEquals("", rows(overview));
        // Back on the 10th, so the first row is the 38.4 reading.
        overview.findViewById(R.id.fab_next).performClick();
        idle();

        // a row opens its edit screen; the saved change shows in the day and, once back, in the calendar
        ((RecyclerView) overview.findViewById(R.id.data_list)).getChildAt(0).findViewById(R.id.main_layout).performClick();
        // A row starts the edit screen for a result, which is read here and started by hand.
        Intent editIntent = shadowOf(overview).getNextStartedActivityForResult().intent;
        assertEquals(TemperatureAddActivity.class.getName(), editIntent.getComponent().getClassName());
        Activity edit = start(editIntent);
        ((NumberPicker) edit.findViewById(R.id.temperature_picker_1)).setValue(39);
        ((NumberPicker) edit.findViewById(R.id.temperature_picker_2)).setValue(5);
        shadowOf(edit).clickMenuItem(R.id.action_save);
        idle();
        // The edit screen's result is handed back to the overview, which then reloads the day.
        shadowOf(overview).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
        // The edited reading keeps its place, now 39.5 from pickers 39 and 5.
        assertEquals("39.5 °C\nRash\n37.2 °C", rows(overview));
        overview.onBackPressed();
        // After an edit the overview finishes with RESULT_OK; passed on to main, it makes the
        // calendar cell show the new value.
        assertEquals(Activity.RESULT_OK, shadowOf(overview).getResultCode());
        shadowOf(main).receiveResult(dayIntent, shadowOf(overview).getResultCode(), shadowOf(overview).getResultIntent());
        idle();
        assertEquals("39.5 °C", cellText(main, 0, 10));
    }

    /** The day runs from its midnight whatever time opens it, is today without one, and stays over a recreation. */
    @Test
    public void dailyOverviewKeepsItsDay() {
        // Without a timeId the overview opens today.
        Intent intent = new Intent(app, DenniPrehledActivity.class).putExtra("personId", eva());
        DenniPrehledActivity today = start(new Intent(intent));
        assertEquals(DateFormat.getDateInstance(DateFormat.LONG).format(System.currentTimeMillis()), subtitle(today));

        // The timeId is 20:00 on the 10th, yet fab_next still lands on the 11th with its Syrup.
        ActivityController<DenniPrehledActivity> overview = Robolectric.buildActivity(DenniPrehledActivity.class, intent.putExtra("timeId", day(10, 20))).setup();
        overview.get().findViewById(R.id.fab_next).performClick();
        idle();
        assertEquals("Syrup", rows(overview.get()));
        // Recreating keeps the day the user moved to (the 11th), not the day in the intent.
        overview.recreate();
        idle();
        assertEquals(DateFormat.getDateInstance(DateFormat.LONG).format(day(11, 0)), subtitle(overview.get()));
        assertEquals("Syrup", rows(overview.get()));
    }

    /** Each colour band of a calendar day takes its lower bound and stops below its upper one. */
    @Test
    public void calendarColourBands() {
        // Each temperature pairs with the colour at the same index. 36.9 stays in band 0 and 37.0
        // enters 370, so each band includes its lower bound. 39.0 gives 390 but 40.0 already gives
        // 400, so that band spans [39.0, 40.0).
        double[] temperatures = {0, 36.9, 37.0, 37.4, 37.5, 37.9, 38.0, 38.9, 39.0, 40.0, 41.0, 41.9, 42.0};
        int[] colours = {R.color.calendar_bg_0, R.color.calendar_bg_0, R.color.calendar_bg_370, R.color.calendar_bg_370,
                R.color.calendar_bg_375, R.color.calendar_bg_375, R.color.calendar_bg_380, R.color.calendar_bg_380,
                R.color.calendar_bg_390, R.color.calendar_bg_400, R.color.calendar_bg_410, R.color.calendar_bg_410,
                R.color.calendar_bg_420};
        for (int i = 0; i < temperatures.length; i++) {
            // The temperature is the assertion message, so a failure names the value that fell in
            // the wrong band.
            assertEquals(String.valueOf(temperatures[i]), app.getColor(colours[i]), Utils.getCalendarCellBgColor(app, temperatures[i]));
        }
    }
}
