package app.ui.listeners2

import android.view.View
import fr.telrador.benefits.ui.cgu.CguUpdateFragment

/**
 * The accept button of the CGU update screen: accepts the CGU of the page on screen. kind tells
 * which screen set it.
 */
class CguClickListener(
    private val kind: Int,
    private val cguTypeIds: Array<String>,
    private val fragment: CguUpdateFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.acceptCgu(cguTypeIds[fragment.currentIndex])
    }
}
