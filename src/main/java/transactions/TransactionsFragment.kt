/*
 * Shows one product's transactions as tabbed filter pages. bindViews works out the product,
 * attaches the pager and its tab titles, then watches the activity-scoped view model and starts
 * its account load under the BIMPLI_PLUS load type.
 */
package transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import fr.telrador.benefits.R
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.databinding.FragmentJaltebexTransactionsBinding

/**
 * The transactions screen (navigation_transactions): a product's transactions, one tab a filter
 * (TransactionsPagerAdapter). The product comes as the hub's "indexFragment" (its ProductId value)
 * or as TransactionsFragmentArgs.
 */
class TransactionsFragment : BaseAuthenticationFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; bindViews relies on that with its !! reads.
     */
    private var binding: FragmentJaltebexTransactionsBinding? = null
    lateinit var productId: ProductId
    /**
     * Scoped to the activity, so the same instance is kept across this fragment's view
     * recreations.
     */
    private val dortaVexViewModel: TransactionsViewModel by activityViewModel()

    override var menuId: Int? = R.menu.menu_transactions

    /** The search icon opens the transaction search for the product (action_search). */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Returning false for other items leaves them to other handlers; productId is set in
        // bindViews, and a tap before that makes the lateinit read throw.
        if (item.itemId != R.id.menu_search) return false
        findNavController().navigate(R.id.action_search, bundleOf("productId" to productId))
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentJaltebexTransactionsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun bindViews() {
        val arguments = requireArguments()
        productId = if (arguments.containsKey("indexFragment")) {
            // first throws NoSuchElementException when no ProductId carries that int.
            ProductId.values().first { it.value == arguments.getInt("indexFragment") }
        } else {
            TransactionsFragmentArgs.fromBundle(arguments).productId
        }
        val adapter = TransactionsPagerAdapter(productId, childFragmentManager, viewLifecycleOwner.lifecycle, requireContext())
        binding!!.pager.adapter = adapter
        TabLayoutMediator(binding!!.tabs, binding!!.pager) { tab, position -> tab.text = adapter.getTitle(position) }.attach()
        // The product's account: with a supplementary payment, its transactions get their page
        dortaVexViewModel.observableHasTransactions.observe(viewLifecycleOwner) { if (it) adapter.showBimpliPlus() }
        with(dortaVexViewModel) {
            // firstOrError takes only the first emission of the holder accounts and fails the
            // chain if there is none; !! throws when the user has no holder id for this product.
            val account = accountRepository.userRepository.getCachedAuthenticatedUser()
                .flatMap { accountRepository.accountAPI.getHolderAccounts(it.getHolderIdValue(productId)!!).firstOrError() }
                .flatMap(LoadAccountTransactions(this)::invoke)
                .subscribeOn(accountRepository.ioScheduler)
            subscribeItem(account, TransactionsViewModel.TransactionsLoadType.BIMPLI_PLUS)
        }
    }

    override fun getViewModels(): Array<ListViewModel<*>> = emptyArray()
}
