package address

import androidx.lifecycle.MutableLiveData as v_2
import app.benefits.ReferentialRepository
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.open.Address
import io.reactivex.Scheduler as n_2

class AddressViewModel(
   referentialRepository: ReferentialRepository,
   addressFormValidatorBuilder: AddressFormValidatorBuilder,
   addressNameFormValidatorBuilder: AddressNameFormValidatorBuilder,
   mainScheduler: n_2
) : ListViewModel<AddressViewModel.AddressViewModelRequest>(mainScheduler) {
   private final val referentialRepository: ReferentialRepository
   val addressFormValidatorBuilder: AddressFormValidatorBuilder
   val addressNameFormValidatorBuilder: AddressNameFormValidatorBuilder

   /**
    * Returns the same object as mutableAddress, so holders of this property read the same value.
    */
   val address: v_2<Address>
      get() {
         return this.mutableAddress
      }


   /** The address, under the name that PinCodeReissueAction reads. */
   val addressData: v_2<Address>
      get() = address


   val cityNames: v_2<MutableList<String>>
      get() {
         return this.mutableCityNames
      }


   internal final val mutableAddress: v_2<Address>
   /**
    * Internal so CityNamesHandler and ClearNamesOnError in this package can post to it.
    */
   internal final val mutableCityNames: v_2<MutableList<String>>
   private final val mutableError: v_2<String>
   /**
    * Stays null until a caller assigns it.
    */
   var selectedAddress: Address? = null

   /**
    * Fields are assigned here rather than in their declarations, so all of them are set before the
    * object is used.
    */
   init {
      this.referentialRepository = referentialRepository
      this.addressFormValidatorBuilder = addressFormValidatorBuilder
      this.addressNameFormValidatorBuilder = addressNameFormValidatorBuilder
      this.mutableAddress = v_2()
      this.mutableError = v_2()
      this.mutableCityNames = v_2()
   }

   /**
    * Loads the names of the cities of a postal code into cityNames, in their order; an error
    * clears them.
    */
   fun loadCityNames(postalCode: String) {
      val handler = CityNamesHandler(this)
      val onError = ClearNamesOnError(this)
      subscribeItem(referentialRepository.getCitiesByPostalCode(postalCode)
         .doOnSuccess { handler(it) }
         .doOnError { onError(it) }, AddressViewModelRequest.GET_CITIES)
   }

   /**
    * Validates the address form, and the name form when it is shown, and publishes the address
    * that they give (selectedAddress stays the one the screen started with, so that callers can
    * tell a changed address); an invalid form publishes nothing.
    */
   fun createAddress(withName: Boolean): Boolean {
      val newAddress = addressFormValidatorBuilder.currentValue() as Address? ?: return false
      if (withName && addressNameFormValidatorBuilder.currentValue() == null) return false
      mutableAddress.value = newAddress
      return true
   }

   enum class AddressViewModelRequest {
      GET_CITIES
   }
}
