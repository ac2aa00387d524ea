/*
 * Bottom sheet with a title, description, lever view and close button, where the button only
 * dismisses the sheet. onCreateView inflates the layout and checks for those views before building
 * a ButtonBarBinding. getContentView and configureDialog read that binding, so they must run
 * between onCreateView and onDestroyView, which clears it.
 */
package fr.telrador.benefits.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.base.BaseLauncherBottomSheet
import app.ui.base.ListViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.binding.ButtonBarBinding
import extensions.FragmentExtensions
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds

class ECardManufacturingInfoBottomSheetFragment : BaseLauncherBottomSheet() {
    var binding: ButtonBarBinding? = null

    override fun getContentView(): View = binding!!.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.fragment_e_card_manufacturing_info_bottom_sheet, container, false)
        // id always names the view being checked, so the exception below reports the first missing
        // one in the order bt_close, description, lever, title.
        var id = ResourceIds.bt_close
        val button = FragmentExtensions.findChildViewById<MaterialButton>(view, id)
        if (button != null) {
            id = ResourceIds.description
            if (FragmentExtensions.findChildViewById<MaterialTextView>(view, id) != null) {
                id = ResourceIds.lever
                if (FragmentExtensions.findChildViewById<View>(view, id) != null) {
                    id = ResourceIds.title
                    if (FragmentExtensions.findChildViewById<MaterialTextView>(view, id) != null) {
                        // The layout root must be a LinearLayoutCompat, or this cast throws
                        // ClassCastException.
                        val binding = ButtonBarBinding(view as LinearLayoutCompat, button, 1)
                        this.binding = binding
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Cleared so the sheet keeps no reference to a destroyed view hierarchy, and any later
        // binding!! call then throws.
        binding = null
        super.onDestroyView()
    }

    override fun configureDialog() {
        super.configureDialog()
        binding!!.actionButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * No view models are supplied to the base sheet.
     */
    override fun getViewModels(): Array<ListViewModel<*>> = emptyArray()

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
