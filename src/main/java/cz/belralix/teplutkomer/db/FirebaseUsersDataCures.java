/*
 * Writes a person's cures list under the cures child that FirebaseUsersData reads.
 */
package cz.belralix.teplutkomer.db;

import cz.belralix.teplutkomer.model.FireUsersDataCure;

public class FirebaseUsersDataCures extends FirebaseUsersDataBase<FireUsersDataCure>
{
    public static final String CHILD_NAME = "cures";

    public FirebaseUsersDataCures() {
        super(CHILD_NAME);
    }
}
