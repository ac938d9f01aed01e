/*
 * Stores friend invitations under the invites node, each keyed by an invite code the caller
 * supplies rather than by push(). insert writes the whole invite, update changes only its
 * friendsName field, and delete removes it. findInviteCode looks up one code by key, while
 * readInvites lists every invite whose sharesUID field equals a UID. All calls are asynchronous
 * and report through the optional listener interfaces; a null listener drops the result.
 */
package cz.belralix.teplutkomer.db;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import cz.belralix.teplutkomer.model.FireInviteModel;

import java.util.ArrayList;

public class FirebaseInvites
{
    private static final String INVITES = "invites";
    private static final String INVITES_SHARES_UID = "sharesUID";
    private static final String INVITES_FRIENDS_NAME = "friendsName";

    public static void insert(String inviteCode, FireInviteModel invite, OnCompleteListener onCompleteListener)
    {
        final DatabaseReference invitesReference = FirebaseDatabase.getInstance().getReference().child(INVITES);
        // setValue replaces whatever is stored at invites/<inviteCode>, so reusing a code
        // overwrites the earlier invite.
        invitesReference.child(inviteCode).setValue(invite, (databaseError, databaseReference) -> {
            if (onCompleteListener == null) return;
            if (databaseError == null) onCompleteListener.onSuccess();
            else onCompleteListener.onError(databaseError.getMessage());
        });
    }

    public static void delete(String inviteCode, OnCompleteListener onCompleteListener)
    {
        final DatabaseReference invitesReference = FirebaseDatabase.getInstance().getReference().child(INVITES);
        final DatabaseReference itemReference = invitesReference.child(inviteCode);
        itemReference.removeValue((databaseError, databaseReference) -> {
            if (onCompleteListener == null) return;
            if (databaseError == null) onCompleteListener.onSuccess();
            else onCompleteListener.onError(databaseError.getMessage());
        });
    }

    public static void update(String inviteCode, String name, OnCompleteListener onCompleteListener)
    {
        final DatabaseReference invitesReference = FirebaseDatabase.getInstance().getReference().child(INVITES);
        // Only the friendsName child is written, so the invite's other fields stay as they are;
        // with no invite under the code, this creates a node holding just the name.
        final DatabaseReference itemReference = invitesReference.child(inviteCode).child(INVITES_FRIENDS_NAME);
        itemReference.setValue(name, (databaseError, databaseReference) -> {
            if (onCompleteListener == null) return;
            if (databaseError == null) onCompleteListener.onSuccess();
            else onCompleteListener.onError(databaseError.getMessage());
        });
    }

    /**
     * Matches on the child key, not on a field. At most one invite is returned, the one stored
     * under a key equal to inviteCode, and no match gives an empty list.
     */
    public static void findInviteCode(String inviteCode, OnReadListener onReadListener)
    {
        final DatabaseReference invitesReference = FirebaseDatabase.getInstance().getReference().child(INVITES);
        Query query = invitesReference.orderByKey().equalTo(inviteCode);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                ArrayList<FireInviteModel> fireInviteModels = new ArrayList<>();
                for (DataSnapshot inviteSnapshot : dataSnapshot.getChildren()) {
                    FireInviteModel fireInviteModel = inviteSnapshot.getValue(FireInviteModel.class);
                    if (fireInviteModel == null) continue;
                    // Unlike the friends reads, no key is copied from the snapshot onto the model,
                    // so a caller needing the code must keep it.
                    fireInviteModels.add(fireInviteModel);
                }

                if (onReadListener != null) {
                    onReadListener.onSuccess(fireInviteModels);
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

    public static void readInvites(String sharesUID, OnReadListener onReadListener)
    {
        final DatabaseReference invitesReference = FirebaseDatabase.getInstance().getReference().child(INVITES);
        // Matches the sharesUID field of each invite; with no match the listener receives an empty
        // list.
        Query query = invitesReference.orderByChild(INVITES_SHARES_UID).equalTo(sharesUID);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                ArrayList<FireInviteModel> fireInviteModels = new ArrayList<>();
                for (DataSnapshot inviteSnapshot : dataSnapshot.getChildren()) {
                    FireInviteModel fireInviteModel = inviteSnapshot.getValue(FireInviteModel.class);
                    if (fireInviteModel == null) continue;
                    fireInviteModels.add(fireInviteModel);
                }

                if (onReadListener != null) {
                    onReadListener.onSuccess(fireInviteModels);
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
     * Result of an insert, update or delete; onError carries the Firebase error message.
     */
    public interface OnCompleteListener
    {
        void onSuccess();
        void onError(String message);
    }

    /**
     * Result of either read; onSuccess may receive an empty list.
     */
    public interface OnReadListener
    {
        void onSuccess(ArrayList<FireInviteModel> invites);
        void onError(String message);
    }
}
