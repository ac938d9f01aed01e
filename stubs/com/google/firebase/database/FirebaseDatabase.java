// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, not served
// here). The database is one tree in memory, shared by the whole process (see Repo).
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.Collections;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    @NonNull
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * The root of the tree.
     */
    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.emptyList());
    }
}
