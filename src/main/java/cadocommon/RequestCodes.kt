package cadocommon

import app.ui.base.ListViewModel
import cado.BaseCadoFragment
import fr.telrador.benefits.common.model.cado.CadoCardWallet

/**
 * The gift cards' base screen (BaseCadoFragment) under the names that the product history uses:
 * its action to the PDF viewer, the vouchers' download, the help page and the voucher's terms.
 */
abstract class RequestCodes : BaseCadoFragment() {

    abstract val navigationActionId: Int

    final override fun getNavActionId() = navigationActionId

    /** The screen hands its view models through getViewModels itself. */
    override fun getStateHolders(): Array<out ListViewModel<*>> = emptyArray()

    /** Downloads the vouchers' documents. */
    protected val downloadVoucherViewModel get() = dialogViewModel

    /** Runs once the list and the observers are set. */
    abstract fun onSetupComplete()

    override fun bindViews() {
        super.bindViews()
        onSetupComplete()
    }

    /** Opens the help page about a card. */
    fun navigateToCadoFaq(card: CadoCardWallet, actionId: Int) = navigateWithCard(card, actionId)

    /** Opens a voucher's terms. */
    fun openGcuPdfViewer(actionId: Int, text: String) = navigateWithArgument(actionId, text)
}
