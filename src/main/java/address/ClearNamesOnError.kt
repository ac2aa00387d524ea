package address

internal class ClearNamesOnError(val viewModel: AddressViewModel) : (Throwable) -> Unit {
   override fun invoke(error: Throwable) {
      // Posts null, so observers cannot tell this case apart from having no cities yet.
      this.viewModel.mutableCityNames.postValue(null)
   }
}
