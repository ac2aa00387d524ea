package app.benefits.cgu

/**
 * CGU selection handler for document selection process.
 *
 * @param viewModel is the associated view model.
 */
class CguSelectionHandler(private val viewModel: CguViewModel) : (String?) -> Unit {
    override fun invoke(value: String?) {
        // Null is stored as is, clearing the selection; requires the main thread.
        viewModel.selectedValue.value = value
    }
}
