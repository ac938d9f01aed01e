/*
 * Reconciles one person's remote temperature entries with the local temperature table during sync.
 * processUsersDataItems pairs each remote entry with the local row of the same key and settles
 * each pair by deletion flags and last-update times. Local rows left unpaired then go to
 * saveItemsToFirebase, which uploads new rows and drops the rest. Remote writes use the uid from
 * getUid and are followed by a last-update stamp for the person, and all local work goes through
 * the db given to the constructor.
 */
package cz.belralix.teplutkomer;

import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.auth.FirebaseUser;

import cz.belralix.teplutkomer.db.FirebaseLastUpdates;
import cz.belralix.teplutkomer.db.FirebaseUsersDataTemperatures;
import cz.belralix.teplutkomer.db.TemperatureTable;
import cz.belralix.teplutkomer.model.FireUsersDataPerson;
import cz.belralix.teplutkomer.model.FireUsersDataTemperature;
import cz.belralix.teplutkomer.model.PersonModel;
import cz.belralix.teplutkomer.model.TemperatureModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

class FirebaseSyncHelperTemperatures extends FirebaseSyncHelper {
    FirebaseSyncHelperTemperatures(FirebaseUser firebaseUser, SQLiteDatabase db) {
        super(firebaseUser, db);
    }

    /**
     * Settles one remote entry against its local match, which is null when there is none. With no
     * local row, a live remote entry is inserted under a new local id (-1L), and a deleted one is
     * removed remotely only when useFirebase is true. A local row that is not deleted goes to
     * updateItem. A deleted local row is purged locally and, with useFirebase, remotely too.
     */
    private void processUsersDataItem(FireUsersDataTemperature temperature, TemperatureModel temperatureModel, FireUsersDataPerson fireUsersDataPerson, PersonModel personModel, boolean useFirebase) {
        if (temperatureModel == null) {
            if (temperature.getDeleted() == 0) {
                new TemperatureTable().insert(db, temperature.toNewModel(personModel.getId(), -1L));
                return;
            } else if (!useFirebase) {
                return;
            }
        } else {
            if (!temperatureModel.isDeleted()) {
                updateItem(personModel, fireUsersDataPerson, temperatureModel, temperature, useFirebase);
                return;
            }
            new TemperatureTable().forceDelete(db, temperatureModel.getId());
            if (!useFirebase) {
                return;
            }
        }
        new FirebaseUsersDataTemperatures().delete(firebaseUser.getUid(), fireUsersDataPerson.getKey(), temperature.getKey(), null);
        FirebaseLastUpdates.saveLastUpdateTime(firebaseUser.getUid(), fireUsersDataPerson.getKey(), Calendar.getInstance().getTimeInMillis(), null);
    }

    /**
     * Uploads a local row that has no remote key. The key returned by insert is written back to
     * the row so the next sync pairs it with the remote entry. A null key leaves the row unkeyed,
     * though the stamp is still saved, and an empty uid skips everything.
     */
    private void saveItemToFirebase(TemperatureModel temperatureModel, FireUsersDataPerson fireUsersDataPerson, boolean useFirebase) {
        String uid = getUid(useFirebase, fireUsersDataPerson);
        if (!uid.isEmpty()) {
            String temperatureKey = new FirebaseUsersDataTemperatures().insert(uid, new FireUsersDataTemperature(temperatureModel), fireUsersDataPerson.getKey(), null);
            if (temperatureKey != null) {
                new TemperatureTable().changeKey(db, temperatureModel.getId(), temperatureKey);
            }
            FirebaseLastUpdates.saveLastUpdateTime(uid, fireUsersDataPerson.getKey(), Calendar.getInstance().getTimeInMillis(), null);
        }
    }

    /**
     * The newer side wins. A remote lastUpdate of 1000 against a local 1500 pushes the local
     * values under the remote key, while 2000 against 1500 overwrites the local row and keeps its
     * id. Equal times change nothing.
     */
    private void updateItem(PersonModel personModel, FireUsersDataPerson fireUsersDataPerson, TemperatureModel temperatureModel, FireUsersDataTemperature temperature, boolean useFirebase) {
        if (temperature.getLastUpdate() < temperatureModel.getLastUpdate()) {
            String uid = getUid(useFirebase, fireUsersDataPerson);
            if (!uid.isEmpty()) {
                FireUsersDataTemperature newItem = new FireUsersDataTemperature(temperatureModel);
                newItem.setKey(temperature.getKey());
                new FirebaseUsersDataTemperatures().update(uid, newItem, fireUsersDataPerson.getKey(), null);
                FirebaseLastUpdates.saveLastUpdateTime(uid, fireUsersDataPerson.getKey(), Calendar.getInstance().getTimeInMillis(), null);
            }
        } else if (temperature.getLastUpdate() > temperatureModel.getLastUpdate()) {
            new TemperatureTable().updateFromFirebase(db, temperature.toNewModel(personModel.getId(), temperatureModel.getId()));
        }
    }

    void processUsersDataItems(FireUsersDataPerson fireUsersDataPerson, PersonModel personModel, boolean useFirebase) {
        if (fireUsersDataPerson.getTemperatures() != null) {
            // Local rows for this person; each paired row is removed below so only rows with no
            // remote counterpart reach saveItemsToFirebase.
            ArrayList<TemperatureModel> temperatures = new TemperatureTable().getItems(db, personModel.getId(), true, true, -1);
            for (FireUsersDataTemperature temperature : fireUsersDataPerson.getTemperatures()) {
                TemperatureModel temperatureModel = findItem(temperature.getKey(), temperatures);
                processUsersDataItem(temperature, temperatureModel, fireUsersDataPerson, personModel, useFirebase);
                if (temperatureModel != null) {
                    temperatures.remove(temperatureModel);
                }
            }
            // If another thread waits for the database, the transaction so far is committed and a
            // new one begun, so a later failure cannot undo the steps above.
            db.yieldIfContendedSafely();
            saveItemsToFirebase(temperatures, fireUsersDataPerson, useFirebase);
        }
    }

    /**
     * Called with unpaired rows from processUsersDataItems, and with all rows of a freshly
     * uploaded person from FirebaseSynchroHelper.
     */
    void saveItemsToFirebase(ArrayList<TemperatureModel> temperatures, FireUsersDataPerson fireUsersDataPerson, boolean useFirebase) {
        Iterator<TemperatureModel> it = temperatures.iterator();
        while (it.hasNext()) {
            TemperatureModel temperatureModel = it.next();
            // A keyed item missing from the remote list is treated as deleted remotely and removed
            // locally. An item without a key is uploaded, unless it is already deleted locally.
            if (!temperatureModel.getKey().equals("") || temperatureModel.isDeleted()) {
                new TemperatureTable().forceDelete(db, temperatureModel.getId());
            } else {
                saveItemToFirebase(temperatureModel, fireUsersDataPerson, useFirebase);
            }
        }
    }
}
