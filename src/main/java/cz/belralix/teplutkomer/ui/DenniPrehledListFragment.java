/*
 * Lists one person's temperature and cure records within a time range, newest first, with loading
 * and empty states. The person and range come from DenniPrehledBaseFragment. onCreateView shows
 * the loading state, onViewCreated builds the adapter and runs the first load, and update swaps in
 * a new range and loads again. Each load reads both tables through one readable database, merges
 * and sorts the rows, and hands them to the adapter together with the person. Tapped rows go to
 * the hosting DenniPrehledActivity for editing.
 */
package cz.belralix.teplutkomer.ui;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.TemperaturesAdapter;
import cz.belralix.teplutkomer.UserDataItemModel;
import cz.belralix.teplutkomer.activity.DenniPrehledActivity;
import cz.belralix.teplutkomer.db.CureTable;
import cz.belralix.teplutkomer.db.DatabaseHelper;
import cz.belralix.teplutkomer.db.PersonTable;
import cz.belralix.teplutkomer.db.TemperatureTable;
import cz.belralix.teplutkomer.model.CureModel;
import cz.belralix.teplutkomer.model.PersonModel;
import cz.belralix.teplutkomer.model.TemperatureModel;

import java.util.ArrayList;
import java.util.Collections;

public class DenniPrehledListFragment extends DenniPrehledBaseFragment {

	/**
	 * Reused across loads and cleared at the start of each one.
	 */
	private final ArrayList<UserDataItemModel> items = new ArrayList<>();

	private TextView dataLoading;
	private TextView dataEmpty;
	private RecyclerView dataList;

	private TemperaturesAdapter temperaturesAdapter;

	public DenniPrehledListFragment() {
	}

	@UiThread
	public static DenniPrehledListFragment newInstance(final long personId, final long timeFrom, final long timeTo) {
		DenniPrehledListFragment fragment = new DenniPrehledListFragment();
		Bundle args = fragment.getBaseArguments(personId, timeFrom, timeTo);
		fragment.setArguments(args);
		return fragment;
	}

	@WorkerThread
	private ArrayList<UserDataItemModel> readData(@NonNull final SQLiteDatabase database) {
		// Both queries take the same person and the same timeFrom and timeTo bounds, so the two
		// lists cover one period; they are joined unsorted here, and loadData does the sorting.
		ArrayList<TemperatureModel> temperatures = new TemperatureTable().getItems(database, this.personId, false, false, 0, null, timeFrom, timeTo);
		ArrayList<CureModel> cures = new CureTable().getItems(database, this.personId, false, false, 0, null, timeFrom, timeTo);

		ArrayList<UserDataItemModel> arrayList = new ArrayList<>();
		arrayList.addAll(temperatures);
		arrayList.addAll(cures);

		return arrayList;
	}

	private void loadData() {
		items.clear();

		// With no person (id -1 when it is missing from the arguments, or 0), nothing is read, so
		// the empty text shows.
		if (personId > 0) {
			final DatabaseHelper dbh = DatabaseHelper.getInstance(getContext());
			final SQLiteDatabase database = dbh.getReadableDatabase();
			PersonModel person = PersonTable.getPerson(database, personId);
			items.addAll(readData(database));
			dbh.close();

			// Sorts newest first across both kinds of record: a cure at time 300 comes before a
			// temperature at time 200.
			Collections.sort(items, (i1, i2) -> Long.compare(i2.getTime(), i1.getTime()));
			// This needs the adapter from onViewCreated, so loadData must not run before it.
			temperaturesAdapter.setItems(person, items);
		}

		updateViews(false);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.fragment_temperatures, parent, false);

		dataLoading = v.findViewById(R.id.data_loading);
		dataEmpty = v.findViewById(R.id.data_empty);
		dataList = v.findViewById(R.id.data_list);

		updateViews(true);

		return v;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		Context context = view.getContext();

		// The cast holds only while this fragment sits inside a DenniPrehledActivity.
		temperaturesAdapter = new TemperaturesAdapter(context, (item) -> {
			Activity a = getActivity();
			if (a != null) {
				((DenniPrehledActivity) a).openEditData(item);
			}
		});
		dataList.setLayoutManager(new LinearLayoutManager(context));
		dataList.setItemAnimator(new DefaultItemAnimator());
		dataList.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
		dataList.setAdapter(temperaturesAdapter);

		loadData();
	}

	@UiThread
	private void updateViews(final boolean isLoading) {
		// The loading branch and the empty branch both fall through to hide the list; only a
		// non-empty list returns early with the list shown.
		if (isLoading) {
			dataLoading.setVisibility(View.VISIBLE);
			dataEmpty.setVisibility(View.GONE);
		} else {
			dataLoading.setVisibility(View.GONE);
			if (items.size() > 0) {
				dataEmpty.setVisibility(View.GONE);
				dataList.setVisibility(View.VISIBLE);
				return;
			}
			dataEmpty.setVisibility(View.VISIBLE);
		}
		dataList.setVisibility(View.GONE);
	}

	@Override
	public void update(final long timeFrom, final long timeTo) {
		this.timeFrom = timeFrom;
		this.timeTo = timeTo;
		updateViews(true);
		loadData();
	}
}
