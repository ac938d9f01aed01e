/*
 * Binds the generic FirebaseUsersDataBase to the "temperatures" child name for
 * FireUsersDataTemperature records.
 */
package cz.belralix.teplutkomer.db;

import cz.belralix.teplutkomer.model.FireUsersDataTemperature;

public class FirebaseUsersDataTemperatures extends FirebaseUsersDataBase<FireUsersDataTemperature> {
    public static final String CHILD_NAME = "temperatures";

    public FirebaseUsersDataTemperatures() {
        super(CHILD_NAME);
    }
}
