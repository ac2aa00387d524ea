/*
 * Shows two horizontal card lists, marketing news and CSE hits, each capped at three items, with
 * shortcuts to the matching full tabs. The lists get their adapters on the first global layout,
 * because card width depends on the measured root width. The observers in setupListeners can only
 * fill a list once its adapter exists. News loads as soon as views are bound. Hits load only after
 * the shared provider observer has stored a provider with a resolvable URL. Clicking a hit fetches
 * a provider token whose LiveData IntensiteamUrlCallback consumes.
 */
package jaltebex.scroll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.common.model.open.Employee
import fr.telrador.benefits.ui.common.tools.makeAndShowTechnicalErrorSnackbar
import app.R
import fr.telrador.benefits.databinding.FragmentHeadlinesBinding
import codec.ProviderLookup
import app.cse.news.CseHitAdapter
import app.cse.news.HeadlinesViewModel
import tabs.NewsPagerAdapter
import tabs.NewsViewModel
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import app.wallet.ProviderEquipmentViewModel
import profile.ProfileViewModel
import ui.news.bimplimarketing.BimpliMarketingAdapter as MarketingAdapter
import ui.news.bimplimarketing.BimpliMarketingArticleFragmentArgs as MarketingArticleFragmentArgs
import ui.news.bimplimarketing.BimpliNewsViewModel as MarketingNewsViewModel
import logging.ErrorLogger

class NewsHeadlinesFragment : BaseAuthenticationFragment(hasActionBar = false) {

    /**
     * The first two view models are scoped to this fragment; the other three come from the
     * activity, so their state is shared with other fragments of the same activity.
     */
    private val headlinesViewModel: MarketingNewsViewModel by viewModel()
    private val hitsViewModel: HeadlinesViewModel by viewModel()
    private val newsViewModel: NewsViewModel by activityViewModel()
    private val providerViewModel: ProviderEquipmentViewModel by activityViewModel()
    private val employeeViewModel: ProfileViewModel by activityViewModel()

    /**
     * Holds the token LiveData from the most recent hit click, so IntensiteamUrlCallback can
     * detach from it; each click replaces it.
     */
    var urlLiveData: LiveData<String>? = null

    // Reloads the marketing news and the CSE headline hits.
    private class ReloadAction(private val fragment: NewsHeadlinesFragment) : () -> Unit {
        /**
         * Used as the swipe-refresh listener; the hit reload does nothing until a provider with a
         * URL is known.
         */
        override fun invoke() = with(fragment) {
            headlinesViewModel.loadNews()
            loadHeadlineHits(fragment)
        }
    }

    private var binding: FragmentHeadlinesBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set here and cleared in onDestroyView; every binding!! below assumes the view currently
        // exists.
        binding = FragmentHeadlinesBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()

        val binding = binding!!
        val context = requireContext()

        // Widths are zero before layout, so the adapters are built inside the first layout
        // callback.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {

                // Each card takes 80% of the root width.
                val viewsWidth = (binding.root.width * 0.8).toInt()

                binding.rvMarketing.let { recyclerView ->
                    recyclerView.layoutManager =
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    recyclerView.adapter = MarketingAdapter(viewsWidth) { news ->
                        recyclerView.findNavController().navigate(
                            R.id.action_news_to_bimpli_marketing_article,
                            MarketingArticleFragmentArgs(news).toBundle()
                        )
                    }
                    recyclerView.addOnItemTouchListener(
                        RecyclerViewScrollInterceptor(recyclerView)
                    )
                }

                binding.rvCse.let { recyclerView ->
                    recyclerView.layoutManager =
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    // A hit can be opened only when both provider and urlBase are known; either
                    // missing logs the same message and shows an error snackbar.
                    recyclerView.adapter = CseHitAdapter(viewsWidth) { hit ->
                        provider?.let {
                            urlBase?.let { base ->
                                val liveData = providerViewModel.fetchProviderToken(it)
                                liveData.observe(
                                    viewLifecycleOwner, IntensiteamUrlCallback(this@NewsHeadlinesFragment, base, hit)::invoke
                                )
                                urlLiveData = liveData
                            } ?: run {
                                ErrorLogger.log("intensiteam equipment has no url")
                                makeAndShowTechnicalErrorSnackbar()
                            }
                        } ?: run {
                            ErrorLogger.log("intensiteam equipment has no url")
                            makeAndShowTechnicalErrorSnackbar()
                        }
                    }
                    recyclerView.addOnItemTouchListener(
                        RecyclerViewScrollInterceptor(recyclerView)
                    )
                }

