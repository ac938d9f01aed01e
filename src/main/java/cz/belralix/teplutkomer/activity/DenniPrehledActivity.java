package cz.belralix.teplutkomer.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import cz.belralix.teplutkomer.CustomFragmentPagerAdapter;
import cz.belralix.teplutkomer.CustomViewPager;
import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.Utils;
import cz.belralix.teplutkomer.db.DatabaseHelper;
import cz.belralix.teplutkomer.db.PersonTable;
import cz.belralix.teplutkomer.model.PersonModel;
import cz.belralix.teplutkomer.ui.DenniPrehledBaseFragment;
import cz.belralix.teplutkomer.ui.DenniPrehledChartFragment;
import cz.belralix.teplutkomer.ui.DenniPrehledListFragment;

import java.util.Calendar;

/**
 * Daily overview for one person and one day, shown as a list tab and a chart tab; the FABs step
 * the day back or forward.
 */
public class DenniPrehledActivity extends BaseBillingActivity {

    private static final String DATA_CHANGED = "dataChanged";
    public static final String EXTRA_PERSON_ID = "personId";
    public static final String EXTRA_TIME_ID = "timeId";
    private long time;
    private CustomViewPager viewPager;
    private PersonModel personModel;
    private boolean dataChanged = false;

    // invoked when the previous or next FAB is clicked
    private void changeDay(boolean next) {
        // Moves one calendar day per click, from midnight to midnight.
        time = addDays(time, next ? 1 : -1);
        updateFragments(time, addDays(time, 1));
        updateActionBar();
    }

    /**
     * Steps on the calendar, so a day over a daylight-saving change is 23 or 25 hours long.
     */
    private long addDays(long dayTime, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayTime);
        c.add(Calendar.DATE, days);
        return c.getTimeInMillis();
    }

    private void finishActivity() {
        // RESULT_OK is returned only after a successful add or edit. Otherwise the caller gets the
        // default RESULT_CANCELED.
        if (dataChanged) {
            Intent i = new Intent();
            setResult(Activity.RESULT_OK, i);
        }
        finish();
    }

    private long getStartDayTime(long startTime) {
        Calendar c = Calendar.getInstance();
        // initialize calendar from start time only if a start time was given
        if (startTime > Long.MIN_VALUE) {
            c.setTimeInMillis(startTime);
        }
        // return from start of the day only
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        return c.getTimeInMillis();
    }

    /**
     * initialize FABs and assign listeners
     */
    private void initFabView() {
        FloatingActionButton fabPrevious = findViewById(R.id.fab_previous);
        fabPrevious.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_navigate_before_white_24dp));
        fabPrevious.setOnClickListener(view -> changeDay(false));
        FloatingActionButton fabNext = findViewById(R.id.fab_next);
        fabNext.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_navigate_next_white_24dp));
        fabNext.setOnClickListener(view -> changeDay(true));
    }

    private void initViews() {
        initFabView();
        setupViewPager();
        setupTabLayout();
        initializeAd(findViewById(R.id.ad_view_container), R.string.banner_ad_denni_prehled_unit_id);
    }

    // callback from the launched activity - if data was successfully added or edited, refresh the views
    private void onResultDataAddEdit(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            dataChanged = true;
            updateFragments(time, addDays(time, 1));
        }
    }

    private void setupTabLayout() {
        TabLayout tabs = findViewById(R.id.tabanim_tabs);
        tabs.setupWithViewPager(viewPager);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setupViewPager() {
        viewPager = findViewById(R.id.tabanim_viewpager);
        // Swiping is off, so pages change only through the tab listener below.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(getViewPagerAdapter());
    }

    private void updateActionBar() {
        // initialize Action bar
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(personModel == null ? "" : personModel.getName());
            ab.setSubtitle(Utils.formatDate(time));
        }

    }

    private void updateFragments(long timeFrom, long timeTo) {
        CustomFragmentPagerAdapter adapter = (CustomFragmentPagerAdapter) viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            DenniPrehledBaseFragment frag = adapter.getItem(i);
            // Only fragments whose view already exists are refreshed.
            if (frag.getView() != null) {
                // Both bounds move back 1 ms, so the upper bound is the last millisecond before
                // the next day. For example, midnight T gives T - 1 to the next midnight - 1.
                frag.update(timeFrom - 1, timeTo - 1);
            }
        }

    }

    protected CustomFragmentPagerAdapter getViewPagerAdapter() {
        long personId = personModel != null ? personModel.getId() : -1;
        long timeFrom = getStartDayTime(time);
        // The range is inclusive: local midnight through the last millisecond before the next one.
        long timeTo = addDays(timeFrom, 1) - 1;
        DenniPrehledListFragment listFragment = DenniPrehledListFragment.newInstance(personId, timeFrom, timeTo);
        DenniPrehledChartFragment chartFragment = DenniPrehledChartFragment.newInstance(personId, timeFrom, timeTo);
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        // Tab order follows addFrag order: the list is position 0 and the chart is position 1.
        adapter.addFrag(listFragment, getString(R.string.historie_seznam));
        adapter.addFrag(chartFragment, getString(R.string.historie_graf));
        return adapter;
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishActivity so the changed-data result is still delivered.
        finishActivity();
    }

    @Override
    public void onBillingUpdate(boolean hasAdRemoval, boolean hasCameraMode) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_denni_prehled);

        // Find the toolbar view inside the activity layout
        Toolbar mActionBarToolbar = findViewById(R.id.toolbar); // attaching the layout to the toolbar object
        // icon close
        mActionBarToolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        // Set the Toolbar to start Material Action Bar
        setSupportActionBar(mActionBarToolbar);
        // Long.MIN_VALUE marks a missing extra; getStartDayTime then falls back to the current
        // time. The day starts at its local midnight.
        time = getStartDayTime(getIntent().getLongExtra(EXTRA_TIME_ID, Long.MIN_VALUE));

        if (savedInstanceState != null) {
            // Restored so that recreating the activity, for example on rotation, still reports
            // earlier edits and shows the day stepped to.
            dataChanged = savedInstanceState.getBoolean(DATA_CHANGED, false);
            time = savedInstanceState.getLong(EXTRA_TIME_ID, time);
        }

        long personId = getIntent().getLongExtra(EXTRA_PERSON_ID, -1);
        // Ids of 0 or less mean no person. personModel then stays null, the title is empty and the
        // fragments get -1.
        if (personId > 0) {
            // get data from db
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(this);
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            personModel = PersonTable.getPerson(db, personId);
            // The helper is opened only for this single read and is closed right after it.
            databaseHelper.close();
        }

        updateActionBar();
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(EXTRA_TIME_ID, time);
        outState.putBoolean(DATA_CHANGED, dataChanged);
    }

    public void openEditData(Intent i) {
        // The outcome of the launched add/edit screen comes back to onResultDataAddEdit.
        activityLauncher.launch(i, this::onResultDataAddEdit);
    }

}
