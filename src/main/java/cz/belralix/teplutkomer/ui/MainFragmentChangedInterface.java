/*
 * Callbacks a main-screen fragment implements to reload after data or person changes.
 */
package cz.belralix.teplutkomer.ui;

public interface MainFragmentChangedInterface {

    void onDataChanged();

    void onPersonChanged(long person_id);
}
