package cado

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.cado.hub.CadoHubFragmentArgs
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.cado.CadoCardWallet
import fr.telrador.benefits.ui.common.PdfFileContent
import org.koin.androidx.viewmodel.ext.android.viewModel
import spending.CadoSpendViewModel

/**
 * A gift cards' screen: its list (setupAdapter), its view models' observers (observeViewModel), and
 * the vouchers' documents, downloaded and shown in the PDF viewer through getNavActionId.
 */
abstract class BaseCadoFragment : BaseAuthenticationFragment() {

    /** Downloads the vouchers' documents. */
    protected val dialogViewModel: CadoSpendViewModel by viewModel()

    /** The action to the PDF viewer. */
    abstract fun getNavActionId(): Int

    abstract fun getStateHolders(): Array<out ListViewModel<*>>

    override fun getViewModels() = getStateHolders()

    open fun setupAdapter() {}

    open fun observeViewModel() {
        dialogViewModel.pdfEvent.observe(viewLifecycleOwner) { document ->
            findNavController().navigate(getNavActionId(), bundleOf("content" to PdfFileContent(document.content)))
        }
    }

    override fun bindViews() {
        setupAdapter()
        observeViewModel()
    }

    /** Opens a card's page at the action. */
    fun navigateWithCard(card: CadoCardWallet, actionId: Int) =
        findNavController().navigate(actionId, CadoHubFragmentArgs(card).toBundle())

    /** Opens the action's page with its text. */
    fun navigateWithArgument(actionId: Int, value: String) =
        findNavController().navigate(actionId, bundleOf("text" to value))
}
