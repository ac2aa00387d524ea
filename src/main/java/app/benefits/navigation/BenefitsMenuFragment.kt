/*
 * Abstract base for authenticated benefits screens that show the benefits dashboard options menu:
 * the profile item and the toolbar home button open the profile destination, and the notifications
 * item opens the notifications list. setupListeners starts observing the activity-scoped
 * notification counter, and each value keeps a badge on the notifications menu item in step with
 * it. onDestroyView detaches that badge from the activity's toolbar and drops the observer, so a
 * recreated view begins with no badge and one observer.
 */
package app.benefits.navigation

import android.annotation.SuppressLint
import android.view.MenuItem
import androidx.navigation.fragment.findNavController
import app.notification.NotificationsViewModel
import fr.telrador.benefits.R.menu as MenuIds
import app.resources.ResourceIds
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.AlertsLayoutViews as ViewsProvider
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.common.tools.requireViewProviders
import org.koin.androidx.viewmodel.ext.android.activityViewModel

abstract class BenefitsMenuFragment : BaseAuthenticationFragment(
    showNavBar = false,
    hasOptionsMenu = true,
    showBackButton = false,
) {

    /**
     * Null while no badge is attached; observeNotificationCounter checks this to decide whether a
     * new badge must be created.
     */
    private var notificationBadge: BadgeDrawable? = null

    /**
     * Final, so every subclass shows the same dashboard menu that onMenuItemSelected handles.
     */
    final override var menuId: Int? = MenuIds.menu_benefits_dashboard

    /**
     * Scoped to the activity, so all fragments of that activity read the same counter.
     */
    protected val notificationsViewModel: NotificationsViewModel by activityViewModel()

    /** The PIN code's tooltip on the Cards tab, which the PIN onboarding's result shows. */
    val tooltip: PinCodeTooltip? get() = (activity as? BenefitsNavigationActivity)?.let(::PinCodeTooltip)

    final override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home button leads to the same profile destination as the profile menu
            // item.
            android.R.id.home,
            ResourceIds.options_menu_profile -> {
                findNavController().navigate(ResourceIds.navigation_benefits_profile)
                true
            }

            ResourceIds.options_menu_notifications -> {
                findNavController().navigate(ResourceIds.navigation_notifications_fragment)
                true
            }

            else -> false
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onDestroyView() {
        // The toolbar belongs to the activity and outlives this view, so the badge is detached
        // here or it would stay drawn.
        BadgeUtils.detachBadgeDrawable(
            notificationBadge,
            (requireActivity() as ViewsProvider).toolbar,
            ResourceIds.options_menu_notifications
        )
        notificationBadge = null
        // A view left before its lifecycle started (navigating offline from onViewCreated) never
        // reaches DESTROYED, so its counter observer is removed here for the next view to observe.
        notificationsViewModel.notificationCounter.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun setupListeners() {
        super.setupListeners()
        notificationsViewModel.notificationCounter.observe(viewLifecycleOwner, ::observeNotificationCounter)
    }

    /**
     * Shows a badge on the notifications menu item while there are unread notifications.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun observeNotificationCounter(count: Int) {
        // Counts 3 then 5 create one badge on 3 and only renumber it on 5; a count of 0 detaches
        // it, and a negative count changes no badge.
        if (count > 0 && notificationBadge == null) {
            notificationBadge = BadgeDrawable.create(requireContext()).also {
                BadgeUtils.attachBadgeDrawable(
                    it,
                    requireViewProviders().toolbar,
                    ResourceIds.options_menu_notifications
                )
            }
        } else if (count == 0) {
            BadgeUtils.detachBadgeDrawable(
                notificationBadge,
                requireViewProviders().toolbar,
                ResourceIds.options_menu_notifications
            )
            notificationBadge = null
        }
        // Runs after either branch; after a zero the badge is already null, so nothing is set.
        notificationBadge?.number = count
    }
}
