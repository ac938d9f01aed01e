package cz.belralix.teplutkomer.caldroid;

import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.databinding.CalendarViewBinding;

import hirondelle.date4j.DateTime;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * A month calendar: a title with the month name between two arrows, the weekday names and a pager
 * of month pages (layout calendar_view). The arrows and swiping move by one month; each page is a
 * grid of day cells from {@link #getNewDatesGridAdapter}. Styles come from the theme given in the
 * arguments (default CaldroidDefault).
 * <p>
 * Arguments: "startDayOfWeek" (1 = Sunday ... 7 = Saturday, default Sunday), "themeResource",
 * "year" and "month" (1-12) of the month shown first (default the current one).
 */
public class CaldroidFragment extends Fragment {

    /**
     * Days of the week are numbered as in {@link Calendar} and date4j: Sunday 1 ... Saturday 7.
     */
    public static final int MONDAY = Calendar.MONDAY;

    /**
     * Text colour of disabled days.
     */
    public static int disabledTextColor = Color.GRAY;

    /**
     * Keys of the arguments, also used in {@link #getCaldroidData()}.
     */
    static final String START_DAY_OF_WEEK = "startDayOfWeek";
    static final String THEME_RESOURCE = "themeResource";
    private static final String YEAR = "year";
    private static final String MONTH = "month";

    /**
     * The pager has 100 years of months on either side of the month shown first.
     */
    private static final int PAGE_COUNT = 12 * 200;
    private static final int START_PAGE = PAGE_COUNT / 2;

    /**
     * Data for the grid adapters, handed to every page's adapter; see {@link #refreshView()}.
     */
    protected Map<String, Object> extraData = new HashMap<>();

    private CaldroidListener caldroidListener;
    private int startDayOfWeek;
    private int themeResource;
    /**
     * The month on START_PAGE.
     */
    private int startMonth;
    private int startYear;

    private CalendarViewBinding binding;
    /**
     * The grid adapters of the pages that exist, by page.
     */
    private final SparseArray<CaldroidGridAdapter> pageAdapters = new SparseArray<>();

    public void setCaldroidListener(CaldroidListener caldroidListener) {
        this.caldroidListener = caldroidListener;
    }

    /**
     * The calendar's settings for the grid adapters: the start day of the week and the theme.
     */
    public Map<String, Object> getCaldroidData() {
        Map<String, Object> data = new HashMap<>();
        data.put(START_DAY_OF_WEEK, startDayOfWeek);
        data.put(THEME_RESOURCE, themeResource);
        return data;
    }

    public Map<String, Object> getExtraData() {
        return extraData;
    }

    /**
     * The adapter of one month page; subclasses return their own to draw other cells.
     *
     * @param month 1-12
     */
    public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
        return new CaldroidGridAdapter(getActivity(), month, year, getCaldroidData(), extraData);
    }

    /**
     * Draws the existing month pages again, with what extraData holds now. Before the view exists
     * there is nothing to draw; the pages read extraData when they are made.
     */
    public void refreshView() {
        for (int i = 0; i < pageAdapters.size(); i++) {
            pageAdapters.valueAt(i).notifyDataSetChanged();
        }
    }

    /**
     * Null while the fragment has no view, as are the arrow buttons.
     */
    public GridView getWeekdayGridView() {
        return binding != null ? binding.weekdayGridview : null;
    }

    public Button getLeftArrowButton() {
        return binding != null ? binding.calendarLeftArrow : null;
    }

    public Button getRightArrowButton() {
        return binding != null ? binding.calendarRightArrow : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        DateTime today = DateTime.today(TimeZone.getDefault());
        startDayOfWeek = args.getInt(START_DAY_OF_WEEK, Calendar.SUNDAY);
        themeResource = args.getInt(THEME_RESOURCE, R.style.CaldroidDefault);
        startMonth = args.getInt(MONTH, today.getMonth());
        startYear = args.getInt(YEAR, today.getYear());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        LayoutInflater themedInflater = inflater.cloneInContext(
                new ContextThemeWrapper(requireContext(), themeResource));
        binding = CalendarViewBinding.inflate(themedInflater, container, false);

        binding.weekdayGridview.setNumColumns(7);
        binding.weekdayGridview.setAdapter(new ArrayAdapter<>(themedInflater.getContext(),
                R.layout.weekday_textview, getWeekdayNames()));

        final InfiniteViewPager pager = binding.monthsInfinitePager;
        pager.setAdapter(new MonthPagerAdapter(themedInflater));
        pager.setCurrentItem(START_PAGE, false);
        showMonthTitle(START_PAGE);
        // Added after the first page is set, so only later changes (also a restored page) are
        // reported.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showMonthTitle(position);
                if (caldroidListener != null) {
                    caldroidListener.onChangeMonth(getMonth(position), getYear(position));
                }
            }
        });

        binding.calendarLeftArrow.setOnClickListener(v -> pager.setCurrentItem(pager.getCurrentItem() - 1));
        binding.calendarRightArrow.setOnClickListener(v -> pager.setCurrentItem(pager.getCurrentItem() + 1));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (caldroidListener != null) {
            caldroidListener.onCaldroidViewCreated();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        pageAdapters.clear();
    }

    /**
     * Months counted from year 0 month 1, for the page.
     */
    private int getMonthIndex(int position) {
        return startYear * 12 + startMonth - 1 + position - START_PAGE;
    }

    /**
     * @return the page's month, 1-12
     */
    int getMonth(int position) {
        return Math.floorMod(getMonthIndex(position), 12) + 1;
    }

    int getYear(int position) {
        return Math.floorDiv(getMonthIndex(position), 12);
    }

    private void showMonthTitle(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getYear(position), getMonth(position) - 1, 1);
        String title = DateUtils.formatDateTime(requireContext(), calendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR);
        binding.calendarMonthYearTextview.setText(title.toUpperCase(Locale.getDefault()));
    }

    /**
     * Short weekday names, from the start day of the week on.
     */
    private List<String> getWeekdayNames() {
        // Indexed by Calendar.SUNDAY ... Calendar.SATURDAY.
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        List<String> weekdays = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            weekdays.add(names[(startDayOfWeek - 1 + i) % 7 + 1].toUpperCase(Locale.getDefault()));
        }
        return weekdays;
    }

    /**
     * The day at local midnight.
     */
    static Date toDate(DateTime dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(dateTime.getYear(), dateTime.getMonth() - 1, dateTime.getDay());
        return calendar.getTime();
    }

    /**
     * The month pages: each a date_grid_fragment view whose calendar_gridview shows the month's
     * days through {@link #getNewDatesGridAdapter}.
     */
    private class MonthPagerAdapter extends PagerAdapter {

        private final LayoutInflater inflater;

        MonthPagerAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = inflater.inflate(R.layout.date_grid_fragment, container, false);
            GridView grid = page.findViewById(R.id.calendar_gridview);
            final CaldroidGridAdapter adapter = getNewDatesGridAdapter(getMonth(position), getYear(position));
            grid.setNumColumns(7);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener((parent, view, cell, id) -> {
                if (caldroidListener != null) {
                    caldroidListener.onSelectDate(toDate(adapter.datetimeList.get(cell)), view);
                }
            });
            container.addView(page);
            pageAdapters.put(position, adapter);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            pageAdapters.remove(position);
        }
    }
}
