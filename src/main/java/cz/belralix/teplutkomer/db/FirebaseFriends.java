/*
 * Reads and writes friend-sharing records under the friends node of the Firebase Realtime
 * Database, each record linking a sharer UID to a friend UID. Insert, write-flag changes and
 * deletion also write the same UID pair into the friendsAccess node through FirebaseFriendsAccess,
 * from inside the completion callback of the friends write. Reads query the node on one UID field
 * and return the matching models with their record keys attached. Every call is asynchronous:
 * results arrive only through the optional listener interfaces declared at the end, and a null
 * listener makes the outcome silent.
 */
package cz.belralix.teplutkomer.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import cz.belralix.teplutkomer.model.FireFriendModel;

import java.util.ArrayList;

public class FirebaseFriends
{
    /**
     * Child names in the database tree; readFriends and readShares filter on the two UID names, so
     * a query on a name the stored records lack finds nothing.
     */
    private static final String FRIENDS = "friends";
    private static final String FRIENDS_SHARES_UID = "sharesUID";
    private static final String FRIENDS_FRIENDS_UID = "friendsUID";
    private static final String ITEM_FRIENDS_SYNCHRO = "friendsSynchro";
    private static final String ITEM_FRIENDS_WRITE_ENABLED = "writeEnabled";

    public static void insert(FireFriendModel friend, OnInsertListener onInsertListener)
    {
        final DatabaseReference friendsReference = FirebaseDatabase.getInstance().getReference().child(FRIENDS);
        // push() builds a new unique, time-ordered key on the client without a server round trip;
        // the record is written under it and the same key goes to onSuccess.
        final String key = friendsReference.push().getKey();
        if (key == null) {
            // Failed to create new item key.
            if (onInsertListener != null) onInsertListener.onError("");
            return;
        }
        friendsReference.child(key).setValue(friend, (databaseError, databaseReference) -> {
            // The access entry is written with false, whatever the outcome of the friends write,
            // and before the listener is told.
            FirebaseFriendsAccess.insert(friend.getSharesUID(), friend.getFriendsUID());
            if (onInsertListener == null) return;
            if (databaseError == null) onInsertListener.onSuccess(key);
            else onInsertListener.onError(databaseError.getMessage());
        });
    }

    /**
     * Lists the records in which the given UID is stored as friendsUID; readShares does the same
     * for sharesUID.
     */
    public static void readFriends(String friendsUID, OnReadListener onReadListener)
    {
        readSharesFriends(FRIENDS_FRIENDS_UID, friendsUID, onReadListener);
    }

    public static void readShares(String sharesUID, OnReadListener onReadListener)
    {
        readSharesFriends(FRIENDS_SHARES_UID, sharesUID, onReadListener);
    }

    private static void readSharesFriends(String childName, String uid, OnReadListener onReadListener)
    {
        final DatabaseReference friendsReference = FirebaseDatabase.getInstance().getReference().child(FRIENDS);
        // A UID with no matching record gives an empty snapshot, so the listener receives an empty
        // list rather than an error.
        Query query = friendsReference.orderByChild(childName).equalTo(uid);
        // Fires once with the current data; later changes are not delivered.
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                ArrayList<FireFriendModel> fireFriends = new ArrayList<>();
                for (DataSnapshot friendSnapshot : dataSnapshot.getChildren()) {
                    FireFriendModel fireFriendModel = friendSnapshot.getValue(FireFriendModel.class);
                    if (fireFriendModel == null) continue;
                    // The record key is not part of the stored value, so it is copied from the
                    // snapshot; update, updateSynchro, updateWriteEnabled and delete address the
                    // record by it.
                    fireFriendModel.setKey(friendSnapshot.getKey());
                    fireFriends.add(fireFriendModel);
                }

                if (onReadListener != null) {
                    onReadListener.onSuccess(fireFriends);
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

    public static void updateSynchro(FireFriendModel friend, OnCompleteListener onCompleteListener)
    {
        final DatabaseReference friendsReference = FirebaseDatabase.getInstance().getReference().child(FRIENDS);
        DatabaseReference synchroReference = friendsReference.child(friend.getKey()).child(ITEM_FRIENDS_SYNCHRO);
        // Toggles from the model passed in, not from the database: 0 becomes 1, and any other
        // value, such as 1 or 2, becomes 0.
        int newSynchro = (friend.getFriendsSynchro() == 0) ? 1 : 0;
        synchroReference.setValue(newSynchro, new BaseCompletionListener(onCompleteListener));
    }

    public static void updateWriteEnabled(FireFriendModel friend, OnCompleteListener onCompleteListener)
    {
        final DatabaseReference friendsReference = FirebaseDatabase.getInstance().getReference().child(FRIENDS);
        DatabaseReference statusReference = friendsReference.child(friend.getKey()).child(ITEM_FRIENDS_WRITE_ENABLED);
        // Here the access entry gets the real flag: writeEnabled 1 maps to true, every other
        // value, including 0, to false.
        statusReference.setValue(friend.getWriteEnabled(), (databaseError, databaseReference) -> {
            FirebaseFriendsAccess.update(friend.getSharesUID(), friend.getFriendsUID(), friend.getWriteEnabled() == 1);
            if (onCompleteListener == null) return;
            if (databaseError == null) onCompleteListener.onSuccess();
            else onCompleteListener.onError(databaseError.getMessage());
        });
    }

    public static void update(FireFriendModel friend, OnCompleteListener onCompleteListener)
    {
        final DatabaseReference friendReference = FirebaseDatabase.getInstance().getReference().child(FRIENDS);
        DatabaseReference itemReference = friendReference.child(friend.getKey());
        // Replaces the whole record with the model; the friendsAccess entry is not touched.
        itemReference.setValue(friend, new BaseCompletionListener(onCompleteListener));
    }

    public static void delete(FireFriendModel friend, OnCompleteListener onCompleteListener)
    {
        final DatabaseReference friendReference = FirebaseDatabase.getInstance().getReference().child(FRIENDS);
        DatabaseReference itemReference = friendReference.child(friend.getKey());
        itemReference.removeValue(new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(@Nullable DatabaseError databaseError, @NonNull DatabaseReference databaseReference) {
                // Remove access too
                FirebaseAuth mAuth = FirebaseAuth.getInstance();
                FirebaseUser firebaseUser = mAuth.getCurrentUser();
                // With no signed-in user the access entry stays in place, but the listener is
                // still called below.
                if (firebaseUser != null) {
                    // The access entry sits under the record's sharer and friend, as insert wrote
                    // it, whichever of the two deletes the record.
                    FirebaseFriendsAccess.delete(friend.getSharesUID(), friend.getFriendsUID());
                }

                if (onCompleteListener == null) return;
                if (databaseError == null) onCompleteListener.onSuccess();
                else onCompleteListener.onError(databaseError.getMessage());
            }
        });
    }

    /**
     * Forwards a Firebase write result to an optional OnCompleteListener: no error calls
     * onSuccess, otherwise onError with the error message.
     */
    private static class BaseCompletionListener implements DatabaseReference.CompletionListener {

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

    /**
     * Callback for the read queries; onSuccess may receive an empty list.
     */
    public interface OnReadListener
    {
        void onSuccess(ArrayList<FireFriendModel> friends);
        void onError(String message);
    }

    public interface OnInsertListener
    {
        void onSuccess(String key);
        void onError(String message);
    }

    public interface OnCompleteListener
    {
        void onSuccess();
        void onError(String message);
    }
}
