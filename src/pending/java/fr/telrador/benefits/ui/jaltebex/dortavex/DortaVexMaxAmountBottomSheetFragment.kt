/*
 * Shows a maximum-amount notice as a bottom sheet. Its FAQ link navigates to the FAQ screen, and
 * its description gets bold emphasis when the rounded background is applied. The binding lives
 * between onCreateView and onDestroyView, and contentView, configureDialog and
 * applyRoundedBackground all force-unwrap it.
 */
package fr.telrador.benefits.ui.jaltebex.dortavex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseBottomSheetDialog
import benefits.R
import fr.telrador.benefits.ui.common.tools.setSpannableBoldText
import app.binding.MultiViewBinding

class DortaVexMaxAmountBottomSheetFragment : BaseBottomSheetDialog() {

    private var binding: MultiViewBinding? = null

    /**
     * Property form of the content view, valid only while the binding is set.
     */
    override val contentView: View
        get() = binding!!.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MultiViewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun configureDialog() {
        super.configureDialog()
        binding!!.tvFaqLink.setOnClickListener {
            findNavController().navigate(R.id.navigation_bimpli_plus_faq, null, null)
        }
    }

    override fun applyRoundedBackground() {
        super.applyRoundedBackground()
        // Styles the subtitle with its emphasis string in bold; the null argument is passed
        // through as is.
        binding!!.tvDescription.setSpannableBoldText(R.string.bimpli_plus_max_amount_subtitle, null, intArrayOf(R.string.bimpli_plus_max_amount_subtitle_emphasis))
    }
}
