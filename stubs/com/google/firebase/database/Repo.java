// Part of the stand-in for Firebase Realtime Database (not served here): the database itself, one
// tree in memory shared by the whole process, and the listeners on it.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The tree holds sorted maps of children (never empty) with Long, Double, String and Boolean
 * leaves. A write builds new maps along its path, so a snapshot taken earlier never changes.
 * Events and completions are posted to the main thread, in the order the writes happened.
 */
final class Repo {
    static final Repo INSTANCE = new Repo();

    /**
     * Keys that are 32-bit integers come first, by value; the others follow in string order.
     */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer intA = asInt(a);
        Integer intB = asInt(b);
        if (intA != null && intB != null) return intA.compareTo(intB);
        if (intA != null) return -1;
        if (intB != null) return 1;
        return a.compareTo(b);
    };

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private static final class Registration {
        final Query query;
        final Object listener;
        Object value;
        volatile boolean active = true;

        Registration(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    private Repo() {
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})") || key.equals("-0")) return null;
        long value = Long.parseLong(key);
        return value == (int) value ? (int) value : null;
    }

    static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) segments.add(segment);
        }
        return segments;
    }

    @SuppressWarnings("unchecked")
    static Object get(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object set(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) return value;
        TreeMap<String, Object> children = node instanceof Map
                ? new TreeMap<>((TreeMap<String, Object>) node) : new TreeMap<>(KEY_ORDER);
        Object child = set(children.get(path.get(index)), path, index + 1, value);
        if (child == null) children.remove(path.get(index));
        else children.put(path.get(index), child);
        return children.isEmpty() ? null : children;
    }

    synchronized void readOnce(Query query, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(query.key(), query.filter(get(root, query.path)));
        post(null, () -> listener.onDataChange(snapshot));
    }

    /**
     * A value listener hears the current value at once; a child listener hears every present child
     * as added.
     */
    synchronized void addListener(Query query, Object listener) {
        Registration registration = new Registration(query, listener);
        registration.value = query.filter(get(root, query.path));
        registrations.add(registration);
        report(registration, null);
    }

    synchronized void removeListener(Query query, Object listener) {
        for (Iterator<Registration> iterator = registrations.iterator(); iterator.hasNext(); ) {
            Registration registration = iterator.next();
            if (registration.listener == listener && registration.query.path.equals(query.path)) {
                registration.active = false;
                iterator.remove();
            }
        }
    }

    /**
     * Puts each value (null removes) at its path, then tells the listeners whose data changed, then
     * the completion listener.
     */
    synchronized void write(DatabaseReference ref, Map<List<String>, Object> values, DatabaseReference.CompletionListener listener) {
        for (Map.Entry<List<String>, Object> entry : values.entrySet()) {
            root = set(root, entry.getKey(), 0, entry.getValue());
        }
        for (Registration registration : registrations) {
            Object before = registration.value;
            registration.value = registration.query.filter(get(root, registration.query.path));
            if (!Objects.equals(before, registration.value)) report(registration, before);
        }
        if (listener != null) post(null, () -> listener.onComplete(null, ref));
    }

    /**
     * Child events come as Firebase orders them: removed, then added, then changed.
     */
    private void report(Registration registration, Object before) {
        Object after = registration.value;
        if (registration.listener instanceof ValueEventListener) {
            ValueEventListener listener = (ValueEventListener) registration.listener;
            DataSnapshot snapshot = new DataSnapshot(registration.query.key(), after);
            post(registration, () -> listener.onDataChange(snapshot));
            return;
        }
        ChildEventListener listener = (ChildEventListener) registration.listener;
        Map<String, Object> old = children(before);
        Map<String, Object> now = children(after);
        for (Map.Entry<String, Object> child : old.entrySet()) {
            if (now.containsKey(child.getKey())) continue;
            DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
            post(registration, () -> listener.onChildRemoved(snapshot));
        }
        String previous = null;
        for (Map.Entry<String, Object> child : now.entrySet()) {
            String previousKey = previous;
            previous = child.getKey();
            if (old.containsKey(child.getKey())) continue;
            DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
            post(registration, () -> listener.onChildAdded(snapshot, previousKey));
        }
        previous = null;
        for (Map.Entry<String, Object> child : now.entrySet()) {
            String previousKey = previous;
            previous = child.getKey();
            if (!old.containsKey(child.getKey()) || old.get(child.getKey()).equals(child.getValue())) continue;
            DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
            post(registration, () -> listener.onChildChanged(snapshot, previousKey));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
    }

    /**
     * Runs on the main thread, unless the listener was removed meanwhile.
     */
    private static void post(Registration registration, Runnable event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (registration == null || registration.active) event.run();
        });
    }
}
