/*
 * Reads and writes the per-user data tree at usersData/<sharesUID>/persons, where each person node
 * holds its own fields plus child lists of temperatures, cures and reminders. Reading maps each
 * person snapshot to a FireUsersDataPerson, fills its three lists from the matching children, and
 * stamps the person with the source passed in: sharer UID, name and write flag for a friend's
 * data, empty strings and 0 from readMyData. List items get the source key only when they lack one
 * of their own. Person inserts use push() keys, updates merge fields through toMap(), and deletes
 * remove the whole node. FirebaseUsersDataBase reuses getPersonsReference and
 * BaseCompletionListener for the list item writes.
 */
package cz.belralix.teplutkomer.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import cz.belralix.teplutkomer.UserDataItemModel;
import cz.belralix.teplutkomer.model.FireFriendModel;
import cz.belralix.teplutkomer.model.FireUsersDataBase;
import cz.belralix.teplutkomer.model.FireUsersDataCure;
import cz.belralix.teplutkomer.model.FireUsersDataPerson;
import cz.belralix.teplutkomer.model.FireUsersDataReminder;
import cz.belralix.teplutkomer.model.FireUsersDataTemperature;

import java.util.ArrayList;

public class FirebaseUsersData
{
    private static final String USERS_DATA = "usersData";
    private static final String PERSONS = "persons";

    public static void readMyData(String sharesUID, OnReadListener onReadListener)
    {
        // readMyData passes empty strings and write flag 0 as the source values, so persons read
        // here carry no sharer details.
        String fromKey = "";
        String fromName = "";
        int fromWriteEnabled = 0;

        read(sharesUID, fromKey, fromName, fromWriteEnabled, onReadListener);
    }

    public static void readFriendsData(FireFriendModel fireFriend, OnReadListener onReadListener)
    {
        // The sharer UID is both the path that is read and the fromKey set on the results, so
        // every person, and each list item without its own fromKey, is marked with that sharer.
        String fromKey = fireFriend.getSharesUID();
        String fromName = fireFriend.getSharesName();
        int fromWriteEnabled = fireFriend.getWriteEnabled();

        read(fireFriend.getSharesUID(), fromKey, fromName, fromWriteEnabled, onReadListener);
    }

    private static void read(String sharesUID, String fromKey, String fromName, int fromWriteEnabled, OnReadListener onReadListener)
    {
        final DatabaseReference usersDataReference = FirebaseDatabase.getInstance().getReference().child(USERS_DATA);
        DatabaseReference userDataReference = usersDataReference.child(sharesUID);
        // One read fetches all persons of the sharer together with every temperature, cure and
        // reminder below them, since those lists sit inside each person node.
        userDataReference.child(PERSONS).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                ArrayList<FireUsersDataPerson> fireUsersData = new ArrayList<>();
                FireUsersDataPerson fireUserData;
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    // Children that do not map to a person are skipped, so the list can be shorter
                    // than the child count, or empty.
                    fireUserData = readPerson(snapshot, fromKey, fromName, fromWriteEnabled);
                    if (fireUserData != null) {
                        fireUsersData.add(fireUserData);
                    }
                }

