/*
 * Stand-in for Firebase Authentication (com.google.firebase.auth), which is not served here; the
 * app only takes the instance. See README.
 */
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }
}
