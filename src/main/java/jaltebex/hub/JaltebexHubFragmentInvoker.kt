/*
 * A no-argument callback that, when invoked, calls navigateToManageCards on the hub fragment it
 * holds.
 */
package jaltebex.hub

import fr.telrador.benefits.ui.jaltebex.hub.JaltebexHubFragment

public class JaltebexHubFragmentInvoker(
    public val fragment: JaltebexHubFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.navigateToManageCards()
    }
}
