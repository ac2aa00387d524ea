/*
 * Loads the full set of terms of use through CguViewModel and shows them as HTML in the content
 * view of an AboutBinding layout. The binding exists from onCreateView until onDestroyView. The
 * work happens in setupListeners: the view model is registered with observeViewModel under the GET
 * action, loading is requested for CguType.ALL with that same action, and cguMessage is observed.
 * bindViews does nothing, so loading starts only from setupListeners.
 */
package fr.telrador.benefits.ui.profile.about.cgubimpli

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel as BaseViewModel
import app.benefits.cgu.CguViewModel
import app.binding.AboutBinding
import fr.telrador.benefits.common.model.open.CguType
import fr.telrador.benefits.ui.common.tools.setHtmlText
import org.koin.androidx.viewmodel.ext.android.viewModel

class CguBimpliFragment : BaseAuthenticationFragment() {

    /* ---------------------------------------------------------------
     * Companion object
     * --------------------------------------------------------------- */

    companion object {

        const val INITIAL_STATE = 0
    }

    /* ---------------------------------------------------------------
     * ViewModel
     * --------------------------------------------------------------- */

    private val viewModel by viewModel<CguViewModel>()

    /* ---------------------------------------------------------------
     * Binding
     * --------------------------------------------------------------- */

    private var binding: AboutBinding? = null

    /* ---------------------------------------------------------------
     * Fragment lifecycles
     * --------------------------------------------------------------- */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = AboutBinding
        .inflate(inflater)
        .also {
            // The binding is kept in a field so that the cguMessage observer can reach the content
            // view after inflation.
            binding = it
        }.root

    override fun onDestroyView() {
        // Observers registered with viewLifecycleOwner are removed when the view lifecycle ends,
        // so they do not read this null binding.
        binding = null

        super.onDestroyView()
    }

    /* ---------------------------------------------------------------
     * Base overrides
     * --------------------------------------------------------------- */

    override fun bindViews() = Unit

    /**
     * The base class receives only this one view model.
     */
    override fun getViewModels(): Array<BaseViewModel<*>> = arrayOf(viewModel)

    override fun setupListeners() {
        super.setupListeners()
        viewModel.let {
            // The same GET value is passed to both observeViewModel and loadTermsOfUse.
            val state = CguViewModel.CguLoadAction.GET
            observeViewModel(it, state)
            it.loadTermsOfUse(CguType.ALL, state)
            // Each emission replaces the whole text, and the cast requires contentView to be a
            // TextView.
            it.cguMessage.observe(viewLifecycleOwner) {
                (binding!!.contentView as TextView).setHtmlText(it)
            }

        }
    }
}
