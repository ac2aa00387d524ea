/*
 * Shows the user's equipment cards in a RecyclerView, with pull-to-refresh and an empty-state
 * holder. setupActionBar builds the adapter. bindViews starts the loads and sets up refresh.
 * setupListeners chains the view models: a non-null provider loads Cado cards, those cards are
 * pushed into cardsViewModel, and its card list is diffed into the adapter. The user's APZ sync
 * flag decides whether the APZ account is observed, and apzCardsLiveData tracks that subscription
 * so it can be dropped. Because cardsListAdapter is lateinit, setupActionBar has to run before any
 * card list is delivered.
 */
package fr.telrador.benefits.ui.spend.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.FragmentCardsListBinding as ScrollBinding
import app.cado2.CadoCardDetailsFragmentArgs
import app.cado2.CadoCategoriesFragmentArgs
import spend.cards.CardsListFragmentArgs
import spend.cards.CardsAccountObserver
import spend.cards.CardsListViewModel
import spend.cards.EquipmentCardsAdapter
import fr.telrador.benefits.common.model.BimpliCard
import fr.telrador.benefits.common.model.CadoCard
import fr.telrador.benefits.common.model.equipment.EquipmentId
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.ui.common.tools.navigateToOfflineIfNeeded
import fr.telrador.benefits.ui.common.tools.setOnRefreshListenerAndEraseCache
import fr.telrador.benefits.ui.common.tools.showMessage
import app.benefits.navigation.BenefitsMenuFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.product.ProductViewModel
import resources.R
import lambda.UserIdViewModel
import app.wallet.CadoViewModel
import app.wallet.ProviderEquipmentViewModel

class CardsListFragment : BenefitsMenuFragment() {
    private var _binding: ScrollBinding? = null

    /**
     * Getter for the View Binding which will return null if outside of the view lifecycle.
     */
    private val binding: ScrollBinding?
        get() = _binding

    /**
     * Drops the binding and any APZ account observers, so a recreated view does not keep a stale
     * account subscription.
     */
    override fun onDestroyView() {
        _binding = null
        apzCardsLiveData?.removeObservers(viewLifecycleOwner)
        apzCardsLiveData = null

        super.onDestroyView()
    }

    private val navArgs: CardsListFragmentArgs by navArgs()

    val cardsViewModel: CardsListViewModel by viewModel()
    private val apzViewModel: ProductViewModel by activityViewModel()
    private val cadoViewModel: CadoViewModel by activityViewModel()
    private val listViewModel: ProviderEquipmentViewModel by activityViewModel()
    private val userIdViewModel: UserIdViewModel by activityViewModel()

