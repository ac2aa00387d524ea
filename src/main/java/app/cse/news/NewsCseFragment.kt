/*
 * Shows a pull-to-refresh, paged list of news hits fetched from the provider's URL and filtered by
 * the chosen types, with a result count and a filter button that badges how many types are picked.
 * onCreateView builds the binding that later steps read with binding!!, so the setup methods must
 * run after it and before onDestroyView clears it. A change to the types or to the provider calls
 * loadHeadlineHits, which swaps in a new paged list and starts a separate count query. Tapping a
 * hit requests a provider token and opens the hit's link when it arrives.
 */
package app.cse.news

import timber.log.Timber
import androidx.viewbinding.ViewBindings
import codec.ProviderLookup as ProviderTools
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.components.CircleBadgeSpan
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.benefits.HitCountQueryListener
import fr.telrador.benefits.common.model.cse.CseHit
import fr.telrador.benefits.common.model.cse.CseType
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.ui.common.tools.makeAndShowTechnicalErrorSnackbar
import fr.telrador.benefits.ui.common.view.EmptyViewList
import app.wallet.ProviderEquipmentViewModel
import app.binding.MultiViewBinding
import fr.telrador.benefits.R.color as Colors
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import fr.telrador.benefits.R.string as StringIds
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel as BaseViewModel
import androidx.navigation.fragment.findNavController
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.core.content.ContextCompat
import io.reactivex.Single
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewsCseFragment : BaseAuthenticationFragment(fullHostActivity = false) {
    /**
     * This view model belongs to the fragment; the types and equipment ones are shared with the
     * activity.
     */
    private val newsViewModel: HeadlinesViewModel by viewModel()
    private val typesViewModel: CseTypesViewModel by activityViewModel()
    private val equipmentViewModel: ProviderEquipmentViewModel by activityViewModel()
    var binding: MultiViewBinding? = null

    override fun getViewModels(): Array<BaseViewModel<*>> {
        return arrayOf(newsViewModel, equipmentViewModel)
    }

    /**
     * Set by the equipment observer and read by item taps and loadHeadlineHits; providerUrl stays
     * null when there is no provider or no URL for it.
     */
    var provider: Provider? = null
    var providerUrl: String? = null
    var urlLiveData: LiveData<String>? = null
    var pagedHits: LiveData<PagedList<CseHit>>? = null

    override fun setupActionBar() {
        super.setupActionBar()

        binding!!.apply {
            (contentView as RecyclerView).apply {
                val context = requireContext()
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // Each tap starts a new token request for the tapped hit, and the LiveData is kept
                // so its observers can be removed later.
                adapter = CseHitPagedAdapter {
                    if (provider != null && providerUrl != null) {
                        urlLiveData = equipmentViewModel.fetchProviderToken(provider!!)
                                .apply { observe(viewLifecycleOwner, Observer(HitUrlCallback(this@NewsCseFragment, providerUrl!!, it))) }
                    } else {
                        // Without a provider or its URL no link can be built, so the tap ends in
                        // an error snackbar.
                        Timber.d("intensiteam equipment has no url")
                        makeAndShowTechnicalErrorSnackbar()
                    }
                }
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        newsViewModel.apply {
            // A count of zero picks news_results_count, while any other count, one included, picks
            // the plural string; the count is also the format argument.
            nbHitsData.observe(viewLifecycleOwner) {
                val nbHits = it.nbHits
                binding!!.apply {
                    (iconView as MaterialTextView).text = getString(
                            if (nbHits == 0) StringIds.news_results_count else StringIds.news_results_count_plural,
                            nbHits
                    )
                }
            }
            isLoadingData.observe(viewLifecycleOwner) {
                (binding!!.footerView as EmptyViewList).visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        // LiveData hands its current value to a new observer, so this runs once at start and again
        // on each filter change, reloading the hits each time.
        typesViewModel.cseTypesAlias.observe(viewLifecycleOwner) {
            loadHeadlineHits()
            val filterNumber = it.size
            val defaultTitle = getString(StringIds.news_filters)
            (binding!!.titleView as MaterialButton).text = if (filterNumber == 0 || filterNumber == CseType.values().size) {
                defaultTitle
            } else {
                val title = "$defaultTitle   $filterNumber  "
                // With a seven-character default title and 2 types, the title is 13 characters
                // long and the span covers index 10 to 11, the digit itself.
                val badgeOffset = title.length
                val context = requireContext()
                SpannableStringBuilder(title).apply {
                    setSpan(
                            CircleBadgeSpan(
                                    ContextCompat.getColor(context, Colors.color_primary),
                                    ContextCompat.getColor(context, Colors.color_on_primary)
                            ),
                            badgeOffset - 3,
                            badgeOffset - 2,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        // A new provider resets providerUrl and reloads; a null provider makes loadHeadlineHits
        // only stop the spinner.
        equipmentViewModel.providerLiveData4.observe(viewLifecycleOwner) {
            provider = it
            providerUrl = if (it != null) ProviderTools.findComiteoUrl(it) else null
            loadHeadlineHits()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val inflatedView = inflater.inflate(LayoutIds.fragment_news_cse, null, false)
        // viewId always holds the ID being looked up, so the exception below names the first view
        // that was not found.
        var viewId = ResourceIds.bt_filters
        val filtersButton = ViewBindings.findChildViewById<MaterialButton>(inflatedView, viewId)
        if (filtersButton != null) {
            viewId = ResourceIds.ep_news
            val emptyView = ViewBindings.findChildViewById<EmptyViewList>(inflatedView, viewId)
            if (emptyView != null) {
                viewId = ResourceIds.rv_news
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflatedView, viewId)
                if (recyclerView != null) {
                    val root = inflatedView as SwipeRefreshLayout
                    viewId = ResourceIds.tv_count
                    val countView = ViewBindings.findChildViewById<MaterialTextView>(inflatedView, viewId)
                    if (countView != null) {
                        // The root serves both as the root view and as the refresh view; the list is
                        // the content that the screen reads, the empty view its footer.
                        binding = MultiViewBinding(root, filtersButton, recyclerView, emptyView, root, countView, 5)
                        return root
                    }
                }
            }
        }
        val resourceName = inflatedView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindViews() {
        // A pull to refresh reloads through ReloadAction; the filter button navigates with the
        // filters action.
        binding!!.run {
            (actionView as SwipeRefreshLayout).setOnRefreshListener(ReloadAction(this@NewsCseFragment)::invoke)
            (titleView as MaterialButton).setOnClickListener { findNavController().navigate(ResourceIds.action_news_cse_filters) }
        }
    }

    override fun onDestroyView() {
        // Cleared so the destroyed views are not held; any later binding!! access throws until the
        // view is created again.
        binding = null
        urlLiveData?.removeObservers(viewLifecycleOwner)
        urlLiveData = null

        pagedHits?.removeObservers(viewLifecycleOwner)
        pagedHits = null

        super.onDestroyView()
    }

    private fun loadHeadlineHits() {
        // With no provider, or no URL for it, nothing is loaded and the spinner is stopped so it
        // does not keep spinning.
        if (provider == null) {
            (binding!!.actionView as SwipeRefreshLayout).isRefreshing = false
            return
        }

        val url = ProviderTools.findComiteoUrl(provider!!) ?: run {
            (binding!!.actionView as SwipeRefreshLayout).isRefreshing = false
            return
        }

        // CseHitsPagedObserver stops the spinner again when a list arrives.
        binding!!.actionView.let { (it as SwipeRefreshLayout).isRefreshing = true }
        val types = typesViewModel.cseTypesAlias.value!!
        // The old paged list is unobserved so only the newest one feeds the adapter.
        pagedHits?.removeObservers(viewLifecycleOwner)

        // Pages of 20 items, with the next page requested when 20 items remain before the end, and
        // a first load hint of 40, two pages.
        val hitsPaged = LivePagedListBuilder(
                CseHitsDataSourceFactory(newsViewModel.hitsRepository, url, types),
                PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(20).setInitialLoadSizeHint(40).build()
        ).setBoundaryCallback(HitsBoundaryCallback(newsViewModel)).build()
        hitsPaged.observe(viewLifecycleOwner, Observer(CseHitsPagedObserver(this)::invoke))
        pagedHits = hitsPaged

        val headlinesViewModel = newsViewModel
        // The total count comes from a separate query: success goes to NbHitsUpdater, failure to
        // NbHitsErrorHandler, and the view model subscribes it under LOAD_HEADLINE_HITS.
        val hitCountQuery = HitCountQueryListener(headlinesViewModel.hitsRepository, url, types)
        val hitCountSource = Single.create(hitCountQuery)
                .doOnSuccess(NbHitsUpdater(headlinesViewModel)::invoke)
                .doOnError(NbHitsErrorHandler(headlinesViewModel)::invoke)
        headlinesViewModel.subscribeItem(hitCountSource, HeadlinesViewModel.HeadlinesAction.LOAD_HEADLINE_HITS)
    }

    /**
     * Lets the refresh listener call the private loader, so each pull rebuilds the list from the
     * current provider and types.
     */
    class ReloadAction(val fragment: NewsCseFragment) : () -> Unit {
        override fun invoke() {
            fragment.loadHeadlineHits()
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
