/*
 * Shows a multi-choice list whose row 0 acts as an "All" toggle, and stores the picks in default
 * SharedPreferences as a semicolon-joined string under the key given to newInstance. The stored
 * string is parsed once into checkedItems, the click listener keeps "All" in step with the other
 * rows, and OK writes the values back. Only a close after OK posts an empty fragment result under
 * RESULT_SHOW_MULTI_SELECT_LIST_DIALOG, which tells the parent to reread the preference. context
 * comes from onAttach, so the dialog must be attached before it is built.
 */
package cz.belralix.teplutkomer.ui.filters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.AbsListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import java.util.Arrays;

import androidx.lifecycle.viewmodel.CreationExtras;

public class MultiSelectListDialog extends DialogFragment {
    private static final String BUNDLE_KEY = "key";
    private static final String BUNDLE_ENTRIES = "entries";
    private static final String BUNDLE_ENTRY_VALUES = "entryValues";
    private static final String BUNDLE_DEF = "def";
    private static final String BUNDLE_TITLE = "title";
    public static final String RESULT_SHOW_MULTI_SELECT_LIST_DIALOG = "result_show_multi_select_list_dialog";
    /**
     * Set only by the OK button; onDismiss uses it to tell a confirmed close from any other way of
     * closing.
     */
    private boolean saved = false;
    private Context context;
    /**
     * One flag per entry, with index 0 for "All". Null until getCheckedItems first succeeds; after
     * that the click listener and the OK handler share the same array.
     */
    private boolean[] checkedItems = null;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    private String getArgumentString(String arg) {
        if (getArguments() != null) {
            return getArguments().getString(arg);
        }
        return null;
    }

    private String[] getArgumentStringArray(String arg) {
        if (getArguments() != null) {
            return getArguments().getStringArray(arg);
        }
        return null;
    }

    /**
     * Builds the array once from the stored string. A null value or "0" checks every row.
     * Otherwise a row is checked when its entry value is one of the ;-separated stored parts. If
     * exactly length-1 rows match, index 0 is checked as well. Example: rows All,A,B,C with
     * "A;B;C" stored give checked=3=length-1, so All turns on. Returns null when either entry
     * array is missing.
     */
    private boolean[] getCheckedItems() {
        if (checkedItems != null) {
            return checkedItems;
        }
        String[] entries = getArgumentStringArray(BUNDLE_ENTRIES);
        String[] entryValues = getArgumentStringArray(BUNDLE_ENTRY_VALUES);
        if (entries == null || entryValues == null) {
            return checkedItems;
        }
        String preferenceKey = getArgumentString(BUNDLE_KEY);
        String def = getArgumentString(BUNDLE_DEF);
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String returnedPrefs = mSharedPreferences.getString(preferenceKey, def);
        if (returnedPrefs == null || returnedPrefs.equals("0")) {
            checkedItems = initBooleanArray(entries.length, true);
        } else {
            checkedItems = initBooleanArray(entries.length, false);
            int checked = 0;
            for (int j = 0; j < entryValues.length; j++) {
                for (String returnedPref : returnedPrefs.split(";")) {
                    if (returnedPref.equals(entryValues[j])) {
                        checkedItems[j] = true;
                        checked++;
                        break;
                    }
                }
            }
            if (checked == checkedItems.length - 1) {
                checkedItems[0] = true;
            }
        }
        return checkedItems;
    }

    private int getCountChecked(boolean[] checkedItems) {
        int count = 0;
        for (boolean checkedItem : checkedItems) {
            if (checkedItem) {
                count++;
            }
        }
        return count;
    }

    private boolean[] initBooleanArray(int length, boolean defaultVal) {
        boolean[] fields = new boolean[length];
        Arrays.fill(fields, defaultVal);
        return fields;
    }

    public static MultiSelectListDialog newInstance(String key, String def, String title, String[] entries, String[] entryValues) {
        MultiSelectListDialog dialog = new MultiSelectListDialog();
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY, key);
        args.putString(BUNDLE_DEF, def);
        args.putString(BUNDLE_TITLE, title);
        args.putStringArray(BUNDLE_ENTRIES, entries);
        args.putStringArray(BUNDLE_ENTRY_VALUES, entryValues);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Walks from index 1, so "All" is never stored: a fully checked list saves every real value,
     * and getCheckedItems later reads that back with All on. Example: checks at 1 and 3 save
     * entryValues[1] + ";" + entryValues[3]. With nothing checked, an empty string is saved.
     */
    private void saveCheckedItems(boolean[] checkedItems) {
        StringBuilder valueBuilder = new StringBuilder();
        boolean isFirst = true;
        String[] entryValues = getArgumentStringArray(BUNDLE_ENTRY_VALUES);
        if (entryValues != null) {
            for (int i = 1; i < checkedItems.length; i++) {
                if (checkedItems[i]) {
                    if (isFirst) {
                        isFirst = false;
                    } else {
                        valueBuilder.append(";");
                    }
                    valueBuilder.append(entryValues[i]);
                }
            }
        }
        savePreferenceValue(valueBuilder.toString());
    }

    private void savePreferenceValue(String valueString) {
        String key = getArgumentString(BUNDLE_KEY);
        // Without a key there is nowhere to write, so the selection is dropped.
        if (key == null) {
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, valueString);
        // apply() writes to disk in the background, but readers of the same preferences see the
        // new value at once.
        editor.apply();
    }

    private void updateParentFragment() {
        // The bundle is empty. The result only signals a change, so listeners must read the
        // preference again themselves.
        Bundle requestResult = new Bundle();
        getParentFragmentManager().setFragmentResult(RESULT_SHOW_MULTI_SELECT_LIST_DIALOG, requestResult);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArgumentString(BUNDLE_TITLE);
        String[] entries = getArgumentStringArray(BUNDLE_ENTRIES);
        // The listener changes the cached array and the list's check marks together, so OK saves
        // exactly what is shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title == null ? "" : title)
                .setMultiChoiceItems(entries, getCheckedItems(), (dialog, which, isChecked) -> {
                    AbsListView listView = ((AlertDialog) dialog).getListView();
                    boolean[] checkedItems = getCheckedItems();
                    // Toggling All sets every row, itself included, to the new state.
                    if (which == 0) {
                        //checked option "All"
                        for (int i = 0; i < checkedItems.length; i++) {
                            checkedItems[i] = isChecked;
                            listView.setItemChecked(i, isChecked);
                        }
                    } else {
                        checkedItems[which] = isChecked;
                        // Checking the last unchecked real row turns All on. Any other change to a
                        // real row turns All off. Example with All plus three rows: checking the
                        // third real row makes the count 3 = length-1 with All off, so All is set.
                        if (getCountChecked(checkedItems) == checkedItems.length - 1 && !checkedItems[0]) {
                            checkedItems[0] = true;
                            listView.setItemChecked(0, true);
                        } else {
                            checkedItems[0] = false;
                            listView.setItemChecked(0, false);
                        }
                    }
                })
                .setPositiveButton(android.R.string.ok, (dialog, id) -> {
                    // Saves the field, which getCheckedItems filled when the list was built.
                    saveCheckedItems(checkedItems);
                    saved = true;
                })
                .setNegativeButton(android.R.string.cancel, null);

        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancel and outside taps leave saved false, so the parent is not told.
        if (saved) {
            updateParentFragment();
        }
    }
}
