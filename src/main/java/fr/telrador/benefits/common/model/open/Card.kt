/*
 * Wraps the API's card and its holder in one view of a payment card. Most getters read straight
 * through to the API's card, while status refines the API's status with the card's recent
 * requests, and the flags below compare that refined status. Every getter is computed again on
 * each read. The three var fields are set after construction, and since they lie outside the
 * constructor they are left out of equals, hashCode and copy.
 */
package fr.telrador.benefits.common.model.open

import fr.telrador.benefits.common.model.telrador.TelradorCardRequest
import fr.telrador.benefits.common.model.telrador.toCardStatus
import fr.telrador.benefits.common.model.telrador.TelradorCard
import fr.telrador.benefits.common.model.telrador.TelradorEmployee
import fr.telrador.benefits.common.model.telrador.ProductId
import org.threeten.bp.LocalDate

/**
 * The employee's payment card: the API's card with the employee that holds it (CardMapper), and
 * the card's recent requests (CardFactory), which tell why a card is being made or was shipped.
 */
data class Card(
    val telradorCard: TelradorCard,
    val telradorEmployee: TelradorEmployee,
    val requests: List<TelradorCardRequest> = emptyList(),
    val productId: ProductId = ProductId.APZ
) {
    val cardNumber: String get() = telradorCard.cardNumber
    /**
     * Parsed on every read in ISO year-month-day form, so any other text makes it throw.
     */
    val expirationDate: LocalDate get() = LocalDate.parse(telradorCard.expirationDate)
    val isContactlessEnabled: Boolean get() = telradorCard.isContactlessEnabled
    val canBeUnblocked: Boolean get() = telradorCard.canBeUnblocked
    /**
     * A missing flag counts as not materializable.
     */
    val isMaterializable: Boolean get() = telradorCard.isMaterializable == true

    /** Whether the product that the card pays for is still active for the employee. */
    val isGlobalProductActive: Boolean get() = telradorEmployee.isProductActive(productId)

    val isVirtualCard: Boolean get() = telradorCard.isVirtualCard
    val companyShare: Float? get() = telradorCard.companyShare
    val employeeShare: Float? get() = telradorCard.employeeShare

    /** The Bimpli Plus payment of the card's account, and the employee's voucher rights (CardService.getCardWithRights). */
    var supplementaryPaymentId: String? = null
    /**
     * These start as null and stay so until something outside this class sets them.
     */
    var hasLibertePlus: Boolean? = null
    var hasRematerialization: Boolean? = null

    /** The card's status, told apart by the recent request that caused it. */
    val status: CardStatus
        get() = when (val status = telradorCard.status.toCardStatus()) {
            // The checks run in order and the first match wins. A card awaiting manufacture with
            // both a RENEWAL and a MATERIALIZATION request becomes DUE_TO_MATERIALIZATION. With no
            // matching request, a virtual card gets the e-card status and any other card keeps the
            // API's status.
            CardStatus.MANUFACTURING_ASKED -> when {
                hasRequest(MATERIALIZATION) -> CardStatus.MANUFACTURING_ASKED_DUE_TO_MATERIALIZATION
                hasRequest(RENEWAL) -> CardStatus.MANUFACTURING_ASKED_DUE_TO_RENEWAL
                hasRequest(REISSUE) -> CardStatus.MANUFACTURING_ASKED_DUE_TO_REISSUE
                isVirtualCard -> CardStatus.MANUFACTURING_ASKED_E_CARD
                else -> status
            }
            CardStatus.REMANUFACTURING_ASKED ->
                if (hasRequest(MATERIALIZATION)) CardStatus.REMANUFACTURING_ASKED_DUE_TO_MATERIALIZATION else status
            CardStatus.SHIPPED ->
                if (hasRequest(MATERIALIZATION)) CardStatus.SHIPPED_VIRTUAL_CARD_MATERIALIZATION else status
            else -> status
        }

    /**
     * Because status is refined, this is false for a shipped card with a materialization request,
     * and isShippedVirtualCardMaterialisation covers that case.
     */
    val isShipped: Boolean get() = status == CardStatus.SHIPPED
    val isShippedVirtualCardMaterialisation: Boolean get() = status == CardStatus.SHIPPED_VIRTUAL_CARD_MATERIALIZATION
    val isBlocked: Boolean get() = status == CardStatus.BLOCKED
    val isDisabled: Boolean get() = status == CardStatus.DISABLED
    /**
     * Leaves out the renewal and reissue causes, which have their own flags below.
     */
    val isManufacturingAsked: Boolean
        get() = status == CardStatus.MANUFACTURING_ASKED || status == CardStatus.MANUFACTURING_ASKED_E_CARD ||
            status == CardStatus.MANUFACTURING_ASKED_DUE_TO_MATERIALIZATION
    val isRemanufacturingAsked: Boolean
        get() = status == CardStatus.REMANUFACTURING_ASKED || status == CardStatus.REMANUFACTURING_ASKED_DUE_TO_MATERIALIZATION
    /**
     * Also true for the API's own RENEWAL_ASKED status, not only for manufacture caused by a
     * renewal.
     */
    val isManufacturingAskedDueToRenewal: Boolean
        get() = status == CardStatus.MANUFACTURING_ASKED_DUE_TO_RENEWAL || status == CardStatus.RENEWAL_ASKED
    val isManufacturingAskedDueToReissue: Boolean get() = status == CardStatus.MANUFACTURING_ASKED_DUE_TO_REISSUE
    val hasRenewalRequest: Boolean get() = hasRequest(RENEWAL)
    val isMaterializationInProgress: Boolean
        get() = status == CardStatus.MANUFACTURING_ASKED_DUE_TO_MATERIALIZATION ||
            status == CardStatus.REMANUFACTURING_ASKED_DUE_TO_MATERIALIZATION
    val hasVirtualCardMaterializationRequest: Boolean get() = hasRequest(MATERIALIZATION)
    val hasRecentPinCodeReissueRequest: Boolean get() = hasRequest(PIN_CODE_REISSUE)

    /**
     * Matches the request type exactly and case-sensitively, and is false when there are no
     * requests.
     */
    private fun hasRequest(type: String) = requests.any { it.type == type }

    private companion object {
        // The card requests' types
        const val MATERIALIZATION = "MATERIALIZATION"
        const val RENEWAL = "RENEWAL"
        const val REISSUE = "REISSUE"
        const val PIN_CODE_REISSUE = "PIN_CODE_REISSUE"
    }
}
