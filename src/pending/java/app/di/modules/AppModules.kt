/*
 * Gathers sixteen Koin modules into one list, each taken from the module property of an object.
 * The list is built once, when AppModules is first accessed. Passing it to modules() registers the
 * modules in the order shown.
 */
package app.di.modules

import app.benefits.AccountModule
import app.benefits.AccountModule2
import app.benefits.AppModules2
import app.benefits.BankDetailsModule
import app.benefits.BenefitsModule
import app.benefits.CoreModules
import app.benefits.DataModule
import app.benefits.EquipmentModule
import app.benefits.ExchangeModule
import features.ExtraAppModule
import features.ExtraModule
import app.benefits.MerchantModule
import app.benefits.SearchModule
import app.benefits.StorageModule
import app.benefits.TransactionModule
import app.benefits.UserModule
import org.koin.core.module.Module

object AppModules {
    /**
     * CoreModules contributes its module property here, while KoinStartup loads its coreModule
     * property, so the two lists do not refer to the same value.
     */
    val allModules: List<Module> = listOf(
        AccountModule2.module,
        UserModule.module,
        EquipmentModule.module,
        ExchangeModule.module,
        CoreModules.module,
        SearchModule.module,
        MerchantModule.module,
        BankDetailsModule.module,
        ExtraModule.module,
        AccountModule.module,
        TransactionModule.module,
        AppModules2.module,
        BenefitsModule.module,
        StorageModule.module,
        DataModule.module,
        ExtraAppModule.module
    )
}
