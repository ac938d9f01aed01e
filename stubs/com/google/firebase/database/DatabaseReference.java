// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database, not
// served here). Writes go to the in-memory database (Repo) at once; listeners hear of them on the
// main thread.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandChars = new int[12];

    public interface CompletionListener {
        void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref);
    }

    DatabaseReference(List<String> path) {
        super(path, null, false, false, null);
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(Repo.split(pathString));
        return new DatabaseReference(childPath);
    }

    /**
     * A child under a new key: 8 characters of the time in ms, then 12 random ones, so keys are
     * unique and sort in the order they were made (within one ms the random part counts up).
     */
    @NonNull
    public DatabaseReference push() {
        return child(nextPushKey(System.currentTimeMillis()));
    }

    private static synchronized String nextPushKey(long now) {
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) lastRandChars[i] = RANDOM.nextInt(64);
        } else {
            int i = 11;
            for (; i >= 0 && lastRandChars[i] == 63; i--) lastRandChars[i] = 0;
            lastRandChars[i]++;
        }
        for (int i = 0; i < 12; i++) key[8 + i] = PUSH_CHARS.charAt(lastRandChars[i]);
        return new String(key);
    }

    @Nullable
    public String getKey() {
        return key();
    }

    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        setValue(value, null);
        return Tasks.forResult(null);
    }

    /**
     * Replaces the value here; objects are stored by their getters and public fields. Null removes
     * it.
     */
    public void setValue(@Nullable Object value, @Nullable CompletionListener listener) {
        Repo.INSTANCE.write(this, Collections.singletonMap(path, Mapper.toTree(value)), listener);
    }

    /**
     * Sets each given child (a key or a path below this one) and leaves the other children as they
     * are, all in one write.
     */
    public void updateChildren(@NonNull Map<String, Object> update, @Nullable CompletionListener listener) {
        Map<List<String>, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            values.put(child(entry.getKey()).path, Mapper.toTree(entry.getValue()));
        }
        Repo.INSTANCE.write(this, values, listener);
    }

    @NonNull
    public Task<Void> removeValue() {
        return setValue(null);
    }

    public void removeValue(@Nullable CompletionListener listener) {
        setValue(null, listener);
    }
}
