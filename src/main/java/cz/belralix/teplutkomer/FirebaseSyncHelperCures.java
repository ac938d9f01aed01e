/*
 * Reconciles one person's cures between the local CureTable and that person's remote data. Each
 * remote cure is matched to a local cure by key and handled. Every matched local cure is then
 * dropped from the working list, so only cures unknown remotely are left for saveItemsToFirebase.
 * When both sides hold a cure, the newer lastUpdate wins. Each remote write also stamps the
 * person's last-update time, and all of these calls pass null listeners.
 */
package cz.belralix.teplutkomer;

import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.auth.FirebaseUser;

import cz.belralix.teplutkomer.db.CureTable;
import cz.belralix.teplutkomer.db.FirebaseLastUpdates;
import cz.belralix.teplutkomer.db.FirebaseUsersDataCures;
import cz.belralix.teplutkomer.model.CureModel;
import cz.belralix.teplutkomer.model.FireUsersDataCure;
import cz.belralix.teplutkomer.model.FireUsersDataPerson;
import cz.belralix.teplutkomer.model.PersonModel;

import java.util.ArrayList;
import java.util.Calendar;

class FirebaseSyncHelperCures extends FirebaseSyncHelper {
    FirebaseSyncHelperCures(FirebaseUser firebaseUser, SQLiteDatabase db) {
        super(firebaseUser, db);
    }

    void processUsersDataItems(FireUsersDataPerson firePerson, PersonModel person, boolean useCurrentUser) {
        // Without a remote cure list, nothing happens, not even uploading local-only cures.
        if (firePerson.getCures() == null) {
            return;
        }

        ArrayList<CureModel> cures = new CureTable().getItems(db, person.getId(), true, true, -1);
        CureModel cure;
        for (FireUsersDataCure dbCure : firePerson.getCures()) {
            cure = findItem(dbCure.getKey(), cures);

            processUsersDataItem(dbCure, cure, firePerson, person, useCurrentUser);

            if (cure != null) {
                // After the loop, the list holds only local cures that no remote cure matched.
                cures.remove(cure);
            }
        }
        // Lets other threads use the database between reading remote cures and uploading local
        // ones, if they are waiting for it.
        db.yieldIfContendedSafely();

        saveItemsToFirebase(cures, firePerson, useCurrentUser);
    }

    /**
     * A leftover with a key was uploaded earlier but is gone remotely, so it is deleted locally. A
     * leftover without a key was never uploaded, so it is sent now, unless it is already deleted
     * locally; then it is only purged.
     */
    void saveItemsToFirebase(ArrayList<CureModel> items, FireUsersDataPerson person, boolean useCurrentUser) {
        for (CureModel item : items) {
            if (!item.getKey().equals("") || item.isDeleted()) {
                new CureTable().forceDelete(db, item.getId());
            } else {
                saveItemToFirebase(item, person, useCurrentUser);
            }
        }
    }

    private void processUsersDataItem(FireUsersDataCure dbCure, CureModel cure, FireUsersDataPerson firePerson, PersonModel person, boolean useCurrentUser) {
        // A remote cure with no local counterpart becomes a new local row for this person.
        if (cure == null) {
            CureModel newCure = dbCure.toNewModel(person.getId(), -1L);
            new CureTable().insert(db, newCure);
        } else {
            // A cure deleted locally is purged from the table. Only when syncing the signed-in
            // user's own data is it also deleted remotely and the update time stamped. For shared
            // data, only the local copy goes.
            if (cure.isDeleted()) {
                new CureTable().forceDelete(db, cure.getId());

                if (useCurrentUser) {
                    FirebaseUsersDataCures firebaseUsersData = new FirebaseUsersDataCures();
                    firebaseUsersData.delete(firebaseUser.getUid(), firePerson.getKey(), dbCure.getKey(), null);
                    FirebaseLastUpdates.saveLastUpdateTime(firebaseUser.getUid(), firePerson.getKey(), Calendar.getInstance().getTimeInMillis(), null);
                }
            } else {
                updateItem(person, firePerson, cure, dbCure, useCurrentUser);
            }
        }
    }

    private void saveItemToFirebase(CureModel item, FireUsersDataPerson person, boolean isFromMainUser) {
        String uid = getUid(isFromMainUser, person);

        if (uid.isEmpty()) {
            return;
        }

        FirebaseUsersDataCures firebaseUsersData = new FirebaseUsersDataCures();
        FireUsersDataCure fireCure = new FireUsersDataCure(item);
        // The key returned by the insert is stored locally, so the next sync matches this cure
        // instead of uploading it again.
        String key = firebaseUsersData.insert(uid, fireCure, person.getKey(), null);
        if (key != null) {
            new CureTable().changeKey(db, item.getId(), key);
        }

        FirebaseLastUpdates.saveLastUpdateTime(uid, person.getKey(), Calendar.getInstance().getTimeInMillis(), null);
    }

    private void updateItem(PersonModel person, FireUsersDataPerson personDataModel, CureModel cure, FireUsersDataCure dbItem, boolean isFromMainUser) {
        // For example, remote 1000 and local 2000 push the local cure upward. Remote 3000 and
        // local 2000 overwrite the local row while keeping its ID. Equal times change nothing.
        if (dbItem.getLastUpdate() < cure.getLastUpdate()) {
            String uid = getUid(isFromMainUser, personDataModel);

            if (uid.isEmpty()) {
                return;
            }

            FirebaseUsersDataCures firebaseUsersData = new FirebaseUsersDataCures();
            FireUsersDataCure fireCure = new FireUsersDataCure(cure);
            // The remote key is reused so the update targets the existing remote entry.
            fireCure.setKey(dbItem.getKey());
            firebaseUsersData.update(uid, fireCure, personDataModel.getKey(), null);

            FirebaseLastUpdates.saveLastUpdateTime(uid, personDataModel.getKey(), Calendar.getInstance().getTimeInMillis(), null);
        } else if (dbItem.getLastUpdate() > cure.getLastUpdate()) {
            CureModel newCure = dbItem.toNewModel(person.getId(), cure.getId());
            new CureTable().updateFromFirebase(db, newCure);
        }
    }
}
