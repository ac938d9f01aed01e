package cz.belralix.teplutkomer.db;

/**
 * Declares one method that returns a last-update value as a long.
 */
public interface FireDataSync {
    long getLastUpdate();
}
