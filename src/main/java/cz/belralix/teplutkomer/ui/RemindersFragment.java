/*
 * Lists the current person's reminders in a RecyclerView, with loading and empty placeholders.
 * onCreateView inflates the layout and shows the loading state. onViewCreated builds the adapter,
 * whose click callback passes an intent to MainActivity.openEditData, and then loads. loadData
 * reads the person and their reminders on the calling thread, hands both to the adapter, and lets
 * updateViews pick between the list and the empty message. onDataChanged and onPersonChanged rerun
 * loadData.
 */
package cz.belralix.teplutkomer.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.RemindersAdapter;
import cz.belralix.teplutkomer.activity.MainActivity;
import cz.belralix.teplutkomer.db.DatabaseHelper;
import cz.belralix.teplutkomer.db.PersonTable;
import cz.belralix.teplutkomer.db.ReminderTable;
import cz.belralix.teplutkomer.model.PersonModel;
import cz.belralix.teplutkomer.model.ReminderModel;

import java.util.ArrayList;

public class RemindersFragment extends BaseBillingFragment implements MainFragmentChangedInterface {

    public static final String TAG = "RemindersFragment";

    private RemindersAdapter remindersAdapter;
    private TextView dataLoading;
    private TextView dataEmpty;
    private RecyclerView dataList;

    public RemindersFragment() {
        // Required empty public constructor
    }

    public static RemindersFragment newInstance(long person_id,
                                                boolean is_footer, boolean items_selectable) {
        RemindersFragment fragment = new RemindersFragment();
        fragment.setArguments(fragment.getBaseArguments(
                person_id, is_footer, items_selectable
        ));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_reminders, container, false);

        dataLoading = view.findViewById(R.id.data_loading);
        dataEmpty = view.findViewById(R.id.data_empty);

        dataList = view.findViewById(R.id.data_list);

        // The loading branch of updateViews never reads remindersAdapter, which is still null at
        // this point.
        updateViews(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Context context = view.getContext();
        // The edit screen opens only while the fragment is attached to an activity.
        remindersAdapter = new RemindersAdapter(intent -> {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null)
                activity.openEditData(intent);
        });
        dataList.setLayoutManager(new LinearLayoutManager(context));
        dataList.setItemAnimator(new DefaultItemAnimator());
        dataList.setAdapter(remindersAdapter);

        // Must follow setAdapter, because loadData uses remindersAdapter.
        loadData();
    }


    private void loadData() {

        // Cleared first, so a non-positive person id leaves an empty list and the empty message
        // shows.
        remindersAdapter.clearItems();

        if (getPersonId() > 0) {

            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(getContext());
            SQLiteDatabase database = databaseHelper.getReadableDatabase();

            PersonModel person = PersonTable.getPerson(database, getPersonId());

            ReminderTable reminderTable = new ReminderTable();
            ArrayList<ReminderModel> reminders =
                    reminderTable.getItems(database, getPersonId(), false);

            // The helper is closed after both reads, before the results reach the adapter.
            databaseHelper.close();

            remindersAdapter.setItems(person, reminders);
        }

        updateViews(false);
    }

    /**
     * Three states: loading shows only the loading text; loaded with items shows only the list;
     * loaded with no items shows only the empty text. The shared last line hides the list in both
     * the loading and the empty case.
     */
    private void updateViews(boolean isLoading) {

        if (isLoading) {
            dataLoading.setVisibility(View.VISIBLE);
            dataEmpty.setVisibility(View.GONE);
        } else {
            dataLoading.setVisibility(View.GONE);
            if (remindersAdapter.getItemCount() > 0) {
                dataEmpty.setVisibility(View.GONE);
                dataList.setVisibility(View.VISIBLE);
                return;
            }
            dataEmpty.setVisibility(View.VISIBLE);
        }
        dataList.setVisibility(View.GONE);
    }

    @Override
    public void onDataChanged() {

        loadData();
    }

    @Override
    public void onPersonChanged(long person_id) {

        setPersonId(person_id);
        loadData();
    }

}
