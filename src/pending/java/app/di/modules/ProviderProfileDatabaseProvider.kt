package app.di.modules

import fr.telrador.benefits.common.dao.common.ProviderProfileDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import app.scope.Scope

object ProviderProfileDatabaseProvider {
    val instance: Scope.(ParametersHolder) -> ProviderProfileDatabase = {
        val context = androidApplication()
        context.createBuilder("ProviderProfileCacheDB", ProviderProfileDatabase::class.java)
            .apply {
                // Without migrations or destructive fallback, a schema version change makes Room
                // throw when opening this database.
                openHelperFactory(
                    b4.d_2(loadDatabaseKey(context))
                )
            }.build()
    }
}
