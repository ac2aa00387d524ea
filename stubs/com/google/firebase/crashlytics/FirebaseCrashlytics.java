// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry
// here serves: the crash reports that the app sends go to the log instead, with their keys and user.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new ConcurrentHashMap<>();
    private volatile String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recorded for user " + userId + " with " + customKeys, throwable);
    }
}
