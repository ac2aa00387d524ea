/*
 * On log out, empties every table of the provider profile database inside a Completable, so the
 * work runs on subscription.
 */
package app.session

import fr.telrador.benefits.common.dao.common.ProviderProfileDatabase
import io.reactivex.Completable

class ProviderProfileCleaner(private val database: ProviderProfileDatabase) : Clearable {

    /**
     * Clears the provider profile database.
     */
    override fun logOut(): Completable = Completable.fromAction { database.clearAllTables() }
}
