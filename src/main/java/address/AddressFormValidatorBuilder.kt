/*
 * Builds an Address from six form fields: computeValue reads each field's currentValue, casts it
 * to String and passes the values to Address in building, locality, street, postalCode, city,
 * country order.
 */
package address

import app.validation.BlankCheckedField
import app.validation.FormValidator
import app.validation.ValidatedField
import fr.telrador.benefits.common.model.open.Address
import form.AmountSource

/**
 * Only street, postalCode and city go to FormValidator; building, locality and country are read
 * but never checked.
 */
class AddressFormValidatorBuilder(
   val building: AmountSource = AmountSource(9),
   val locality: AmountSource = AmountSource(9),
   val street: BlankCheckedField = BlankCheckedField(),
   val postalCode: ValidatedField<String, Boolean> = ValidatedField(null, ShortValueChecker),
   val city: BlankCheckedField = BlankCheckedField(),
   val country: AmountSource = AmountSource(9)
) : FormValidator(arrayOf(street, postalCode, city)) {
   /**
    * Each cast throws ClassCastException if a field holds a value that is not a String.
    */
   override fun computeValue(): Any {
      val building: String? = this.building.currentValue() as String?
      val locality: String? = this.locality.currentValue() as String?
      val street: String? = this.street.currentValue() as String?
      val postalCode: String = this.postalCode.currentValue()!! as String
      // postalCode and city use !!, so a null in either throws NullPointerException instead of
      // producing an Address.
      val city: String = this.city.currentValue()!! as String
      return Address(building, locality, street, postalCode, city, this.country.currentValue() as String?)
   }
}
