/*
 * Works out which voucher exchange state applies to an account on a given day. One constructor
 * copies the millesime dates, the balance and the voucher right id and status from account
 * objects, and the other takes them directly. getStatus then uses the automatic-exchange flag to
 * choose the automatic or manual rule set, and it compares the given day with those dates. The
 * rule helpers return nothing and write into voucherExchangeType instead. Because later checks
 * overwrite earlier ones, the order of the if blocks sets precedence.
 */
package fr.telrador.benefits.common.model.telrador

import helpers.isBetween
import org.threeten.bp.LocalDate

class TelradorVoucherExchangeInfo {

    constructor()

    constructor(
        product: CustomerProduct?,
        account: TelradorAccount,
        voucherRight: TelradorVoucherRight
    ) : this() {
        // This is null when product is null, and then getStatus runs neither rule set.
        this.productUseAutomaticExchanges = product?.useAutomaticExchanges
        // Property initializers run before this body. Without a millesime account, the date fields
        // therefore keep the LocalDate.now() values from construction time. With an account, any
        // null date or balance throws NullPointerException through !!.
        account.millesimeAccount?.let { millesime ->
            this.accountUseEndDate = millesime.useEndDate!!
            this.accountExchangeStartDate = millesime.exchangeStartDate!!
            this.accountExchangeEndDate = millesime.exchangeEndDate!!
            this.accountValidationStartDate = millesime.validationStartDate!!
            this.accountValidationEndDate = millesime.validationEndDate!!
            this.realTimeBalance = millesime.realTimeBalance!!.amount
            this.accountProcessingExchangeDate = millesime.processingExchangeDate
        }
        // An enum's toString gives its constant name, such as VOUCHER_SWAP, and the manual rules
        // compare that name as text.
        this.voucherRightsId = voucherRight.id.toString()
        this.voucherRightsStatus = voucherRight.status.toString()
    }

    constructor(
        productUseAutomaticExchanges: Boolean?,
        accountUseEndDate: LocalDate,
        accountExchangeStartDate: LocalDate,
        accountExchangeEndDate: LocalDate,
        accountValidationStartDate: LocalDate,
        accountValidationEndDate: LocalDate,
        voucherRightsId: String?,
        voucherRightsStatus: String?,
        realTimeBalance: Float,
        accountProcessingExchangeDate: LocalDate? = null
    ) : this() {
        this.productUseAutomaticExchanges = productUseAutomaticExchanges
        this.accountUseEndDate = accountUseEndDate
        this.accountExchangeStartDate = accountExchangeStartDate
        this.accountExchangeEndDate = accountExchangeEndDate
        this.accountValidationStartDate = accountValidationStartDate
        this.accountValidationEndDate = accountValidationEndDate
        this.voucherRightsId = voucherRightsId
        this.voucherRightsStatus = voucherRightsStatus
        this.realTimeBalance = realTimeBalance
        this.accountProcessingExchangeDate = accountProcessingExchangeDate
    }

    private var productUseAutomaticExchanges: Boolean? = null

    var accountUseEndDate: LocalDate = LocalDate.now()

    var accountExchangeStartDate: LocalDate = LocalDate.now()

    var accountExchangeEndDate: LocalDate = LocalDate.now()

    var accountValidationStartDate: LocalDate = LocalDate.now()

    var accountValidationEndDate: LocalDate = LocalDate.now()

    private var voucherRightsId: String? = null

    private var voucherRightsStatus: String? = null

    var realTimeBalance: Float? = null

    /**
     * The value starts at NO_VOUCHER_EXCHANGE and is only reassigned by the rule helpers, never
     * reset. A second getStatus call that matches no rule returns the previous result.
     */
    var voucherExchangeType = VoucherExchangeType.NO_VOUCHER_EXCHANGE

    var accountProcessingExchangeDate: LocalDate? = null

    private fun getStatusForAutomaticExchange(
        sysDate: LocalDate,
        accountUseAutomaticEndDate: LocalDate
    ) {
        // This holds when the exchange start is on or before sysDate, so a start equal to sysDate
        // counts as started.
        if (accountExchangeStartDate.isBefore(sysDate) || accountExchangeStartDate.compareTo(
                sysDate
            ) == 0
        ) {
            if (sysDate.compareTo(accountValidationEndDate) < 0) {
                voucherExchangeType = VoucherExchangeType.AUTOMATIC_ONGOING
            }
        }
        // Both bounds are strict. This check runs after the ongoing check, so AUTOMATIC_REQUEST
        // wins when both match.
        if (sysDate.compareTo(accountUseEndDate) < 0 && sysDate.compareTo(
                accountUseAutomaticEndDate
            ) > 0
        ) {
            voucherExchangeType = VoucherExchangeType.AUTOMATIC_REQUEST
        }
    }

    private fun getStatusForManualExchange(
        sysDate: LocalDate,
        accountUseAutomaticEndDate: LocalDate
    ) {
        // This holds when sysDate falls strictly between the first day of the month before the use
        // end and the use end itself.
        if (sysDate.compareTo(accountUseEndDate) < 0 && sysDate.compareTo(
                accountUseAutomaticEndDate
            ) > 0
        ) {
            voucherExchangeType = VoucherExchangeType.MANUAL_ADVICE
        }
        // equals with ignoreCase false is case-sensitive, and a null voucherRightsId or status
        // never matches these non-null strings.
        if (sysDate.isBetween(accountExchangeStartDate, accountExchangeEndDate) &&
            voucherRightsId.equals(
                "VOUCHER_SWAP",
                false
            ) && voucherRightsStatus.equals(TelradorVoucherRightStatus.AVAILABLE.name, false)
        ) {
            voucherExchangeType = VoucherExchangeType.MANUAL_REQUEST
        }
        // This check has no date condition and comes last, so it overrides MANUAL_ADVICE. It
        // cannot coincide with MANUAL_REQUEST, because that needs AVAILABLE and this needs
        // ALREADY_USED.
        if (voucherRightsId.equals(
                "VOUCHER_SWAP",
                false
            ) && voucherRightsStatus.equals(
                TelradorVoucherRightStatus.ALREADY_USED.name,
                false
            )
        ) {
            voucherExchangeType = VoucherExchangeType.MANUAL_ONGOING
        }
    }

    fun getStatus(sysDate: LocalDate): VoucherExchangeType {
        productUseAutomaticExchanges?.let {
            // First day of the month preceding the use end date
            var tempDate: LocalDate = this.accountUseEndDate.plusMonths(-1)
            // For example, a use end on the 20th gives the 20th of the previous month, which is
            // then reset to the 1st. Any day clamping by plusMonths at a month end does not
            // matter, because the day is replaced.
            if (tempDate.dayOfMonth != 1) {
                tempDate = LocalDate.of(tempDate.year, tempDate.monthValue, 1)
            }
            if (it) {
                getStatusForAutomaticExchange(sysDate, tempDate)
            } else {
                getStatusForManualExchange(sysDate, tempDate)
            }
        }
        return this.voucherExchangeType
    }
}
