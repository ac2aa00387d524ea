package app.benefits

import extensions.allTrue
import fr.telrador.benefits.common.model.telrador.TelradorCguValidations

/**
 * Returns true when no validation is an accepted employee "CAGNOTTE" CGU of the mobile application.
 */
object PendingCguChecker : (TelradorCguValidations) -> Boolean {
    /**
     * An empty items list also yields true. A validation flagged toBeReaccepted never counts as
     * accepted here.
     */
    override fun invoke(cguList: TelradorCguValidations) = cguList.items
            .filter {
                allTrue(
                        it.profileType == "EMPLOYEE",
                        it.applicationId == "BenefitApplicationMobile",
                        !it.toBeReaccepted,
                        it.type == "CAGNOTTE"
                )
            }
            .isEmpty()
}
