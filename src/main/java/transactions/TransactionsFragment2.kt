/*
 * Shows one filtered page of a product's transactions inside the transactions pager. onCreate
 * reads the filter and product from the arguments, and setupActionBar picks the adapter by filter.
 * setupListeners starts the page's own load and pushes each list it emits into the adapter. A view
 * model shared across the activity loads by product in bindViews. On the BIMPLI_PLUS page only,
 * that shared model also supplies the supplementary balance shown with the list.
 */
package transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import fr.telrador.benefits.databinding.FragmentJaltebexTransactionsListBinding
import app.resources.R
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.ui.common.tools.formatAmount
import fr.telrador.benefits.ui.common.tools.setPaddingBottom
import fr.telrador.benefits.ui.common.tools.withArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class TransactionsFragment2 : BaseAuthenticationFragment(hasActionBar = false) {
    /**
     * Scoped to this fragment, so every pager page keeps its own source and list.
     */
    private val transactionsViewModel: TransactionsViewModel2 by viewModel()
    /**
     * Scoped to the activity, so all pages share this instance and its supplementary balance.
     */
    private val dortaVexViewModel: TransactionsViewModel by activityViewModel()
    private lateinit var filter: TransactionFilter
    private lateinit var productId: ProductId
    /**
     * Non-null only between onCreateView and onDestroyView; each binding!! below throws if reached
     * outside that window.
     */
    private var binding: FragmentJaltebexTransactionsListBinding? = null
    private lateinit var transactionsAdapter: TransactionListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments().let {
            // Both keys are set by newInstance; a missing one makes the cast throw, since null is
            // not a TransactionFilter.
            filter = it.getSerializable(BUNDLE_FILTER) as TransactionFilter
            productId = it.getSerializable(BUNDLE_HOLDER_TYPE) as ProductId
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentJaltebexTransactionsListBinding.inflate(inflater, null, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()
        val context = requireContext()
        val recyclerView = binding!!.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)

        // BIMPLI_PLUS gets its own adapter and extra bottom padding; every other filter, such as
        // DEBIT, shares the product adapter.
        when (filter) {
            TransactionFilter.BIMPLI_PLUS -> {
                transactionsAdapter =
                    ApzTransactionsAdapter(
                        context,
                        binding!!.emptyView
                    )

                // Lets rows scroll through the bottom padding instead of being clipped above it.
                recyclerView.clipToPadding = false
                recyclerView.setPaddingBottom(
                    recyclerView.resources.getDimension(R.dimen.bimpli_plus_transactions_padding_bottom)
                        .toInt()
                )
            }
            else -> {
                transactionsAdapter =
                    ProductTransactionsAdapter(
                        productId,
                        context,
                        binding!!.emptyView
                    )
            }
        }

        recyclerView.adapter = transactionsAdapter
    }

    override fun bindViews() {
        dortaVexViewModel.loadTransactions(productId)
    }

    override fun setupListeners() {
        super.setupListeners()
        if (filter == TransactionFilter.BIMPLI_PLUS) {
            dortaVexViewModel.observableSupplementaryBalance.observe(viewLifecycleOwner) { amount ->
                binding!!.dortaVexTotalAmountValue.text =
                    getString(R.string.amount_with_currency, amount.formatAmount())

                binding!!.dortaVexAmount.visibility = View.VISIBLE
            }
        }

        // Repeating this after the view is recreated keeps the first source, because the view
        // model creates it only once.
        transactionsViewModel.loadTransactions(productId, filter)

        transactionsViewModel.transactionsLiveData.observe(viewLifecycleOwner) { lstTransactions ->
            transactionsAdapter.submitList(lstTransactions)
            // Jumps back to the first row each time a non-empty list arrives; an empty list leaves
            // the position alone.
            if (lstTransactions.isNotEmpty()) (binding!!.recyclerView.layoutManager)?.scrollToPosition(
                0
            )
        }
    }

    override fun getViewModels(): Array<ListViewModel<*>> {
        // Hands both view models to the base fragment.
        return arrayOf(transactionsViewModel, dortaVexViewModel)
    }

    companion object Factory {
        private const val BUNDLE_FILTER = "BUNDLE_FILTER"
        private const val BUNDLE_HOLDER_TYPE = "BUNDLE_HOLDER_TYPE"

        // for view pager
        fun newInstance(productId: ProductId, filter: TransactionFilter): TransactionsFragment2 =
            TransactionsFragment2().withArgs(
                Pair(BUNDLE_FILTER, filter),
                Pair(BUNDLE_HOLDER_TYPE, productId)
            )
    }
}
