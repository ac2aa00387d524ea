/*
 * Runs the news list screen by building its view binding by hand, placing a BimpliMarketingAdapter
 * on the RecyclerView and feeding it from BimpliNewsViewModel's LiveData. The news observer casts
 * the current adapter to BimpliMarketingAdapter, so setupActionBar has to install it before any
 * news arrives. binding exists only between onCreateView and onDestroyView, and each binding!!
 * outside that window throws.
 */
package ui.news.bimplimarketing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import app.binding.ThreeViewBinding
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import fr.telrador.benefits.R.string as StringIds
import fr.telrador.benefits.ui.common.tools.navigateToOfflineIfNeeded
import fr.telrador.benefits.ui.common.view.EmptyViewList
import org.koin.androidx.viewmodel.ext.android.viewModel

class BimpliMarketingFragment : BaseAuthenticationFragment(fullHostActivity = false) {

  private val viewModel: BimpliNewsViewModel by viewModel()
  private var binding: ThreeViewBinding? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(LayoutIds.fragment_news_bimpli_marketing, null, false)
    // Each required child is looked up in turn; the first missing id is reported.
    var missingId = ResourceIds.ep_news
    val emptyView = ViewBindings.findChildViewById<EmptyViewList>(view, missingId)
    if (emptyView != null) {
      missingId = ResourceIds.rv_news
      val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
      if (recyclerView != null) {
        missingId = ResourceIds.sw_news
        val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, missingId)
        if (swipeRefreshLayout != null) {
          // The constructor order maps emptyView to headerView, recyclerView to bodyView and
          // swipeRefreshLayout to footerView, and the later casts depend on that order.
          val root = view as FrameLayout
          binding = ThreeViewBinding(root, emptyView, recyclerView, swipeRefreshLayout, 1)
          return root
        }
      }
    }
    // This runs when any lookup fails, and missingId then holds the id that failed.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onDestroyView() {
    // This releases the views, and binding is cleared before the superclass call.
    binding = null
    super.onDestroyView()
  }

  override fun setupActionBar() {
    super.setupActionBar()
    (binding!!.bodyView as RecyclerView).run {
      layoutManager = requireContext().let {
        LinearLayoutManager(it)
      }
      // No fixedWidth is passed, so cards are full width with vertical padding, and a tap opens
      // the article with the item packed by the args class.
      adapter = BimpliMarketingAdapter {
        findNavController()
            .navigate(
                ResourceIds.action_news_to_bimpli_marketing_article,
                BimpliMarketingArticleFragmentArgs(it).toBundle(),
                null
            )
      }
    }
  }

  override fun setupListeners() {
    super.setupListeners()
    // The list is submitted even when it is empty, so old rows are removed, and the empty view is
    // shown only in that case.
    viewModel.news.observe(viewLifecycleOwner) {
      val newsEmpty = it.isEmpty()
      ((binding!!.bodyView as RecyclerView).adapter as BimpliMarketingAdapter).submitNews(it)
      binding!!.headerView.visibility = if (newsEmpty) View.VISIBLE else View.GONE
    }
    // The spinner follows hasItems as it is, showing while true and hiding while false.
    viewModel.hasItems.observe(viewLifecycleOwner) {
      (binding!!.footerView as SwipeRefreshLayout).isRefreshing = it
    }
  }

  override fun getViewModels(): Array<ListViewModel<*>> {
    return arrayOf(viewModel)
  }

  override fun onPostLogout() {
    navigateToOfflineIfNeeded(ResourceIds.action_offline_fragment, true, StringIds.tab_item_news)
  }

  /**
   * This screen reports itself as not dismissible.
   */
  override fun isDismissible(): Boolean = false

  /**
   * Pull-to-refresh and the first load both call loadNews, so each refresh sends a new request.
   */
  override fun bindViews() {
    with(binding!!) {
      (footerView as SwipeRefreshLayout).setOnRefreshListener {
        viewModel.loadNews()
      }
    }
    viewModel.loadNews()
  }
}
