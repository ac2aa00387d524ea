package app.benefits

import api.BenefitsApi
import api.HolderAccountsService
import api.VoucherApi
import app.session.CustomerIdStore
import fr.telrador.benefits.common.model.open.CloseDortaVexResult
import fr.telrador.benefits.common.model.open.DortaVexCard
import fr.telrador.benefits.common.model.open.Employee
import fr.telrador.benefits.common.model.telrador.Donation
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.ProductHolder
import fr.telrador.benefits.common.model.telrador.TelradorProductHolderList
import fr.telrador.benefits.common.model.telrador.TelradorVoucherExchangeInfo
import fr.telrador.benefits.common.model.telrador.TelradorVoucherRights
import fr.telrador.benefits.common.model.telrador.PatchEmployeeContactsBody
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexCardBody
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexCardResponse
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexOpenResponse
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexUpdateBody
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function
import fr.telrador.benefits.common.model.open.User
import fr.telrador.benefits.common.model.telrador.PutOptionBody
import org.threeten.bp.LocalDate

/**
 * The signed-in employee: read through the signed-in user's employee id, and the employee's
 * calls to the benefits and voucher APIs.
 */
class EmployeeRepository(
    val employeeAPI: BenefitsApi,
    val voucherAPI: VoucherApi,
    val customerIdCache: CustomerIdStore,
    val userRepository: UserRepository,
    val ioScheduler: Scheduler,
    val holderAccountsService: HolderAccountsService
) {

    /** The employee of the signed-in user; the employee's customer id is kept on the way. */
    fun getEmployee(): Single<Employee> =
        userRepository.getCachedAuthenticatedUser()
            .flatMap { UserEmployeeIdMapper(this)(it) }
            .map { EmployeeCustomerMapper(this)(it) }
            .subscribeOn(ioScheduler)

    /** The employee's donations of the product since the start of the year. */
    fun getDonations(productId: ProductId): Single<List<Donation>> =
        userRepository.getCachedAuthenticatedUser()
            .flatMap {
                val today = LocalDate.now()
                DonationsFetcher(this, productId, today.withDayOfYear(1).toString(), today.toString())(it)
            }
            .map { it.orEmpty() }
            .subscribeOn(ioScheduler)

    /**
     * The employee with the address of the company's delivery point that the employee's cards are
     * sent to; without a delivery structure the company address stays empty.
     */
    fun employeeWithCompany(): Single<Employee> =
        getEmployee().flatMap { employee ->
            val customerId = employee.customerId
            val structureId = employee.apzDeliveryModeStructureId
            if (customerId == null || structureId == null) Single.just(employee)
            else employeeAPI.getDeliveryPoints(customerId, structureId)
                .map(EmployeeAddressSetter(employee)::invoke)
                .subscribeOn(ioScheduler)
        }

    /** The supplementary-payment card of the given supplementary payment. */
    fun getCard(supplementaryPaymentId: String?): Single<DortaVexCard> =
        Single.fromCallable { supplementaryPaymentId!! }
            .flatMap { id ->
                employeeAPI.getSupplementaryPayment(id).map {
                    DortaVexCard(id, it.cards?.firstOrNull(), it.transactionPaymentLimit, it.monthlyPaymentLimit,
                        it.currentMonthAvailableBalance, it.status, it.accountDeletionEligible)
                }
            }
            .subscribeOn(ioScheduler)

    /** The signed-in employee's holders of a product. */
    fun getProductHolders2(productId: ProductId): Single<TelradorProductHolderList> =
        userRepository.getCachedAuthenticatedUser()
            .flatMap { employeeAPI.getHolders(it.employeeId, productId.name) }
            .subscribeOn(ioScheduler)

    /** The main holders of the list that are not the user's own and have no balance transfer under way. */
    fun getActiveHolder(holders: TelradorProductHolderList): Single<List<ProductHolder>> =
        userRepository.getCachedAuthenticatedUser().map(ActiveHolderMapper(ResultHolder(), holders))

    /** The voucher exchange of the employee's APZ account, its customer product and the swap right. */
    fun loadVoucherExchangeInfo(rights: TelradorVoucherRights): Single<TelradorVoucherExchangeInfo> =
        userRepository.getCachedAuthenticatedUser().flatMap { user ->
            holderAccountsService.getHolderAccounts(user.getHolderIdValue(ProductId.APZ)!!).firstOrError()
                .flatMap { account ->
                    getEmployee().flatMap { employeeAPI.getCustomerProducts(it.customerId!!) }
                        .map(VoucherExchangeInfoMapper(account, rights))
                }
        }.subscribeOn(ioScheduler)

    /** Patches the signed-in employee's contacts, then opens the employee's supplementary payment on the meal card. */
    fun openDortaVex(contacts: PatchEmployeeContactsBody): Single<TelradorDortaVexOpenResponse> =
        userRepository.getCachedAuthenticatedUser()
            .flatMap { user ->
                ContactUpdateFunction(this, contacts)(user)
                    .andThen(EmployeeProductLookup(this, ProductId.APZ)(user))
            }
            .subscribeOn(ioScheduler)

    /** Asks for the payment provider's page that registers the supplementary payment's main card. */
    fun updateMainCard(supplementaryPaymentId: String, body: TelradorDortaVexCardBody): Single<TelradorDortaVexCardResponse> =
        employeeAPI.updateMainCard(supplementaryPaymentId, body).subscribeOn(ioScheduler)

    /** Updates the supplementary payment's amount or status. */
    fun updateDortaVex(supplementaryPaymentId: String, body: TelradorDortaVexUpdateBody): Completable =
        employeeAPI.updateSupplementaryPayment(supplementaryPaymentId, body).onErrorResumeNext(ErrorMapper::invoke).subscribeOn(ioScheduler)

    /** Verifies the bank details, then closes the supplementary payment with its refund to them. */
    fun verifyBankDetailsAndClose(bic: String, iban: String): Single<CloseDortaVexResult> =
        userRepository.getCachedAuthenticatedUser().flatMap(BankDetailsVerifier(this, iban, bic)::invoke).subscribeOn(ioScheduler)

    /** Loads a user's employee with the employee's options of the meal-card product. */
    @Suppress("UNCHECKED_CAST")
    fun employeesWithOptionsLoader(): Function<User, Single<Employee>> = Function { user ->
        EmployeeOptionsLoader(this, ProductId.APZ)(user) as Single<Employee>
    }

    /** Gives or withdraws the signed-in employee's agreement to an opt-in. */
    fun updateOptin(optinId: String, subscribed: Boolean): Completable =
        userRepository.getCachedAuthenticatedUser()
            .flatMapCompletable(OptinUpdater(this, optinId, subscribed))
            .subscribeOn(ioScheduler)

    /** Subscribes the signed-in employee to an option of a product (the meal card's when none is given), or not. */
    fun updateOption(optionId: String, productId: ProductId?, subscribed: Boolean): Completable =
        userRepository.getCachedAuthenticatedUser()
            .flatMapCompletable {
                employeeAPI.updateOption(it.employeeId, optionId, (productId ?: ProductId.APZ).name, PutOptionBody(subscribed))
            }
            .subscribeOn(ioScheduler)

    class CardInvalidException : RuntimeException("Card invalid")
    class CardDeactivatedException : RuntimeException("Card deactivated")

    class PhoneNumberForbiddenException : RuntimeException("Phone number forbidden")
}

/** The employee repository under the name that the card and supplementary-payment code uses. */
typealias DortaVexRepository = EmployeeRepository

/** The employee API, as EmployeeProductLookup reads it. */
fun DortaVexRepository.getEmployeeAPI(): BenefitsApi = employeeAPI

/** The product of the user's synchronized holder, as EmployeeProductLookup reads it. */
fun User.getGlobalProductId(): ProductId? = globalProductId
