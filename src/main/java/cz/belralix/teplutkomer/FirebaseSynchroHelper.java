/*
 * Merges remote per-person records into the local SQLite tables and pushes local-only changes
 * back. Each processUsersData call opens the writable database, creates the three item helpers on
 * it, and runs the merge in one non-exclusive transaction; the private methods rely on these
 * fields, so they work only inside such a call. Persons are paired by key and settled by deletion
 * flags and last-update times, then their temperatures, cures and reminders go to the helpers. The
 * list overload also uploads or purges local persons that have no remote counterpart.
 */
package cz.belralix.teplutkomer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.auth.FirebaseUser;

import cz.belralix.teplutkomer.db.CureTable;
import cz.belralix.teplutkomer.db.DatabaseHelper;
import cz.belralix.teplutkomer.db.FirebaseUsersData;
import cz.belralix.teplutkomer.db.PersonTable;
import cz.belralix.teplutkomer.db.ReminderTable;
import cz.belralix.teplutkomer.db.TemperatureTable;
import cz.belralix.teplutkomer.model.BaseModelKeyInterface;
import cz.belralix.teplutkomer.model.CureModel;
import cz.belralix.teplutkomer.model.FireUsersDataCure;
import cz.belralix.teplutkomer.model.FireUsersDataPerson;
import cz.belralix.teplutkomer.model.FireUsersDataReminder;
import cz.belralix.teplutkomer.model.FireUsersDataTemperature;
import cz.belralix.teplutkomer.model.PersonModel;
import cz.belralix.teplutkomer.model.ReminderModel;
import cz.belralix.teplutkomer.model.TemperatureModel;

import java.util.ArrayList;
import java.util.Iterator;

public class FirebaseSynchroHelper {
    private final Context context;
    private final FirebaseUser firebaseUser;
    /**
     * Set anew at the start of each processUsersData call, together with the three helpers below,
     * which share it.
     */
    private SQLiteDatabase db;
    private FirebaseSyncHelperTemperatures temperaturesHelper;
    private FirebaseSyncHelperCures curesHelper;
    private FirebaseSyncHelperReminders remindersHelper;

    public FirebaseSynchroHelper(Context context, FirebaseUser firebaseUser) {
        this.context = context;
        this.firebaseUser = firebaseUser;
    }

    /**
     * Linear search returning the first element whose key equals key, or null; key must not be
     * null since equals is called on it.
     */
    private <T extends BaseModelKeyInterface> T findItem(String key, ArrayList<T> values) {
        Iterator<T> it = values.iterator();
        while (it.hasNext()) {
            T personModel = it.next();
            if (key.equals(personModel.getKey())) {
                return personModel;
            }
        }
        return null;
    }

    /**
     * Inserts a person missing locally with its remote last-update time, then adds its items under
     * the new local id. Temperatures flagged deleted are skipped; every cure and reminder is
     * inserted as given.
     */
    private void insertPerson(FireUsersDataPerson fireUsersDataPerson) {
        long personId = PersonTable.insertPerson(db, fireUsersDataPerson.toNewPersonModel(), fireUsersDataPerson.getLastUpdate());
        if (fireUsersDataPerson.getTemperatures() != null) {
            for (FireUsersDataTemperature temperature : fireUsersDataPerson.getTemperatures()) {
                if (temperature.getDeleted() == 0) {
                    new TemperatureTable().insert(db, temperature.toNewModel(personId));
                }
            }
        }
        if (fireUsersDataPerson.getCures() != null) {
            Iterator<FireUsersDataCure> it = fireUsersDataPerson.getCures().iterator();
            while (it.hasNext()) {
                new CureTable().insert(db, it.next().toNewModel(personId, -1L));
            }
        }
        if (fireUsersDataPerson.getReminders() != null) {
            Iterator<FireUsersDataReminder> it2 = fireUsersDataPerson.getReminders().iterator();
            while (it2.hasNext()) {
                new ReminderTable().insert(db, it2.next().toNewModel(personId, -1L));
            }
        }
    }

    /**
     * No local row and live remotely inserts the person with its items. No local row and deleted
     * remotely removes the remote record when useFirebase is set. Deleted on either side purges
     * the local row and, with useFirebase, the remote record. Otherwise the person is updated and
     * each item list is merged in turn.
     */
    private void processUsersDataPerson(FireUsersDataPerson fireUsersDataPerson, PersonModel personModel, boolean useFirebase) {
        if (personModel == null) {
            if (fireUsersDataPerson.getDeleted() == 0) {
                insertPerson(fireUsersDataPerson);
                return;
            } else if (!useFirebase) {
                return;
            }
        } else {
            if (fireUsersDataPerson.getDeleted() == 1 || personModel.getDeleted()) {
                PersonTable.forceDelete(db, personModel.getId());
                if (!useFirebase) {
                    return;
                }
            } else {
                updatePerson(fireUsersDataPerson, personModel, useFirebase);
                temperaturesHelper.processUsersDataItems(fireUsersDataPerson, personModel, useFirebase);
                curesHelper.processUsersDataItems(fireUsersDataPerson, personModel, useFirebase);
                remindersHelper.processUsersDataItems(fireUsersDataPerson, personModel, useFirebase);
                return;
            }
        }
        // Unlike the item helpers, this deletion writes no last-update stamp and uses the
        // signed-in user's uid.
        FirebaseUsersData.deletePerson(this.firebaseUser.getUid(), fireUsersDataPerson.getKey(), null);
    }

