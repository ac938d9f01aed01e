/*
 * Base class for the helpers that reconcile local SQLite rows with a person's remote Firebase
 * data. It holds the database and the signed-in user. It provides lookup by key and decides which
 * user ID remote writes go under.
 */
package cz.belralix.teplutkomer;

import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.auth.FirebaseUser;

import cz.belralix.teplutkomer.model.BaseModelKeyInterface;
import cz.belralix.teplutkomer.model.FireUsersDataPerson;

import java.util.ArrayList;

public abstract class FirebaseSyncHelper {
    protected final SQLiteDatabase db;
    protected FirebaseUser firebaseUser;

    FirebaseSyncHelper(FirebaseUser firebaseUser, SQLiteDatabase db) {
        this.firebaseUser = firebaseUser;
        this.db = db;
    }

    <T extends BaseModelKeyInterface> T findItem(String key, ArrayList<T> array) {
        for (T item : array) {
            if (key.equals(item.getKey())) {
                return item;
            }
        }
        return null;
    }

    /**
     * An empty result tells callers not to write. For the main user it is the signed-in user's ID.
     * For data shared by someone else, it is the sharer's key, but only when write access is 1 and
     * the key is not empty.
     */
    protected String getUid(boolean isFromMainUser, FireUsersDataPerson person) {
        String uid = "";
        if (isFromMainUser) {
            if (firebaseUser != null) {
                uid = firebaseUser.getUid();
            }
        } else {
            if ((person.getFromWriteEnabled() == 1) && !person.getFromKey().isEmpty()) {
                uid = person.getFromKey();
            }
        }
        return uid;
    }
}
