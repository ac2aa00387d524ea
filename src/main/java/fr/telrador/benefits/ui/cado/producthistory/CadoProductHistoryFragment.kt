/*
 * Shows a list of card and voucher wallets through a WalletAdapter and sends each list action to
 * navigation, the activity-scoped wallet view model or the inherited download view model.
 * setupAdapter builds the adapter on the bound view, and observeViewModel then gives it the wallet
 * list and removes or rebinds rows as voucher events arrive. Both use the binding, which is set
 * only from onCreateView until onDestroyView.
 */
package fr.telrador.benefits.ui.cado.producthistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import fr.telrador.benefits.databinding.FragmentCadoProductHistoryBinding as RecipeItemBinding
import cadocommon.RequestCodes
import app.cado.hub.CadoHubFragmentArgs
import app.ui.cado.CadoWalletViewModel
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.cado.CadoCardWallet
import fr.telrador.benefits.common.model.cado.CadoVoucherWallet
import app.cado.wallet.WalletAdapter
import app.cado.wallet.WalletListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class CadoProductHistoryFragment : RequestCodes() {

    /**
     * Non-null only while the view exists, and the !! uses below rely on that.
     */
    private var binding: RecipeItemBinding? = null

    // Scoped to the hosting activity
    private val viewModel by viewModel<CadoWalletViewModel>(ownerProducer = { requireActivity() })

    /**
     * The base class gets this route for the screen's PDF viewer.
     */
    override val navigationActionId: Int = R.id.cado_product_history_to_pdf_viewer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_cado_product_history, null, false)
        val binding = RecipeItemBinding.bind(view)
        this.binding = binding
        return binding.constraintRoot
    }

    override fun onDestroyView() {
        // Cleared before super, so the fragment keeps no view references once its view is gone.
        binding = null
        super.onDestroyView()
    }

    override fun setupAdapter() {
        super.setupAdapter()
        binding!!.let {
            with(it.iconView) {
                adapter = with(it.buttonView) {
                    // Card clicks open the hub with the wallet as its argument, and card blocking
                    // opens the FAQ. Voucher toggles go to the wallet view model, downloads pass
                    // the voucher's id and name, and terms open in the PDF viewer.
                    WalletAdapter(this, object : WalletListener {
                        override fun onCardClick(wallet: CadoCardWallet) {
                            findNavController().navigate(R.id.navigation_cado_hub, CadoHubFragmentArgs(wallet).toBundle(), null)
                        }

                        override fun onCardBlock(wallet: CadoCardWallet) {
                            navigateToCadoFaq(wallet, R.id.cado_product_history_to_faq)
                        }

                        override fun onVoucherUsedChange(wallet: CadoVoucherWallet, isUsed: Boolean) {
                            viewModel.updateVoucherStatus(wallet)
                        }

                        override fun onVoucherDownload(wallet: CadoVoucherWallet) {
                            downloadVoucherViewModel.downloadVoucher(wallet.id, wallet.name)
                        }

                        override fun onGcuOpen(gcuId: String) {
                            openGcuPdfViewer(R.id.cado_product_history_to_voucher_gcu, gcuId)
                        }
                    })
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // This casts the adapter that setupAdapter installs, so setupAdapter must run first or the
        // cast fails on a null adapter.
        binding!!.let { b ->
            with(b.iconView.adapter as WalletAdapter) {
                viewModel.wallets.observe(viewLifecycleOwner) { wallets ->
                    submitWallets(wallets)
                }
                viewModel.voucherUsed.observe(viewLifecycleOwner) { wallet ->
                    val position = wallets.indexOf(wallet)
                    // A wallet that is not in the list gives -1 and is ignored. For [a, b, c] with
                    // b used, position 1 is removed, which leaves [a, c], and row 1 is then
                    // rebound to c.
                    if (position != -1) {
                        wallets.removeAt(position)
                        notifyItemRangeRemoved(position, 1)
                        notifyItemRangeChanged(position, 1)
                        // When the last wallet is removed, the empty view replaces the list.
                        if (wallets.isEmpty()) {
                            emptyView?.visibility = View.VISIBLE
                            recyclerView?.visibility = View.GONE
                        }
                    }
                }
                viewModel.voucherUsedResult.observe(viewLifecycleOwner) { wallet ->
                    val position = wallets.indexOf(wallet)
                    // Rebinds the wallet's row in place instead of removing it.
                    notifyItemRangeChanged(position, 1)
                }
            }
        }
    }

    /**
     * Lists the activity-scoped wallet view model and the inherited download view model.
     */
    override fun getViewModels() = arrayOf(viewModel, downloadVoucherViewModel)

    /**
     * No extra work is needed after setup.
     */
    override fun onSetupComplete() = Unit
}
