/*
 * Shows the user's notifications in two scrolling lists, both fed by one shared
 * NotificationsViewModel. Views are bound and refreshed on setup, and a swipe-to-refresh reloads
 * through ReloadAction. LiveData observers drive the loading spinner, the empty-state view and
 * each list's visibility and contents. Tapping a notification routes by its concrete type to a
 * navigation destination, the FAQ or the browser. The adapters are lateinit and assigned in
 * setupViews, so the observers that touch them rely on setupViews having run first.
 */
package fr.telrador.benefits.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.FragmentNotificationsBinding as HeadlineBinding
import fr.telrador.benefits.common.model.telrador.VoucherExchangeType
import fr.telrador.benefits.ui.common.tools.getHomeAsUpIndicatorId
import fr.telrador.benefits.ui.common.tools.navigateToFaq
import fr.telrador.benefits.ui.common.tools.navigateToOfflineIfNeeded
import fr.telrador.benefits.ui.common.tools.openUrlInBrowser
import fr.telrador.benefits.ui.common.tools.setOnRefreshListenerAndEraseCache
import app.notification.BalanceTransferNotification
import app.notification.MixedListAdapter
import app.notification.NotificationAdapter
import app.notification.NotificationsViewModel
import app.notification.RematerializationNotification
import app.notification.TelbetraEligibilityNotification
import app.notification.VoucherExchangeNotification
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import fr.telrador.benefits.R

class NotificationsFragment : BaseAuthenticationFragment(true, false) {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! access below assumes the
     * view currently exists.
     */
    private var binding: HeadlineBinding? = null
    private lateinit var businessNotificationsAdapter: NotificationAdapter
    private lateinit var otherNotificationsAdapter: MixedListAdapter

    override fun isDismissible(): Boolean = false

    /**
     * Koin's sharedViewModel takes the instance from the host activity's scope, so it outlives
     * this fragment's view.
     */
    internal val viewModel: NotificationsViewModel by sharedViewModel()

    override fun getViewModels(): Array<ListViewModel<*>> {
        return arrayOf(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent and attachToRoot false, so the container's layout params are not
        // applied here.
        return inflater.inflate(R.layout.fragment_notifications, null, /* attachToRoot */ false).apply {
            binding = HeadlineBinding.bind(this)
        }
    }

    override fun bindViews() {
        // Set refresh logic
        val swipeRefreshLayout = binding!!.swipeRefreshLayout
        // A swipe calls ReloadAction, which runs the same viewModel.refresh() as the initial load
        // below.
        swipeRefreshLayout.setOnRefreshListenerAndEraseCache(ReloadAction(this))

        // Refresh data
        viewModel.refresh()
    }

    override fun setupListeners() {
        super.setupListeners()

        with(viewModel) {
            loading.observe(viewLifecycleOwner, Observer {
                binding!!.swipeRefreshLayout.isRefreshing = it
            })

            notificationsLive.observe(viewLifecycleOwner, Observer { notifications ->
                val isEmpty = notifications.isEmpty()
                // An empty list hides its RecyclerView; the safe call skips this when the adapter
                // reports no RecyclerView.
                businessNotificationsAdapter.recyclerView?.isVisible = !isEmpty
                businessNotificationsAdapter.update(notifications)
            })

            // The empty state comes from its own LiveData, separate from the two list observers
            // above.
            emptyState.observe(viewLifecycleOwner, Observer(::handleEmptyViewVisibility))

            contributions.observe(viewLifecycleOwner, Observer { contributionsNotifications ->
                val isEmpty = contributionsNotifications.isEmpty()
                otherNotificationsAdapter.recyclerView?.isVisible = !isEmpty
                otherNotificationsAdapter.update(contributionsNotifications)
            })
        }
    }

    private fun handleEmptyViewVisibility(isEmptyState: Boolean) {
        binding!!.emptyView.isVisible = isEmptyState
        // The pinned label and the empty view are shown in reverse: when one is visible, the other
        // is hidden.
        binding!!.tvPinned.isGone = isEmptyState
    }

    override fun onPostLogout() {
        navigateToOfflineIfNeeded(
                R.id.action_offline_fragment,
                false,
                R.string.bimpli_notifications_fragment_title,
                getHomeAsUpIndicatorId())
    }

    override fun setupViews() {
        super.setupViews()
        // The offline-redirect check runs on every view setup, not only after a logout.
        onPostLogout()
        val context = requireContext()
        binding!!.rvBusinessNotifications.let { notificationRecyclerView ->
            notificationRecyclerView.layoutManager = LinearLayoutManager(context)
            // A MANUAL_REQUEST voucher exchange opens the manual exchange screen and any other
            // exchange type opens the FAQ. Types that no branch matches open redirectUrl in the
            // browser, and the !! throws if it is null.
            businessNotificationsAdapter = NotificationAdapter { notification ->
                when (notification) {
                    is VoucherExchangeNotification -> {
                        if (notification.voucherExchangeInfo.voucherExchangeType == VoucherExchangeType.MANUAL_REQUEST) {
                            findNavController().navigate(R.id.navigation_manual_voucher_exchange, null)
                        } else {
                            navigateToFaq()
                        }
                    }
                    is BalanceTransferNotification -> {
                        findNavController().navigate(R.id.action_notification_to_jaltebex_card_migration, null)
                    }
                    is RematerializationNotification -> {
                        findNavController().navigate(R.id.navigation_rematerialization, null)
                    }
                    is TelbetraEligibilityNotification -> {
                        findNavController().navigate(R.id.navigation_bimpli_add_telbetra_webview, null)
                    }
                    else -> requireContext().openUrlInBrowser(notification.redirectUrl!!)
                }
            }
            notificationRecyclerView.adapter = businessNotificationsAdapter
        }
        binding!!.rvOtherNotifications.let { contributionsRecyclerView ->
            contributionsRecyclerView.layoutManager = LinearLayoutManager(context)
            // Uses the same type-based routing as the business list, so a change to one handler
            // must be copied to the other to keep the two lists consistent.
            otherNotificationsAdapter = MixedListAdapter { notification ->
                when (notification) {
                    is VoucherExchangeNotification -> {
                        if (notification.voucherExchangeInfo.voucherExchangeType == VoucherExchangeType.MANUAL_REQUEST) {
                            findNavController().navigate(R.id.navigation_manual_voucher_exchange, null)
                        } else {
                            navigateToFaq()
                        }
                    }
                    is BalanceTransferNotification -> {
                        findNavController().navigate(R.id.action_notification_to_jaltebex_card_migration, null)
                    }
                    is RematerializationNotification -> {
                        findNavController().navigate(R.id.navigation_rematerialization, null)
                    }
                    is TelbetraEligibilityNotification -> {
                        findNavController().navigate(R.id.navigation_bimpli_add_telbetra_webview, null)
                    }
                    else -> requireContext().openUrlInBrowser(notification.redirectUrl!!)
                }
            }
            contributionsRecyclerView.adapter = otherNotificationsAdapter
        }
    }

    override fun onDestroyView() {
        // Called before the binding is dropped. The view model is activity-scoped, so this call
        // reaches the same instance the observers used.
        viewModel.updateAllContributions()
        binding = null
        super.onDestroyView()
    }

}
