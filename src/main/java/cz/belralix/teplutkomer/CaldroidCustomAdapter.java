/*
 * Renders one calendar cell per grid position, tinting its background by the highest temperature
 * recorded on that day and showing note and medication icons. Readings come from the extra data
 * map under EXTRA_DATA_TEMPERATURES, and each cell scans the whole list, matching entries by the
 * year, month and day of their timestamp. Day text color and weight then follow the base adapter's
 * state: days of other months are gray, disabled or out-of-range days use the fragment's disabled
 * color, selected days are black and today is bold.
 */
package cz.belralix.teplutkomer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hirondelle.date4j.DateTime;

import cz.belralix.teplutkomer.caldroid.CaldroidFragment;
import cz.belralix.teplutkomer.caldroid.CaldroidGridAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class CaldroidCustomAdapter extends CaldroidGridAdapter {

	/**
	 * Key under which extraData must hold an ArrayList of CaldroidCustomExtraData; elements of any
	 * other type are skipped.
	 */
	public final static String EXTRA_DATA_TEMPERATURES = "extra_data_temperatures";

	CaldroidCustomAdapter(Context context, int month, int year, Map<String, Object> caldroidData, Map<String, Object> extraData) {
		super(context, month, year, caldroidData, extraData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int bgColor;
		// Stays 0 when the day has no readings, which leaves the temperature text empty; 0 is
		// still passed to the background color lookup.
		double temperature = 0d;
		View v = convertView;

		if (null == v) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A passed-in convertView is reused; the method returns null only if no inflater is
			// available.
			v = null != inflater ? inflater.inflate(R.layout.custom_cell, parent, false) : null;
		}

		if (null == v) return null;

		// Temporarily store the padding before setBackgroundColor wipes it out
		int paddingTop = v.getPaddingTop();
		int paddingLeft = v.getPaddingLeft();
		int paddingBottom = v.getPaddingBottom();
		int paddingRight = v.getPaddingRight();

		// Find the views of the cell
		TextView dayTV = v.findViewById(R.id.tv1);
		TextView tempTV = v.findViewById(R.id.tv2);
		ImageView medicationIV = v.findViewById(R.id.medication);
		ImageView noteIV = v.findViewById(R.id.note);
		// Reset to black first because a recycled cell may still carry the color of a previous
		// date.
		dayTV.setTextColor(Color.BLACK);

		boolean medication = false;
		boolean note = false;

		// Get current datetime
		DateTime fourDigitDate = datetimeList.get(position);

		@SuppressWarnings("unchecked")
		ArrayList<Object> dateTemperatures = (ArrayList<Object>) extraData.get(EXTRA_DATA_TEMPERATURES);
		if (dateTemperatures != null) {
      // One Calendar in the default time zone is reused for all entries, so a reading counts for
      // the local day of its timestamp.
      Calendar dataCal = Calendar.getInstance();
			for (Object dateTempObj : dateTemperatures) {
				if (dateTempObj instanceof CaldroidCustomExtraData) {
					CaldroidCustomExtraData dateTemp = (CaldroidCustomExtraData) dateTempObj;

          dataCal.setTimeInMillis(dateTemp.getTime());
					int year = dataCal.get(Calendar.YEAR);
					// Calendar months start at 0 while DateTime months start at 1: a March reading
					// gives MONTH 2 and is compared as 3.
					int month = dataCal.get(Calendar.MONTH) + 1;
					int day = dataCal.get(Calendar.DAY_OF_MONTH);

					if ((year == fourDigitDate.getYear())
							&& month == fourDigitDate.getMonth()
							&& day == fourDigitDate.getDay()) {

						// Keeps the day's maximum: readings 37.2 and 38.1 leave 38.1, and a
						// reading at or below 0 never replaces the initial 0.
						if (dateTemp.getTemperature() > temperature) {
							temperature = dateTemp.getTemperature();
						}

						if (dateTemp.isNote()) {
							note = true;
						}
						if (dateTemp.isMedication()) {
							medication = true;
						}
					}
				}
			}
		}

		// Set color of the dates in previous / next month
		if (fourDigitDate.getMonth() != this.month) {
			// this.month is the month the grid is built for, so leading and trailing days from
			// neighbouring months are grayed.
			dayTV.setTextColor(context.getResources().getColor(R.color.caldroid_darker_gray));
		}

		boolean shouldResetDisabledView = false;
		boolean shouldResetSelectedView = false;

		// Customize for disabled dates and date outside min/max dates
		if ((minDateTime != null && fourDigitDate.lt(minDateTime))
				|| (maxDateTime != null && fourDigitDate.gt(maxDateTime))
				|| (disableDates != null && disableDates.contains(fourDigitDate))) {

			shouldResetDisabledView = true;
			dayTV.setTextColor(CaldroidFragment.disabledTextColor);
		}

		// Customize for selected dates
		if (selectedDates != null && selectedDates.contains(fourDigitDate)) {
			shouldResetSelectedView = true;
			// Runs after the disabled check, so a selected date that is also disabled ends up
			// black.
			dayTV.setTextColor(Color.BLACK);
		}

		// Typeface is set only when neither flag is on; disabled or selected cells keep whatever
		// typeface the view already had.
		if ((!shouldResetDisabledView && !shouldResetSelectedView)) {
			// Customize for today
			if (fourDigitDate.equals(getToday())) {
				dayTV.setTypeface(null, Typeface.BOLD);
			} else {
				dayTV.setTypeface(null, Typeface.NORMAL);
			}
		}

		// Get background color
		bgColor = Utils.getCalendarCellBgColor(context, temperature);

		// Set background color
		v.setBackgroundColor(bgColor);
		dayTV.setText(String.valueOf(fourDigitDate.getDay()));
		// Empty text unless the day has a positive reading.
		tempTV.setText(temperature > 0 ? Utils.formatTemperature(context, temperature) : "");
		medicationIV.setVisibility(medication ? View.VISIBLE : View.GONE);
		noteIV.setVisibility(note ? View.VISIBLE : View.GONE);

		// Restore the padding stored above
		v.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

		// Called after all the styling above, so whatever it applies to the cell and day text
		// takes precedence.
		setCustomResources(fourDigitDate, v, dayTV);

		return v;
	}

}
