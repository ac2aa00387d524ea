package app.notification

import io.reactivex.Scheduler
import app.benefits.AddressUpdateService
import app.benefits.ContributionsRepository
import app.benefits.EmployeeRepository
import app.benefits.TelbetraEligibilityUseCase
import app.benefits.UserRepository
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager

/**
 * Registers NotificationsViewModel. The scheduler is the one bound under the "MAIN_Scheduler"
 * qualifier, and the other dependencies are looked up by class alone.
 */
val module = o5.a_2.R {
    a6.f3_2.l(
        vj.a_2(
            ck.b_2.c,
            NotificationsViewModel::class,
            null,
            { _: ak.a_2 ->
                NotificationsViewModel(
                    a(null, AddressUpdateService::class, null),
                    a(null, EmployeeRepository::class, null),
                    a(null, ContributionsRepository::class, null),
                    a(null, TelbetraEligibilityUseCase::class, null),
                    a(null, UserRepository::class, null),
                    a(null, RemoteConfigManager::class, null),
                    a(null, Scheduler::class, bk.b_2("MAIN_Scheduler"))
                )
            },
            2
        ),
        this
    )
}
