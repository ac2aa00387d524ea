/*
 * Wraps one blank-checked input field; computeValue returns its current value cast to a non-null
 * String.
 */
package address

import app.validation.BlankCheckedField
import app.validation.FormValidator

class AddressNameFormValidatorBuilder(val input: BlankCheckedField = BlankCheckedField()) : FormValidator(arrayOf(input)) {
   override fun computeValue(): Any {
      return this.input.currentValue()!! as String
   }
}
