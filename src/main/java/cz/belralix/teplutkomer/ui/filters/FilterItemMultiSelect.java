/*
 * Filter row for a multi-choice filter. The selection is stored under key as a semicolon-separated
 * string of entry values, and the string "0" means every item. Entries come either from two
 * resource arrays or from a FilterDataItem list, with an "all" entry placed at index 0. Tapping
 * the row opens MultiSelectListDialog with the key, the default value, the title and the entries.
 * The secondary text shows how many items are selected out of the real entries, and reset is
 * enabled only when the value is not default.
 */
package cz.belralix.teplutkomer.ui.filters;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import cz.belralix.teplutkomer.R;

import java.util.ArrayList;

public class FilterItemMultiSelect extends FilterItem {

    private final int resTitle;
    private final FilterItemListener filterItemListener;
    private String[] entries;
    private String[] entryValues;

    public static final long ALL_ITEMS = 0;
    private static final String ALL_ITEMS_STR = "0";
    /**
     * Reads entries when clicked, so it sees the arrays set by whichever constructor ran.
     */
    private final View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            MultiSelectListDialog.newInstance(
                    key, getDefaultValue(),
                    context.getString(resTitle),
                    entries, entryValues)
                    .show(fragment.getParentFragmentManager(), "listFiltersDialog");
        }
    };

    public FilterItemMultiSelect(Fragment fragment, int key, @StringRes int resDef,
                                 @StringRes int resTitle, int typeId,
                                 @ArrayRes int resEntries, @ArrayRes int resEntryValues,
                                 FilterItemListener listener) {
        super(fragment, key, resDef, typeId);

        this.resTitle = resTitle;
        this.entries = context.getResources().getStringArray(resEntries);
        this.entryValues = context.getResources().getStringArray(resEntryValues);
        filterItemListener = listener;
    }

    public FilterItemMultiSelect(Fragment fragment, int key, @StringRes int resDef,
                                 @StringRes int resTitle, int typeId,
                                 ArrayList<? extends FilterDataItem> data,
                                 FilterItemListener listener) {
        super(fragment, key, resDef, typeId);

        this.resTitle = resTitle;
        initEntries(data);
        filterItemListener = listener;
    }

    private String getDefaultValue() {
        return context.getString(resDef);
    }

    /**
     * entries.length - 1 excludes the "all" entry. With three real items: "" gives 0 of 3, "0"
     * gives 3 of 3, and "3;5" gives 2 of 3.
     */
    private String getFilterCheckedCount() {

        String value = getValue();
        int count;
        switch (value) {
            case "":
                count = 0;
                break;
            case ALL_ITEMS_STR:
                count = entries.length - 1;
                break;
            default:
                count = value.split(";").length;
                break;
        }

        return context.getString(R.string.filter_item_info, count, entries.length - 1);
    }

    private String getValue() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(key, getDefaultValue());
    }

    private void initEntries(ArrayList<? extends FilterDataItem> items) {

        if (items == null) return;

        // One extra slot holds the "all" choice at index 0.
        entries = new String[items.size() + 1];
        entryValues = new String[items.size() + 1];

        // Add all items
        entries[0] = context.getString(R.string.vse);
        entryValues[0] = ALL_ITEMS_STR;

        int i = 1;
        for (FilterDataItem item : items) {
            entries[i] = item.getTitle();
            entryValues[i] = String.valueOf(item.getId());
            ++i;
        }
    }

    /**
     * Default when the value equals the default string, or when it lists as many values as there
     * are real entries; for example "1;2;3" with three items counts as default.
     */
    private boolean isDefault() {

        if (key.equals("")) return true;

        String value = getValue();
        return value.equals(getDefaultValue()) ||
                value.split(";").length == entries.length - 1;
    }

    @Override
    public View getView() {

        View view = inflateLayout(R.layout.filter_multi_select);

        LinearLayout action = view.findViewById(R.id.action);
        action.setOnClickListener(onItemClick);

        TextView text1 = view.findViewById(R.id.text1);
        text1.setText(resTitle);

        TextView text2 = view.findViewById(R.id.text2);
        text2.setText(getFilterCheckedCount());

        AppCompatImageButton resetButton = view.findViewById(R.id.reset);
        // Same dimming rule as the date range row: a quarter opacity and no listener while
        // default.
        resetButton.setImageAlpha(isDefault() ? 63 : 255);
        if (!isDefault()) {
            resetButton.setOnClickListener(view12 -> {
                reset();
                filterItemListener.onFinish();
            });
        }

        return view;
    }
}
