/*
 * Shows the closing error screen, whose continue button prepares a contact request and then opens
 * the contact form. The title, message and subject CLOSE_JALTEBEX_PLUS are written to the
 * activity-scoped ContactViewModel. The contact form bottom sheet also obtains that view model by
 * activityViewModel, so within the same activity it sees these values.
 */
package fr.telrador.benefits.ui.jaltebex.dortavex.closing.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import contact.ContactViewModel
import contactsubject.ContactSubject
import fr.telrador.benefits.databinding.LayoutBottomButtonsBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import fr.telrador.benefits.R.string as StringIds

class DortaVexClosingErrorFragment : BaseAuthenticationFragment(showMenu = false) {

    private val viewModel: ContactViewModel by activityViewModel()

    private var binding: LayoutBottomButtonsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the bottom-buttons binding class to the closing error layout; btContinue is the
        // only view used from it.
        binding = LayoutBottomButtonsBinding
            .bind(inflater.inflate(LayoutIds.fragment_bimpli_plus_closing_error, null, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Hands the contact view model to the base class.
     */
    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)

    override fun bindViews() {
        binding!!.apply {
            btContinue.setOnClickListener {

                // Update view model data
                viewModel.apply {
                    validatorBuilder.title.value = getString(StringIds.contact_form_issue_bimplyplus_closing)
                    validatorBuilder.message.value = getString(StringIds.contact_form_issue_bimplyplus_closing_message)
                    // Written before navigate is called, so the values are in place when the
                    // contact form starts up.
                    mutableUiState.value = ContactSubject.CLOSE_JALTEBEX_PLUS
                }

                // Navigate to the contact form
                findNavController().navigate(ResourceIds.action_bimpli_plus_closing_error_to_contact_form)
            }
        }
    }
}
