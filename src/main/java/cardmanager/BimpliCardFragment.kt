/*
 * Shows the current card in a title view and lets users with several products open the multi-card
 * details screen. Three activity-scoped view models feed it. The user decides whether the info
 * button is visible. Each card update redraws the title and re-attaches a listener on the details
 * source, and that listener redraws the title again from the latest card info. The view binding
 * exists only between onCreateView and onDestroyView, so every observer is tied to
 * viewLifecycleOwner.
 */
package cardmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseFragment
import app.listeners2.CardsInfo
import app.listeners2.CardsViewModel
import fr.telrador.benefits.databinding.FragmentBimpliCardBinding as TransactionMonthBinding
import fr.telrador.benefits.common.model.QuadaTiaInfo
import fr.telrador.benefits.common.model.open.User
import lambda.UserIdViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import quadatia.QuadaTiaViewModel
import resources.R

class BimpliCardFragment : BaseFragment() {

    /**
     * Activity-scoped, so these instances are shared with other fragments of the same activity
     * rather than created per fragment.
     */
    private val userViewModel: UserIdViewModel by activityViewModel()
    private val cardViewModel: CardsViewModel by activityViewModel()
    private val detailsViewModel: QuadaTiaViewModel by activityViewModel()

    /**
     * Ignores the delivered value and re-reads the card from cardViewModel; it relies on cardsInfo
     * already holding a value whose nitCard is non-null.
     */
    private val refreshObserver = Observer<QuadaTiaInfo?> { quadaTiaInfo: QuadaTiaInfo? ->
        binding.titleView.card = cardViewModel.cardsInfo.value!!.nitCard!!
    }

    private var _binding: TransactionMonthBinding? = null
    /**
     * Valid only while the view exists; reading it before onCreateView or after onDestroyView
     * throws.
     */
    private val binding get() = _binding!!

    override fun initViews() {
        with(binding) {
            titleView.setOnInfoClickListener {
                findNavController().navigate(R.id.action_card_manager_v2_to_multi_card_details)
            }
        }
    }

    override fun bindViewModel() {
        userViewModel.user.observe(viewLifecycleOwner, Observer(::handleUser))

        cardViewModel.cardsInfo.observe(viewLifecycleOwner, Observer {
                cardsInfo: CardsInfo ->
            with(binding) {titleView.card = cardsInfo.nitCard!!}
            // Detach first so the observer is registered only once per card update
            with(detailsViewModel) {
                with(cardInfoSource) {
                    // Removing before observing keeps a single registration of refreshObserver
                    // even though this block runs on every cardsInfo emission.
                    removeObserver(refreshObserver)
                    observe(viewLifecycleOwner, refreshObserver)
                }
            }
        })
    }

    /**
     * The info button shows only when hasMultiProduct is true; a null user or a null flag hides
     * it.
     */
    private fun handleUser(user: User?) {
        with(binding) {titleView.setInfoButtonVisibility(user?.hasMultiProduct == true)}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bimpli_card, null, false)
        val bind = TransactionMonthBinding.bind(view)

        // Stores the binding so the observers and click listener can reach the views through
        // binding.
        return bind.apply { _binding = this }.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

}
