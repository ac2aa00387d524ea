/*
 * Shows the e-card welcome screen: three described items and a start button that opens the form.
 * onCreateView inflates the layout and builds the binding by hand, checking each required view in
 * turn and throwing with the ID of the first one missing. bindViews and setupActionBar then read
 * that binding, which is non-null only between view creation and onDestroyView. setupActionBar
 * also hides the up and home buttons and fills each item text with bold spans.
 */
package fr.telrador.benefits.ui.jaltebex.ecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import app.binding.FragmentJaltebexEcardWelcomeBinding
import app.ui.base.BaseFragment2
import app.views.ViewFinder

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.tools.addJaltebexEcardWelcomePrint
import fr.telrador.benefits.ui.common.tools.setSpannableBoldText

class JaltebexEcardWelcomeFragment : BaseFragment2() {

    /**
     * Set in onCreateView and cleared in onDestroyView; members that read it with !! must run
     * while the view exists.
     */
    @JvmField
    var binding: FragmentJaltebexEcardWelcomeBinding? = null

    override fun bindViews() {
        // The start button goes to the form through the welcome-to-form navigation action.
        binding!!.btnStart.setOnClickListener {
            app.navigation.NavigationComponent
                .navigate(app.navigation.NavigationComponent.findNavController(this), (R.id.action_jaltebex_ecard_welcome_to_jaltebex_ecard_form))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root is returned as-is rather than attached to
        // container.
        val view = inflater.inflate(R.layout.fragment_jaltebex_ecard_welcome, null, false)
        val resourceId: Int

        // Views are checked one at a time, and the first missing one decides resourceId. For
        // example, if tv_first_item_text is absent, the exception names that ID. tv_first_item,
        // tv_second_item, tv_third_item and tv_title are only checked for presence and are not
        // stored in the binding.
        val btnStart: MaterialButton? = ViewFinder.findChildViewById(view, R.id.btn_start) as MaterialButton?
        when {
            btnStart == null -> resourceId = R.id.btn_start
            (ViewFinder.findChildViewById(view, R.id.tv_first_item) as MaterialTextView?) == null -> resourceId = R.id.tv_first_item
            else -> {
                val tvFirstItemText: MaterialTextView? = ViewFinder.findChildViewById(view, R.id.tv_first_item_text) as MaterialTextView?
                when {
                    tvFirstItemText == null -> resourceId = R.id.tv_first_item_text
                    (ViewFinder.findChildViewById(view, R.id.tv_second_item) as MaterialTextView?) == null -> resourceId = R.id.tv_second_item
                    else -> {
                        val tvSecondItemText: MaterialTextView? = ViewFinder.findChildViewById(view, R.id.tv_second_item_text) as MaterialTextView?
                        when {
                            tvSecondItemText == null -> resourceId = R.id.tv_second_item_text
                            (ViewFinder.findChildViewById(view, R.id.tv_third_item) as MaterialTextView?) == null -> resourceId = R.id.tv_third_item
                            else -> {
                                val tvThirdItemText: MaterialTextView? = ViewFinder.findChildViewById(view, R.id.tv_third_item_text) as MaterialTextView?
                                when {
                                    tvThirdItemText == null -> resourceId = R.id.tv_third_item_text
                                    (ViewFinder.findChildViewById(view, R.id.tv_title) as MaterialTextView?) == null -> resourceId = R.id.tv_title
                                    else -> {
                                        // The cast requires the layout root to be a FrameLayout;
                                        // any other root type throws ClassCastException.
                                        val root: FrameLayout = view as FrameLayout
                                        binding = FragmentJaltebexEcardWelcomeBinding(root, btnStart, tvFirstItemText, tvSecondItemText, tvThirdItemText)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a branch has assigned resourceId; getResourceName turns that ID into
        // a readable name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(resourceId)))
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not outlive the view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()
        addJaltebexEcardWelcomePrint()
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setHomeButtonEnabled(false)
        }
        // Throws if called before onCreateView or after onDestroyView.
        val currentBinding = binding!!
        currentBinding.tvFirstItemText.setSpannableBoldText(R.string.virtual_card_onboarding_first_item_description, null, R.string.virtual_card_onboarding_first_item_first_bold, R.string.virtual_card_onboarding_first_item_second_bold)
        currentBinding.tvSecondItemText.setSpannableBoldText(R.string.virtual_card_onboarding_second_item_description, null, R.string.virtual_card_onboarding_second_item_first_bold, R.string.virtual_card_onboarding_second_item_second_bold)
        // The third description has one bold phrase, while the first two each have two.
        currentBinding.tvThirdItemText.setSpannableBoldText(R.string.virtual_card_onboarding_third_item_description, null, R.string.virtual_card_onboarding_third_item_first_bold)
    }

    override fun setupListeners() {}
}
