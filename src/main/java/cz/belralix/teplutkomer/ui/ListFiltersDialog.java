/*
 * Lets the user filter a data list by entry type and date range, and offers static readers for the
 * stored filter values in default shared preferences. onCreateDialog builds a reset action, a
 * three-option type multi-select and a date range item, all wrapped in FilterItems. Every change
 * refreshes those views and posts an empty RESULT_SHOW_FILTERS result to the parent fragment
 * manager so the parent can reload. Results from the multi-select list dialog take the same path
 * through a listener registered in onCreate. onAttach must run before onCreateDialog, because the
 * dialog builder uses the context it stores.
 */
package cz.belralix.teplutkomer.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.ui.filters.FilterDataItemModel;
import cz.belralix.teplutkomer.ui.filters.FilterItem;
import cz.belralix.teplutkomer.ui.filters.FilterItemAction;
import cz.belralix.teplutkomer.ui.filters.FilterItemDateRange;
import cz.belralix.teplutkomer.ui.filters.FilterItemMultiSelect;
import cz.belralix.teplutkomer.ui.filters.FilterItems;
import cz.belralix.teplutkomer.ui.filters.FiltersDialog;
import cz.belralix.teplutkomer.ui.filters.MultiSelectListDialog;

import java.util.ArrayList;

public class ListFiltersDialog extends FiltersDialog {

    /**
     * Result key posted to the parent fragment manager. The bundle is always empty and only
     * signals that the filters changed.
     */
    public static final String RESULT_SHOW_FILTERS = "result_show_filters";

    private FilterItems filterItems;

    /**
     * Set in onAttach and used by onCreateDialog as the dialog builder's context.
     */
    private Context context;

    private static String getPreferenceString(Context context, int keyId, int defaultId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The key is built from the resource key through FilterItem.createKey with index 0. An
        // unset preference yields the default resource string.
        return prefs.getString(FilterItem.createKey(context, keyId, 0), context.getString(defaultId));
    }

    private static boolean isDefault(Context context, int keyId, int defaultId) {
        String value = getPreferenceString(context, keyId, defaultId);
        // A key id of 0, a null value, or a value equal to the default string all count as
        // default.
        return keyId == 0 || value == null || value.equals(context.getString(defaultId));
    }

    /**
     * Returns true only when the date-from, date-to and type filters all equal their defaults. The
     * first one that differs returns false without checking the rest.
     */
    static boolean isDefaults(Context context) {
        if (!isDefault(context, R.string.pref_list_filter_date_from_key, R.string.pref_list_filter_date_from_def)) {
            return false;
        }
        if (!isDefault(context, R.string.pref_list_filter_date_to_key, R.string.pref_list_filter_date_to_def)) {
            return false;
        }
        if (!isDefault(context, R.string.pref_list_filter_type_key, R.string.pref_list_filter_type_def)) {
            return false;
        }
        return true;
    }

    private static long getFilterDate(Context context, int keyId, int defaultId) {
        String value = getPreferenceString(context, keyId, defaultId);
        // A null value gives 0. Otherwise the stored string must be a decimal long, or
        // Long.parseLong throws NumberFormatException.
        return value == null ? 0 : Long.parseLong(value);
    }

    static long getFilterDateFrom(Context context) {
        return getFilterDate(context, R.string.pref_list_filter_date_from_key, R.string.pref_list_filter_date_from_def);
    }

    static long getFilterDateTo(Context context) {
        return getFilterDate(context, R.string.pref_list_filter_date_to_key, R.string.pref_list_filter_date_to_def);
    }

    static ArrayList<Long> getFilterType(Context context) {
        ArrayList<Long> typeIds = new ArrayList<>();
        String types = getPreferenceString(context, R.string.pref_list_filter_type_key, R.string.pref_list_filter_type_def);
        // Types are stored separated by semicolons. For example "1;3" gives [1, 3], and "1;;3"
        // also gives [1, 3] because the empty part fails to parse and is skipped.
        if (types != null) {
            for (String part : types.split(";")) {
                try {
                    long typeId = Long.parseLong(part);
                    typeIds.add(typeId);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return typeIds;
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Without an activity no view is inflated, and the dialog is built with a null view.
        View content = null;

        if (getActivity() != null) {
            // Inflate content view
            content = getActivity().getLayoutInflater().inflate(
                    R.layout.filters, null, false);
            content.setVisibility(View.VISIBLE);
            // Selector
            initFilters(content);
        }

        // Dialog
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(content);
        // A null listener makes OK simply dismiss the dialog. Filter changes are already applied
        // through the item listeners.
        dialogBuilder.setPositiveButton(android.R.string.ok,
                null
        );
        return dialogBuilder.create();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Done listener
        getParentFragmentManager().setFragmentResultListener(MultiSelectListDialog.RESULT_SHOW_MULTI_SELECT_LIST_DIALOG, this, (requestKey, bundle) -> {
            // Update view and apply
            filterItems.updateViews();
            updateParentFragment();
        });
    }

    private void updateParentFragment() {
        Bundle result = new Bundle();
        // Posted on every filter change and on reset, so the parent reloads each time.
        getParentFragmentManager().setFragmentResult(RESULT_SHOW_FILTERS, result);
    }

    private void initFilters(@NonNull View view) {
        // Get root layout
        LinearLayout rootLayout = view.findViewById(R.id.filters_layout);
        // Create listeners
        final FilterItem.FilterItemListener onResultListener = () -> {
            filterItems.updateViews();
            // Result
            updateParentFragment();
        };
        final FilterItem.FilterItemListener onResetListener = () -> {
            // Resets all filters first so the views that are redrawn next show the default values.
            filterItems.resetFilters();
            filterItems.updateViews();
            // Result
            updateParentFragment();
        };
        // Filter items
        final ArrayList<FilterItem> filterItemsList = new ArrayList<>();
        // Reset button
        filterItemsList.add(new FilterItemAction(this, R.string.filter_reset_all, 0
                , onResetListener
        ));
        // Data type
        ArrayList<FilterDataItemModel> typeValues = new ArrayList<>();
        // Ids 1, 2 and 3 are the values saved in the type preference and parsed back by
        // getFilterType.
        typeValues.add(new FilterDataItemModel(1L, getString(R.string.filter_list_type_temperature)));
        typeValues.add(new FilterDataItemModel(2L, getString(R.string.filter_list_type_note)));
        typeValues.add(new FilterDataItemModel(3L, getString(R.string.filter_list_type_medication)));
        filterItemsList.add(new FilterItemMultiSelect(this, R.string.pref_list_filter_type_key,
                R.string.pref_list_filter_type_def,
                R.string.filter_list_type_title, 0
                , typeValues
                , onResultListener)
        );
        // Date range
        filterItemsList.add(new FilterItemDateRange(this,
                R.string.pref_list_filter_date_from_key, R.string.pref_list_filter_date_from_def,
                R.string.pref_list_filter_date_to_key, R.string.pref_list_filter_date_to_def,
                R.string.filter_list_date_title, 0
                , onResultListener)
        );
        // Items
        filterItems = new FilterItems(filterItemsList, rootLayout);
        // Draws the initial state from the stored preferences.
        filterItems.updateViews();
    }

    @NonNull
    public static ListFiltersDialog newInstance() {
        // The arguments bundle is always empty.
        ListFiltersDialog fragment = new ListFiltersDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
