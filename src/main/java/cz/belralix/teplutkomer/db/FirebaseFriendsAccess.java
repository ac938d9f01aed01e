/*
 * Maintains the friendsAccess node, a boolean write flag stored at
 * friendsAccess/<sharesUID>/<friendsUID>. No completion listener is attached to any write, so
 * callers learn nothing about success or failure. insert stores false, update sets the given flag,
 * and delete removes the pair.
 */
package cz.belralix.teplutkomer.db;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FirebaseFriendsAccess
{
    private static final String FRIENDS_ACCESS = "friendsAccess";

    static public void insert(String sharesUID, String friendsUID)
    {
        final DatabaseReference friendsAccessReference = FirebaseDatabase.getInstance().getReference().child(FRIENDS_ACCESS);
        final DatabaseReference itemReference = friendsAccessReference.child(sharesUID).child(friendsUID);
        itemReference.setValue(false);
    }

    static public void update(String sharesUID, String friendsUID, boolean writeEnabled)
    {
        final DatabaseReference friendsAccessReference = FirebaseDatabase.getInstance().getReference().child(FRIENDS_ACCESS);
        final DatabaseReference itemReference = friendsAccessReference.child(sharesUID).child(friendsUID);
        itemReference.setValue(writeEnabled);
    }

    static public void delete(String sharesUID, String friendsUID)
    {
        final DatabaseReference friendsAccessReference = FirebaseDatabase.getInstance().getReference().child(FRIENDS_ACCESS);
        final DatabaseReference itemReference = friendsAccessReference.child(sharesUID).child(friendsUID);
        itemReference.removeValue();
    }
}
