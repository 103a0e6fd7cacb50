/*
 * Stand-in for Firebase Crashlytics (a crash-report service, not rebuilt here): it only logs the
 * keys the app sets.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        Log.w("FirebaseCrashlytics", key + " = " + value);
    }
}
