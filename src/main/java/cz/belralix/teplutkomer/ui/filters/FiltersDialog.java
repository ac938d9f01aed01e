package cz.belralix.teplutkomer.ui.filters;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.g_2;

import r0.a_2;

/**
 * Abstract, so only subclasses are created as filter dialogs.
 */
public abstract class FiltersDialog extends DialogFragment {
    @Override
    public a_2 getDefaultViewModelCreationExtras() {
        return g_2.a(this);
    }
}
