/*
 * Hosts the news screen and chooses between tabbed news and a single marketing page based on the
 * provider's hasComiteo flag. onCreateView inflates the binding and prepares three tab title ids.
 * setupListeners then observes activity-scoped view models: the tab index drives the ViewPager2,
 * and the first provider value either attaches a NewsPagerAdapter with TabLayoutMediator or adds a
 * BimpliMarketingFragment to the child container. The binding is valid only between onCreateView
 * and onDestroyView.
 */
package fr.telrador.benefits.ui.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.ListItemBinding
import app.wallet.ProviderEquipmentViewModel
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.tools.navigateToOfflineIfNeeded
import ui.news.bimplimarketing.BimpliMarketingFragment
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentContainerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import profile.ProfileViewModel
import app.benefits.navigation.BenefitsMenuFragment
import tabs.NewsPagerAdapter
import tabs.NewsViewModel
import app.ui.base.ListViewModel

class NewsFragment : BenefitsMenuFragment() {

    /**
     * These view models are activity-scoped through Koin, so their state is shared with other
     * fragments of the activity and outlives this fragment's view.
     */
    private val tabsViewModel: NewsViewModel by activityViewModel()
    private val contentViewModel: ProfileViewModel by activityViewModel()
    private val providerViewModel: ProviderEquipmentViewModel by activityViewModel()

    /**
     * Every binding!! access depends on being called while the view exists.
     */
    private var binding: ListItemBinding? = null

    /**
     * The array is indexed by tab position in the mediator callback: 0 is highlight, 1 is
     * marketing and 2 is CSE.
     */
    private var tabTitles: Array<Int>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListItemBinding.inflate(inflater)
        tabTitles = arrayOf(R.string.tab_news_highlight, R.string.tab_news_marketing, R.string.tab_news_cse)
        return binding!!.root
    }

    override fun bindViews() {
        // Nothing to do
    }

    override fun setupActionBar() {
        super.setupActionBar()

        // The offline check runs each time the action bar is set up, not only after logout.
        onPostLogout()
    }

    override fun setupListeners() {
        super.setupListeners()

        // Each emitted index scrolls the pager to that tab with animation.
        tabsViewModel.tabsLiveData.observe(viewLifecycleOwner) { (binding!!.typeView as ViewPager2).setCurrentItem(it, true) }

        providerViewModel.providerLiveData4.observe(viewLifecycleOwner) { provider ->
            providerViewModel.providerLiveData4.removeObservers(viewLifecycleOwner)

            // A null provider or a null flag counts as false and leads to the marketing branch.
            val hasComiteo = provider?.hasComiteo ?: false

            (binding!!.imageView as Group).isVisible = hasComiteo
            (binding!!.cardView as FragmentContainerView).isVisible = !hasComiteo

            // The tab group and the fragment container are always set to opposite visibility, so
            // only one layout shows.
            if (hasComiteo) {
                val adapter = NewsPagerAdapter(this, childFragmentManager, lifecycle)
                (binding!!.typeView as ViewPager2).adapter = adapter
                // The callback reads tabTitles by position, so an adapter with more than three
                // pages would index past the array.
                TabLayoutMediator(binding!!.textButtonView as TabLayout, binding!!.typeView as ViewPager2) { tab, position ->
                    tab.setText(tabTitles!![position])
                }.attach()
            } else {
                // The fragment is added through childFragmentManager, so it is bound to this
                // fragment's lifecycle.
                childFragmentManager.commit {
                    add(R.id.fragment_container, BimpliMarketingFragment())
                }
            }
        }
    }

    override fun isDismissible(): Boolean = false

    /**
     * notificationsViewModel comes from the base class.
     */
    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(contentViewModel, notificationsViewModel)

    override fun onPostLogout() {
        navigateToOfflineIfNeeded(R.id.action_offline_fragment, true, R.string.tab_item_news)
    }

    override fun onDestroyView() {
        // The view reference is dropped before the base teardown, so no binding is kept after the
        // view is destroyed.
        binding = null
        super.onDestroyView()
    }
}
