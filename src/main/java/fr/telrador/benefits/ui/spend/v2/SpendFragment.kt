/*
 * Shows the user's spend services in a RecyclerView and opens a screen chosen by each tapped
 * service's type. The view model's list sets the list contents and the empty-state view, and its
 * first emission closes the loading dialog that bindViews opens. The binding only exists between
 * onCreateView and onDestroyView. setupActionBar must install the adapter before setupListeners
 * reads it back by cast.
 */
package fr.telrador.benefits.ui.spend.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import dialog.DialogHolder
import fr.telrador.benefits.R
import fr.telrador.benefits.databinding.FragmentSpendBinding
import fr.telrador.benefits.ui.common.tools.navigateToOfflineIfNeeded
import fr.telrador.benefits.ui.common.tools.setOnRefreshListenerAndEraseCache
import app.benefits.navigation.BenefitsMenuFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.base.ListViewModel
import app.spend.SPEND_APZ
import app.spend.SPEND_CADO
import app.spend.ServiceAdapter as SpendAdapter
import app.spend.SpendViewModel

class SpendFragment : BenefitsMenuFragment() {

    private val viewModel: SpendViewModel by viewModel()

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view hierarchy
     * once its view is gone; every binding!! below assumes it runs between those two calls.
     */
    private var binding: FragmentSpendBinding? = null

    override fun bindViews() {
        val context = requireContext()
        binding!!.apply {
            swipeRefresh.setOnRefreshListenerAndEraseCache {
                viewModel.refresh()
            }
            emptyProductsView.btnAddProduct.setOnClickListener {
                findNavController().navigate(R.id.navigation_add_product_fragment)
            }
        }
        // Starts loading at once; the loading dialog opened next stays up until the first list
        // emission in setupListeners dismisses it.
        viewModel.refresh()
        DialogHolder.showLoading(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val fragmentBinding = fr.telrador.benefits.databinding.FragmentSpendBinding.inflate(inflater)
        val view = fragmentBinding.root
        binding = fragmentBinding
        return view
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()
        // A tap on a service navigates from this screen to the merchants screen or the cado spend
        // screen, depending on the service type.
        val adapter = SpendAdapter { service ->
            // Dispatch on the service type
            when (service.serviceType) {
                // Any other type navigates nowhere.
                SPEND_APZ -> {
                    findNavController().navigate(R.id.action_navigation_spend_cards_list_to_merchants_v2)
                }
                SPEND_CADO -> {
                    findNavController().navigate(R.id.action_navigation_spend_cards_list_to_cado_spend)
                }
            }
        }
        // The adapter is kept only on the RecyclerView, which is where setupListeners retrieves
        // it.
        binding!!.rvServices.adapter = adapter
        // Once the list is set up, this may redirect to the offline screen.
        onPostLogout()
    }

    override fun setupListeners() {
        super.setupListeners()

        // This cast throws if setupActionBar has not yet set a SpendAdapter on the list.
        val serviceAdapter = binding!!.rvServices.adapter as SpendAdapter
        viewModel.multiLiveData.observe(viewLifecycleOwner) { services ->
            binding!!.emptyProductsView.root.isVisible = services.isEmpty()
            serviceAdapter.updateCurrentList(services)
            DialogHolder.dismissDialogs(requireContext())
        }
        viewModel.hasItems.observe(viewLifecycleOwner) {
            // Only a false value stops the pull-to-refresh spinner; true leaves it as it is.
            if (!it) binding!!.swipeRefresh.isRefreshing = false
        }
    }

    override fun getViewModels() = arrayOf<ListViewModel<*>>(viewModel)

    override fun onPostLogout() {
        navigateToOfflineIfNeeded(
            R.id.action_offline_fragment_v2,
            true,
            R.string.tab_item_merchants,
        )
    }
}
