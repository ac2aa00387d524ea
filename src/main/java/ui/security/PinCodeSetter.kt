/*
 * A function object that posts a decoded PIN into the view model's pinCode LiveData.
 */
package ui.security

class PinCodeSetter(
    private val viewModel: PinCodeViewModel
) : (String) -> (Unit) {
    /**
     * postValue may be called off the main thread. pinCode is lateinit, so getPinCode must have
     * assigned it before this runs.
     */
    override fun invoke(code: String) = viewModel.pinCode.postValue(code)
}
