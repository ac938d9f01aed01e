/*
 * Creates and looks up user profiles under the users node, keyed by Firebase Auth UID.
 * saveNewUserFirebase writes a FireUserModel built from a FirebaseUser only when no entry exists
 * for that UID, so it never overwrites a stored profile. read returns the profile for a given UID
 * through OnReadListener.
 */
package cz.belralix.teplutkomer.db;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import cz.belralix.teplutkomer.model.FireUserModel;

import java.util.ArrayList;

public class FirebaseUsers
{
    private static final String USERS = "users";

    public static void saveNewUserFirebase(FirebaseUser firebaseUser) {
        // Uloží nového uživatele do databaze
        final DatabaseReference usersReference = FirebaseDatabase.getInstance().getReference().child(USERS);

        // The check reads the whole users node once and then tests for the UID child; a cancelled
        // read writes nothing.
        usersReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Existing profile: return without writing, so calling this again for the same
                // user leaves the stored profile unchanged.
                if (dataSnapshot.exists() && dataSnapshot.hasChild(firebaseUser.getUid())) return;

                FireUserModel fireUserModel = new FireUserModel(firebaseUser);
                usersReference.child(firebaseUser.getUid()).setValue(fireUserModel);
            }
        });
    }

    /**
     * Looks up the user whose key equals uid, returning at most one model. No match gives an
     * empty list.
     */
    public static void read(String uid, OnReadListener onReadListener)
    {
        final DatabaseReference usersReference = FirebaseDatabase.getInstance().getReference().child(USERS);
        // Key match, so at most one child comes back.
        Query query = usersReference.orderByKey().equalTo(uid);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                ArrayList<FireUserModel> fireUsers = new ArrayList<>();
                for (DataSnapshot userSnapshot : dataSnapshot.getChildren()) {
                    FireUserModel fireUserModel = userSnapshot.getValue(FireUserModel.class);
                    if (fireUserModel == null) continue;
                    fireUsers.add(fireUserModel);
                }

                if (onReadListener != null) {
                    onReadListener.onSuccess(fireUsers);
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
     * onSuccess receives an empty list when no user has the given UID.
     */
    public interface OnReadListener
    {
        void onSuccess(ArrayList<FireUserModel> users);
        void onError(String message);
    }
}
