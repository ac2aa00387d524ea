package ui.cgu

/**
 * Passes each message to [CguViewModel.cguMessage]
 */
class CguMessagePoster(private val viewModel: CguViewModel) : (String) -> Unit {
	/**
	 * Usable wherever a (String) -> Unit callback is expected, and passes each value on unchanged.
	 */
	override fun invoke(cguMessage: String) {
		viewModel.cguMessage.i(cguMessage)
	}
}
