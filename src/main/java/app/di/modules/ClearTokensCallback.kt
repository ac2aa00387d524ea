/*
 * Wipes the stored auth token preferences when Room first creates the database.
 */
package app.di.modules

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlin.concurrent.withLock
import timber.log.Timber

class ClearTokensCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        // Throws NullPointerException if authStateManager is null.
        val authStateManager = KoinContextHolder().authStateManager!!
        val tokenStore = authStateManager.stateStore
        // The store's lock is held so that writers using the same lock cannot interleave.
        tokenStore.lock.withLock {
            Timber.d("CLEAR ALL TOKENS ...")
            val editor = tokenStore.preferences.edit()
            editor.clear()
            // commit() is synchronous, and check() throws IllegalStateException when it returns
            // false.
            check(editor.commit()) { "Failed to write to shared prefs" }
        }
    }
}
