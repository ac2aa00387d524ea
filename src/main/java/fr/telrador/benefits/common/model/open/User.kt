/*
 * Flattens a TelradorUser into one immutable view: it picks the "APZ" and "MOB" holders out of its
 * holders array, reads three contact values and wraps secret questions and profiles. Every derived
 * flag is computed once, at construction, from those two holders and the profile list. When both
 * holders have ids, APZ wins, so globalProductId and globalHolderId always describe the same
 * holder.
 */
package fr.telrador.benefits.common.model.open

import fr.telrador.benefits.common.model.telrador.TelradorEmployeeContactId
import fr.telrador.benefits.common.model.telrador.TelradorHolder
import fr.telrador.benefits.common.model.telrador.TelradorProfile
import fr.telrador.benefits.common.model.telrador.TelradorSecretQuestion
import fr.telrador.benefits.common.model.telrador.TelradorUser
import fr.telrador.benefits.common.model.telrador.ProductId

data class User(
    val apzHolder: TelradorHolder?,
    val mobilityHolder: TelradorHolder?,
    val employeeId: String,
    val login: String,
    val id: String,
    val firstName: String,
    val personalCellPhoneNumber: String? = null,
    val personalEmailAddress: String? = null,
    val professionalEmailAddress: String? = null,
    val subscriberId: String? = null,
    val secretQuestions: List<SecretQuestion>? = null,
    val profilesList: List<Profile>
) {
    companion object {
        /**
         * Scans in order and returns the first holder whose productId matches exactly, so later
         * duplicates are ignored; an empty array gives null.
         */
        private fun holderOf(
            holders: Array<out TelradorHolder>,
            productId: String
        ): TelradorHolder? {
            for (h in holders)
                if (h.productId == productId)
                    return h
            return null
        }
    }

    /**
     * A missing employee becomes an empty employeeId rather than null, and null secretQuestions
     * stay null, while profiles are always mapped.
     */
    constructor(user: TelradorUser) : this (
        holderOf(user.holders, "APZ"),
        holderOf(user.holders, "MOB"),
        user.employee?.id ?: "",
        user.login,
        user.id,
        user.person.firstName,
        user.getContactValue(TelradorEmployeeContactId.CELL_PHONE_PERSO),
        user.getContactValue(TelradorEmployeeContactId.EMAIL_PERSO),
        user.getContactValue(TelradorEmployeeContactId.EMAIL_PRO),
        user.subscriberId,
        user.secretQuestions?.map { SecretQuestion(it) },
        user.profiles.map { Profile(it) }
    )

    /**
     * True if any profile has either CESU application id; an empty profile list gives false.
     */
    val hasCesuProfile = profilesList.any { it.applicationId == "SiteCESUBenef" || it.applicationId == "SiteCESU" }

    val hasApz = apzHolder != null
    /**
     * A holder that exists but has a null id counts for hasApz but not here.
     */
    val hasApzSynchronized = apzHolder?.id != null
    val hasMultiCardApz = apzHolder?.multiProductsCardId != null

    val hasMobility = mobilityHolder != null
    val hasMobilitySynchronized = mobilityHolder?.id != null
    val hasMultiCardMobility = mobilityHolder?.multiProductsCardId != null

    val hasMultiProduct = hasMultiCardApz || hasMultiCardMobility

    /**
     * APZ takes priority: if both holders have ids, the result is APZ and the mobility holder is
     * ignored.
     */
    val globalProductId =
            if (hasApzSynchronized) ProductId.APZ
            else if (hasMobilitySynchronized) ProductId.MOB
            else null

    /**
     * Uses the same checks in the same order as globalProductId, so each !! runs only after that
     * id was found non-null.
     */
    val globalHolderId =
            if (hasApzSynchronized) apzHolder!!.id!!
            else if (hasMobilitySynchronized) mobilityHolder!!.id!!
            else null

    val hasCard = globalHolderId != null

    /**
     * No guard here: asking for a product whose holder or id is null throws NullPointerException,
     * and any value other than APZ reads the mobility holder.
     */
    fun getHolderIdValue(
        productId: ProductId
    ) : String = if (productId == ProductId.APZ) apzHolder!!.id!! else mobilityHolder!!.id!!

    /**
     * Lists only the constructor properties; the derived flags are left out.
     */
    override fun toString(): String {
        return "User(apzHolder=$apzHolder, mobilityHolder=$mobilityHolder, employeeId=$employeeId, login=$login, id=$id, firstName=$firstName, personalCellPhoneNumber=$personalCellPhoneNumber, personalEmailAddress=$personalEmailAddress, professionalEmailAddress=$professionalEmailAddress, subscriberId=$subscriberId, secretQuestions=$secretQuestions, profilesList=$profilesList)"
    }
}
