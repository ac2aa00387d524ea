/*
 * Abstract provider store whose default methods build on its abstract ones. updateProviders clears
 * the cache and then passes the new list to addAll. updateExternalUser looks a provider up, copies
 * its id, customer and equipments around the new external user, and saves the copy.
 */
package app.benefits.dao

import androidx.lifecycle.LiveData
import app.session.ItemAppender
import io.reactivex.Single
import fr.telrador.benefits.common.model.equipment.ExternalUser
import fr.telrador.benefits.common.model.equipment.Provider

abstract class ProviderRepository : ItemAppender<Provider> {

    abstract val providerDao: LiveData<List<Provider>>

    abstract val equipmentCache: Single<List<Provider>>

    open fun updateProviders(providers: List<Provider>) {
        // Clearing before addAll makes the new list replace the cached providers rather than
        // extend them.
        clearCache();
        addAll(providers);
    }

    abstract fun clearCache()

    abstract fun findProvider(providerId: String): Provider?

    open fun updateExternalUser(providerId: String, externalUser: ExternalUser) {
        val provider: Provider? = findProvider(providerId)
        // An unknown id means nothing is saved and no error is raised.
        if (provider != null) {
            saveProvider(
                Provider(
                    provider.id,
                    externalUser,
                    provider.externalCustomer,
                    provider.equipments
                )
            )
        }
    }

    abstract fun saveProvider(provider: Provider)

    abstract fun getProviderProfile(id: String): Single<Provider>
}
