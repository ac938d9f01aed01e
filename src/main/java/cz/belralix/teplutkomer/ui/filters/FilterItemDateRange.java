/*
 * Filter row for a date range whose bounds are stored as millisecond timestamps, under the base
 * key for "from" and under keyTo for "to". Each bound shows its stored date, or "-" when the value
 * is 0. Tapping a bound opens a DatePickerDialog preset to the stored date, or to today, and
 * limited by the other bound. Picking a date saves the start or end of that day and calls onFinish
 * so the owner can rebuild. The reset button is dimmed and inert while both values equal their
 * defaults.
 */
package cz.belralix.teplutkomer.ui.filters;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;

import cz.belralix.teplutkomer.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class FilterItemDateRange extends FilterItem {

    private final String keyTo;
    private final int resDefTo;
    private final int resTitle;
    private final FilterItemListener filterItemListener;

    public FilterItemDateRange(Fragment fragment,
                               int keyFrom, @StringRes int resDefFrom,
                               int keyTo, @StringRes int resDefTo,
                               @StringRes int resTitle, int typeId,
                               FilterItemListener listener) {
        super(fragment, keyFrom, resDefFrom, typeId);

        this.keyTo = createKey(keyTo);
        this.resDefTo = resDefTo;
        this.resTitle = resTitle;
        filterItemListener = listener;
    }

    /**
     * Formats the stored time with the default locale's date style and shows "-" for 0. The
     * leading space separates the text from the label before it.
     */
    private String getDateText(String key, @StringRes int resDefFrom,
                               @StringRes int resTemplate) {

        long time = readLongPrefValue(key, context.getString(resDefFrom));
        DateFormat dateFormat = DateFormat.getDateInstance();
        String dateText = dateFormat.format(new Date(time));
        return " " + context.getString(resTemplate, time == 0 ? "-" : dateText);
    }

    /**
     * Compares the stored strings, not parsed numbers, with the default resource strings; both
     * bounds must match for the row to count as default.
     */
    private boolean isDefault() {

        if (key.equals("")) return true;

        String defaultValueFrom = context.getString(resDef);
        String valueFrom = readStringPrefValue(key, defaultValueFrom);
        if (!valueFrom.equals(defaultValueFrom)) return false;
        String defaultValueTo = context.getString(resDefTo);
        String valueTo = readStringPrefValue(keyTo, defaultValueTo);
        return valueTo.equals(defaultValueTo);
    }

    @Override
    public View getView() {

        View view = inflateLayout(R.layout.filter_date_range);

        ((TextView) view.findViewById(R.id.title)).setText(resTitle);

        // From
        TextView fromView = view.findViewById(R.id.from);
        fromView.setText(getDateText(key, resDef, R.string.filter_date_from));
        fromView.setOnClickListener(view1 -> {
            Calendar calendar = Calendar.getInstance();
            long timestampFrom = readLongPrefValue(key, context.getString(resDef));
            // For 0 or a negative value the picker starts at the current date.
            if (timestampFrom > 0)
                calendar.setTimeInMillis(timestampFrom);

            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    context,
                    (datePicker, year, month, day) -> {
                        Calendar newDate = Calendar.getInstance();
                        // Start of the chosen day, to the millisecond.
                        newDate.set(year, month, day, 0, 0, 0);
                        // Calendar.set leaves the milliseconds from getInstance, so they are
                        // cleared here.
                        newDate.set(Calendar.MILLISECOND, 0);
                        savePreferenceValue(key, newDate.getTimeInMillis());
                        filterItemListener.onFinish();
                    },
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            // Nastavení maximální možné hodnoty
            long timestampTo = readLongPrefValue(keyTo, context.getString(resDefTo));
            // Only a positive "to" value limits the picker, so "from" cannot be chosen after "to".
            if (timestampTo > 0)
                datePickerDialog.getDatePicker().setMaxDate(timestampTo);

            datePickerDialog.show();
        });

        // To
        TextView toView = view.findViewById(R.id.to);
        toView.setText(getDateText(keyTo, resDefTo, R.string.filter_date_to));
        toView.setOnClickListener(view1 -> {
            Calendar calendar = Calendar.getInstance();
            long timestampTo = readLongPrefValue(keyTo, context.getString(resDefTo));
            if (timestampTo > 0)
                calendar.setTimeInMillis(timestampTo);

            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    context,
                    (datePicker, year, month, day) -> {
                        Calendar newDate = Calendar.getInstance();
                        // Saves 23:59:59 of the chosen day, so records from later that day still
                        // fall inside the range.
                        newDate.set(year, month, day, 23, 59, 59);
                        savePreferenceValue(keyTo, newDate.getTimeInMillis());
                        filterItemListener.onFinish();
                    },
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            // Nastavení minimální možné hodnoty
            long timestampFrom = readLongPrefValue(key, context.getString(resDef));
            // Only a positive "from" value limits the picker, so "to" cannot be chosen before
            // "from".
            if (timestampFrom > 0)
                datePickerDialog.getDatePicker().setMinDate(timestampFrom);

            datePickerDialog.show();
        });

        // Reset
        AppCompatImageButton resetButton = view.findViewById(R.id.reset);
        // An alpha of 63 out of 255 dims the button to about a quarter of full opacity.
        resetButton.setImageAlpha(isDefault() ? 63 : 255);
        // A default row gets no click listener, so the dimmed button does nothing.
        if (!isDefault()) {
            resetButton.setOnClickListener(view1 -> {
                reset();
                filterItemListener.onFinish();
            });
        }

        return view;
    }

    @Override
    public void reset() {
        // The base class restores the "from" value; this override then restores "to".
        super.reset();

        if (keyTo.equals("")) return;

        String defaultValue = context.getString(resDefTo);
        savePreferenceValue(keyTo, defaultValue);
    }
}
