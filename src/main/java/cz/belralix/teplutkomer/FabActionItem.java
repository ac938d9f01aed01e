/*
 * Immutable description of one bottom-sheet action: a title string resource, an icon drawable
 * resource and the callback to run when its row is tapped.
 */
package cz.belralix.teplutkomer;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class FabActionItem {

    private final int titleRes;
    private final int iconRes;

    /**
     * Invoked by the dialog's tap handler just before the dialog cancels itself.
     */
    private final FabActionBottomSheetDialog.FabActionOnClickListener fabActionOnClickListener;

    public FabActionItem(@StringRes int titleRes, @DrawableRes int iconRes, FabActionBottomSheetDialog.FabActionOnClickListener fabActionOnClickListener) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.fabActionOnClickListener = fabActionOnClickListener;
    }

    public FabActionBottomSheetDialog.FabActionOnClickListener getFabActionOnClickListener() {
        return fabActionOnClickListener;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }

}
