/*
 * Maps each item's feature code through Eligibility.fromValue; a null item list yields null rather
 * than an empty list.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.Eligibility
import fr.telrador.benefits.common.model.telrador.TelradorEligibilities

object EligibilityMapper : (TelradorEligibilities) -> List<Eligibility>? {

    override fun invoke(telradorEligibility: TelradorEligibilities): List<Eligibility>? =
        telradorEligibility.items?.map { eligibility ->
            Eligibility.fromValue(eligibility.featureCode)
        }
}
