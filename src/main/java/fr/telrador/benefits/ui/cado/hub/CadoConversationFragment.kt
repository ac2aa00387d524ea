/*
 * Shows one text message passed in the fragment's arguments under the key ARG. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package fr.telrador.benefits.ui.cado.hub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.FragmentCadoConversationBinding

/** The gift card's message, whole, as the hub's message card opens it. */
class CadoConversationFragment : BaseAuthenticationFragment() {

    private var binding: FragmentCadoConversationBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCadoConversationBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        // Dropped before the base class tears down, so the destroyed view is not kept reachable.
        binding = null
        super.onDestroyView()
    }

    override fun bindViews() {
        // Throws if no arguments were set, and a missing key leaves the text empty.
        binding!!.tvMessageContent.text = requireArguments().getString(ARG)
    }

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf()

    companion object {
        const val ARG = "message"
    }
}
