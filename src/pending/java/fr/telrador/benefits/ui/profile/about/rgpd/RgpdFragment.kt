package fr.telrador.benefits.ui.profile.about.rgpd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import base.observeRequest
import app.benefits.cgu.CguViewModel
import cgu.StoreContent
import app.benefits.NoticeContentMapper
import app.binding.AboutBinding
import fr.telrador.benefits.ui.common.tools.setHtmlText
import org.koin.androidx.viewmodel.ext.android.viewModel
import request.Request

class RgpdFragment : BaseAuthenticationFragment() {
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
        // Cleared so the fragment does not hold the old view hierarchy between onDestroyView and
        // the next onCreateView.
        binding = null
        super.onDestroyView()
        // Cached items are dropped along with the view.
        clearViewCache()
    }

    override fun clearViewCache() = cachedItems.clear()

    override fun setupListeners() {
        super.setupListeners()
        observeRequest(viewModelLazy, Request.Method.GET)
        val viewModel = viewModelLazy
        // Only fetch the content when nothing has been loaded yet
        if (viewModel.selectedValue.value == null) {
            val repository = viewModel.repository
            val content = repository.api.getRgpd()
                .map(NoticeContentMapper)
                .subscribeOn(repository.scheduler)
            viewModel.safeGetRemotely(
                content.doOnSuccess(StoreContent(viewModel)),
                CguViewModel.CguLoadAction.GET
            )
        }

        // Tied to viewLifecycleOwner so updates stop once the view is destroyed; binding is null
        // from then on and binding!! would throw.
        viewModel.selectedValue.observe(viewLifecycleOwner) { content ->
            binding!!.tvContent.setHtmlText(content)
        }
    }

    override fun bindViews() { }
}
