/*
 * Shows an information bottom sheet with a description whose chosen part is set in bold, and a
 * button that closes it. It uses no view model, so the base class has nothing to observe. The
 * binding is created in onCreateView, read by getContentView, configureDialog and setupViews, and
 * released in onDestroyView.
 */
package fr.telrador.benefits.ui.card.block.permanent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.telrador.benefits.databinding.FragmentBimpliCardBlockPermanentWhenOrderBottomSheetBinding as ScrollTextBinding
import app.resources.R
import app.ui.base.BaseLauncherBottomSheet
import app.ui.base.ListViewModel
import fr.telrador.benefits.ui.common.tools.setSpannableBoldText

class BimpliCardBlockPermanentWhenOrderBottomSheetFragment : BaseLauncherBottomSheet() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ScrollTextBinding
        .inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun getContentView(): View = binding!!.root

    /**
     * An empty array leaves the base class with no view model to observe.
     */
    override fun getViewModels(): Array<ListViewModel<*>> = emptyArray() // no view model

    override fun configureDialog() {
        super.configureDialog()
        // The button only dismisses the sheet and sends no result back.
        binding!!.buttonView.setOnClickListener { dismiss() }
    }

    override fun setupViews() {
        super.setupViews()
        // Passes the full description together with the resource for its first bold part, so the
        // text is built from string resources rather than fixed strings.
        binding!!.tvDescription.setSpannableBoldText(
            R.string.jaltebex_card_block_permanent_when_order_description,
            null,
            R.string.jaltebex_card_block_permanent_when_order_description_first_bold_part
        )
    }

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private var binding: ScrollTextBinding? = null
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
