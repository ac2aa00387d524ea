/*
 * Lists the categories for one card and opens a category's retailer page in a custom tab when it
 * is tapped. bindViews starts loading, and pull-to-refresh runs the same load. The activity-wide
 * provider drives the rest: each non-null provider loads cards and rebuilds the click handler.
 * That handler fetches a provider token and, once it arrives, builds the retailer URL from the
 * equipment url, the token, the card id and the category id. The categories observer diffs each
 * new list into the adapter. onCategoryClick and pendingUrl are shared between these callbacks and
 * are cleared with the view.
 */
package fr.telrador.benefits.ui.spend.cado

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import fr.telrador.benefits.databinding.FragmentCadoCategoriesBinding as ListScreenBinding
import app.cado2.CadoCategoriesAdapter
import app.cado2.CadoCategoriesDiffCallback
import app.cado2.CadoCategoriesFragmentArgs
import equipment.EquipmentTools
import logging.ErrorLogger
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import app.wallet.CadoViewModel
import app.wallet.ProviderEquipmentViewModel

import fr.telrador.benefits.common.model.cado.CadoCategory
import fr.telrador.benefits.ui.common.tools.buildCadoRetailerUrl
import fr.telrador.benefits.ui.common.tools.makeAndShowTechnicalErrorSnackbar
import fr.telrador.benefits.ui.common.tools.navigateToCustomTab

class CadoCategoriesFragment : BaseAuthenticationFragment() {

    /**
     * Holds the navigation arguments; the selected card's id goes into the retailer URL.
     */
    private val selectionViewModel: CadoCategoriesFragmentArgs by navArgs()
    private val categoriesViewModel: CadoViewModel by viewModel()
    private val providerViewModel: ProviderEquipmentViewModel by activityViewModel()

    private var _binding: ListScreenBinding? = null
    private val binding get() = _binding!!
    /**
     * Set in initUI; the categories observer reads its current list, so it must exist before the
     * first emission.
     */
    private lateinit var categoryAdapter: CadoCategoriesAdapter

    /**
     * Token LiveData of the latest click, kept so the next click can detach it.
     */
    private var pendingUrl: LiveData<String>? = null

    /**
     * While null, taps on a category do nothing.
     */
    private var onCategoryClick: ((CadoCategory) -> Unit)? = null

    override fun bindViews() {
        binding.refreshView.setOnRefreshListener(::loadCategories)
        loadCategories()
    }

    private fun loadCategories() {
        categoriesViewModel.loadCategories()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ListScreenBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onDestroyView() {
        pendingUrl = null
        onCategoryClick = null
        _binding = null
        super.onDestroyView()
    }

    override fun initUI() {
        super.initUI()
        // Calls through the field so the adapter always uses the handler from the latest provider
        // without being rebuilt.
        categoryAdapter = CadoCategoriesAdapter { clickedCadoCategory ->
            onCategoryClick?.invoke(clickedCadoCategory)
        }
        binding.rvCategories.adapter = categoryAdapter
    }

    override fun setupListeners() {
        super.setupListeners()
        providerViewModel.providerLiveData.observe(viewLifecycleOwner) { provider ->
            if (provider != null) {
                categoriesViewModel.loadCards(provider)
                val equipment = EquipmentTools.findCadoEquipment(provider)
                if (equipment != null) {
                    // A handler is built only when the equipment has a url; otherwise the error is
                    // logged and the handler becomes null.
                    onCategoryClick = equipment.url?.let { url ->
                        { cadoCategory: CadoCategory ->
                            val tokenLiveData = providerViewModel.fetchProviderToken(provider)
                            // Detaches the previous click's token so only the newest click can
                            // navigate.
                            pendingUrl?.removeObservers(viewLifecycleOwner)
                            tokenLiveData.observe(viewLifecycleOwner) { token ->
                                tokenLiveData.removeObservers(viewLifecycleOwner)
                                if (token != null) {
                                    navigateToCustomTab(
                                        url.buildCadoRetailerUrl(
                                            token,
                                            selectionViewModel.cadoCard.id,
                                            cadoCategory.id,
                                        )
                                    )
                                } else {
                                    // A null token shows the technical error snackbar instead of
                                    // opening a page.
                                    makeAndShowTechnicalErrorSnackbar()
                                }
                            }
                            pendingUrl = tokenLiveData
                        }
                    } ?: run {
                        ErrorLogger.log("Cado url equipment is null")
                        null
                    }
                } else {
                    ErrorLogger.log("Cado equipment is null")
                    onCategoryClick = null
                }
            } else {
                // A null provider disables category taps.
                onCategoryClick = null
            }
        }

        categoriesViewModel.hasItems.observe(viewLifecycleOwner) {
            // The refresh spinner follows hasItems as emitted.
            binding.refreshView.isRefreshing = it
        }

        // An empty list hides the RecyclerView and shows the empty group; the diff compares the
        // adapter's old list with the new one.
        val dataObserver: (List<CadoCategory>) -> Unit = { data ->
            val isEmpty = data.isEmpty()
            binding.grEmpty.isVisible = isEmpty
            binding.rvCategories.isVisible = !isEmpty
            DiffUtil.calculateDiff(
                CadoCategoriesDiffCallback(
                    categoryAdapter.categories,
                    data,
                )
            ).also {
                // Swapped after the diff is computed but before dispatch, so the notified changes
                // match the adapter's data.
                categoryAdapter.categories = data
            }.dispatchUpdatesTo(categoryAdapter)
        }
        categoriesViewModel.categories.observe(viewLifecycleOwner, dataObserver)
    }

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf()
}
