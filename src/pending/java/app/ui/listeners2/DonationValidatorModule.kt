package app.ui.listeners2

import org.koin.dsl.module

/**
 * One AmountCheck, built with null, is shared by every consumer resolving it.
 */
val donationValidatorModule = module {
    single {
        AmountCheck(null)
    }
}
