package fr.telrador.benefits.ui.common.address

/**
 * Can be passed wherever a () -> Unit callback is expected; each call reads the view model from
 * the fragment again.
 */
class PostalCodeCitiesLoader(private val fragment: JaltebexAddressBottomSheetFragment, private val postalCode: String): () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        // cities are only looked up for a complete postal code
        when(postalCode.length) {
            5 -> viewModel.loadCityNames(postalCode)
            else -> viewModel.mutableCityNames.value = null
        }
    }
}
