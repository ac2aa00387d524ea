/*
 * Hosts the spending web page and turns the URL fragment of each loaded page into in-app
 * navigation or a document download. The redirect URI tells the page which wallets are installed,
 * and the page answers with fragments such as goTo=card that onUrlLoaded routes to the card-number
 * screen, the wallet result, the hub or the wallet sheet. Download requests go through the
 * activity-scoped spending view model, whose pdfEvent starts an activity through the launcher
 * registered in onAttach. Its loading and error events close the dialog kept in DialogHolder.
 */
package fr.telrador.benefits.ui.cado.spend

import fr.telrador.benefits.ui.common.tools.handlePdfResult
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.navigation.fragment.findNavController
import app.cado.CadoSpendResultHandler
import dialog.DialogHolder
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.tools.isGoogleWalletInstalled
import fr.telrador.benefits.ui.common.tools.isSamsungPayInstalled
import fr.telrador.benefits.ui.common.tools.showPdf
import fr.telrador.benefits.ui.common.tools.showTechnicalErrorDialog
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import quadatia.QuadaTiaViewModel
import spending.CadoSpendViewModel
import wallet.args.WalletResultFragmentArgs
import web.BaseWebFragment
import java.net.URI

class CadoSpendFragment : BaseWebFragment() {

    private val handler: Handler = Handler(Looper.getMainLooper())

    override val route = "/dashboard/depenser"

    /**
     * Both wallets installed gives wallet=gspay and Samsung Pay alone gives spay, while Google
     * Wallet alone or no wallet at all falls through to gpay, e.g. card=cado&wallet=spay.
     */
    override val redirectUri
        get() = "card=cado&wallet=" + when {
            isGoogleWalletInstalled() && isSamsungPayInstalled() -> "gspay"
            isSamsungPayInstalled() -> "spay"
            else -> "gpay"
        }

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private val spendViewModel: CadoSpendViewModel by activityViewModel()

    private val cardViewModel: QuadaTiaViewModel by activityViewModel()

    /**
     * The launcher is registered in onAttach because AndroidX only accepts registrations before
     * the fragment is created. The chosen file receives the downloaded document, which the viewer
     * then opens.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The content is read from pdfEvent when the activity returns, not when it starts, so
        // handlePdfResult gets null if the event holds no value by then.
        activityResultLauncher = registerForActivityResult(StartActivityForResult()) { result ->
            handlePdfResult(result, spendViewModel.pdfEvent.value?.content, R.id.action_cado_spend_to_to_pdf_viewer)
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        val context = requireContext()
        with(spendViewModel) {
            // These observers are bound to the view lifecycle and are removed when the view is
            // destroyed.
            showErrorEvent.observe(viewLifecycleOwner, Observer(ShowErrorObserver(context)))
            loadingEvent.observe(viewLifecycleOwner, Observer(DismissDialogOnLoading))
            errorEvent.observe(viewLifecycleOwner, Observer(DismissDialogOnError))
            // The callback registered in onAttach receives the result of the activity started
            // here.
            pdfEvent.observe(viewLifecycleOwner) { activityResultLauncher.showPdf(it.url) }
        }
    }

    override fun onCloseRequested() {
        // Do nothing
    }

    override fun onSuccess() {
        // Do nothing
    }

    override fun onUrlLoaded(url: String?) {
        // Only the first parameter of the URL fragment is handled
        url?.let { URI(it).fragment }?.split("&")?.firstOrNull()?.also {
            val params = it.split("=")
            when (params[0]) {
                "goTo" -> {
                    when (params[1]) {
                        "card" -> {
                            // With no card info yet, the numbers are asked for first; otherwise
                            // the wallet result opens directly, flagged as part of the spend
                            // workflow.
                            if (cardViewModel.cardInfoSource.value == null) {
                                // The fragment's own lifecycle: its view ends while the card-number screen is open
                                cardViewModel.cardInfoSource.removeObservers(this)
                                cardViewModel.cardInfoSource.observe(
                                    this,
                                    Observer(
                                        CadoSpendResultHandler(
                                            this,
                                            cardViewModel,
                                        ),
                                    ),
                                )
                                findNavController().navigate(R.id.action_cado_spend_to_ask_numbers_card)
                            } else {
                                findNavController().navigate(
                                    R.id.action_cado_spend_to_add_to_wallet_result,
                                    WalletResultFragmentArgs(isFromCadoSpendWorkflow = true).toBundle(),
                                )
                            }
                        }
                        "hub" ->
                            findNavController().navigate(R.id.action_cado_spend_to_cado_global_hub)
                        // The wallets' sheet, whose choice opens that wallet's result
                        "gspay", "spay", "gpay" -> findNavController().navigate(R.id.navigation_cado_spend_wallet)
                    }
                }
                "download" -> spendViewModel.download(params[1], "")
            }
        }
        // Runs for every URL, whether or not its fragment was handled above.
        super.onUrlLoaded(url)
    }

    /**
     * Ignores the emitted value and shows the technical error dialog for every emission.
     */
    private class ShowErrorObserver(val context: Context) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            context.showTechnicalErrorDialog()
        }
    }

    /**
     * Loading and error events both dismiss any showing dialog and clear the shared holder, so a
     * later event finds nothing left to dismiss.
     */
    private object DismissDialogOnLoading : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            DialogHolder.dialog?.run {
                if (isShowing) dismiss()
            }
            DialogHolder.dialog = null
        }
    }

    private object DismissDialogOnError : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            DialogHolder.dialog?.run {
                if (isShowing) dismiss()
            }
            DialogHolder.dialog = null
        }
    }
}
