/*
 * Keeps one timestamp per person at lastUpdates/<sharesUID>/persons/<personKey>/lastUpdate,
 * separate from the person data itself. Two private helpers build these paths, so writes and reads
 * use the same layout. saveLastUpdateTime writes a long, readLastUpdateTime fetches one person's
 * value, and readLastUpdateTimes fetches those of all persons of a sharer, each read taken once
 * and not kept live. A missing value reaches the listener as 0 rather than as an error.
 */
package cz.belralix.teplutkomer.db;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class FirebaseLastUpdates
{
    private static final String LAST_UPDATES = "lastUpdates";
    private static final String PERSONS = "persons";
    private static final String LAST_UPDATE = "lastUpdate";

    /**
     * Parent of every person entry of one sharer; readLastUpdateTimes iterates its children.
     */
    private static DatabaseReference getLastUpdatesUserPersonsReference(String sharesUID)
    {
        return FirebaseDatabase.getInstance().getReference().child(LAST_UPDATES).child(sharesUID).child(PERSONS);
    }

    private static DatabaseReference getLastUpdatesUserPersonsPersonReference(String sharesUID, String personKey)
    {
        return getLastUpdatesUserPersonsReference(sharesUID).child(personKey);
    }

    public static void saveLastUpdateTime(String sharesUID, String personKey, long updateTime, OnCompleteListener onCompleteListener)
    {
        DatabaseReference reference = getLastUpdatesUserPersonsPersonReference(sharesUID, personKey);
        // Only the lastUpdate child is set, so other children under the person entry are kept.
        reference.child(LAST_UPDATE).setValue(updateTime, (error, ref) -> {
            if (onCompleteListener == null) return;
            if (error == null) onCompleteListener.onSuccess();
            else onCompleteListener.onError(error.getMessage());
        });
    }

    public static void readLastUpdateTime(String sharesUID, String personKey, OnReadListener onReadListener)
    {
        DatabaseReference reference = getLastUpdatesUserPersonsPersonReference(sharesUID, personKey);
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // With no listener the snapshot is not parsed at all.
                if (onReadListener == null) return;
                // A missing person entry and a missing lastUpdate child both give null, which
                // becomes 0 below; a person never saved reads as 0.
                Long lastUpdate = dataSnapshot.exists() && dataSnapshot.hasChild(LAST_UPDATE) ? dataSnapshot.child(LAST_UPDATE).getValue(Long.class) : null;
                onReadListener.onSuccess((lastUpdate == null) ? 0 : lastUpdate);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                if (onReadListener == null) return;
                onReadListener.onError(databaseError.getMessage());
            }
        });
    }

    public static void readLastUpdateTimes(String sharesUID, OnReadUpdateTimesListener onReadListener)
    {
        DatabaseReference reference = getLastUpdatesUserPersonsReference(sharesUID);
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (onReadListener == null) return;
                ArrayList<Pair<String, Long>> updateTimes = new ArrayList<>();
                for (DataSnapshot item : dataSnapshot.getChildren()) {
                    Long lastUpdate = item.exists() && item.hasChild(LAST_UPDATE) ? item.child(LAST_UPDATE).getValue(Long.class) : null;
                    // Each person key is paired with its time, 0 when the child is absent, so
                    // every child under persons appears in the list, in key order.
                    updateTimes.add(new Pair<>(item.getKey(), (lastUpdate == null) ? 0 : lastUpdate));
                }
                onReadListener.onSuccess(updateTimes);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                if (onReadListener == null) return;
                onReadListener.onError(databaseError.getMessage());
            }
        });
    }

    public interface OnCompleteListener
    {
        void onSuccess();
        void onError(String message);
    }

    public interface OnReadListener
    {
        void onSuccess(long updateTime);
        void onError(String message);
    }

    public interface OnReadUpdateTimesListener
    {
        /**
         * onSuccess may receive an empty list when the sharer has no entries.
         */
        void onSuccess(ArrayList<Pair<String, Long>> updateTimes); // Pair<PersonKey, UpdateTime>
        void onError(String message);
    }
}
