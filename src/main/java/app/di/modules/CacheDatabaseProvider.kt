/*
 * Builds the encrypted Room CacheDatabase, named after the app_name string resource. The database
 * is opened through SQLCipher using a key loaded at build time.
 */
package app.di.modules

import androidx.room.Room
import com.telrador.intertitres.jaltebex.smartphone.R
import fr.telrador.benefits.common.dao.common.CacheDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import net.sqlcipher.database.SupportFactory

object CacheDatabaseProvider {
    val instance: Scope.(ParametersHolder) -> CacheDatabase = {
        val context = androidApplication()
        val builder = Room.databaseBuilder(
                context,
                CacheDatabase::class.java,
                androidApplication().getString(R.string.app_name)
        )
        builder.apply {
            // The same key must be returned on every launch, or the existing database file cannot
            // be opened.
            openHelperFactory(SupportFactory(DatabaseKeyProvider.loadDatabaseKey(context)))
            addMigrations(*migrations)
            // When no registered migration covers a version change, Room drops and recreates the
            // database. That recreation fires ClearTokensCallback.onCreate, so stored tokens are
            // wiped together with the cache.
            fallbackToDestructiveMigration()
            addCallback(ClearTokensCallback())
        }.build()

    }
}
