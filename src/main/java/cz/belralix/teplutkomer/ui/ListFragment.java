/*
 * Shows one person's history as a single list of temperature, upload and cure records, narrowed by
 * the saved list filters and by the search text. The options menu holds a search view, where every
 * text change reloads the list, and a filter item, which opens ListFiltersDialog only when
 * checkPremium passes. When the dialog returns its result, the filter icon is refreshed and the
 * list reloads with the current search text. readData overrides the base list fragment's hook and
 * builds the rows. onDataChanged and onPersonChanged also reload.
 */
package cz.belralix.teplutkomer.ui;

import android.app.SearchManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;

import com.google.android.material.appbar.AppBarLayout;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.UserDataItemModel;
import cz.belralix.teplutkomer.activity.MainActivity;
import cz.belralix.teplutkomer.db.CureTable;
import cz.belralix.teplutkomer.db.TemperatureTable;
import cz.belralix.teplutkomer.model.TemperatureModel;

import java.util.ArrayList;

public class ListFragment extends BaseListFragment implements MainFragmentChangedInterface {

    public static final String TAG = "ListFragment";
    /**
     * Stays null until onCreateOptionsMenu finds the search action view.
     */
    private SearchView searchView = null;
    private SearchView.OnQueryTextListener queryTextListener;
    /**
     * Set in onCreateOptionsMenu; updateMenuFiltersIcon dereferences it, so it must run after the
     * menu exists.
     */
    private MenuItem menuFilters;

    public ListFragment() {
        // Required empty public constructor
    }

    public static ListFragment newInstance(long person_id, boolean is_footer, boolean items_selectable) {
        ListFragment fragment = new ListFragment();
        fragment.setArguments(fragment.getBaseArguments(person_id, is_footer, items_selectable));
        return fragment;
    }

    /**
     * Swaps the filter icon so the user can tell from the toolbar whether any filter differs from
     * its default.
     */
    private void updateMenuFiltersIcon() {
        if (ListFiltersDialog.isDefaults(getContext())) {
            menuFilters.setIcon(R.drawable.ic_filter_list_default_white_24dp);
        } else {
            menuFilters.setIcon(R.drawable.ic_filter_list_white_24dp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Indicate that this fragment would like to influence the set of actions in the action bar.
        setHasOptionsMenu(true);

        // Registered on the parent manager because the dialog is shown through it. On a result the
        // current search text is passed back to loadData, so closing the dialog keeps the active
        // search.
        getParentFragmentManager().setFragmentResultListener(ListFiltersDialog.RESULT_SHOW_FILTERS, this, (r, b) -> {
            updateMenuFiltersIcon();
            CharSequence query = searchView.getQuery();
            loadData(query == null ? null : query.toString());
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.fragment_history, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            if (getActivity() != null) {
                // Assumes current activity is the searchable activity
                SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
                if (searchManager != null) {
                    searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
                }
            }
            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    //Do nothing
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // The list follows each keystroke, so submitting has nothing left to do.
                    loadData(newText);
                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);
            // Collapses the app bar with animation when search opens, leaving more room for
            // results.
            searchView.setOnSearchClickListener(v -> {
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    AppBarLayout appBarLayout = activity.findViewById(R.id.app_bar);
                    appBarLayout.setExpanded(false, true);
                }
            });
        }

        menuFilters = menu.findItem(R.id.action_filter);
        updateMenuFiltersIcon();

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // Returning false lets the default handling of the search action proceed.
            return false;
        }
        if (id == R.id.action_filter) {

            // The dialog opens only when checkPremium returns true, but the item is reported as
            // handled either way.
            if (checkPremium())
                ListFiltersDialog.newInstance().show(
                        getParentFragmentManager(), "listFiltersDialog");

            return true;
        }
        searchView.setOnQueryTextListener(queryTextListener);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDataChanged() {

        // Falls back to a null query when the menu, and so the search view, does not exist yet.
        CharSequence query = searchView == null ? null : searchView.getQuery();

        loadData(query == null ? null : query.toString());
    }

    @Override
    public void onPersonChanged(long person_id) {

        setPersonId(person_id);
        // Switching person drops the search text and loads unfiltered by query.
        loadData(null);
    }

    @Override
    ArrayList<UserDataItemModel> readData(SQLiteDatabase database, String query) {

        ArrayList<UserDataItemModel> list = new ArrayList<>();

        // Filter type codes: 0 turns on every kind, 1 temperatures, 2 uploads and 3 cures. For
        // example, [1, 3] shows temperatures and cures but no uploads. An empty list leaves all
        // flags false, and the result is empty.
        ArrayList<Long> filter_type = ListFiltersDialog.getFilterType(getContext());
        long date_from = ListFiltersDialog.getFilterDateFrom(getContext());
        long date_to = ListFiltersDialog.getFilterDateTo(getContext());

        boolean include_temperature = false;
        boolean include_cure = false;
        boolean include_upload = false;

        for (long type : filter_type) {
            if (type == 0) {
                include_temperature = true;
                include_cure = true;
                include_upload = true;
            } else if (type == 1) {
                include_temperature = true;
            } else if (type == 2) {
                include_upload = true;
            } else if (type == 3) {
                include_cure = true;
            }
        }

        TemperatureTable temperatureTable = new TemperatureTable();
        // The temperature table returns rows of item type 1 and 2, which are kept by the
        // temperature and upload flags respectively; any other type is dropped.
        ArrayList<TemperatureModel> temperatures =
                temperatureTable.getItems(
                        database, getPersonId(), false, false,
                        0, query, date_from, date_to);
        for (TemperatureModel temperature : temperatures) {
            if ((temperature.getItemType() == 1 &&
                    include_temperature) ||
                    (temperature.getItemType() == 2 &&
                            include_upload)) {
                list.add(temperature);
            }
        }

        // Cure rows are appended after all temperature rows, not interleaved with them.
        if (include_cure) {
            CureTable cureTable = new CureTable();
            list.addAll(cureTable.getItems(database, getPersonId(),
                    false, false, 0, query, date_from, date_to));
        }

        return list;
    }
}
