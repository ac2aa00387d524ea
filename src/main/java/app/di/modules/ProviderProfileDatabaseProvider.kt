/*
 * Builds the SQLCipher-encrypted ProviderProfileDatabase, stored under the fixed name
 * "ProviderProfileCacheDB".
 */
package app.di.modules

import androidx.room.Room
import fr.telrador.benefits.common.dao.common.ProviderProfileDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import net.sqlcipher.database.SupportFactory

object ProviderProfileDatabaseProvider {
    val instance: Scope.(ParametersHolder) -> ProviderProfileDatabase = {
        val context = androidApplication()
        Room.databaseBuilder(context, ProviderProfileDatabase::class.java, "ProviderProfileCacheDB")
            .apply {
                // Uses the same DatabaseKeyProvider key as CacheDatabase. No migrations or
                // destructive fallback are configured here.
                openHelperFactory(
                    SupportFactory(DatabaseKeyProvider.loadDatabaseKey(context))
                )
            }.build()
    }
}
