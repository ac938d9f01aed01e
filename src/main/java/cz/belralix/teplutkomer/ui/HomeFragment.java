/*
 * Shows one person's recent temperature and medication records in three parts: a merged list with
 * the newest first, a panel of medication types taken within the last 24 hours, and a line chart
 * of temperatures. onCreateView wires the views and shows the loading state. loadData runs from
 * onViewCreated, from data or person changes and from the more/less buttons; it reads the
 * database, fills the list and panel, redraws the chart and switches between the loading, empty
 * and data layouts. The field `more` is shared by the buttons and loadData and multiplies the
 * configured page size. The chart range comes from default shared preferences, but only while
 * premium is purchased.
 */
package cz.belralix.teplutkomer.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import cz.belralix.teplutkomer.ChartHelper;
import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.TemperaturesAdapter;
import cz.belralix.teplutkomer.UserDataItemModel;
import cz.belralix.teplutkomer.activity.MainActivity;
import cz.belralix.teplutkomer.activity.SettingsActivity;
import cz.belralix.teplutkomer.db.CureTable;
import cz.belralix.teplutkomer.db.DatabaseHelper;
import cz.belralix.teplutkomer.db.PersonTable;
import cz.belralix.teplutkomer.db.Srazeni;
import cz.belralix.teplutkomer.db.TemperatureTable;
import cz.belralix.teplutkomer.model.CureModel;
import cz.belralix.teplutkomer.model.PersonModel;
import cz.belralix.teplutkomer.model.SpinnerItem;
import cz.belralix.teplutkomer.model.SrazeniModel;
import cz.belralix.teplutkomer.model.TemperatureModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.github.mikephil.charting.data.Entry;

import static android.text.format.DateUtils.DAY_IN_MILLIS;
import static android.text.format.DateUtils.HOUR_IN_MILLIS;
import static android.text.format.DateUtils.MINUTE_IN_MILLIS;

public class HomeFragment extends BaseBillingFragment implements MainFragmentChangedInterface {

    public static final String TAG = "HomeFragment";
    /**
     * Stores the chart range in days. The picker writes 1, 2, 3 or 7.
     */
    private static final String LAST_CHART_RANGE_PREF = "last_chart_range_pref";

    private ChartHelper chartHelper;
    private TemperaturesAdapter temperaturesAdapter;
    private LastDrugAdapter lastDrugAdapter;

    private TextView dataLoading;
    private TextView temperatureEmpty;
    private NestedScrollView dataLayout;
    private LinearLayout lastDrugsLayout;
    private TextView temperaturesListLess;
    private TextView temperaturesListMore;
    private TextView chartRange;
    private TextView chartNoData;
    private LineChart lineChart;

    /**
     * Page multiplier for the list. loadData shows only the less button while it is above 1, and
     * only the more button while it is 1, so the buttons move it between 1 and 2. onPersonChanged
     * sets it back to 1.
     */
    private int more = 1;

    public HomeFragment() {
    }

    /**
     * The person id and the two flags are packed into the arguments by the base class helper
     * getBaseArguments.
     */
    public static HomeFragment newInstance(long personId, boolean withActionBar, boolean withBottomSheet) {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(fragment.getBaseArguments(personId, withActionBar, withBottomSheet));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_detail, container, false);
        dataLoading = view.findViewById(R.id.data_loading);
        temperatureEmpty = view.findViewById(R.id.temperature_empty);
        dataLayout = view.findViewById(R.id.data_layout);
        initRecyclerView(view);
        initLastDrugsViews(view);
        initChartViews(view);
        // The loading text stays visible until loadData, called from onViewCreated, calls
        // updateViews(false).
        updateViews(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs only after onCreateView has assigned every view and adapter that loadData and
        // updateChart touch.
        loadData();
    }

