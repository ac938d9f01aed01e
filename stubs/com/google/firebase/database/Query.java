// Stand-in for com.google.firebase.database.Query (Firebase Realtime Database, not served here).
// Listeners are kept by the in-memory database (Repo) and called on the main thread.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * A location, optionally narrowed to the children whose key or named child equals a value.
 */
public class Query {
    final List<String> path;
    private final String orderByChild;
    private final boolean orderByKey;
    private final boolean filtered;
    private final String equalTo;

    Query(List<String> path, String orderByChild, boolean orderByKey, boolean filtered, String equalTo) {
        this.path = path;
        this.orderByChild = orderByChild;
        this.orderByKey = orderByKey;
        this.filtered = filtered;
        this.equalTo = equalTo;
    }

    @NonNull
    public Query orderByChild(@NonNull String path) {
        return new Query(this.path, path, false, filtered, equalTo);
    }

    @NonNull
    public Query orderByKey() {
        return new Query(path, null, true, filtered, equalTo);
    }

    @NonNull
    public Query equalTo(@Nullable String value) {
        return new Query(path, orderByChild, orderByKey, true, value);
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        Repo.INSTANCE.readOnce(this, listener);
    }

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        Repo.INSTANCE.addListener(this, listener);
        return listener;
    }

    @NonNull
    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        Repo.INSTANCE.addListener(this, listener);
        return listener;
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        Repo.INSTANCE.removeListener(this, listener);
    }

    public void removeEventListener(@NonNull ChildEventListener listener) {
        Repo.INSTANCE.removeListener(this, listener);
    }

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /**
     * The part of the node at this location that the query lets through; null when nothing
     * matches.
     */
    @SuppressWarnings("unchecked")
    Object filter(Object node) {
        if (!filtered) return node;
        if (!(node instanceof Map)) return null;
        TreeMap<String, Object> result = new TreeMap<>(Repo.KEY_ORDER);
        for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
            // Without an order there is no priority to compare, as no code sets one.
            Object value = orderByKey ? child.getKey()
                    : (orderByChild == null ? null : Repo.get(child.getValue(), Repo.split(orderByChild)));
            if (Objects.equals(value, equalTo)) {
                result.put(child.getKey(), child.getValue());
            }
        }
        return result.isEmpty() ? null : result;
    }
}
