package app.di.modules

import com.telrador.intertitres.jaltebex.smartphone.R
import fr.telrador.benefits.common.dao.common.CacheDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import app.scope.Scope

object CacheDatabaseProvider {
    val instance: Scope.(ParametersHolder) -> CacheDatabase = {
        val context = androidApplication()
        val builder = context.createBuilder(
                androidApplication().getString(R.string.app_name),
                CacheDatabase::class.java
        )
        builder.apply {
            // The cipher key comes from loadDatabaseKey; the same key must be returned on every
            // launch to reopen the file.
            openHelperFactory(b4.d_2(loadDatabaseKey(context)))
            addMigrations(*DatabaseMigrations.migrations)
            // Used only when no listed migration covers the version jump; Room then drops all
            // tables and cached data.
            fallbackToDestructiveMigration()
            addCallback(ClearTokensCallback())
        }.build()

    }
}
