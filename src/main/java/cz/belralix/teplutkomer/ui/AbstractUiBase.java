/*
 * Empty abstract base type with no members and no behaviour.
 */
package cz.belralix.teplutkomer.ui;

public abstract class AbstractUiBase {
}
