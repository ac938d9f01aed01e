package cz.belralix.teplutkomer.caldroid;

import android.view.View;

import java.util.Date;

/**
 * Receives the events of a {@link CaldroidFragment}. Only {@link #onSelectDate} must be written;
 * the other events do nothing unless overridden.
 */
public abstract class CaldroidListener {

    /**
     * A day cell was tapped.
     *
     * @param date the tapped day at local midnight
     * @param view the tapped cell
     */
    public abstract void onSelectDate(Date date, View view);

    /**
     * The shown month changed (by an arrow or by swiping).
     *
     * @param month month 1-12
     * @param year  four-digit year
     */
    public void onChangeMonth(int month, int year) {
    }

    /**
     * The calendar's views exist, so the title, arrows and weekday header can be changed.
     */
    public void onCaldroidViewCreated() {
    }
}
