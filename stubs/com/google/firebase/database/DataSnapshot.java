// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database, not served
// here): an unchanging copy of one location of the in-memory database.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    public boolean exists() {
        return node != null;
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        List<String> childPath = Repo.split(path);
        return new DataSnapshot(childPath.isEmpty() ? key : childPath.get(childPath.size() - 1), Repo.get(node, childPath));
    }

    public boolean hasChild(@NonNull String path) {
        return child(path).exists();
    }

    /**
     * In key order.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
                children.add(new DataSnapshot(child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    /**
     * Long, Double, String, Boolean, Map or List (children keyed 0, 1, 2...), or null.
     */
    @Nullable
    public Object getValue() {
        return Mapper.toJava(node);
    }

    /**
     * The value mapped to the class through its setters and fields (it needs a constructor without
     * arguments), or null when there is none.
     */
    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return Mapper.fromTree(node, valueType);
    }
}
