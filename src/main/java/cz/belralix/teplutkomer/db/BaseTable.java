/*
 * Empty abstract base that is visible only inside its package.
 */
package cz.belralix.teplutkomer.db;

abstract class BaseTable {
}
