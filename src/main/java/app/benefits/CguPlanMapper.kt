/*
 * Lists the plans whose terms must be accepted again on the mobile application.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorCguValidations
import extensions.allTrue

object CguPlanMapper : (TelradorCguValidations) -> List<UserRepository.UserPlan> {
    override fun invoke(cguValidation: TelradorCguValidations): List<UserRepository.UserPlan> {
        // One plan per matching item, with duplicates kept: a SUPPLEMENTARYPAYMENT item and a
        // STANDARD item, both to be reaccepted, give [JALTEBEX_PLUS, BASE]; other types are
        // filtered out first, so the else branch only sees STANDARD.
        return cguValidation.items.filter {
            allTrue(
                it.profileType == "EMPLOYEE",
                it.applicationId == "BenefitApplicationMobile",
                it.toBeReaccepted,
                it.type == "SUPPLEMENTARYPAYMENT" || it.type == "STANDARD"
            )
        }.map { cguValidation ->
            if (cguValidation.type == "SUPPLEMENTARYPAYMENT") UserRepository.UserPlan.JALTEBEX_PLUS else UserRepository.UserPlan.BASE
        }
    }
}
