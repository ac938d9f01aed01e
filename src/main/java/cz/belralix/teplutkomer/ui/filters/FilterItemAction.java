/*
 * Filter row showing a text label; tapping the label calls the listener's onFinish.
 */
package cz.belralix.teplutkomer.ui.filters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import cz.belralix.teplutkomer.R;

public class FilterItemAction extends FilterItem {

    private final int resTitle;
    private final FilterItemListener filterItemListener;

    public FilterItemAction(Fragment fragment,
                            @StringRes int resTitle, int typeId,
                            FilterItemListener listener) {
        // Key 0 yields an empty key, so this row stores nothing and reset does nothing.
        super(fragment, 0, 0, typeId);

        this.resTitle = resTitle;
        filterItemListener = listener;
    }

    @Override
    public View getView() {

        View view = inflateLayout(R.layout.filter_action);

        TextView text = view.findViewById(R.id.text1);
        text.setText(resTitle);
        text.setOnClickListener(view1 -> filterItemListener.onFinish());

        return view;
    }
}
