/*
 * Shows a bottom sheet that displays the selected title from an activity-scoped question view
 * model, with a return button that dismisses it. onCreateView inflates the layout, looks up three
 * required child views in a fixed order and wraps them in a ListBinding, failing with the name of
 * the first one that is missing. The configureDialog and applyRoundedBackground overrides read
 * that binding, so they must run after onCreateView and before onDestroyView clears it.
 */
package fr.telrador.benefits.ui.jalvilia.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.base.BaseBottomSheetDialog
import app.binding.ListBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import extensions.FragmentExtensions
import jalvilia.question.JalviliaQuestionViewModel

class JalviliaQuestionInfoBottomSheetFragment : BaseBottomSheetDialog() {
    private var _binding: ListBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView sets the binding or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!

    override fun configureDialog() {
        super.configureDialog()
        (binding.headerView as MaterialButton).setOnClickListener { dismiss() }
    }

    override fun applyRoundedBackground() {
        super.applyRoundedBackground()
        (binding.contentView as MaterialTextView).text = viewModel.selectedTitle
    }

    /**
     * Scoped to the host activity, so the selected title is shared with other fragments in that
     * activity.
     */
    private val viewModel: JalviliaQuestionViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.fragment_jalvilia_question_info_bottom_sheet, container, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = ResourceIds.bt_return
        val returnButton = FragmentExtensions.findChildViewById<MaterialButton>(view, missingId)
        if (returnButton != null) {
            missingId = ResourceIds.description
            val description = FragmentExtensions.findChildViewById<MaterialTextView>(view, missingId)
            if (description != null) {
                missingId = ResourceIds.lever
                val lever = FragmentExtensions.findChildViewById<View>(view, missingId)
                if (lever != null) {
                    // The layout root must be a LinearLayoutCompat, otherwise this cast throws
                    // ClassCastException.
                    val root = view as LinearLayoutCompat
                    _binding = ListBinding(root, returnButton, description, lever, 0)
                    return root
                }
            }
        }
        // missingId names the last lookup attempted. For example, if description is absent, it
        // still holds ResourceIds.description, so the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Dropped before super so the binding does not outlive the destroyed view.
        _binding = null
        super.onDestroyView()
    }

    override fun getContentView(): View {
        return binding.root as LinearLayoutCompat
    }
}
