/*
 * Builds the view model from the injected service and the scheduler named MAIN_Scheduler.
 */
package app.voucher.rates

import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val voucherViewModel: Definition<VoucherViewModel> = {
    VoucherViewModel(
        get(),
        get(named("MAIN_Scheduler"))
    )
}
