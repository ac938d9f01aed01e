/*
 * Makes the calendar build each month's grid with CaldroidCustomAdapter, handing it the calendar
 * data and the extraData map that holds the temperature readings.
 */
package cz.belralix.teplutkomer;

import cz.belralix.teplutkomer.caldroid.CaldroidFragment;
import cz.belralix.teplutkomer.caldroid.CaldroidGridAdapter;

public class CaldroidCustomFragment extends CaldroidFragment {

	@Override
	public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
		return new CaldroidCustomAdapter(getActivity(), month, year,
				getCaldroidData(), extraData);
	}
}
