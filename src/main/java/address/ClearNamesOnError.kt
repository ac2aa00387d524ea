package address

import retrofit2.HttpException

internal class ClearNamesOnError(val viewModel: AddressViewModel) : (Throwable) -> Unit {
   override fun invoke(error: Throwable) {
      // A postal code that has no city (404) gets an empty list, which the sheet tells; other
      // errors post null, as with no cities yet.
      this.viewModel.mutableCityNames.postValue(if (error is HttpException && error.code() == 404) mutableListOf() else null)
   }
}
