package address

import app.validation.BlankCheckedField
import app.validation.FormValidator
import app.validation.ValidatedField
import fr.telrador.benefits.common.model.open.Address
import u.AmountSource

/**
 * Only city, postalCode and country go to FormValidator; street, complement and region are read
 * but never checked.
 */
class AddressFormValidatorBuilder(
   val street: AmountSource = AmountSource(9),
   val complement: AmountSource = AmountSource(9),
   val city: BlankCheckedField = BlankCheckedField(),
   val postalCode: ValidatedField<String, Boolean> = ValidatedField(null, ShortValueChecker),
   val country: BlankCheckedField = BlankCheckedField(),
   val region: AmountSource = AmountSource(9)
) : FormValidator(arrayOf(city, postalCode, country)) {
   override fun computeValue(): Any {
      val street: String? = this.street.currentValue() as String?
      val complement: String? = this.complement.currentValue() as String?
      val city: String? = this.city.currentValue() as String?
      val postalCode: String = this.postalCode.currentValue()!! as String
      val country: String = this.country.currentValue()!! as String
      // Address takes region last, after country.
      return Address(street, complement, city, postalCode, country, this.region.currentValue() as String?)
   }
}
