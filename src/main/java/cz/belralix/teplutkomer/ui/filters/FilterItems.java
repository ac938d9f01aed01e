/*
 * Keeps a fixed list of FilterItem objects and mirrors them into the LinearLayout with id filters
 * inside the given view: resetFilters resets each item, and updateViews rebuilds the layout from
 * the items' current views.
 */
package cz.belralix.teplutkomer.ui.filters;

import android.widget.LinearLayout;

import cz.belralix.teplutkomer.R;

import java.util.ArrayList;

public class FilterItems {
    private LinearLayout filterItemsLayout;
    private final ArrayList<FilterItem> filters;

    public FilterItems(ArrayList<FilterItem> filters, LinearLayout view) {
        this.filters = filters;
        initViews(view);
    }

    private void initViews(LinearLayout view) {
        filterItemsLayout = view.findViewById(R.id.filters);
    }

    public void resetFilters() {
        for (FilterItem filter : filters) {
            filter.reset();
        }
    }

    public void updateViews() {
        // Clearing first means a repeated call replaces the rows instead of appending a second
        // copy of them.
        filterItemsLayout.removeAllViews();
        for (FilterItem filter : filters) {
            filterItemsLayout.addView(filter.getView());
        }
    }
}
