/*
 * Reads terms and conditions from the notice service, with each Single subscribed on the IO
 * scheduler: the employee-profile terms by language, and the product terms picked by provider.
 * buildHtmlContent then joins the two texts into one HTML string.
 */
package app.benefits

import api.NoticeService
import fr.telrador.benefits.common.model.equipment.ProviderId
import fr.telrador.benefits.common.model.telrador.TelradorTermsAndCondition
import fr.telrador.benefits.common.model.telrador.TelradorTermsAndConditions
import fr.telrador.benefits.common.model.telrador.ProductId
import io.reactivex.Scheduler
import io.reactivex.Single

class CguRepository(
    val cguAPI: NoticeService,
    val userRepository: UserRepository,
    val ioScheduler: Scheduler
) {
    /**
     * Gets employee CGU
     * @return employee CGU
     */
    fun getEmployeeCgu(language: String): Single<String?> =
        cguAPI.getTermsAndConditionsByProfile("EMPLOYEE", language)
            .singleOrError().map { TermsContentExtractor(it) ?: "" }
            .subscribeOn(ioScheduler)


    /**
     * Gets product terms and conditions
     * @param providerId equipment provider company
     * @param productId employee product
     * @return terms and conditions
     */
    fun getProductTermsAndConditions(
        providerId: ProviderId,
        productId: ProductId?
    ): Single<TelradorTermsAndCondition> {
        val cguId: String
        val netId: String

        // TC always uses the fixed ids CTX and TCA, whatever productId is. Any other provider
        // sends the product's enum name with NIT, so productId may be null only with TC and
        // otherwise throws NullPointerException.
        when (providerId) {
            ProviderId.TC -> {
                cguId = "CTX"
                netId = "TCA"
            }
            else -> {
                cguId = productId!!.name
                netId = "NIT"
            }
        }
        // singleOrError makes the Single fail if the service emits no item or more than one.
        return cguAPI.getTermsAndConditions(
            issuerId = netId,
            productId = cguId
        ).singleOrError().subscribeOn(ioScheduler)
    }

    internal fun buildHtmlContent(
        employeeCguContent: String,
        productCguContent: String?
    ): String {
        // A null product text leaves two trailing breaks: ("A", null) gives "A<br/><br/>".
        return "$employeeCguContent<br/><br/>${productCguContent ?: ""}"
    }

    private object TermsContentExtractor : (TelradorTermsAndConditions) -> String? {
        override fun invoke(telradorTermsAndConditions: TelradorTermsAndConditions): String? =
            telradorTermsAndConditions.items.firstOrNull()?.content
    }
}
