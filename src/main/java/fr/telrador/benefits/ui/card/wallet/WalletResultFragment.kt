/*
 * Shows a card in the wallet result layout and overlays its private details. It first asks
 * CardViewModel for the first card, and on each card emitted it sets the card on the view and
 * re-attaches QuadaTiaInfoBinder to QuadaTiaViewModel's cardInfoSource. Both view models are
 * activity-scoped, so they are shared with other fragments of the same activity. The binding lives
 * from onCreateView to onDestroyView, and the setup hooks use binding!!, so they must run inside
 * that window. The back and continue buttons are shown and wired only in the Cado spend workflow.
 */
package fr.telrador.benefits.ui.card.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import fr.telrador.benefits.R
import fr.telrador.benefits.databinding.FragmentWalletResultBinding as ListScreenBinding
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import cardmanagement.CardViewModel
import fr.telrador.benefits.ui.common.view.BimpliCardView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import quadatia.QuadaTiaViewModel
import wallet.args.WalletResultFragmentArgs

class WalletResultFragment : BaseAuthenticationFragment() {

    private val args by navArgs<WalletResultFragmentArgs>()
    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below throws if it runs
     * outside that window.
     */
    private var binding: ListScreenBinding? = null
    /**
     * Activity-scoped: other fragments of the same activity get this same instance and its state.
     */
    private val cardViewModel: CardViewModel by activityViewModel()
    private val quadaTiaViewModel: QuadaTiaViewModel by activityViewModel()

    override fun getViewModels(): Array<ListViewModel<*>> {
        return arrayOf(cardViewModel, quadaTiaViewModel)
    }

    override fun setupListeners() {
        super.setupListeners()
        binding!!.let { binding ->
            cardViewModel.loadFirstCard()
            // A single observer instance is kept for this setup so that removeObserver in the card
            // callback finds it; a fresh instance per card would stack observers and bind details
            // repeatedly.
            val cardInfoObserver = Observer(QuadaTiaInfoBinder(binding))

            cardViewModel.cardLiveData.observe(
                viewLifecycleOwner,
                { card ->
                    (binding.listView as BimpliCardView).card = card
                    // The private card details are only bound once a card has been shown, and again
                    // over each card shown: the observer, added anew, gets the details it holds
                    quadaTiaViewModel.cardInfoSource.removeObserver(cardInfoObserver)
                    quadaTiaViewModel.cardInfoSource.observe(viewLifecycleOwner, cardInfoObserver)
                }
            )
        }
    }

    override fun bindViews() {
        // When false, no click listeners are set, and setupActionBar also hides both buttons.
        if (args.isFromCadoSpendWorkflow) {
            binding!!.btContinue.let {
                it.setOnClickListener { goToHome() }
            }
            binding!!.btBack.setOnClickListener {
                goToHome()
            }
        }
    }

    override fun setupActionBar() {
        super.setupActionBar()
        binding!!.let {
            (it.listView as BimpliCardView).setInfoButtonVisibility(false)
            val isFromCadoSpendWorkflow = args.isFromCadoSpendWorkflow
            // VISIBLE only in the Cado spend workflow, GONE otherwise; the back button follows the
            // same rule.
            it.btContinue.visibility = if (isFromCadoSpendWorkflow) View.VISIBLE else View.GONE
            it.btBack.visibility = if (isFromCadoSpendWorkflow) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ListScreenBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the binding so the fragment, which can outlive its view, holds no reference to the
        // destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    /** Back to the home screen, the dashboard. */
    private fun goToHome() {
        // With inclusive set to false, every destination above the dashboard is popped and the
        // dashboard itself stays.
        findNavController().popBackStack(R.id.navigation_dashboard, false)
    }
}
