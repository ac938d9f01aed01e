/*
 * Reconciles one person's reminders between the local ReminderTable and that person's remote
 * Firebase data. Local reminders are loaded, each remote reminder is matched by key and handled,
 * and every matched local one is taken off the working list. The local-only reminders that remain
 * are purged or uploaded. If both sides have a reminder, the copy with the later lastUpdate
 * replaces the other. Each remote write also stamps the person's last-update time, and all of
 * these calls pass null listeners.
 */
package cz.belralix.teplutkomer;

import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.auth.FirebaseUser;

import cz.belralix.teplutkomer.db.FirebaseLastUpdates;
import cz.belralix.teplutkomer.db.FirebaseUsersDataReminders;
import cz.belralix.teplutkomer.db.ReminderTable;
import cz.belralix.teplutkomer.model.FireUsersDataPerson;
import cz.belralix.teplutkomer.model.FireUsersDataReminder;
import cz.belralix.teplutkomer.model.PersonModel;
import cz.belralix.teplutkomer.model.ReminderModel;

import java.util.ArrayList;
import java.util.Calendar;

class FirebaseSyncHelperReminders extends FirebaseSyncHelper {
    FirebaseSyncHelperReminders(FirebaseUser firebaseUser, SQLiteDatabase db) {
        super(firebaseUser, db);
    }

    void processUsersDataItems(FireUsersDataPerson firePerson, PersonModel person, boolean useCurrentUser) {
        // With no remote reminder list at all, the method returns before local-only reminders are
        // uploaded.
        if (firePerson.getReminders() == null) {
            return;
        }

        ArrayList<ReminderModel> reminders = new ReminderTable().getItems(db, person.getId(), true);
        ReminderModel reminder;
        for (FireUsersDataReminder dbReminder : firePerson.getReminders()) {
            reminder = findItem(dbReminder.getKey(), reminders);

            processUsersDataItem(dbReminder, reminder, firePerson, person, useCurrentUser);

            if (reminder != null) {
                // Leaves only the reminders that exist locally but were not found remotely.
                reminders.remove(reminder);
            }
        }
        // Gives other threads a chance at the database, if they are waiting, before the upload
        // pass.
        db.yieldIfContendedSafely();

        saveItemsToFirebase(reminders, firePerson, useCurrentUser);
    }

    /**
     * A leftover with a key already existed remotely and was removed there, so it is deleted
     * locally. One without a key is uploaded, unless it is already deleted locally; then it is
     * only purged.
     */
    void saveItemsToFirebase(ArrayList<ReminderModel> items, FireUsersDataPerson person, boolean useCurrentUser) {
        for (ReminderModel item : items) {
            if (!item.getKey().equals("") || item.isDeleted()) {
                new ReminderTable().forceDelete(db, item.getId());
            } else {
                saveItemToFirebase(item, person, useCurrentUser);
            }
        }
    }

    private void processUsersDataItem(FireUsersDataReminder dbReminder, ReminderModel reminder, FireUsersDataPerson firePerson, PersonModel person, boolean useCurrentUser) {
        // A remote reminder missing locally is inserted as a new local row for this person.
        if (reminder == null) {
            ReminderModel newReminder = dbReminder.toNewModel(person.getId(), -1L);
            // For data from another user's share, the last start is set to 5 * 60 * 1000 = 300000
            // ms before now. Reminders from the user's own data keep the value they were built
            // with.
            if (!useCurrentUser) {
                newReminder.setLastStart(Calendar.getInstance().getTimeInMillis() - (5 * 60 * 1000));
            }
            new ReminderTable().insert(db, newReminder);
        } else {
            // A locally deleted reminder is always purged here. The remote entry is deleted, and
            // the update time stamped, only for the signed-in user's own data.
            if (reminder.isDeleted()) {
                new ReminderTable().forceDelete(db, reminder.getId());

                if (useCurrentUser) {
                    FirebaseUsersDataReminders firebaseUsersData = new FirebaseUsersDataReminders();
                    firebaseUsersData.delete(firebaseUser.getUid(), firePerson.getKey(), dbReminder.getKey(), null);
                    FirebaseLastUpdates.saveLastUpdateTime(firebaseUser.getUid(), firePerson.getKey(), Calendar.getInstance().getTimeInMillis(), null);
                }
            } else {
                updateItem(person, firePerson, reminder, dbReminder, useCurrentUser);
            }
        }
    }

    private void saveItemToFirebase(ReminderModel item, FireUsersDataPerson person, boolean isFromMainUser) {
        // An empty ID means there is no one to write under, for example a shared person without
        // write access, so the reminder stays local.
        String uid = getUid(isFromMainUser, person);

        if (uid.isEmpty()) {
            return;
        }

        FirebaseUsersDataReminders firebaseUsersData = new FirebaseUsersDataReminders();
        FireUsersDataReminder fireReminder = new FireUsersDataReminder(item);
        // Saving the returned key links the local row to the remote entry. A null key leaves the
        // row unkeyed.
        String key = firebaseUsersData.insert(uid, fireReminder, person.getKey(), null);
        if (key != null) {
            new ReminderTable().changeKey(db, item.getId(), key);
        }

        FirebaseLastUpdates.saveLastUpdateTime(uid, person.getKey(), Calendar.getInstance().getTimeInMillis(), null);
    }

    private void updateItem(PersonModel person, FireUsersDataPerson personDataModel, ReminderModel reminder, FireUsersDataReminder dbItem, boolean isFromMainUser) {
        // Worked case: remote 500 and local 800 upload the local reminder under the remote key.
        // Remote 900 and local 800 rewrite the local row with its existing ID. Equal values do
        // nothing.
        if (dbItem.getLastUpdate() < reminder.getLastUpdate()) {
            String uid = getUid(isFromMainUser, personDataModel);

            if (uid.isEmpty()) {
                return;
            }

            FirebaseUsersDataReminders firebaseUsersData = new FirebaseUsersDataReminders();
            FireUsersDataReminder fireReminder = new FireUsersDataReminder(reminder);
            // The remote key is kept so the update overwrites the same remote entry.
            fireReminder.setKey(dbItem.getKey());
            firebaseUsersData.update(uid, fireReminder, personDataModel.getKey(), null);

            FirebaseLastUpdates.saveLastUpdateTime(uid, personDataModel.getKey(), Calendar.getInstance().getTimeInMillis(), null);
        } else if (dbItem.getLastUpdate() > reminder.getLastUpdate()) {
            ReminderModel newReminder = dbItem.toNewModel(person.getId(), reminder.getId());
            new ReminderTable().updateFromFirebase(db, newReminder);
        }
    }
}