    /**
     * Handles local persons the remote list did not pair. A keyed one counts as removed remotely
     * and is purged locally, while an unkeyed one is uploaded when useFirebase is set. Once the
     * new key is stored locally, the person's items are uploaded under newItem, which carries that
     * key, with useFirebase forced true.
     */
    private void savePersonsToFirebase(ArrayList<PersonModel> persons, boolean useFirebase) {
        Iterator<PersonModel> it = persons.iterator();
        while (it.hasNext()) {
            PersonModel personModel = it.next();
            if (!personModel.getKey().equals("")) {
                PersonTable.forceDelete(db, personModel.getId());
            } else if (useFirebase) {
                FireUsersDataPerson newItem = new FireUsersDataPerson(personModel);
                String key = FirebaseUsersData.insertPerson(this.firebaseUser.getUid(), newItem, null);
                if (key != null) {
                    newItem.setKey(key);
                    if (PersonTable.changeKey(db, personModel.getId(), key)) {
                        ArrayList<TemperatureModel> temperaturesToSave = new TemperatureTable().getItems(db, personModel.getId(), true, true, -1);
                        temperaturesHelper.saveItemsToFirebase(temperaturesToSave, newItem, true);
                        ArrayList<CureModel> curesToSave = new CureTable().getItems(db, personModel.getId(), true, true, -1);
                        curesHelper.saveItemsToFirebase(curesToSave, newItem, true);
                        ArrayList<ReminderModel> remindersToSave = new ReminderTable().getItems(db, personModel.getId(), true);
                        remindersHelper.saveItemsToFirebase(remindersToSave, newItem, true);
                    }
                    db.yieldIfContendedSafely();
                }
            }
        }
    }

    /**
     * A local 1500 against a remote 1000 is pushed only when useFirebase is set, and a remote 2000
     * overwrites the local row. The write-enabled flag is copied from the remote record whenever
     * it differs, whatever the times.
     */
    private void updatePerson(FireUsersDataPerson fireUsersDataPerson, PersonModel personModel, boolean useFirebase) {
        if (fireUsersDataPerson.getLastUpdate() < personModel.getLastUpdate()) {
            if (useFirebase) {
                FireUsersDataPerson newItem = new FireUsersDataPerson(personModel);
                newItem.setKey(fireUsersDataPerson.getKey());
                FirebaseUsersData.updatePerson(this.firebaseUser.getUid(), newItem, null);
            }
        } else if (fireUsersDataPerson.getLastUpdate() > personModel.getLastUpdate()) {
            PersonTable.updatePersonFirebase(db, fireUsersDataPerson.toNewPersonModel(personModel.getId()));
        }
        if (fireUsersDataPerson.getFromWriteEnabled() != personModel.getFromWriteEnabled()) {
            PersonTable.updateFromWriteEnabled(db, personModel.getId(), fireUsersDataPerson.getFromWriteEnabled());
        }
    }

    /**
     * Merges a single remote person; local persons it does not name are left as they are, unlike
     * the list overload.
     */
    public void processUsersData(FireUsersDataPerson fireUsersDataPerson, boolean useFirebase) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        db = dbHelper.getWritableDatabase();
        temperaturesHelper = new FirebaseSyncHelperTemperatures(firebaseUser, db);
        curesHelper = new FirebaseSyncHelperCures(firebaseUser, db);
        remindersHelper = new FirebaseSyncHelperReminders(firebaseUser, db);

        db.beginTransactionNonExclusive();
        ArrayList<PersonModel> persons = PersonTable.getPersons(db, true, useFirebase);
        PersonModel personModel = findItem(fireUsersDataPerson.getKey(), persons);
        processUsersDataPerson(fireUsersDataPerson, personModel, useFirebase);

        db.setTransactionSuccessful();
        db.endTransaction();
        dbHelper.close();
    }

    public void processUsersData(ArrayList<FireUsersDataPerson> usersData, boolean useFirebase) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        db = dbHelper.getWritableDatabase();
        temperaturesHelper = new FirebaseSyncHelperTemperatures(firebaseUser, db);
        curesHelper = new FirebaseSyncHelperCures(firebaseUser, db);
        remindersHelper = new FirebaseSyncHelperReminders(firebaseUser, db);

        db.beginTransactionNonExclusive();
        // Each person paired below is removed from this list, so the rest reach
        // savePersonsToFirebase.
        ArrayList<PersonModel> persons = PersonTable.getPersons(db, true, useFirebase);
        Iterator<FireUsersDataPerson> it = usersData.iterator();
        while (it.hasNext()) {
            FireUsersDataPerson fireUsersDataPerson = it.next();
            PersonModel personModel = findItem(fireUsersDataPerson.getKey(), persons);
            processUsersDataPerson(fireUsersDataPerson, personModel, useFirebase);
            if (personModel != null) {
                persons.remove(personModel);
            }
            // If another thread is waiting, the work so far is committed and a new transaction
            // begun, so persons already processed stay even if a later step fails.
            db.yieldIfContendedSafely();
        }
        savePersonsToFirebase(persons, useFirebase);

        db.setTransactionSuccessful();
        db.endTransaction();
        dbHelper.close();
    }
}
