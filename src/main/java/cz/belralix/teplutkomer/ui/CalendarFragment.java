/*
 * Month calendar for the current person that marks days holding temperature or cure records and
 * opens the daily view for a tapped day. onCreateView starts the banner ad, places a customised
 * calendar fragment into the activity's container and fills it with records, and the
 * person-changed and data-changed callbacks fill it again. Every month change writes the shown
 * month and year into this fragment's arguments, so a rebuilt calendar opens at that month.
 * Records are read fresh from the database on each refresh.
 */
package cz.belralix.teplutkomer.ui;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;

import cz.belralix.teplutkomer.CaldroidCustomExtraData;
import cz.belralix.teplutkomer.CaldroidCustomFragment;
import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.activity.DenniPrehledActivity;
import cz.belralix.teplutkomer.activity.MainActivity;
import cz.belralix.teplutkomer.caldroid.CaldroidFragment;
import cz.belralix.teplutkomer.caldroid.CaldroidListener;
import cz.belralix.teplutkomer.db.CureTable;
import cz.belralix.teplutkomer.db.DatabaseHelper;
import cz.belralix.teplutkomer.db.TemperatureTable;

import java.util.ArrayList;
import java.util.Date;

public class CalendarFragment extends BaseBillingFragment implements MainFragmentChangedInterface {

	public static final String TAG = "CalendarFragment";
	private final static String KEY_MONTH = "month";
	private final static String KEY_YEAR = "year";

	private CaldroidCustomFragment caldroidFragment;

	public CalendarFragment() {
	}

	@UiThread
	public static CalendarFragment newInstance(final long personId, final boolean isNoAdsPurchased, boolean isPremiumPurchased) {
		CalendarFragment fragment = new CalendarFragment();
		Bundle args = fragment.getBaseArguments(personId, isNoAdsPurchased, isPremiumPurchased);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_calendar, parent, false);

		initializeAd(v.findViewById(R.id.ad_view_container), R.string.banner_ad_mesicni_prehled_unit_id);

		initCalendarView();
		// Must run after initCalendarView has set caldroidFragment; otherwise updateCalendarView
		// returns without doing anything.
		updateCalendarView();

		return v;
	}

	@Override
	public void onPersonChanged(final long personId) {
		// The new id is stored (also in the arguments) before the refresh, because
		// updateCalendarView reads it through getPersonId.
		setPersonId(personId);
		updateCalendarView();
	}

	@Override
	public void onDataChanged() {
		updateCalendarView();
	}

	@UiThread
	private void initCalendarView() {
		caldroidFragment = new CaldroidCustomFragment();

		// Setup listener
		CaldroidListener listener = new CaldroidListener() {

			@Override
			public void onCaldroidViewCreated() {
				// Gives the weekday header full width, a height that fits its content and a
				// 20-pixel top margin.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 20, 0, 0);

				caldroidFragment.getWeekdayGridView().setLayoutParams(params);

				// change prev and next buttons
				View btn;
				// Replaces the arrow images with the app's icons and gives each button a spoken
				// description.
				btn = caldroidFragment.getLeftArrowButton();
				btn.setBackgroundResource(R.drawable.ic_navigate_before_white_24dp);
				btn.setContentDescription(getString(R.string.btn_prev));
				btn = caldroidFragment.getRightArrowButton();
				btn.setBackgroundResource(R.drawable.ic_navigate_next_white_24dp);
				btn.setContentDescription(getString(R.string.btn_next));
			}

			@Override
			public void onChangeMonth(int month, int year) {
				// The existing arguments are reused, so the person id and purchase flags stay
				// alongside the month and year.
				Bundle args = getArguments();
				if (args == null) {
					args = new Bundle();
				}
				args.putInt(KEY_YEAR, year);
				args.putInt(KEY_MONTH, month);
				setArguments(args);
			}

			@Override
			public void onSelectDate(Date date, View view) {
				// Sends the person id and the tapped day's time in milliseconds to the daily view,
				// through the host activity, which has to be a MainActivity.
				Intent i = new Intent(view.getContext(), DenniPrehledActivity.class);
				i.putExtra("personId", getPersonId());
				i.putExtra("timeId", date.getTime());
				FragmentActivity a = getActivity();
				if (a != null) {
					((MainActivity) a).openEditData(i);
				}
			}
		};

		// Setup Caldroid
		caldroidFragment.setCaldroidListener(listener);

		Bundle args = new Bundle();
		args.putInt("startDayOfWeek", CaldroidFragment.MONDAY);
		args.putInt("themeResource", R.style.CaldroidCustomTheme);

		// A value of -1 means nothing was saved for that field, and the calendar's own starting
		// month is then left alone.
		final Bundle currentArgs = getArguments();
		if (currentArgs != null) {
			int year = currentArgs.getInt(KEY_YEAR, -1);
			int month = currentArgs.getInt(KEY_MONTH, -1);
			if (year > -1) {
				args.putInt("year", year);
			}
			if (month > -1) {
				args.putInt("month", month);
			}
		}

		caldroidFragment.setArguments(args);

		// If no activity is attached, the calendar is never placed on screen.
		FragmentActivity a = getActivity();
		if (a != null) {
			androidx.fragment.app.FragmentTransaction t = a.getSupportFragmentManager().beginTransaction();
			t.replace(R.id.calendar1, caldroidFragment).commit();
		}
	}

	private void updateCalendarView() {
		// There is nothing to refresh before initCalendarView has created the calendar.
		if (caldroidFragment == null) {
			return;
		}

		final DatabaseHelper dbh = DatabaseHelper.getInstance(getContext());
		final SQLiteDatabase db = dbh.getReadableDatabase();

		ArrayList<CaldroidCustomExtraData> dataExtra = TemperatureTable.getExtraDataForCalendar(db, getPersonId());
		ArrayList<CaldroidCustomExtraData> cureData = CureTable.getExtraDataForCalendar(db, getPersonId());

		dbh.close();

		// Temperature marks and cure marks are joined into one list and stored under the single
		// key extra_data_temperatures before refreshView redraws the calendar.
		dataExtra.addAll(cureData);

		caldroidFragment.getExtraData().put("extra_data_temperatures", dataExtra);
		caldroidFragment.refreshView();

		updateAdVisibility();
	}
}
