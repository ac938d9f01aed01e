/*
 * Base for one row in the filter panel. It keeps the owning fragment and its context, builds a
 * preference key from a string resource and typeId, and reads and writes values as strings in the
 * default SharedPreferences. Subclasses build the row in getView, and reset writes the default
 * string back under the key.
 */
package cz.belralix.teplutkomer.ui.filters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

public abstract class FilterItem {

    protected Fragment fragment;
    protected Context context;
    int typeId;
    String key;
    int resDef;

    public String createKey(int key) {
        return createKey(context, key, typeId);
    }

    protected void savePreferenceValue(String key, long value) {

        savePreferenceValue(key, String.valueOf(value));
    }

    /**
     * A key of 0 gives "", meaning the row stores nothing; otherwise the resource text gets "_"
     * and typeId appended, so text "abc" with typeId 2 becomes "abc_2".
     */
    public static String createKey(Context context, int key, int typeId) {
        return key == 0 ? "" :
                context.getString(key) + "_" + typeId;
    }

    protected void savePreferenceValue(String key, String value) {

        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The context is taken from the fragment at construction time, so the fragment must already be
     * attached.
     */
    FilterItem(Fragment fragment, int key, int def, int typeId) {

        this.fragment = fragment;
        context = fragment.getContext();
        this.typeId = typeId;
        this.key = createKey(key);
        resDef = def;
    }

    public abstract View getView();

    View inflateLayout(@LayoutRes int id) {

        Activity activity = fragment.getActivity();
        View view = activity.getLayoutInflater().inflate(id, null, false);
        // The empty listener consumes taps on the row background.
        view.setOnClickListener(view2 -> {
            //Ignore click
        });
        return view;
    }

    protected long readLongPrefValue(String key, String def) {

        String value = readStringPrefValue(key, def);
        // Values are stored as strings; parseLong throws NumberFormatException if the stored text
        // is not a number.
        return Long.parseLong(value);
    }

    protected String readStringPrefValue(String key, String def) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String value = prefs.getString(key, def);
        return value == null ? def : value;
    }

    public interface FilterItemListener {

        void onFinish();
    }

    public void reset() {

        // A row with no key has no stored value to restore.
        if (key.equals("")) return;

        String defaultValue = context.getString(resDef);
        savePreferenceValue(key, defaultValue);
    }
}
