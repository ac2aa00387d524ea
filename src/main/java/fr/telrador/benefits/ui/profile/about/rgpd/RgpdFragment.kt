/*
 * Displays an HTML notice fetched through getGdprNotice and held by a koin-provided CguViewModel.
 * The fragment inflates AboutBinding and hands the view model to its base class. In setupListeners
 * it starts the fetch only while selectedValue is still null. The fetch runs on the repository's
 * io scheduler and passes each result to a CguSelectionHandler on the main thread. Whatever
 * selectedValue emits is rendered into contentView.
 */
package fr.telrador.benefits.ui.profile.about.rgpd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import app.benefits.cgu.CguViewModel
import app.benefits.cgu.CguSelectionHandler as StoreContent
import io.reactivex.android.schedulers.AndroidSchedulers
import app.benefits.NoticeContentMapper
import app.binding.AboutBinding
import fr.telrador.benefits.ui.common.tools.setHtmlText
import org.koin.androidx.viewmodel.ext.android.viewModel

class RgpdFragment : BaseAuthenticationFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so the !! uses assume calls inside
     * that span.
     */
    private var binding: AboutBinding? = null
    private val viewModelLazy by viewModel<CguViewModel>()
    private val cachedItems = mutableMapOf<Any, Any>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AboutBinding.inflate(inflater)
        return binding!!.root
    }

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModelLazy)

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() = cachedItems.clear()

    override fun setupListeners() {
        super.setupListeners()
        observeViewModel(viewModelLazy, CguViewModel.CguLoadAction.GET)
        val viewModel = viewModelLazy
        // Only fetch the content when nothing has been loaded yet
        if (viewModel.selectedValue.value == null) {
            val repository = viewModel.cguRepository
            // singleOrError fails the load if the source completes empty or emits more than one
            // item.
            val content = repository.cguAPI.getGdprNotice().singleOrError()
                .map(NoticeContentMapper::invoke)
                .subscribeOn(repository.ioScheduler)
            viewModel.subscribeItem(
                content.observeOn(AndroidSchedulers.mainThread()).doOnSuccess(StoreContent(viewModel)::invoke),
                CguViewModel.CguLoadAction.GET
            )
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.selectedValue.observe(viewLifecycleOwner) { content ->
            (binding!!.contentView as TextView).setHtmlText(content)
        }
    }

    override fun bindViews() { }
}
