/*
 * Handles two kinds of click on the merchants screen, chosen by mode. Mode 0 swaps between the
 * list and the map. Any other value turns the around-me mode back on through the view model.
 */
package app.storelocator

import android.view.View
import fr.telrador.benefits.ui.common.tools.focusForAccessibility
import fr.telrador.benefits.ui.common.tools.switchVisibility
import fr.telrador.benefits.ui.common.tools.viewProviders
import fr.telrador.benefits.ui.spend.jaltebex.merchants.MerchantsFragment

class ViewClickListener(
    private val fragment: MerchantsFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(
        view: View?
    ) = when (mode) {
        0 -> {
            // Show/Hide map
            val binding = fragment.binding!!
            with(binding) {
                switchVisibility(
                        merchantsRecyclerView,
                        merchantsMap
                )
                switchVisibility(
                        merchantsSwitchToListButton,
                        merchantsSwitchToMapButton
                )
                val showMap = merchantsMap.visibility == View.VISIBLE
                // The loading indicator shows only when the map has just become visible and a
                // position is known; switching to the list always clears it.
                fragment.viewModel.loading.value = showMap && fragment.viewModel.hasPosition
                if (!showMap) {
                    // Focus for accessibility
                    fragment.viewProviders()?.secondToolbar?.run {
                        // Guards getChildAt(0), which returns null for a toolbar without children.
                        if (childCount > 0) {
                            getChildAt(0).focusForAccessibility()
                        }
                    }
                }
                // The relocate button follows the map's visibility.
                switchVisibility(
                        showMap,
                        merchantsRelocateImageButton
                )
            }
        }
        else -> {
            fragment.viewModel.setAroundMeEnabled(true)
        }
    }
}
