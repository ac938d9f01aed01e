/*
 * Writes a person's reminders list under the reminders child, the name FirebaseUsersData reads
 * reminders from.
 */
package cz.belralix.teplutkomer.db;

import cz.belralix.teplutkomer.model.FireUsersDataReminder;

public class FirebaseUsersDataReminders extends FirebaseUsersDataBase<FireUsersDataReminder>
{
    public static final String CHILD_NAME = "reminders";

    public FirebaseUsersDataReminders() {
        super(CHILD_NAME);
    }
}
