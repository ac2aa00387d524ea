/*
 * Builds a UserRepository whose arguments are obtained from the first parameter by class:
 * Clearable, UserApi, TokenRevocationApi, LoginStore and a Scheduler, the last together with the
 * string IO_Scheduler.
 */
package app.benefits

import io.reactivex.Scheduler
import api.TokenRevocationApi
import api.UserApi
import app.session.Clearable
import app.session.LoginStore

object FlowModuleFactory : Function2<dk.h_2, ak.a_2, UserRepository> {
    override fun invoke(scope: dk.h_2, parameters: ak.a_2): UserRepository {
        return UserRepository(scope.b(Clearable::class),
                scope.a(null, UserApi::class, null),
                scope.a(null, TokenRevocationApi::class, null),
                scope.a(null, LoginStore::class, null),
                scope.a(null, Scheduler::class, bk.b_2("IO_Scheduler")))
    }
}