                // Removing the listener keeps later layout passes from replacing the adapters and
                // discarding the items already shown.
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun bindViews() = with(binding!!) {
        swipeRefresh.setOnRefreshListener(ReloadAction(this@NewsHeadlinesFragment)::invoke)

        ivMarketing.setOnClickListener { showAllNews() }
        ivCse.setOnClickListener { showCseHits() }

        // Hits are not requested here; the provider observer triggers them.
        headlinesViewModel.loadNews()
    }

    override fun getViewModels(): Array<ListViewModel<*>> =
        arrayOf(headlinesViewModel, hitsViewModel, employeeViewModel)

    override fun setupListeners() {
        super.setupListeners()
        headlinesViewModel.news.observe(viewLifecycleOwner) {
            with (binding!!) {
                // If the adapter is not attached yet, this emission is skipped.
                rvMarketing.adapter?.let { adapter ->
                    val takeItems = it.take(3)
                    (adapter as MarketingAdapter).submitNews(takeItems)
                    gvMarketing.isVisible = takeItems.isNotEmpty()
                }
            }
        }
        hitsViewModel.headlines.observe(viewLifecycleOwner) {
            with (binding!!) {
                rvCse.adapter?.let { adapter ->
                    val cseHitAdapter = adapter as CseHitAdapter
                    val takeItems = it.take(3)
                    // The diff must be computed against the adapter's old hits before they are
                    // replaced, then dispatched so only changed rows are redrawn.
                    val diffResult = DiffUtil.calculateDiff(
                        CseHitAdapter.CseHitDiffCallback2(cseHitAdapter.hits, takeItems)
                    )
                    cseHitAdapter.hits = takeItems
                    diffResult.dispatchUpdatesTo(cseHitAdapter)
                    gvCse.isVisible = takeItems.isNotEmpty()
                }
            }
        }
        headlinesViewModel.hasItems.observe(viewLifecycleOwner) {
            binding!!.swipeRefresh.isRefreshing = it
        }
        // A null provider clears both fields, so later hit clicks fall into the error path;
        // loadHeadlineHits then does nothing.
        providerViewModel.providerLiveData4.observe(viewLifecycleOwner) { provider: Provider? ->
            this@NewsHeadlinesFragment.provider = provider
            this@NewsHeadlinesFragment.urlBase = provider?.let { ProviderLookup.findComiteoUrl(it) }
            loadHeadlineHits(this@NewsHeadlinesFragment)
        }

        employeeViewModel.employee.observe(viewLifecycleOwner, Observer(::handleEmployeeObserver))
    }

    /**
     * A null employee leaves the company header unchanged.
     */
    private fun handleEmployeeObserver(employee: Employee?) {

        if (employee != null) {
            binding!!.tvCompany.text = getString(R.string.news_list_header_company, employee.companyName)
        }
    }

    private fun showAllNews() {
        // Selecting a tab goes through the activity-scoped tab LiveData rather than navigation.
        newsViewModel.tabsLiveData.value = NewsPagerAdapter.MARKETING
    }

    private fun showCseHits() {
        newsViewModel.tabsLiveData.value = NewsPagerAdapter.CSE
    }

    /**
     * Written only by the provider observer and read by the hit click handler.
     */
    var provider: Provider? = null
    var urlBase: String? = null
    private companion object {
        /**
         * Resolves the URL from the provider again rather than reading urlBase; with no provider
         * or no URL, no request is made and the current hits stay.
         */
        private fun loadHeadlineHits(
            newsHeadlinesFragment: NewsHeadlinesFragment
        ) {
            newsHeadlinesFragment.provider?.let { provider ->
                ProviderLookup.findComiteoUrl(provider)?.let { providerUrlBase ->
                    newsHeadlinesFragment.hitsViewModel.loadHits(providerUrlBase)
                }
            }
        }
    }
}
