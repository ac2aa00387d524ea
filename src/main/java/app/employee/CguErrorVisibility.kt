/*
 * Shows tvCguError on true and hides it as GONE on false; the fragment's binding must be non-null
 * when this runs.
 */
package app.employee

import android.view.View
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexContactFragment

class CguErrorVisibility(private val fragment: DortaVexContactFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        fragment.binding!!.tvCguError.visibility = if (p1) View.VISIBLE else View.GONE
    }
}
