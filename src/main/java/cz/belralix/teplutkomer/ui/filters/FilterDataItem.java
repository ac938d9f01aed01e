/*
 * Supplies the stored id and the displayed title for one multi-select choice.
 */
package cz.belralix.teplutkomer.ui.filters;

public interface FilterDataItem {

    long getId();

    String getTitle();
}
