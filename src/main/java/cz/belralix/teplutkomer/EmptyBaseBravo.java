/*
 * Declares an abstract class with no fields, methods or constructors.
 */
package cz.belralix.teplutkomer;

public abstract class EmptyBaseBravo {
}
