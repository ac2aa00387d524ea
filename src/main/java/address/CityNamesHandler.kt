/*
 * Turns a list of cities into their names, in the same order, and posts them to the view model's
 * mutableCityNames through postValue.
 */
package address

import fr.telrador.benefits.common.model.open.City

internal class CityNamesHandler(val viewModel: AddressViewModel) : (List<City>) -> Unit {
   override fun invoke(cities: List<City>) {
      val cityNames = this.viewModel.mutableCityNames
      val names: List<String> = cities.map { it.name }
      cityNames.postValue(names.toMutableList())
   }
}
