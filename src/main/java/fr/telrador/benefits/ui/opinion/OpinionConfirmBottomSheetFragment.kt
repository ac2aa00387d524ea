/*
 * Shows a confirmation bottom sheet whose only wired action dismisses it. onCreateView inflates
 * the layout, checks that the required views are present and stores a TextRowBinding.
 * getContentView and configureDialog read that binding with !!, so they work only between
 * onCreateView and onDestroyView. No view models are registered.
 */
package fr.telrador.benefits.ui.opinion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.base.BaseLauncherBottomSheet
import app.ui.base.ListViewModel
import app.binding.TextRowBinding
import com.google.android.material.button.MaterialButton
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds

class OpinionConfirmBottomSheetFragment : BaseLauncherBottomSheet() {

    /**
     * Binding
     */

    companion object {
        const val DEFAULT_ID = 0
    }

    private val cache = mutableMapOf<Int, View>()
    private var binding: TextRowBinding? = null
    
    /**
     * Inflates against container without attaching. A missing bt_yes throws a NullPointerException
     * naming the resource, and the root must be a LinearLayoutCompat.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_opinion_confirm_bottom_sheet, container, false).let {
            val view = it

            val yesButton: MaterialButton = it.findViewById(ResourceIds.bt_yes)
                    ?: throw NullPointerException(
                            "Missing required view with ID: ${view.resources.getResourceName(ResourceIds.bt_yes)}"
                    )

            // The lever is only required to be present in the layout
            it.findViewById<View>(ResourceIds.lever)
                    ?: throw NullPointerException(
                            "Missing required view with ID: ${view.resources.getResourceName(ResourceIds.lever)}"
                    )

            binding = TextRowBinding(
                view as LinearLayoutCompat,
                yesButton,
                0,
            )
            view
        }
    }

    override fun onDestroyView() {
        // The binding is dropped before super.onDestroyView, so from here on any getContentView
        // call throws on the !!.
        binding = null
        super.onDestroyView()
        clearCache()
    }

    /**
     * Dialog
     */

    override fun getContentView() = binding!!.root
    
    override fun configureDialog() {
        super.configureDialog()

        // Tapping the binding's textView closes the sheet.
        binding!!.textView.setOnClickListener {
            dismiss()
        }
    }

    /**
     * View model
     */

    override fun getViewModels() = arrayOf<ListViewModel<out Any>>()

    override fun clearCache() {
        cache.clear()
    }
}
