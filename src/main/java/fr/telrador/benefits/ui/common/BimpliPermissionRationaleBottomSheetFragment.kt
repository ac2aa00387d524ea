/*
 * Bottom sheet that explains a permission, showing a title and content taken from its navigation
 * arguments, with a button that closes it. onCreateView builds the binding by hand from four
 * looked-up views and throws if any is missing. The remaining overrides are hooks of the base
 * dialog: getContentView exposes the root view, configureDialog wires the close action, and
 * applyRoundedBackground fills in the two texts.
 */
package fr.telrador.benefits.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.binding.ScrollBinding
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import app.benefits.navigation.BimpliPermissionRationaleBottomSheetFragmentArgs as PermissionRationaleArgs
import app.ui.base.BaseBottomSheetDialog

class BimpliPermissionRationaleBottomSheetFragment : BaseBottomSheetDialog() {

    private val navArgs by navArgs<PermissionRationaleArgs>()
    private var binding: ScrollBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.fragment_permission_rationale_bottom_sheet, container, false)
        // `id` tracks the current lookup so the exception names the view that was not found.
        var id = ResourceIds.b_close
        val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (button != null) {
            id = ResourceIds.description
            val description = ViewBindings.findChildViewById<MaterialTextView>(view, id)
            if (description != null) {
                id = ResourceIds.lever
                val lever = ViewBindings.findChildViewById<View>(view, id)
                if (lever != null) {
                    id = ResourceIds.title
                    val title = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                    if (title != null) {
                        // The root must be a ScrollView, or the cast throws. The trailing 1 is
                        // passed as it stands.
                        val newBinding = ScrollBinding(view as ScrollView, button, description, lever, title, 1)
                        binding = newBinding
                        return newBinding.root
                    }
                }
            }
        }
        // a view required by the binding is missing from the layout
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Drops the views once destroyed. After this point the `binding!!` hooks below would
        // throw.
        binding = null
        super.onDestroyView()
    }

    override fun getContentView(): View? = binding!!.root

    override fun configureDialog() {
        super.configureDialog()
        binding!!.apply {
            // Any click on headerView closes the sheet.
            headerView.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun applyRoundedBackground() {
        super.applyRoundedBackground()
        // The texts are set here rather than in onCreateView. dataHolder receives navArgs.content
        // and bodyView receives navArgs.title.
        binding!!.apply {
            (dataHolder as MaterialTextView).setText(navArgs.content)
            (bodyView as MaterialTextView).setText(navArgs.title)
        }
    }
}
