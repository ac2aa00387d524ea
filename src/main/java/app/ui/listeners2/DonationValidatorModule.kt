package app.ui.listeners2

import org.koin.dsl.module

/**
 * One AmountCheck, with its own amount source, is shared by every consumer resolving it.
 */
val donationValidatorModule = module {
    single {
        AmountCheck()
    }
}
