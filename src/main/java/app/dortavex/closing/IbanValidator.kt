/*
 * Turns ibanCheck's verdict into null when the IBAN is VALID, and passes any other result through
 * unchanged.
 */
package app.dortavex.closing

import app.benefits.navigation.IbanValidationResult
import fr.telrador.benefits.ui.common.tools.ibanCheck

object IbanValidator : (String?) -> IbanValidationResult? {
    override fun invoke(value: String?): IbanValidationResult? {
        return ibanCheck(value).takeUnless { it == IbanValidationResult.VALID }
    }
}