                if (onReadListener != null) {
                    onReadListener.onSuccess(fireUsersData);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                if (onReadListener != null) {
                    onReadListener.onError(databaseError.getMessage());
                }
            }
        });
    }

    /**
     * Shared with FirebaseUsersDataBase, which appends personKey and a list name to this path.
     */
    protected static DatabaseReference getPersonsReference(String sharesUID)
    {
        return FirebaseDatabase.getInstance()
                .getReference()
                .child(USERS_DATA)
                .child(sharesUID)
                .child(PERSONS);
    }

    private static FireUsersDataPerson readPerson(DataSnapshot snapshot, String fromKey, String fromName, int fromWriteEnabled)
    {
        FireUsersDataPerson person = snapshot.getValue(FireUsersDataPerson.class);
        if (person == null) return null;

        // The child names must match what FirebaseUsersDataBase writes to, so all three lists
        // use the subclasses' CHILD_NAME constants.
        person.setTemperatures(readPersonDataFromSnapshot(FireUsersDataTemperature.class, FirebaseUsersDataTemperatures.CHILD_NAME, snapshot, fromKey));
        person.setCures(readPersonDataFromSnapshot(FireUsersDataCure.class, FirebaseUsersDataCures.CHILD_NAME, snapshot, fromKey));
        person.setReminders(readPersonDataFromSnapshot(FireUsersDataReminder.class, FirebaseUsersDataReminders.CHILD_NAME, snapshot, fromKey));

        // These values come from the caller, not from the stored data, and replace whatever the
        // mapping set.
        person.setFromKey(fromKey);
        person.setFromName(fromName);
        person.setFromWriteEnabled(fromWriteEnabled);
        // The person node's name, used later as the key by updatePerson, deletePerson and the list
        // writers.
        person.setKey(snapshot.getKey());
        return person;
    }

    public static void readPersonData(String sharesUID, String personKey, String fromKey, String fromName, int fromWriteEnabled, OnReadListener onReadListener)
    {
        // Reads one person by key; the listener gets a one-element list, or an empty one when the
        // node is absent and maps to null.
        getPersonsReference(sharesUID).child(personKey).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                ArrayList<FireUsersDataPerson> fireUsersData = new ArrayList<>();
                FireUsersDataPerson fireUserData = readPerson(dataSnapshot, fromKey, fromName, fromWriteEnabled);
                if (fireUserData != null) {
                    fireUsersData.add(fireUserData);
                }

                if (onReadListener != null) {
                    onReadListener.onSuccess(fireUsersData);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                if (onReadListener != null) {
                    onReadListener.onError(databaseError.getMessage());
                }
            }
        });
    }

    private static <T extends FireUsersDataBase<? extends UserDataItemModel>> ArrayList<T> readPersonDataFromSnapshot(Class<T> fireUsersData, String itemName, DataSnapshot snapshot, String fromKey)
    {
        ArrayList<T> list = new ArrayList<>();
        // A person without this child gets an empty list rather than null.
        if (!snapshot.hasChild(itemName)) return list;
        for (DataSnapshot dataSnapshot : snapshot.child(itemName).getChildren()) {
            T userDataItem = dataSnapshot.getValue(fireUsersData);
            if (userDataItem == null) continue;
            userDataItem.setKey(dataSnapshot.getKey());
            // An item's own fromKey is kept; only an empty one takes the key passed in, so an item
            // stored with a key keeps it while one stored with an empty key gets the sharer UID.
            if (userDataItem.getFromKey().isEmpty()) {
                userDataItem.setFromKey(fromKey);
            }
            list.add(userDataItem);
        }

        return list;
    }

    public static String insertPerson(String sharesUID, FireUsersDataPerson item, OnCompleteListener onCompleteListener)
    {
        final DatabaseReference itemsReference = getPersonsReference(sharesUID);
        // push() makes a unique key on the client, so the key exists before anything is written.
        final String key = itemsReference.push().getKey();
        if (key == null) {
            // Failed to create new item key.
            if (onCompleteListener != null) onCompleteListener.onError("");
            return null;
        }
        itemsReference.child(key).setValue(item, new BaseCompletionListener(onCompleteListener));
        // The key is returned at once, before the write completes, so the caller can use it
        // immediately; null means no key could be made.
        return key;
    }

    public static void updatePerson(String sharesUID, FireUsersDataPerson item, OnCompleteListener onCompleteListener)
    {
        // A null item returns without calling the listener.
        if (item == null) return;
        final DatabaseReference itemsReference = getPersonsReference(sharesUID);
        // updateChildren merges only the entries of toMap() into the person node; children not
        // named there are kept.
        itemsReference.child(item.getKey()).updateChildren(item.toMap(), new BaseCompletionListener(onCompleteListener));
    }

    public static void deletePerson(String sharesUID, String itemKey, OnCompleteListener onCompleteListener)
    {
        final DatabaseReference itemsReference = getPersonsReference(sharesUID);
        final DatabaseReference itemReference = itemsReference.child(itemKey);
        // Removing the person node also removes its lists below it.
        itemReference.removeValue(new BaseCompletionListener(onCompleteListener));
    }

    public interface OnReadListener
    {
        void onSuccess(ArrayList<FireUsersDataPerson> persons);
        void onError(String message);
    }

    public interface OnCompleteListener
    {
        void onSuccess();
        void onError(String message);
    }

    /**
     * Protected so FirebaseUsersDataBase can wrap its list writes the same way: no error calls
     * onSuccess, otherwise onError with the message.
     */
    protected static class BaseCompletionListener implements DatabaseReference.CompletionListener {
        OnCompleteListener onCompleteListener;
        @Override
        public void onComplete(@Nullable DatabaseError databaseError, @NonNull DatabaseReference databaseReference) {
            if (onCompleteListener == null) return;
            if (databaseError == null) onCompleteListener.onSuccess();
            else onCompleteListener.onError(databaseError.getMessage());
        }
        BaseCompletionListener(OnCompleteListener onCompleteListener) {
            this.onCompleteListener = onCompleteListener;
        }
    }
}
