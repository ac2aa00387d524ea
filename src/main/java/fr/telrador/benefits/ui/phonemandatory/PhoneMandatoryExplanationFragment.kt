/*
 * Shows a static screen explaining why a phone number has to be added, and it observes no view
 * model. Its view holder is a MultiViewBinding, built by hand from the root and five required
 * child views. One of those views, reached through actionView, gets a description with a bold
 * part, and a click on another, titleView, navigates to the phone number input screen.
 */
package fr.telrador.benefits.ui.phonemandatory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.binding.MultiViewBinding
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.tools.setSpannableBoldText

/**
 * Fragment that displays why we will need to add a phone number.
 */
class PhoneMandatoryExplanationFragment : BaseAuthenticationFragment(showBackButton = false) {

    /**
     * Empty on purpose: this screen has no view model for the base class to handle.
     */
    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf()

    private var binding: MultiViewBinding? = null

    //region FRAGMENT LIFECYCLE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_phone_mandatory_explanation, container, false)
        var id = R.id.bt_continue
        val btContinue = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (btContinue != null) {
            id = R.id.iv_icon
            val ivIcon = ViewBindings.findChildViewById<ImageView>(view, id)
            if (ivIcon != null) {
                id = R.id.iv_shapes
                val ivShapes = ViewBindings.findChildViewById<ImageView>(view, id)
                if (ivShapes != null) {
                    id = R.id.tv_description
                    val tvDescription = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                    if (tvDescription != null) {
                        id = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                        if (tvTitle != null) {
                            // The root must be a ConstraintLayout, otherwise the cast throws a
                            // ClassCastException instead of the missing-view exception below.
                            binding = MultiViewBinding(
                                    view as ConstraintLayout,
                                    btContinue,
                                    ivIcon,
                                    ivShapes,
                                    tvDescription,
                                    tvTitle,
                                    6
                            )
                            return binding!!.constraintLayout
                        }
                    }
                }
            }
        }
        // Every view of the layout is required: report the first one that is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Clears the hand-built binding so that no views are held after the view is destroyed; later
     * binding!! calls then fail until onCreateView runs again.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    //endregion

    override fun setupActionBar() {
        // The parent setup runs first, then the description text is applied. It uses the bold
        // string resource for the emphasized part, and null is passed for the middle parameter.
        super.setupActionBar()

        (binding!!.actionView as TextView).setSpannableBoldText(
                R.string.phone_mandatory_explanation_description,
                null,
                R.string.phone_mandatory_explanation_description_bold
        )
    }

    //region CONFIGURE VIEW / ADD LISTENERS
    override fun bindViews() {
        // A click on this view moves to the phone number input screen through the navigation graph
        // action.
        binding!!.titleView.setOnClickListener {
            findNavController().navigate(R.id.action_phone_mandatory_explanation_to_add)
        }
    }

    //endregion
}
