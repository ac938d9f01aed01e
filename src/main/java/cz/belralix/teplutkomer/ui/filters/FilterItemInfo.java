/*
 * Non-interactive filter row showing an icon next to a text. Key 0 gives an empty key, so the row
 * stores nothing and reset has no effect.
 */
package cz.belralix.teplutkomer.ui.filters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import cz.belralix.teplutkomer.R;

public class FilterItemInfo extends FilterItem {

    private final int resTitle, resIcon;

    public FilterItemInfo(Fragment fragment,
                          @StringRes int resTitle, @DrawableRes int resIcon, int typeId) {
        super(fragment, 0, 0, typeId);

        this.resTitle = resTitle;
        this.resIcon = resIcon;
    }

    @Override
    public View getView() {

        // inflateLayout attaches a listener that consumes taps on the row.
        View view = inflateLayout(R.layout.filter_info);

        AppCompatImageView icon = view.findViewById(R.id.icon);
        icon.setImageResource(resIcon);

        TextView text = view.findViewById(R.id.text1);
        text.setText(resTitle);

        return view;
    }
}
