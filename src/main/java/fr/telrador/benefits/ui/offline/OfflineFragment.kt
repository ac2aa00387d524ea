/*
 * Shows an offline screen configured by the OfflineArgs navigation argument: its title, whether
 * the activity's bottom navigation shows, and an optional up icon. onCreateView inflates the
 * layout and keeps an AboutBinding over the retry button and root, and bindViews reads it, so the
 * view must exist before that callback runs. Tapping the binding's contentView or the home item
 * pops the back stack twice. setupActionBar also closes and clears the shared DialogHolder dialog,
 * and onDestroyView drops the binding and empties the view cache.
 */
package fr.telrador.benefits.ui.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.AlertsLayoutViews
import base.BaseFragment
import app.binding.AboutBinding
import com.google.android.material.button.MaterialButton
import dialog.DialogHolder
import fr.telrador.benefits.ui.common.tools.getSupportActionBar
import offline.args.OfflineFragmentArgs
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds

class OfflineFragment : BaseFragment() {

    /**
     * Values
     */

    private var navigationIconId: Int? = 0

    /**
     * Returns navigationIconId as the menu resource id; it starts at 0 and nothing in this class
     * reassigns it.
     */
    override fun getMenuResId(): Int? {
        return navigationIconId
    }

    /**
     * Binding
     */

    companion object {
        const val DEFAULT_ID = 0
    }

    private val cache = mutableMapOf<Int, View>()
    private var binding: AboutBinding? = null

    override fun onMenuItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                // android.R.id.home is the action bar's home/up item; returning true consumes the
                // click, while false leaves any other item to other handlers.
                android.R.id.home -> {
                    handleClose()
                    true
                }
                else -> false
            }

    override fun bindViews() {
        // Needs the binding from onCreateView, and the !! throws after onDestroyView. The two
        // popBackStack calls remove this destination and then the one beneath it.
        binding!!.contentView.setOnClickListener {
            findNavController().popBackStack()
            findNavController().popBackStack()
        }
    }
    
    /**
     * A missing bt_retry throws a NullPointerException naming the resource, and the root must be a
     * LinearLayoutCompat or the cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(LayoutIds.fragment_offline, null, false).let {
            val view = it
            binding = AboutBinding(
                2,

                it.findViewById<MaterialButton>(ResourceIds.bt_retry)
                        ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(ResourceIds.bt_retry)}"
                        ),

                view as LinearLayoutCompat,
            )
            view
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps this fragment from holding views past the view lifecycle, so
        // no binding-dependent callback may run after this.
        binding = null
        clearViewCache()
    }

    /**
     * Arguments
     */

    private val args: OfflineFragmentArgs by navArgs()

    /**
     * Navigation
     */

    private fun handleClose() {
        // Same double pop as the contentView click: the top destination and the one under it both
        // leave the back stack.
        findNavController().popBackStack()
        findNavController().popBackStack()
    }

    override fun setupListeners() {
    }

    /**
     * App bar
     */

    override fun setupActionBar() {
        // The bottom navigation is changed only when the activity implements AlertsLayoutViews.
        // The up button shows only when closeIconResId is non-null, and that drawable then
        // replaces the default indicator.
        super.setupActionBar()
        (activity as? AlertsLayoutViews)?.bottomNavigation?.visibility = if (args.offlineArgs.displayBottomNavView) View.VISIBLE else View.GONE
        getSupportActionBar()?.apply {
            setTitle(args.offlineArgs.title)
            setDisplayHomeAsUpEnabled(args.offlineArgs.closeIconResId != null)
            args.offlineArgs.closeIconResId?.let {
                setHomeAsUpIndicator(it)
            }
        }
        // The shared holder is reset to null whether or not its dialog was showing.
        if (DialogHolder.dialog?.isShowing == true) {
            DialogHolder.dialog?.dismiss()
        }
        DialogHolder.dialog = null
    }

    override fun clearViewCache() {
        cache.clear()
    }
}
