package cz.belralix.teplutkomer.caldroid;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cz.belralix.teplutkomer.databinding.NormalDateCellBinding;
import cz.belralix.teplutkomer.databinding.SquareDateCellBinding;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The day cells of one month page: the six whole weeks that hold the month, starting on the
 * calendar's first day of the week. Subclasses draw their own cells in {@link #getView}.
 */
public class CaldroidGridAdapter extends BaseAdapter {

    /**
     * Weeks on every page, so that all months are equally high.
     */
    private static final int WEEKS = 6;

    protected Context context;
    /**
     * The page's month, 1-12.
     */
    protected int month;
    /**
     * The page's days, {@code WEEKS * 7} of them, with those of the neighbouring months.
     */
    protected ArrayList<DateTime> datetimeList;
    /**
     * The fragment's extra data, shared with it: what the fragment puts there is seen here.
     */
    protected Map<String, Object> extraData;
    /**
     * Days before minDateTime or after maxDateTime, and those in disableDates, are drawn disabled;
     * those in selectedDates are drawn selected. This calendar sets no limits and disables or
     * selects no days, so they stay null and empty unless a subclass fills them.
     */
    protected DateTime minDateTime;
    protected DateTime maxDateTime;
    protected List<DateTime> disableDates = new ArrayList<>();
    protected List<DateTime> selectedDates = new ArrayList<>();

    private final int themeResource;

    /**
     * @param caldroidData the calendar's settings, see {@link CaldroidFragment#getCaldroidData()}
     */
    public CaldroidGridAdapter(Context context, int month, int year, Map<String, Object> caldroidData,
            Map<String, Object> extraData) {
        this.context = context;
        this.month = month;
        this.extraData = extraData;
        this.themeResource = (Integer) caldroidData.get(CaldroidFragment.THEME_RESOURCE);
        this.datetimeList = getFullWeeks(month, year,
                (Integer) caldroidData.get(CaldroidFragment.START_DAY_OF_WEEK));
    }

    /**
     * The whole weeks that hold the month, from the start day of the week on or before the 1st.
     *
     * @param startDayOfWeek 1 = Sunday ... 7 = Saturday, as date4j's {@code getWeekDay()}
     */
    static ArrayList<DateTime> getFullWeeks(int month, int year, int startDayOfWeek) {
        DateTime firstOfMonth = DateTime.forDateOnly(year, month, 1);
        int daysBefore = Math.floorMod(firstOfMonth.getWeekDay() - startDayOfWeek, 7);
        DateTime first = firstOfMonth.minusDays(daysBefore);

        ArrayList<DateTime> days = new ArrayList<>(WEEKS * 7);
        for (int i = 0; i < WEEKS * 7; i++) {
            days.add(first.plusDays(i));
        }
        return days;
    }

    /**
     * Today in the device's time zone, as a date without time like the cells.
     */
    protected DateTime getToday() {
        return DateTime.today(TimeZone.getDefault());
    }

    /**
     * Runs last for every cell, after {@link #getView} has prepared it. A subclass may override it
     * to give single days a look of their own; this calendar keeps no such per-day resources, so
     * here it leaves the cell as it is.
     *
     * @param dateTime       the cell's day
     * @param backgroundView the cell's view
     * @param textView       the view showing the day number
     */
    protected void setCustomResources(DateTime dateTime, View backgroundView, TextView textView) {
    }

    @Override
    public int getCount() {
        return datetimeList.size();
    }

    @Override
    public Object getItem(int position) {
        return datetimeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A plain cell with the day number and its date states: square in portrait, normal_date_cell
     * in landscape, styled by the calendar's theme.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CellView cell;
        if (convertView instanceof CellView) {
            cell = (CellView) convertView;
        } else {
            LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(context, themeResource));
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                cell = NormalDateCellBinding.inflate(inflater, parent, false).getRoot();
            } else {
                cell = SquareDateCellBinding.inflate(inflater, parent, false).getRoot();
            }
        }

        DateTime dateTime = datetimeList.get(position);
        boolean disabled = (minDateTime != null && dateTime.lt(minDateTime))
                || (maxDateTime != null && dateTime.gt(maxDateTime))
                || disableDates.contains(dateTime);
        cell.setDateStates(dateTime.equals(getToday()), selectedDates.contains(dateTime), disabled,
                dateTime.getMonth() != month);
        cell.setText(String.valueOf(dateTime.getDay()));

        setCustomResources(dateTime, cell, cell);
        return cell;
    }
}
