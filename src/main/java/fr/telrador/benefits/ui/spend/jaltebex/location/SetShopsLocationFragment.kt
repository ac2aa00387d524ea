/*
 * Shows a fixed layout with no view models and nothing to bind. The inflated root is cast to
 * ConstraintLayout, so the layout's root must be one, or the cast throws ClassCastException.
 */
package fr.telrador.benefits.ui.spend.jaltebex.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel

class SetShopsLocationFragment : BaseAuthenticationFragment() {

    /**
     * {@inheritDoc}
     */
    override fun getViewModels() = emptyArray<ListViewModel<*>>()

    /**
     * {@inheritDoc}
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(fr.telrador.benefits.R.layout.fragment_set_shops_location, null, false) as ConstraintLayout

    /**
     * {@inheritDoc}
     */
    override fun bindViews() {
        // No views to bind
    }
}
