/*
 * Base for filter dialogs that gives default-factory ViewModels an empty CreationExtras set
 * instead of one built from the fragment.
 */
package cz.belralix.teplutkomer.ui.filters;

import androidx.fragment.app.DialogFragment;

import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class FiltersDialog extends DialogFragment {
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
