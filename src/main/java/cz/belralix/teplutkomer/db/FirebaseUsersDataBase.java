/*
 * Generic writer for one list below a person, at
 * usersData/<sharesUID>/persons/<personKey>/<childName>, with each subclass fixing childName and
 * the item type. insert stores an item under a new push() key and returns that key at once, update
 * merges the item's toMap() into its existing node, and delete removes one item by key. Results go
 * to FirebaseUsersData.OnCompleteListener through the shared BaseCompletionListener.
 */
package cz.belralix.teplutkomer.db;

import com.google.firebase.database.DatabaseReference;

import cz.belralix.teplutkomer.UserDataItemModel;
import cz.belralix.teplutkomer.model.FireUsersDataBase;

public abstract class FirebaseUsersDataBase<T extends FireUsersDataBase<? extends UserDataItemModel>>
{
    /**
     * Set by the subclass to its CHILD_NAME, the same name FirebaseUsersData reads the list from,
     * so written items show up on read.
     */
    private final String childName;

    public FirebaseUsersDataBase(String childName) {
        this.childName = childName;
    }

    public DatabaseReference getReference(String sharesUID, String personKey) {
        return FirebaseUsersData.getPersonsReference(sharesUID).child(personKey).child(childName);
    }

    public String insert(String sharesUID, T item, String personKey, FirebaseUsersData.OnCompleteListener onCompleteListener) {
        final DatabaseReference itemsReference = getReference(sharesUID, personKey);
        final String key = itemsReference.push().getKey();
        if (key == null) {
            // Failed to create new item key.
            if (onCompleteListener != null) onCompleteListener.onError("");
            // Null tells the caller no key was made; the listener already got onError with an
            // empty message.
            return null;
        }
        itemsReference.child(key).setValue(item, new FirebaseUsersData.BaseCompletionListener(onCompleteListener));
        return key;
    }

    public void update(String sharesUID, T item, String personKey, FirebaseUsersData.OnCompleteListener onCompleteListener) {
        final DatabaseReference itemsReference = getReference(sharesUID, personKey);
        // A null item returns without calling the listener.
        if (item == null) return;
        // Only the entries of toMap() are written; other children of the item node are kept.
        itemsReference.child(item.getKey()).updateChildren(item.toMap(), new FirebaseUsersData.BaseCompletionListener(onCompleteListener));
    }

    public void delete(String sharesUID, String personKey, String itemKey, FirebaseUsersData.OnCompleteListener onCompleteListener) {
        final DatabaseReference itemsReference = getReference(sharesUID, personKey);
        final DatabaseReference itemReference = itemsReference.child(itemKey);
        itemReference.removeValue(new FirebaseUsersData.BaseCompletionListener(onCompleteListener));
    }
}
