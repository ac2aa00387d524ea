/*
 * Koin module that registers one shared VoucherStorage, created with its no-argument constructor.
 */
package app.benefits

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module providing [VoucherStorage].
 */
object StorageModule {
    val module: Module =
        module {
            single<VoucherStorage> { VoucherStorage() }
        }
}