    /**
     * Holds the APZ account LiveData currently observed, so its observers can be removed when the
     * user changes or the view is destroyed. It is null whenever APZ is not synchronized.
     */
    private var apzCardsLiveData: LiveData<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent and attachToParent false, so the container passed in is not
        // used for the root's layout params.
        val binding = ScrollBinding.inflate(inflater, null, false)
        _binding = binding
        return binding.root
    }

    override fun setupActionBar() {
        super.setupActionBar()

        onPostLogout()

        // The first callback picks a route by card type: BimpliCard opens merchants, CadoCard
        // opens its categories with the card as an argument, and any other type only shows a
        // message. The second callback opens the details screen for a Cado card.
        cardsListAdapter = EquipmentCardsAdapter(
            { card ->
                when (card) {
                    is BimpliCard -> findNavController().navigate(R.id.action_navigation_spend_cards_list_to_merchants)
                    is CadoCard -> findNavController().navigate(
                        R.id.action_navigation_spend_cards_list_to_cado_categories,
                        CadoCategoriesFragmentArgs(card).toBundle()
                    )
                    else -> requireContext().showMessage("Not yet implemented")
                }
            },
            { cadoCard ->
                findNavController().navigate(
                    R.id.action_navigation_spend_cards_list_to_cado_card_details,
                    CadoCardDetailsFragmentArgs(cadoCard).toBundle()
                )
            }
        )

        // The double-bang operator throws if this runs while the view is not created, because
        // _binding is null outside the view lifecycle.
        binding!!.footerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = cardsListAdapter
        }
    }

    override fun bindViews() {
        // Equipments are loaded right away only when the screen is opened to add a new card.
        if (navArgs.isAddingNewCard) {
            listViewModel.loadEquipments()
        }

        // A refresh reloads equipments, the APZ account and Cado cards, with a null provider for
        // the Cado load.
        binding!!.bodyView.setOnRefreshListenerAndEraseCache {
            listViewModel.loadEquipments()
            apzViewModel.refreshAccount(ProductId.APZ)
            cadoViewModel.loadCards(null)
        }

        binding!!.dataHolder.buttonView.setOnClickListener {
            findNavController().navigate(R.id.action_navigation_alerts)
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        // The hasItems value is copied straight onto the refresh spinner's state.
        listViewModel.hasItems.observe(viewLifecycleOwner) {
            binding!!.bodyView.isRefreshing = it
        }

        // Null providers are ignored, and each non-null emission triggers a new Cado card load.
        listViewModel.providerLiveData.observe(viewLifecycleOwner) { provider ->
            if (provider != null) {
                cadoViewModel.loadCards(provider)
            }
        }

        cardsViewModel.cards.observe(viewLifecycleOwner) { items ->
            binding!!.dataHolder.root.apply {
                // The empty-state holder is visible only when the list has no cards.
                isVisible = items.isEmpty()
            }
            // The diff must be computed against the adapter's old cards before they are replaced.
            // Diffing after the assignment would compare the new list with itself and dispatch no
            // updates.
            val diffResult = DiffUtil.calculateDiff(
                EquipmentCardsAdapter.CardsDiffCallback(cardsListAdapter.cards, items)
            )
            cardsListAdapter.cards = items
            diffResult.dispatchUpdatesTo(cardsListAdapter)
        }

        cadoViewModel.cards.observe(viewLifecycleOwner) {
            //Update Cards
            cardsViewModel.updateCadoCards(it.cards)
        }

        // A null user changes nothing, so the cards and APZ subscription stay as they were.
        this.userIdViewModel.user.observe(viewLifecycleOwner) { user ->
            if (user == null) return@observe
            if (!user.hasApzSynchronized) {
                cardsViewModel.removeCard(EquipmentId.APZ.name)
            }
            // The APZ account is only observed while the user has it synchronized
            if (user.hasApzSynchronized) {
                // The previous observer is removed first, so repeated user emissions do not stack
                // several CardsAccountObserver instances on the view lifecycle.
                apzCardsLiveData?.removeObservers(viewLifecycleOwner)
                val productId = ProductId.APZ
                apzViewModel.refreshAccount(productId)
                val accountLiveData = apzViewModel.observeAccount(productId)
                accountLiveData.observe(viewLifecycleOwner, Observer(CardsAccountObserver(this)))
                this.apzCardsLiveData = accountLiveData

            } else {
                apzCardsLiveData?.removeObservers(viewLifecycleOwner)
                apzCardsLiveData = null
            }
        }
    }

    /**
     * Only the notifications, list and user view models are returned; the cards, product and Cado
     * view models are not in the array.
     */
    override fun getViewModels(): Array<ListViewModel<*>> {
        return arrayOf(notificationsViewModel, listViewModel, userIdViewModel)
    }

    /**
     * Also called from setupActionBar, so the offline redirect is checked each time the action bar
     * is set up.
     */
    override fun onPostLogout() {
        navigateToOfflineIfNeeded(
            R.id.action_offline_fragment,
            true,
            R.string.tab_item_merchants
        )
    }

    /**
     * Assigned in setupActionBar; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var cardsListAdapter: EquipmentCardsAdapter

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
