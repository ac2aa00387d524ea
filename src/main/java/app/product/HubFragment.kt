/*
 * Abstract screen for one product that shows its account balance and its latest operations.
 * bindViews asks the activity-scoped ProductViewModel to reload the account. setupActionBar
 * creates the list adapter and starts a transactions refresh through runOnline. setupListeners
 * observes the account, the loading state and the latest transactions, and writes them into the
 * binding. The binding exists only between onCreateView and onDestroyView. The adapter must be
 * assigned in setupActionBar before the transactions observer first emits. The manage-cards menu
 * item opens either the v1 or the v2 card manager, depending on a remote feature flag.
 */
package app.product

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import fr.telrador.benefits.databinding.FragmentHubBinding
import app.codec.DateFormats
import com.gojuno.koptional.Some
import app.ui.base.BaseAuthenticationFragment
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.Account
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import fr.telrador.benefits.ui.common.tools.formatAmount
import fr.telrador.benefits.ui.common.tools.openUrlInBrowser
import fr.telrador.benefits.ui.common.tools.runOnline
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import transactions.ProductTransactionsAdapter

/**
 * Each subclass fixes the product through productId and supplies navigationStyleResId. The base
 * fragment is built with showMessage = false.
 */
abstract class HubFragment(
    private val productId: ProductId
) : BaseAuthenticationFragment(
showMessage = false
) {
    /**
     * Set in onCreateView and cleared in onDestroyView. Reading binding outside that window throws
     * a NullPointerException.
     */
    private var _binding: FragmentHubBinding? = null
    protected val binding get() = _binding!!

    /**
     * Read once, when the fragment is constructed, so a later change to the remote flag does not
     * affect an existing instance.
     */
    private val isCadoV2Enabled = inject<RemoteConfigManager>().value.isEnabled(FeatureFlag.WIP_CADO_V2)

    /**
     * Shared across the activity, so account data carries over between hubs in the same activity.
     * The transactions model is scoped to this fragment.
     */
    protected val viewModel: ProductViewModel by activityViewModel()
    protected val transactionsViewModel: TransactionsViewModel by viewModel()

    private var hasTransactions: Boolean = false

    /**
     * Final, so every hub shows the same menu.
     */
    final override var menuId: Int? = R.menu.menu_hub

    /** Destination popped up to when the card manager is opened. */
    abstract val navigationStyleResId: Int
    /**
     * Hook called each time the account observer receives a Some value, before this fragment
     * updates its own balance views.
     */
    open fun onAccountLoaded(account: Account) {}

    /**
     * The see-all button passes a tab index to the transactions screen: 0 for APZ and 1 for any
     * other product.
     */
    override fun bindViews() {
        viewModel.refreshAccount(productId)
        binding.btLastOperationsSeeAll.setOnClickListener {
            val indexFragment = if (productId == ProductId.APZ) {
                0
            } else {
                1
            }
            findNavController().navigate(
                R.id.navigation_transactions,
                bundleOf("indexFragment" to indexFragment)
            )
        }
    }

    /**
     * The destination stays on the back stack (inclusive = false) and its state is saved;
     * setRestoreState(true) restores a previously saved state of the target.
     */
    internal fun navigateToManageCards() {
        val navigationOptions = NavOptions.Builder()
            .setRestoreState(true)
            .setPopUpTo(navigationStyleResId, inclusive = false, saveState = true)
            .build()
        findNavController().navigate(
            if (isCadoV2Enabled) R.id.navigation_card_manager_v2
            else R.id.navigation_card_manager,
            null,
            navigationOptions
        )
    }

    /**
     * The item uses a custom FrameLayout action view, so taps are wired on its first child and
     * sent to onMenuItemSelected. The cast throws if the action view is not a FrameLayout.
     */
    final override fun onPrepareMenu(menu: Menu) {
        val manageCardNotificationItem = menu.findItem(R.id.manage_cards)
        val manageCardsButton: FrameLayout =
            manageCardNotificationItem.actionView as FrameLayout

        manageCardsButton.getChildAt(0).setOnClickListener {
            onMenuItemSelected(manageCardNotificationItem)
        }
    }

    /**
     * Returns false for any other item so other handlers can still process it.
     */
    final override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.manage_cards -> {
                navigateToManageCards()
                true
            }

            else -> false
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent container.
        _binding = FragmentHubBinding.inflate(inflater)
        return binding.root
    }

    @CallSuper
    override fun onDestroyView() {
        // Cleared before super so that the view tree is not held after it is destroyed.
        _binding = null
        super.onDestroyView()
    }

    @CallSuper
    override fun setupActionBar() {
        super.setupActionBar()

        val context = requireContext()
        // A new adapter is created each time this runs, replacing the previous one.
        transactionsAdapter = ProductTransactionsAdapter(productId, context, null)
        binding.rvLastOperations.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = transactionsAdapter

            // With nested scrolling disabled, the list does not scroll on its own inside its
            // scrolling parent.
            isNestedScrollingEnabled = false
        }

        binding.tvLastOperationsEmptySubtitle.apply {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {

                // If the product has no ProductService entry, or the service has no URL, the chain
                // yields null and the tap does nothing.
                val url = ProductService.fromProductId(productId)
                    ?.ressourcesCenterUrl?.toUri()
                    ?.buildUpon()

                url?.build()?.toString()?.let(requireContext()::openUrlInBrowser)
            }
        }

        // The refresh is requested only when runOnline lets the block run.
        runOnline {
            transactionsViewModel.refresh(productId)
        }
    }

    @CallSuper
    override fun setupListeners() {
        super.setupListeners()

        // Only Some values are handled. Other values leave the previous texts on screen.
        viewModel.observeAccount(productId).observe(viewLifecycleOwner) { account ->
            (account as? Some)?.value?.let { acc ->
                onAccountLoaded(acc)

                val context = requireContext()
                val date = DateFormats.formatPattern(acc.updateTime, "dd/MM/yyyy")
                // The quoted h is a literal, so this pattern gives text such as 09h05.
                val time = DateFormats.formatPattern(acc.updateTime, "HH'h'mm")
                binding.tvLastUpdate.text =
                    context.getString(R.string.jaltebex_account_balance_last_update, date, time)
                val balance = acc.totalSpendingAvailableVintage
                // The !! throws if the account has no available balance.
                binding.tvTotalBalance.text = balance!!.formatAmount()

                val amountMillesime = acc.realTimeBalanceAmount
                val millesimeEndDate = acc.useEndDate
                // The millesime line needs an amount above zero, an end date, and
                // shouldShowMillesimeAccount() to return true. For example, an amount of 0f clears
                // the text.
                if (amountMillesime != null && amountMillesime > 0f &&
                     millesimeEndDate != null && acc.shouldShowMillesimeAccount()
                ) {
                    val amount = getString(
                        R.string.amount_with_currency,
                        amountMillesime.formatAmount()
                    )
                    binding.tvBalanceMillesime.text = getString(
                        R.string.jaltebex_account_balance_millesime,
                        amount,
                        DateFormats.format("dd/MM/yyyy", millesimeEndDate)
                    )
                } else {
                    binding.tvBalanceMillesime.text = ""
                }
            }
        }
        // The loader shows while a load is pending; a remove event hides it.
        viewModel.listState.observe(viewLifecycleOwner) { setBalanceLoading(it.isNotEmpty()) }
        viewModel.removeEventsLive.observe(viewLifecycleOwner) { setBalanceLoading(false) }

        // The list starts empty, so the empty-state group stays visible until the repository
        // emits.
        transactionsViewModel.latestTransactions(productId).observe(viewLifecycleOwner) { listTransactions ->
            hasTransactions = listTransactions.isNotEmpty()
            transactionsAdapter.submitList(listTransactions)
            binding.grLastOperationsEmpty.isVisible = listTransactions.isEmpty()
        }
    }

    /**
     * Assigned in setupActionBar. Any access before that throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var transactionsAdapter: ProductTransactionsAdapter

    /**
     * isInvisible keeps the balance group's space in the layout while the loader is shown.
     */
    private fun setBalanceLoading(loading: Boolean) {
        binding.loaderBalance.isVisible = loading
        binding.grDashboardBalance.isInvisible = loading
    }
}
