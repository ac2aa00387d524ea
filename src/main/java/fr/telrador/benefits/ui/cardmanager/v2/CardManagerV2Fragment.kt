/*
 * Shows the user's cards in a swipeable pager, or an empty state that offers to add a product.
 * bindViews sets up the pager and starts a single load that zips the boxes cards and the cado
 * cards into one result through the activity-scoped CardsViewModel. The view model's cardsInfo
 * stream then drives updateViewPager. Its loading, success and error events switch between an
 * inline loader for the card load and a shared blocking dialog for every other card action. The
 * binding exists only between onCreateView and onDestroyView, so every observer is tied to the
 * view lifecycle.
 */
package fr.telrador.benefits.ui.cardmanager.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.base.ListViewModel as BaseViewModel
import boxes.BoxesFunctions
import cado.CadoFunctions
import dialog.DialogHolder
import fr.telrador.benefits.R
import fr.telrador.benefits.databinding.FragmentCardManagerV2Binding
import app.listeners2.CardsViewModel.CardAction
import app.listeners2.*
import fr.telrador.benefits.ui.common.tools.makeAndShowTechnicalErrorSnackbar
import fr.telrador.benefits.ui.common.tools.navigateToOfflineIfNeeded
import fr.telrador.benefits.ui.common.tools.setSliderMode
import app.benefits.navigation.BenefitsMenuFragment
import androidx.navigation.fragment.findNavController
import io.reactivex.functions.BiFunction
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import io.reactivex.Single as o_2

class CardManagerV2Fragment : BenefitsMenuFragment() {

    private var _binding: FragmentCardManagerV2Binding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    // Shared with the hosting activity
    val viewModel: CardsViewModel by activityViewModel()
    override fun getViewModels(): Array<BaseViewModel<*>> = arrayOf(viewModel)

    override fun isDismissible(): Boolean = false
    override val isCancelable: Boolean get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCardManagerV2Binding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onDestroyView() {
        // After this point binding must not be read, because the views it held are released.
        _binding = null
        super.onDestroyView()
    }

    override fun onPostLogout() {
        navigateToOfflineIfNeeded(R.id.action_offline_fragment, true, R.string.tab_item_cards)
    }

    override fun setupActionBar() {
        super.setupActionBar()
        // Repeats the post-logout offline check each time the action bar is set up, so the
        // redirect is tried on ordinary display too, not only after logout.
        onPostLogout()
    }

    override fun setupListeners() {
        super.setupListeners()
        val context = requireContext()
        val boundViewModel = viewModel
        // Every new CardsInfo refreshes both the pager and the empty state.
        boundViewModel.cardsInfo.observe(viewLifecycleOwner, ::updateViewPager)

        boundViewModel.loadingEvent.observe(viewLifecycleOwner) { action: CardAction ->
            when (action) {
                // The card load uses the inline progress indicator and hides the card list instead
                // of blocking the screen.
                CardAction.LOAD_CARDS -> {
                    binding.cpiLoader.isVisible = true
                    binding.llCards.isVisible = false
                }
                else -> {
                    // Any other card action shows the shared blocking dialog, which the success or
                    // error event for that action later closes.
                    DialogHolder.show(context)
                }
            }
        }
        boundViewModel.successEvent.observe(viewLifecycleOwner) { action: CardAction ->
            when (action) {
                CardAction.LOAD_CARDS -> {
                    binding.cpiLoader.isVisible = false
                    binding.llCards.isVisible = true
                }
                else -> {
                    if (DialogHolder.dialog?.isShowing == true) {
                        DialogHolder.dialog?.dismiss()
                    }
                    // Dropping the reference after dismissing keeps a later check or dismiss from
                    // acting on a stale dialog.
                    DialogHolder.dialog = null
                }
            }
        }
        // A refused action ends the dialog as a success does, and its message shows.
        boundViewModel.errorEvent.observe(viewLifecycleOwner) { action: CardAction ->
            if (action != CardAction.LOAD_CARDS) {
                DialogHolder.dialog?.dismiss()
                DialogHolder.dialog = null
                makeAndShowTechnicalErrorSnackbar(boundViewModel.lastErrorMessage)
            }
        }
    }

    private fun updateViewPager(cardsInfo: CardsInfo) {
        // Without a Nit card, the loader is hidden and the scroll view shown right here. With one,
        // both stay as the load events last set them.
        if (!cardsInfo.hasNitCard) {
            binding.cpiLoader.isVisible = false
            binding.nsvCards.isVisible = true
        }
        val isEmpty = cardsInfo.isEmpty
        if (!isEmpty) {
            // The whole data set is marked changed, so the pager re-reads its page count and pages
            // from the new CardsInfo.
            binding.vpCards.adapter!!.notifyDataSetChanged()
            // Opened on a gift card (its hub's "Manage my cards"): that card's page, once
            arguments?.getString("cadoCardId")?.let { id ->
                arguments?.remove("cadoCardId")
                val index = cardsInfo.cadoCards.orEmpty().indexOfFirst { it.id == id }
                // With a Nit card, the gift cards shift by one page: the card at list index 2
                // opens page 3, without an animation. An unknown id leaves the current page
                // unchanged.
                if (index >= 0) binding.vpCards.setCurrentItem(index + if (cardsInfo.hasNitCard) 1 else 0, false)
            }
        }

        // isInvisible keeps the scroll view's layout space while it is hidden, unlike isVisible.
        binding.nsvCards.isInvisible = isEmpty
        binding.emptyProductsView.root.isVisible = isEmpty
    }

    override fun bindViews() {
        binding.vpCards.setSliderMode()
        with(binding.emptyProductsView) {
            buttonView.setOnClickListener { findNavController().navigate(R.id.action_card_manager_v2_to_add_product) }
        }
        // updateViewPager dereferences this adapter with !!, so it has to be set before the first
        // cardsInfo arrives.
        binding.vpCards.adapter = CardPagerAdapter(this, childFragmentManager, lifecycle)
        binding.vpCards.registerOnPageChangeCallback(CardPageChangeListener(this))

        // Both card sources are combined into one load tracked as LOAD_CARDS
        val boundViewModel = viewModel
        // onErrorReturn turns a failure of either source into a fallback value built by
        // BoxesFunctions or CadoFunctions, so one failing source does not fail the zip.
        val boxesObservable = boundViewModel.cardRepository.observeCards().map(CardMapper).onErrorReturn(BoxesFunctions(7))
        val cadoObservable = boundViewModel.cadoRepository.observeCadoCards().map(CardWalletFilter).onErrorReturn(CadoFunctions(5))
        val combined = CardsCombiner(boundViewModel)
        // Single.zip waits for one result from each source and passes both to CardsCombiner. The
        // load is reported as LOAD_CARDS, which drives the inline loader above.
        boundViewModel.subscribeItem(o_2.zip(boxesObservable, cadoObservable, BiFunction(combined)), CardAction.LOAD_CARDS)
    }

    companion object {
        const val ZERO = 0
    }
}
