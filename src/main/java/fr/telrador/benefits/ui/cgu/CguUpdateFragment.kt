/*
 * Shows one or more terms-of-use updates in turn, one for each id in the navigation argument list,
 * with a position counter and a title that depends on the id. onCreateView builds the binding by
 * hand and fails if a required view is missing. The accept button is handed to a click listener
 * together with the whole id list. The view model's advance event then either shows the next id or
 * leaves the screen after the last one. Its loading and errors events drive a shared loading
 * dialog and a snackbar, and back navigation is turned off.
 */
package fr.telrador.benefits.ui.cgu

import dialog.DialogHolder
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import fr.telrador.benefits.ui.common.tools.makeAndShowTechnicalErrorSnackbar
import fr.telrador.benefits.ui.common.tools.setSpannableText
import app.binding.ScrollTextBinding
import app.ui.listeners2.CguClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import fr.telrador.benefits.R.string as StringIds
import fr.telrador.benefits.R.style as StyleIds
import wd.CguTypeIds
import wd.CguUpdateViewModel
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel

class CguUpdateFragment : BaseAuthenticationFragment(displayHomeAsUpEnabled = false) {

    val viewModel by viewModel<CguUpdateViewModel>()

    private val navArgs by navArgs<CguTypeIds>()

    private var binding: ScrollTextBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.fragment_cgu_update, container, false)
        // `id` always holds the view currently being looked up, so the exception below names the
        // first view that is missing.
        var id = ResourceIds.bt_accept
        val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (button != null) {
            id = ResourceIds.tv_description
            val description = ViewBindings.findChildViewById<MaterialTextView>(view, id)
            if (description != null) {
                id = ResourceIds.tv_ratio
                val ratio = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                if (ratio != null) {
                    id = ResourceIds.tv_title
                    val title = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                    if (title != null) {
                        // The constructor arguments are passed as they stand, including the
                        // trailing 5.
                        val newBinding = ScrollTextBinding(view as ConstraintLayout, button, description, ratio, title as View, 5)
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
        // Cleared here so the fragment keeps no views after they are destroyed. Every `binding!!`
        // below must therefore run only while the view exists.
        binding = null
        super.onDestroyView()
    }

    /**
     * Zero-based position in navArgs.ids. It only grows, in the advance observer, and selects
     * which id updateContent displays.
     */
    var currentIndex = 0

    @SuppressLint("SetTextI18n")
    private fun updateContent() {
        val args = navArgs.ids
        with(binding!!) {
            // With a single id the counter is hidden. With three ids and currentIndex 1, the
            // counter reads "2/3".
            if (args.size == 1) {
                secondTextView.visibility = View.GONE
            } else {
                secondTextView.text = "${currentIndex + 1}/${args.size}"
            }
            (extraView as MaterialTextView).setText(
                getString(
                    if (args[currentIndex] == "JALTEBEX_PLUS") {
                        // The id "JALTEBEX_PLUS" gets its own title, and every other id gets the
                        // generic update title.
                        StringIds.cgu_update_bimpli_plus_title
                    } else {
                        StringIds.cgu_update_title
                    }
                )
            )
        }
    }

    override fun bindViews() {
        binding!!.apply {
            // The listener receives all ids, not only the current one, plus this fragment.
            buttonView.setOnClickListener(
                CguClickListener(4, navArgs.ids, this@CguUpdateFragment)
            )
        }
    }

    override fun initUI() {
        super.initUI()
        // Fills the counter and title for the starting index before the message text is set.
        updateContent()
        binding!!.apply {
            // Only the part named by clickablePartId gets the bold primary appearance and the
            // click action. The click opens the terms destination with no arguments or options.
            firstTextView.setSpannableText(
                textId = StringIds.cgu_update_message,
                clickablePartId = StringIds.cgu_update_message_highlight,
                textAppearanceResId = StyleIds.TextAppearance_AppTheme_Body1_Bold_Primary
            ) {
                findNavController().navigate(ResourceIds.navigation_benefits_profile_about_cgu_bimpli, null, null)
            }
        }

    }

    override fun setupListeners() {
        super.setupListeners()
        // Read once and captured by the advance observer to detect the last id.
        val cguTypeIds = navArgs.ids

        viewModel.loading.observe(viewLifecycleOwner) { loading ->

            if (loading) {
                // A true value opens the shared loading dialog through DialogHolder.
                DialogHolder.showLoadingDialog(requireContext())
            } else {
                // Dismisses only a dialog that is showing, and then always clears the shared
                // reference.
                if (DialogHolder.loadingDialog?.isShowing == true) {
                    DialogHolder.loadingDialog?.dismiss()
                }
                DialogHolder.loadingDialog = null
            }
        }

        viewModel.advance.observe(viewLifecycleOwner) {
            // For 3 ids, advance moves from 0 to 1 and then to 2, refreshing each time. The next
            // advance at index 2 pops this screen.
            if (currentIndex == cguTypeIds.size - 1) {
                findNavController().popBackStack()
                hideProgress()
            } else {
                currentIndex += 1
                updateContent()
            }
        }

        viewModel.errors.observe(viewLifecycleOwner) {
            // Every error event shows the same technical snackbar, whatever its content.
            makeAndShowTechnicalErrorSnackbar()
        }
    }

    // region ListViewModel special Fragment config
    override fun getViewModels(): Array<out ListViewModel<*>> =
        arrayOf<ListViewModel<*>>(viewModel)

    /**
     * Deliberately empty, so the back action leaves the user on this screen.
     */
    override fun navigateBack() {
        return // not navigable
    }
    // endregion
}
