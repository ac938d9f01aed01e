/*
 * Contract for models that expose a string key through getKey.
 */
package cz.belralix.teplutkomer.model;

public interface BaseModelKeyInterface {
    String getKey();
}
