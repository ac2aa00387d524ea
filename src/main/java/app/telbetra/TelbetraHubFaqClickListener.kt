/*
 * Sends the hub fragment to the FAQ screen through navigateToFaq when a view is clicked. The
 * position given at construction is matched in onClick, and 0 and every other value lead to that
 * same call.
 */
package app.telbetra

import android.view.View
import fr.telrador.benefits.ui.common.tools.navigateToFaq
import fr.telrador.benefits.ui.telbetra.TelbetraHubFragment

internal class TelbetraHubFaqClickListener(
    private val fragment: TelbetraHubFragment,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (position) {
            0 -> fragment.navigateToFaq()
            else -> fragment.navigateToFaq()
        }
    }
}
