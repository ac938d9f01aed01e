// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (Firebase Performance, not
// served here): measures nothing.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    /**
     * Returns the connection it is given.
     */
    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
