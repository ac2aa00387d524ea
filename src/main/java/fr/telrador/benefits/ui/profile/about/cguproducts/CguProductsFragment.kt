/*
 * Shows product terms, fetched through CguProductsViewModel, as HTML in the content view of an
 * AboutBinding layout. Unlike the other about screens, the fetch starts in bindViews through
 * getUserTermsFromApi. setupListeners only registers the view model under the GET action and
 * observes productsMessage. The binding is held from onCreateView to onDestroyView, and the
 * observer writes each message into the content view.
 */
package fr.telrador.benefits.ui.profile.about.cguproducts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel as BaseViewModel
import cguproducts.CguProductsViewModel
import app.binding.AboutBinding
import fr.telrador.benefits.ui.common.tools.setHtmlText
import org.koin.androidx.viewmodel.ext.android.viewModel

class CguProductsFragment : BaseAuthenticationFragment() {

    /* ---------------------------------------------------------------
     * Companion object
     * --------------------------------------------------------------- */

    companion object {

        const val INITIAL_STATE = 0
    }

    /* ---------------------------------------------------------------
     * ViewModel
     * --------------------------------------------------------------- */

    private val viewModel by viewModel<CguProductsViewModel>()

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
            // The binding is kept so that the productsMessage observer can reach the content view.
            binding = it
        }.root

    override fun onDestroyView() {
        // The observer is tied to viewLifecycleOwner, so it is removed before this null could
        // reach its non-null assertion.
        binding = null

        super.onDestroyView()
    }

    /* ---------------------------------------------------------------
     * Base overrides
     * --------------------------------------------------------------- */

    override fun bindViews() {
        // This starts the fetch, and its result reaches the screen only through the
        // productsMessage observer set in setupListeners.
        viewModel.getUserTermsFromApi()
    }

    override fun getViewModels(): Array<BaseViewModel<*>> = arrayOf(viewModel)

    override fun setupListeners() {
        super.setupListeners()
        viewModel.let {
            // Here GET is passed only to observeViewModel, because no load call in this class
            // takes it.
            val state = CguProductsViewModel.CguLoadAction.GET
            observeViewModel(it, state)
            // Each message replaces the whole text, and the cast requires contentView to be a
            // TextView.
            it.productsMessage.observe(viewLifecycleOwner) {
                (binding!!.contentView as TextView).setHtmlText(it)
            }

        }
    }
}
