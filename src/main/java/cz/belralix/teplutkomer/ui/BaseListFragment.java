/*
 * Abstract list screen for the current person: subclasses supply readData, and this class opens
 * the database, merges the rows into one list sorted newest first and shows them in a RecyclerView
 * above a banner ad. onCreateView finds the views, starts the ad and shows the loading state.
 * onViewCreated then builds the adapter and runs the first load with a null filter. Later calls to
 * loadData can pass a filter, and each load ends by switching from the loading text to either the
 * list or the empty text.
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
import cz.belralix.teplutkomer.activity.MainActivity;
import cz.belralix.teplutkomer.db.DatabaseHelper;
import cz.belralix.teplutkomer.db.PersonTable;
import cz.belralix.teplutkomer.model.PersonModel;

import java.util.ArrayList;
import java.util.Collections;

public abstract class BaseListFragment extends BaseBillingFragment {

	/**
	 * Kept across loads and cleared at the start of each one, so a load never shows rows left over
	 * from an earlier one.
	 */
	private final ArrayList<UserDataItemModel> items = new ArrayList<>();

	private TextView dataLoading;
	private TextView dataEmpty;
	private RecyclerView dataList;

	private TemperaturesAdapter temperaturesAdapter;

	public BaseListFragment() {
	}

	/**
	 * Returns the rows read from the already open database; onViewCreated passes a null filter for
	 * the first load.
	 */
	@WorkerThread
	abstract ArrayList<UserDataItemModel> readData(@NonNull final SQLiteDatabase database, @Nullable final String filter);

	void loadData(@Nullable final String filter) {
		items.clear();

		final long personId = getPersonId();
		// With no person chosen (id -1 or 0), nothing is read, items stays empty and the empty
		// text is shown.
		if (personId > 0) {
			final DatabaseHelper dbh = DatabaseHelper.getInstance(getContext());
			final SQLiteDatabase database = dbh.getReadableDatabase();
			PersonModel person = PersonTable.getPerson(database, personId);
			items.addAll(readData(database, filter));
			dbh.close();

			// Sorts newest first, because the comparison is reversed: for times 100 and 200 it
			// compares 200 with 100, so the row at 200 comes ahead.
			Collections.sort(items, (i1, i2) -> Long.compare(i2.getTime(), i1.getTime()));
			// This needs the adapter, so loadData only works once onViewCreated has built it.
			temperaturesAdapter.setItems(person, items);
		}

		updateViews(false);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.fragment_list, parent, false);

		dataLoading = v.findViewById(R.id.data_loading);
		dataEmpty = v.findViewById(R.id.data_empty);
		dataList = v.findViewById(R.id.data_list);

		initializeAd(v.findViewById(R.id.ad_view_container), R.string.banner_ad_historie_unit_id);

		// Shows the loading state first; the loadData call in onViewCreated replaces it.
		updateViews(true);

		return v;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		Context context = view.getContext();

		// A tapped item is handed to the hosting activity, which has to be a MainActivity for the
		// cast to hold.
		temperaturesAdapter = new TemperaturesAdapter(context, (item) -> {
			Activity a = getActivity();
			if (a != null) {
				((MainActivity) a).openEditData(item);
			}
		});
		dataList.setLayoutManager(new LinearLayoutManager(context));
		dataList.setItemAnimator(new DefaultItemAnimator());
		dataList.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
		dataList.setAdapter(temperaturesAdapter);

		loadData(null);
	}

	@UiThread
	private void updateViews(final boolean isLoading) {
		if (isLoading) {
			dataLoading.setVisibility(View.VISIBLE);
			dataEmpty.setVisibility(View.GONE);
			dataList.setVisibility(View.GONE);
		} else {
			dataLoading.setVisibility(View.GONE);
			if (items.size() > 0) {
				dataEmpty.setVisibility(View.GONE);
				dataList.setVisibility(View.VISIBLE);
			} else {
				dataEmpty.setVisibility(View.VISIBLE);
				dataList.setVisibility(View.GONE);
			}
		}

		// After every view change, ad visibility is set again from the no-ads flag.
		updateAdVisibility();
	}
}
