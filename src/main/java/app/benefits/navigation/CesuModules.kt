/*
 * Koin module that builds CesuCardViewModel from an injected AddressUpdateService and the
 * scheduler registered under the "MAIN_Scheduler" qualifier.
 */
package app.benefits.navigation

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

object CesuModules {
    val cesuModule = module {
        viewModel {
            CesuCardViewModel(get(), get(StringQualifier("MAIN_Scheduler")))
        }

    }
}
