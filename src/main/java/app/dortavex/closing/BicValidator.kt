/*
 * Turns bicCheck's verdict into null when the BIC is VALID, and passes any other state through.
 */
package app.dortavex.closing

import app.benefits.navigation.ValidationState
import fr.telrador.benefits.ui.common.tools.bicCheck

object BicValidator : (String?) -> ValidationState? {
    override fun invoke(value: String?): ValidationState? {
        return bicCheck(value).takeUnless { it == ValidationState.VALID }
    }
}
