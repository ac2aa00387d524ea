/*
 * Drives a transaction search screen: it builds a ToolbarBinding from the inflated layout, hides
 * the action bar while shown, and wires a text field to a TransactionSearchViewModel. Each edit
 * goes to the view model and the suggestion adapter, the keyboard search action calls onSearch,
 * and tapping a suggestion fills the field and calls filterResults. Observed searchResults fill
 * the suggestion list, while filteredResults hide that list and fill the transactions list. Every
 * step after onCreateView reads binding with !!, so it must run between onCreateView and
 * onDestroyView, and autoCompleteAdapter must be set in setupViews before any text change or
 * observer fires.
 */
package fr.telrador.benefits.ui.transaction.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import app.binding.ToolbarBinding
import app.resources.R

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.ui.common.tools.afterTextChanged
import fr.telrador.benefits.ui.common.tools.getSupportActionBar
import fr.telrador.benefits.ui.common.tools.hideKeyboard
import fr.telrador.benefits.ui.common.view.transactions.TransactionsEmptyView

import org.koin.androidx.viewmodel.ext.android.viewModel

import search.transactions.TransactionSearchAdapter
import search.transactions.TransactionSearchViewModel

import transactions.ProductTransactionsAdapter

class BimpliTransactionsSearchFragment : BaseAuthenticationFragment() {

    /**
     * Returns an empty array, so no ListViewModel is handed to the base class; this screen's view
     * model is held in its own field below.
     */
    override fun getViewModels(): Array<ListViewModel<*>> = emptyArray()

    /**
     * Both adapters are lateinit and assigned in setupViews; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var autoCompleteAdapter: TransactionSearchAdapter<String>
    private lateinit var transactionsAdapter: ProductTransactionsAdapter

    private val viewModel: TransactionSearchViewModel by viewModel()

    /**
     * Bound to the main looper, so posted work runs on the UI thread after the current call
     * returns.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Nullable so the views can be released in onDestroyView; it is set only by onCreateView.
     */
    private var binding: ToolbarBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_jaltebex_transactions_search, null, false)
        // id always holds the last resource looked up, so when a lookup fails the error below
        // names that view.
        var id = R.id.auto_complete_rv
        val autoCompleteRv = view.findViewById<RecyclerView?>(id)
        if (autoCompleteRv != null) {
            id = R.id.empty_view
            val emptyView = view.findViewById<TransactionsEmptyView?>(id)
            if (emptyView != null) {
                id = R.id.search_container
                val searchContainer = view.findViewById<MaterialCardView?>(id)
                if (searchContainer != null) {
                    id = R.id.search_field
                    val searchField = view.findViewById<TextInputEditText?>(id)
                    if (searchField != null) {
                        id = R.id.search_layout
                        val searchLayout = view.findViewById<TextInputLayout?>(id)
                        if (searchLayout != null) {
                            id = R.id.transactions_rv
                            val transactionsRv = view.findViewById<RecyclerView?>(id)
                            if (transactionsRv != null) {
                                binding = ToolbarBinding(
                                    view as ConstraintLayout,
                                    autoCompleteRv,
                                    emptyView,
                                    searchContainer,
                                    searchField,
                                    searchLayout,
                                    transactionsRv,
                                    3
                                )
                                // The root layout passed into the binding is what the fragment
                                // shows.
                                return binding!!.layout
                            }
                        }
                    }
                }
            }
        }
        // For example, if search_field is absent, id is still R.id.search_field and the message
        // carries that resource name.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onDestroyView() {
        // Undoes the hide done in setupViews, before the binding is dropped.
        getSupportActionBar()?.show()
        binding = null
        super.onDestroyView()
    }

    override fun bindViews() {
        val binding = binding!!
        // The binding's fragmentContainer is used as the text input layout, and its start icon
        // acts as back navigation.
        val searchLayout = binding.fragmentContainer as TextInputLayout

        searchLayout.setStartIconOnClickListener {
            activity?.onBackPressed()
        }

        val context = requireContext()
        val searchIcon = ContextCompat.getDrawable(context, R.drawable.ic_search_benefits)
        val clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_search_reset)

        // Clearing the text fires afterTextChanged with an empty string first, and only then is
        // the end icon forced back to the search icon.
        val resetQuery = View.OnClickListener {
            (binding.coordinatorView as TextInputEditText).text?.clear()
            searchLayout.endIconDrawable = searchIcon
        }

        (binding.coordinatorView as TextInputEditText).afterTextChanged { text ->
            val currentBinding = this@BimpliTransactionsSearchFragment.binding!!
            // Visibility of headerView, the suggestion list, decides the icon; it turns GONE once
            // filtered results arrive.
            val showRecents = currentBinding.headerView.isVisible
            // Empty text while suggestions are visible shows the search icon with a no-op click;
            // any other case installs the reset icon and resetQuery.
            if (text.isEmpty() && showRecents) {
                searchLayout.setEndIconDrawable(R.drawable.ic_search_benefits)
                searchLayout.setEndIconOnClickListener { }
            } else if (searchLayout.endIconDrawable != clearIcon) {
                // The icon is set from its resource, so a fresh drawable never equals clearIcon
                searchLayout.setEndIconDrawable(R.drawable.ic_search_reset)
                searchLayout.setEndIconOnClickListener(resetQuery)
            }

            // Every edit, including the clear done by resetQuery, is sent to both the view model
            // and the suggestion adapter.
            viewModel.onQueryChanged(text)
            autoCompleteAdapter.query = text
        }

        (binding.coordinatorView as TextInputEditText).setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Only the keyboard search action is consumed by returning true; other actions
                // return false and keep their default handling.
                EditorInfo.IME_ACTION_SEARCH -> {
                    viewModel.onSearch()
                    hideKeyboard()
                    true
                }
                else -> false
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        getSupportActionBar()?.hide()
        // Posted rather than called directly, so the fetch runs after the rest of setupViews has
        // finished.
        handler.post {
            viewModel.fetchSearchRecents()
        }
        val context = requireContext()

        // A tapped suggestion replaces the field text, which triggers afterTextChanged, and then
        // asks the view model to filter.
        autoCompleteAdapter =
                TransactionSearchAdapter<String> { _, item, _ ->
                    (binding!!.coordinatorView as TextInputEditText).setText(item)
                    viewModel.filterResults()
                    hideKeyboard()
                }

        (binding!!.headerView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = autoCompleteAdapter
        }

        // The transactions adapter is built for ProductId.APZ and gets the binding's
        // navigationView.
        transactionsAdapter = ProductTransactionsAdapter(
            ProductId.APZ, context,
            binding!!.navigationView
        )

        (binding!!.toolbar as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = transactionsAdapter
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        // Observers are tied to viewLifecycleOwner, so they stop before binding is cleared.
        viewModel.searchResults.observe(viewLifecycleOwner) { items ->
            @Suppress("UNCHECKED_CAST")
            autoCompleteAdapter.setItemsAndUpdate(items as List<String>)
        }

        // Hiding the suggestion list here also changes the icon rule in afterTextChanged, since
        // showRecents becomes false.
        viewModel.filteredResults.observe(viewLifecycleOwner) { items ->
            binding!!.headerView.visibility = View.GONE
            @Suppress("UNCHECKED_CAST")
            transactionsAdapter.submitList(items as List<Any>)
        }
    }

    companion object {
        const val START_INDEX = 0
    }
}
