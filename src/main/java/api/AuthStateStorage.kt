/*
 * Opens the private AuthState preference store once per instance, logs each creation, exposes a
 * ReentrantLock beside it, and derives per-configuration keys for entries in the store.
 */
package api

import android.content.Context
import android.content.SharedPreferences
import logging.ErrorLogger
import java.util.concurrent.locks.ReentrantLock

class AuthStateStorage(context: Context) {

    init {
        ErrorLogger.log("Create AuthState Storage instance ...")

    }

    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("AuthState", Context.MODE_PRIVATE)
    @JvmField
    val lock: ReentrantLock = ReentrantLock()


    /**
     * Only the configuration part is cut to 36 characters: "a.b,c" gives KEY_STATE_A_B_C, and a
     * null or blank value gives KEY_STATE_DEFAULT.
     */
    companion object {
        /** Builds the preference key for the given configuration, truncated to 36 characters. */
        @JvmStatic
        fun buildPreferenceKey(configuration: String?) = "KEY_STATE_${
            if (configuration.isNullOrBlank()) "DEFAULT" else configuration.uppercase().replace('.', '_').replace(',', '_').take(36)
        }"
    }
}