    private void initRecyclerView(View view) {
        Context context = view.getContext();
        // Set the adapter
        temperaturesAdapter = new TemperaturesAdapter(context, intent -> {
            // A row click passes its intent to the host. The null check skips the click while the
            // fragment is detached, and the cast expects the host to be MainActivity.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).openEditData(intent);
            }
        });
        RecyclerView temperaturesList = view.findViewById(R.id.temperatures_list);
        temperaturesList.setLayoutManager(new LinearLayoutManager(context));
        temperaturesList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        temperaturesList.setItemAnimator(new DefaultItemAnimator());
        temperaturesList.setAdapter(temperaturesAdapter);
        // Buttons
        temperaturesListLess = view.findViewById(R.id.temperatures_list_less);
        // Shrinks the page and reloads. With a count setting of 10, going from more 2 back to 1
        // drops the list from 20 rows to 10.
        temperaturesListLess.setOnClickListener((v) -> {
            more--;
            loadData();
        });
        temperaturesListMore = view.findViewById(R.id.temperatures_list_more);
        // Grows the page and reloads. With a count setting of 10, more 2 asks each table for 20
        // rows.
        temperaturesListMore.setOnClickListener((v) -> {
            more++;
            loadData();
        });
    }

    private void initLastDrugsViews(View view) {
        Context context = view.getContext();
        // Alert
        lastDrugsLayout = view.findViewById(R.id.alert_layout);
        // Set the adapter
        lastDrugAdapter = new LastDrugAdapter();
        RecyclerView lastDrugsList = view.findViewById(R.id.last_drug_list);
        lastDrugsList.setLayoutManager(new LinearLayoutManager(context));
        lastDrugsList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        lastDrugsList.setItemAnimator(new DefaultItemAnimator());
        lastDrugsList.setAdapter(lastDrugAdapter);
    }

    private void initChartViews(View view) {
        initChartRangeView(view);
        chartNoData = view.findViewById(R.id.chart_no_data);
        // Chart
        lineChart = view.findViewById(R.id.chart);
        chartHelper = new ChartHelper(lineChart);
        // The flag is true only for ranges above three days, which among the picker values means
        // 7. Because it uses getLastChartRange, a user without premium always gets false.
        chartHelper.initChart(getLastChartRange() > 3 /* days */);
    }

    private void initChartRangeView(View view) {
        final ArrayList<SpinnerItem> items = new ArrayList<>();
        // The third constructor argument is the value stored as the range in days. The fourth item
        // has id 4 but value 7.
        items.add(new SpinnerItem(1, getString(R.string.last_days_1), 1));
        items.add(new SpinnerItem(2, getString(R.string.last_days_2), 2));
        items.add(new SpinnerItem(3, getString(R.string.last_days_3), 3));
        items.add(new SpinnerItem(4, getString(R.string.last_days_7), 7));
        final ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<>(view.getContext(), R.layout.alert_dialog_adapter_item, items);
        chartRange = view.findViewById(R.id.chartRange);
        chartRange.setOnClickListener((v) -> {
            // The range picker opens only when checkPremium returns true.
            if (checkPremium()) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setTitle(R.string.export_obdobi)
                        .setAdapter(adapter, (dialog, which) -> {
                            SpinnerItem item = adapter.getItem(which);
                            if (item == null) {
                                return;
                            }
                            chartRange.setText(item.getName());
                            // The value is saved before updateChart because updateChart reads the
                            // range back from preferences and does not take the item directly.
                            setLastChartRangePref(item.getValue());
                            updateChart();
                        })
                        .setNegativeButton(android.R.string.cancel, null);
                builder.show();
            }
        });
        // Select last
        int lastValue = getLastChartRangePref();
        // Restores the label of the stored range. If no item matches the stored value, the label
        // keeps the text from the layout. The stored value is 1 when nothing was saved yet.
        SpinnerItem selectedItem = null;
        for (SpinnerItem item : items) {
            if (item.getValue() == lastValue) {
                selectedItem = item;
            }
        }
        if (selectedItem != null) {
            chartRange.setText(selectedItem.getName());
        }
    }

    private void setLastChartRangePref(int value) {
        if (getContext() == null) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(LAST_CHART_RANGE_PREF, value);
        // apply updates the in-memory preferences at once, so the updateChart call that follows
        // already sees the new value.
        editor.apply();
    }

    private int getLastChartRange() {
        // Without premium the chart is always one day. The stored choice stays in preferences and
        // takes effect again once premium is purchased.
        return isPremiumPurchased() ? getLastChartRangePref() : 1;
    }

    private int getLastChartRangePref() {
        if (getContext() == null) {
            // Falls back to the one-day range when the fragment is not attached.
            return 1;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        return prefs.getInt(LAST_CHART_RANGE_PREF, 1);
    }

    @Override
    public void onDataChanged() {
        // Load activities
        loadData();
    }

    @Override
    public void onPersonChanged(long newPersonId) {
        // The page multiplier is reset so the new person starts with one page.
        setPersonId(newPersonId);
        // Reset
        more = 1;
        // Load activities
        loadData();
    }

    @Override
    public void onBillingUpdate(boolean noAds, boolean premium) {
        // A change in premium state can change the effective range through getLastChartRange, so
        // the chart is redrawn.
        super.onBillingUpdate(noAds, premium);
        // Update chart
        updateChart();
    }

    /**
     * Naplní data do recycler view
     */
    private void loadData() {
        // Load values
        temperaturesAdapter.clearItems();
        // Without a positive person id nothing is loaded. The adapter stays cleared, and
        // updateViews(false) then shows the empty text.
        if (getPersonId() > 0) {
            // Počet načtených položek
            int showCount = SettingsActivity.getTemperaturesCount(getContext()) * more;
            // Načtení osoby ze správné databáze
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(getContext());
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            PersonModel person = PersonTable.getPerson(db, getPersonId());
            // Načtení počtu a dat teplot
            TemperatureTable temperatureTable = new TemperatureTable();
            // Each table is asked for up to showCount rows, so the merged list has enough
            // candidates whichever table holds the newest entries.
            ArrayList<TemperatureModel> temperatureItems = temperatureTable
                    .getItems(db, getPersonId(), false, false, showCount);
            // The total counts are used only to decide whether the more button appears.
            int temperatureCount = temperatureTable.getNumOfItems(db, getPersonId(), false);
            // Načtení počtu a dat léků
            CureTable cureTable = new CureTable();
            ArrayList<CureModel> cureItems = cureTable
                    .getItems(db, getPersonId(), false, false, showCount);
            int cureCount = cureTable.getNumOfItems(db, getPersonId(), false);
            // Naplnění posledních srážení / data teploty
            ArrayList<LastDrugItem> lastSrazeniItems = getLastSrazeni(db);
            // Close database
            databaseHelper.close();
            // Seřazení dle data
            ArrayList<UserDataItemModel> items = new ArrayList<>();
            items.addAll(temperatureItems);
            items.addAll(cureItems);
            // Arguments are compared in reverse so the list is newest first. Times 100, 300 and
            // 200 sort to 300, 200, 100.
            Collections.sort(items, (model, model2) -> Long.compare(model2.getTime(), model.getTime()));
            // Zkrácení na showCount
            ArrayList<UserDataItemModel> showItems = new ArrayList<>();
            // Keeps only the first showCount rows of the merged list. With 10 temperatures, 10
            // medications and a showCount of 10, the 10 newest survive whatever table they came
            // from.
            for (int i = 0; i < showCount && i < items.size(); i++) {
                showItems.add(items.get(i));
            }
            // Set items
            temperaturesAdapter.setItems(person, showItems);
            // Update views
            if (showItems.size() > 0) {
                // Last temp & drugs
                updateLastDrugs(lastSrazeniItems);
                // Update chart
                updateChart();
                // Update buttons
                if (more > 1) {
                    // Once expanded the list offers only less, so the multiplier cannot go past 2
                    // through the buttons.
                    temperaturesListMore.setVisibility(View.GONE);
                    temperaturesListLess.setVisibility(View.VISIBLE);
                } else {
                    // Check if more data exists
                    if (temperatureCount + cureCount > showItems.size()) {
                        // More is offered only when the two tables together hold more rows than
                        // are shown. For example, 12 temperatures plus 3 medications with 10 shown
                        // makes it visible.
                        temperaturesListMore.setVisibility(View.VISIBLE);
                    } else {
                        temperaturesListMore.setVisibility(View.GONE);
                    }
                    temperaturesListLess.setVisibility(View.GONE);
                }
            }
        }
        // Ends the loading state on every path, including when no person is selected.
        updateViews(false);
    }

    /**
     * Builds the recent-medication list. Each medication type from Srazeni gets its own query for
     * its latest time for this person. A type is kept only if that time is positive and less than
     * one day before now. The result is unsorted; updateLastDrugs sorts it.
     */
    private ArrayList<LastDrugItem> getLastSrazeni(SQLiteDatabase db) {
        // Seznam
        ArrayList<LastDrugItem> lastDrugItems = new ArrayList<>();
        // Aktuální čas
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Nejnovější čas srážení medikace
        List<SrazeniModel> listSrazeniMedikaci = Srazeni.getListSrazeniMedikaci();
        for (SrazeniModel srazeni : listSrazeniMedikaci) {
            long lastTime = TemperatureTable.getDrugLastTime(db, getPersonId(), srazeni.getId());
            // Pokud se podařilo načíst, aktuální čas
            if (lastTime > 0 && currentTime - lastTime < DAY_IN_MILLIS) {
                // Přidat do seznamu
                lastDrugItems.add(new LastDrugItem(srazeni, lastTime));
            }
        }
        // An empty list here hides the panel in updateLastDrugs.
        return lastDrugItems;
    }

    /**
     * Vložení dat do seznamu posledních léků
     *
     * @param items Seznam všech medikací
     */
    private void updateLastDrugs(ArrayList<LastDrugItem> items) {
        // Seřazení srážení tak aby nejnovější byl nahoře
        Collections.sort(items, lastDrugItemLastTimeComparator);
        // Set items
        lastDrugAdapter.setItems(items);
        // Zobrazení view pokud je požadováno
        if (items.size() > 0) {
            // The panel appears only when at least one medication was taken within the past day.
            lastDrugsLayout.setVisibility(View.VISIBLE);
        } else {
            lastDrugsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Computes the time window and plots temperature points with medication markers. For ranges
     * above 1 the window runs from local midnight (range − 1) days back to the end of today; a
     * range of 3 covers the day before yesterday, yesterday and today. For range 1 the window is
     * the 24 hours ending at the next full hour; at 14:37 it spans 15:00 yesterday to 15:00 today.
     */
    private void updateChart() {
        // Last days in range
        int range = getLastChartRange();
        long startTime, endTime;
        // Obtain current time
        Calendar currentTime = Calendar.getInstance();
        // Truncates to the start of the current hour. Both window branches build on this.
        currentTime.set(Calendar.MILLISECOND, 0);
        currentTime.set(Calendar.SECOND, 0);
        currentTime.set(Calendar.MINUTE, 0);
        // Higher than 1 - set full day
        if (range > 1) {
            currentTime.set(Calendar.HOUR_OF_DAY, 0);
            startTime = currentTime.getTimeInMillis() - ((range - 1) * DAY_IN_MILLIS);
            // The minus 1 ms ends the window at 23:59:59.999 instead of the next midnight.
            endTime = currentTime.getTimeInMillis() + DAY_IN_MILLIS - 1;
        } else {
            // 24 hours
            long currentTimeInMillis = currentTime.getTimeInMillis();
            // The hour-based millis were read just before this line. Zeroing the hour afterwards
            // leaves currentTime at the start of today, which is what the chart helper receives
            // below.
            currentTime.set(Calendar.HOUR_OF_DAY, 0);
            endTime = currentTimeInMillis + HOUR_IN_MILLIS;
            startTime = currentTimeInMillis - 23 * HOUR_IN_MILLIS;
        }
        // Start of the current day
        long currentTimeInMillis = currentTime.getTimeInMillis();
        // Get database
        Context context = lineChart.getContext();
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
        // Load and sort data
        ArrayList<TemperatureModel> temperatureItems = new TemperatureTable()
                .getItems(databaseHelper.getReadableDatabase(), getPersonId(), false, true, 0, null, startTime, endTime);
        // Close database
        databaseHelper.close();
        // Data pro grafy
        List<Entry> valuesTemp = new ArrayList<>();
        List<Entry> valuesDrugs = new ArrayList<>();
        for (TemperatureModel item : temperatureItems) {
            // Teploty
            if (item.getTemperature() > 0) {
                // Only positive temperatures form the line. A record with temperature 0 can still
                // carry a medication.
                valuesTemp.add(new Entry(item.getTime(), (float) item.getTemperature()));
            }
            // Medikace
            if (item.getSrazeniMedikaci() > 0) {
                Entry entry;
                if (item.getTemperature() > 0) {
                    // A medication given with a temperature sits on that temperature point.
                    entry = new Entry(item.getTime(), (float) item.getTemperature());
                } else {
                    // A medication without a temperature gets the fixed y value 40.9.
                    entry = new Entry(item.getTime(), 40.9f);
                }
                SrazeniModel srazeni = Srazeni.getSrazeniMedikaci(item.getSrazeniMedikaci());
                // An icon is attached only when the medication type has a positive drawable
                // resource id.
                if (srazeni.getGraphDrawableResId() > 0) {
                    entry.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, srazeni.getGraphDrawableResId()));
                }
                valuesDrugs.add(entry);
            }
        }
        // Update
        if (valuesTemp.size() > 0) {
            // The chart shows only when the window holds at least one temperature. A window with
            // medications only shows the no-data text.
            chartNoData.setVisibility(View.GONE);
            lineChart.setVisibility(View.VISIBLE);
            // Passes the window, both series, the start of today and the range in days to the
            // chart helper.
            chartHelper.updateChartDetail(startTime, endTime, valuesTemp, valuesDrugs, currentTimeInMillis, range);
        } else {
            chartNoData.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
        }
    }

    /**
     * Změna viditelnosti textů načítání a chyb
     *
     * @param loading true - zobrazení 'načítání'
     */
    private void updateViews(boolean loading) {
        // In the loading state, the code falls through to hide the data layout at the bottom of
        // the method.
        if (loading) {
            dataLoading.setVisibility(View.VISIBLE);
            temperatureEmpty.setVisibility(View.GONE);
        } else {
            dataLoading.setVisibility(View.GONE);
            if (temperaturesAdapter.getItemCount() > 0) {
                temperatureEmpty.setVisibility(View.GONE);
                dataLayout.setVisibility(View.VISIBLE);
                // The return skips the hide at the end, so the data layout is visible only when
                // the adapter has rows.
                return;
            } else {
                temperatureEmpty.setVisibility(View.VISIBLE);
            }
        }
        dataLayout.setVisibility(View.GONE);
    }

    /**
     * Arguments are compared in reverse, so the newest medication comes first.
     */
    private final Comparator<LastDrugItem> lastDrugItemLastTimeComparator = (srazeni1, srazeni2) -> Long.compare(LastDrugItem.getLastTime(srazeni2), LastDrugItem.getLastTime(srazeni1));

    /**
     * Holds one medication type and the time it was last taken, as read by getLastSrazeni. The
     * fields are final and read through static accessors.
     */
    private static class LastDrugItem {

        private final SrazeniModel srazeni;
        private final long lastTime;

        LastDrugItem(SrazeniModel srazeni, long lastTime) {
            this.srazeni = srazeni;
            this.lastTime = lastTime;
        }

        static SrazeniModel getSrazeni(LastDrugItem item) {
            return item.srazeni;
        }

        static long getLastTime(LastDrugItem item) {
            return item.lastTime;
        }
    }

    /**
     * Adapter pro recycler view
     */
    private class LastDrugAdapter extends RecyclerView.Adapter<LastDrugItemViewHolder> {
        /**
         * Replaced by setItems with the caller's list itself, which updateLastDrugs has already
         * sorted.
         */
        ArrayList<LastDrugItem> items = new ArrayList<>();

        @NonNull
        @Override
        public LastDrugItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_last_drug_list_item, parent, false);
            return new LastDrugItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(LastDrugItemViewHolder holder, int position) {
            holder.bindView(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setItems(ArrayList<LastDrugItem> items) {
            this.items = items;
            // Rebinds every row, since the whole list is swapped.
            notifyDataSetChanged();
        }
    }

    /**
     * View holder pro recycler view
     */
    private class LastDrugItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView text;

        LastDrugItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            text = view.findViewById(R.id.text);
        }

        /**
         * Chooses the elapsed-time label. Up to one minute shows the now text. Under an hour shows
         * minutes. Under 12 hours shows hours and the remaining minutes. Anything older keeps the
         * default 12-hour text.
         */
        private String createTempAlertText(long time) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            String textAddon = getString(R.string.temperatures_alert_12);
            if (currentTime - time <= MINUTE_IN_MILLIS) {
                textAddon = getString(R.string.temperatures_alert_now);
            } else if (currentTime - time < HOUR_IN_MILLIS) {
                // Below one hour the whole-hour part is 0, so the subtraction leaves the full
                // minutes. For example, 45 minutes elapsed gives 45.
                textAddon = getString(R.string.temperatures_alert_min,
                        TimeUnit.MILLISECONDS.toMinutes(currentTime - time)
                                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(currentTime - time))
                );
            } else if (currentTime - time < 12 * HOUR_IN_MILLIS) {
                // For 2 h 35 min elapsed, this gives hours 2 and minutes 155 − 120 = 35.
                textAddon = getString(R.string.temperatures_alert_hour_min,
                        TimeUnit.MILLISECONDS.toHours(currentTime - time),
                        TimeUnit.MILLISECONDS.toMinutes(currentTime - time)
                                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(currentTime - time))
                );
            }
            return textAddon;
        }

        void bindView(LastDrugItem item) {
            title.setText(LastDrugItem.getSrazeni(item).getTitleResId());
            title.setContentDescription(LastDrugItem.getSrazeni(item).getDescription(itemView.getContext()));
            title.setOnClickListener((v) -> {
                // A tap shows the medication description in a toast, but only when the description
                // is not empty.
                if (!v.getContentDescription().equals("")) {
                    Toast.makeText(v.getContext(), v.getContentDescription(), Toast.LENGTH_SHORT).show();
                }
            });
            text.setText(createTempAlertText(LastDrugItem.getLastTime(item)));
        }
    }

}
