/*
 * Registers four singletons in Koin, each also bound as Clearable so they can all be resolved
 * together as that type.
 */
package app.di.modules

import app.session.Clearable
import app.session.CustomerIdStore
import app.session.EncryptedCustomerIdStore
import app.session.EncryptedLoginStore
import app.session.LoginStore
import app.session.LogOutCleaner
import app.session.ProviderProfileCleaner
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

val apiModule = module {
    // The factory receives the scope and the injection parameters, so parameters given at first
    // resolution shape the single instance.
    single { CacheRepositoryFactory.create(this, it) } bind Clearable::class
    singleOf(::ProviderProfileCleaner) bind Clearable::class
    // The encrypted stores are also exposed under their store interfaces for ordinary injection.
    singleOf(::EncryptedLoginStore) binds arrayOf(Clearable::class, LoginStore::class)
    singleOf(::EncryptedCustomerIdStore) binds arrayOf(Clearable::class, CustomerIdStore::class)
}
