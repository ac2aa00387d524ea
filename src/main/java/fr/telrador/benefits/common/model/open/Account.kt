/*
 * Account turns a TelradorAccount's spending amounts, supplementary payment data and millesime
 * dates into one flat value. It then derives a three-way state from the supplementary payment and
 * daily spending, and decides from useEndDate whether the millesime account is shown. Three fields
 * are var and can be changed after construction, and updateTime records when the value was built.
 */
package fr.telrador.benefits.common.model.open

import fr.telrador.benefits.common.model.telrador.TelradorAccount
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexStatus
import org.threeten.bp.LocalDateTime as ClientLocale
import org.threeten.bp.LocalDate

/**
 * updateTime defaults to the local date-time at construction, and copy() keeps the old timestamp
 * unless a new one is passed. The var fields realTimeBalanceAmount, totalSpendingAvailableVintage
 * and updateTime take part in the generated equals and hashCode. So changing one after the value
 * is placed in a hashed set or map changes its hash.
 */
data class Account(val id: Int? = null,
                   val dailySpendingAvailable: Float?,
                   val dailySpendingAvailableVintage: Float?,
                   val dailySpendingAvailableSupplementary: Float?,
                   val dailySpendingLimit: Float?,
                   val totalSpendingAvailable: Float,
                   val dailySpendingUsableToday: Boolean?,
                   val totalSpendingAvailableSupplementary: Float?,
                   var totalSpendingAvailableVintage: Float?,
                   val jaltebexPlusActivated: Boolean,
                   val supplementaryPaymentId: String?,
                   val supplementaryPaymentRealTimeBalance: Float?,
                   val supplementaryPaymentStatus: TelradorDortaVexStatus?,
                   var realTimeBalanceAmount: Float?,
                   val useEndDate: LocalDate?,
                   val exchangeStartDate: LocalDate?,
                   val exchangeEndDate: LocalDate?,
                   val validationStartDate: LocalDate?,
                   val validationEndDate: LocalDate?,
                   val processingExchangeDate: LocalDate?,
                   val expirationDate: LocalDate?,
                   var updateTime: ClientLocale = ClientLocale.now()) {

    /**
     * jaltebexPlusActivated is true exactly when the supplementary payment has an id. Every
     * millesime-derived field is null when millesimeAccount is absent. The two totals are read
     * without safe calls, so the source must always carry them.
     */
    constructor(
            id: Int,
            telradorAccount: TelradorAccount,
            supplementaryPaymentStatus: TelradorDortaVexStatus?
    ) : this(
            id,

            dailySpendingAvailable = telradorAccount.additionalInformation.dailySpendingAvailable?.amount,
            dailySpendingAvailableVintage = telradorAccount.additionalInformation.dailySpendingAvailableVintage?.amount,
            dailySpendingAvailableSupplementary = telradorAccount.additionalInformation.dailySpendingAvailableSupplementary?.amount,
            dailySpendingLimit = telradorAccount.additionalInformation.dailySpendingLimit?.amount,
            totalSpendingAvailable = telradorAccount.additionalInformation.totalSpendingAvailable.amount,
            dailySpendingUsableToday = telradorAccount.additionalInformation.dailySpendingUsableToday,
            totalSpendingAvailableSupplementary = telradorAccount.additionalInformation.totalSpendingAvailableSupplementary?.amount,
            totalSpendingAvailableVintage = telradorAccount.additionalInformation.totalSpendingAvailableVintage.amount,
            jaltebexPlusActivated = telradorAccount.supplementaryPayment?.id != null,
            supplementaryPaymentId = telradorAccount.supplementaryPayment?.id,
            supplementaryPaymentRealTimeBalance = telradorAccount.supplementaryPayment?.realTimeBalance?.amount,
            supplementaryPaymentStatus = supplementaryPaymentStatus,
            realTimeBalanceAmount = telradorAccount.millesimeAccount?.realTimeBalance?.amount,
            useEndDate = telradorAccount.millesimeAccount?.useEndDate,
            exchangeStartDate = telradorAccount.millesimeAccount?.exchangeStartDate,
            exchangeEndDate = telradorAccount.millesimeAccount?.exchangeEndDate,
            validationStartDate = telradorAccount.millesimeAccount?.validationStartDate,
            validationEndDate = telradorAccount.millesimeAccount?.validationEndDate,
            processingExchangeDate = telradorAccount.millesimeAccount?.processingExchangeDate,
            expirationDate = telradorAccount.expirationDate
    )

    /**
     * The state is recomputed on every read rather than stored. Because it is declared in the
     * body, it is left out of equals, hashCode, toString and copy.
     */
    val state: AccountState
        get() = when {
            // This branch needs an active supplementary payment and a daily amount above zero. For
            // example, ACTIVE with 12.5f gives BIMPLI_PLUS_ACTIVE.
            jaltebexPlusActivated && supplementaryPaymentStatus != null && supplementaryPaymentStatus == TelradorDortaVexStatus.ACTIVE &&
                    dailySpendingAvailable != null && dailySpendingAvailable > 0f -> AccountState.BIMPLI_PLUS_ACTIVE
            // This branch needs the same active supplementary payment with a daily amount of
            // exactly 0f. A negative amount such as -1f, a null amount, or any non-ACTIVE status
            // falls through to BIMPLI_PLUS_INACTIVE.
            jaltebexPlusActivated && supplementaryPaymentStatus != null && supplementaryPaymentStatus == TelradorDortaVexStatus.ACTIVE &&
                    dailySpendingAvailable != null && dailySpendingAvailable == 0f -> AccountState.BIMPLI_PLUS_ACTIVE_DAILY_SPENDING_AVAILABLE_ZERO
            else -> AccountState.BIMPLI_PLUS_INACTIVE
        }

    fun shouldShowMillesimeAccount(): Boolean {
        // Comparing against useEndDate plus one day keeps the account visible through the whole of
        // its last day. When today equals useEndDate the result is true, and it turns false the
        // following day. A null useEndDate always hides it. LocalDate.now() reads the system
        // default time zone.
        return useEndDate != null && LocalDate.now().isBefore(useEndDate.plusDays(1L))
    }
}
