package app.benefits

import api.BenefitsApi
import api.VoucherApi
import app.session.CustomerIdStore
import fr.telrador.benefits.common.model.open.Employee
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * The signed-in employee: read through the signed-in user's employee id, and the employee's
 * calls to the benefits and voucher APIs.
 */
class EmployeeRepository(
    val employeeAPI: BenefitsApi,
    val voucherAPI: VoucherApi,
    val customerIdCache: CustomerIdStore,
    val userRepository: UserRepository,
    val ioScheduler: Scheduler
) {

    /** The employee of the signed-in user; the employee's customer id is kept on the way. */
    fun getEmployee(): Single<Employee> =
        userRepository.getCachedAuthenticatedUser()
            .flatMap { UserEmployeeIdMapper(this)(it) }
            .map { EmployeeCustomerMapper(this)(it) }
            .subscribeOn(ioScheduler)

    class PhoneNumberForbiddenException : RuntimeException("Phone number forbidden")
}
