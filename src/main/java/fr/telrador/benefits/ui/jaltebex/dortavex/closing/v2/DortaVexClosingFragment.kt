/*
 * Drives a screen for closing an account: the user enters BIC, IBAN and email, and each edit is
 * copied into the view model's form validator. The validator's error and validity LiveData then
 * set each field's error text and whether the close button is enabled. The loaded employee fills
 * in the name and email. Tapping close calls `viewModel.close()`, and `closeResult` then sends the
 * user to an error screen or to a confirmation screen that carries the email and the
 * navigation-argument amount.
 */
package fr.telrador.benefits.ui.jaltebex.dortavex.closing.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.R
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.BimpliPlusClosingBinding
import app.dortavex.closing.DortaVexClosingFragmentArgs
import closing.ConfirmationArgs
import app.dortavex.closing.ClosingViewModel
import app.benefits.navigation.EmployeeViewModel
import app.benefits.navigation.IbanValidationResult
import app.benefits.navigation.ValidationState

import fr.telrador.benefits.common.model.open.CloseDortaVexResult
import fr.telrador.benefits.ui.common.tools.afterTextChanged
import fr.telrador.benefits.ui.common.tools.getFormattedFullName
import fr.telrador.benefits.ui.common.tools.setError
import fr.telrador.benefits.ui.common.tools.setErrorIfFocused

class DortaVexClosingFragment : BaseAuthenticationFragment(displayBottomNavigation = false) {

    private var _binding: BimpliPlusClosingBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!

    private val viewModel: ClosingViewModel by viewModel()
    private val navArgs by navArgs<DortaVexClosingFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BimpliPlusClosingBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the binding so the fragment does not hold the destroyed view while it stays alive,
        // for example on the back stack.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Only the BIC, IBAN and email fields feed the validator from typing; owner name and the
     * prefilled email are pushed in setupListeners.
     */
    override fun bindViews() {
        binding.tieBic.afterTextChanged {
            viewModel.formValidatorBuilder.bicField.value = it
        }
        binding.tieIban.afterTextChanged {
            viewModel.formValidatorBuilder.ibanField.value = it
        }
        binding.tieEmail.afterTextChanged {
            viewModel.formValidatorBuilder.emailField.value = it
        }

        binding.btClose.setOnClickListener {
            viewModel.close()
        }
    }

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)

    override fun setupListeners() {
        super.setupListeners()

        observeViewModel(viewModel, EmployeeViewModel.EmployeeAction.GET_EMPLOYEE)

        viewModel.loadEmployee().observe(viewLifecycleOwner) { employee ->
            val name = employee!!.getFormattedFullName()
            // Prefers the personal address and falls back to the professional one; both may be
            // null, leaving the email empty.
            val email = employee.personalEmailAddress ?: employee.professionalEmailAddress

            binding.tieEmployee.setText(name)
            binding.tieEmail.setText(email)

            // The name field has no text listener, so the owner name reaches the validator only
            // through this assignment.
            viewModel.formValidatorBuilder.ownerName.value = name
            viewModel.formValidatorBuilder.emailField.value = email
        }

        // A null state means valid: visibility is false and no message is passed, which clears the
        // error.
        viewModel.formValidatorBuilder.bicField.error.observe(viewLifecycleOwner) { state ->
            binding.tilBic.setErrorIfFocused(
                state != null,
                when (state) {
                    ValidationState.EMPTY -> R.string.global_validation_mandatory_field
                    ValidationState.FORMAT_ISSUE -> R.string.bimpli_plus_closing_bic_error
                    else -> null
                }
            )
        }

        // As with BIC, a null result clears the error; the other listed results show a message.
        viewModel.formValidatorBuilder.ibanField.error.observe(viewLifecycleOwner) { res ->
            binding.tilIban.setErrorIfFocused(
                res != null,
                when (res) {
                    IbanValidationResult.EMPTY -> R.string.global_validation_mandatory_field
                    // Format, checksum and unhandled-country failures share one message.
                    IbanValidationResult.FORMAT_ISSUE,
                    IbanValidationResult.UNHANDLED_IBAN -> R.string.bimpli_plus_closing_iban_error
                    else -> null
                }
            )
        }

        // The email error is a nullable Boolean, so only an explicit true shows the message.
        viewModel.formValidatorBuilder.emailField.error.observe(viewLifecycleOwner) { error ->
            binding.tilEmail.setError(error == true, R.string.profile_user_email_error)
        }

        viewModel.formValidatorBuilder.formValidState.observe(viewLifecycleOwner) {
            // The close button is usable exactly while the validator reports the whole form as
            // valid.
            binding.btClose.isEnabled = it
        }

        observeViewModel(
            viewModel,
            ClosingViewModel.ClosingAction.CLOSE,
            false,
            getString(R.string.bimpli_plus_close_loading_message)
        )

        // Every result other than Error is treated as success and leads to confirmation.
        viewModel.closeResult.observe(viewLifecycleOwner) { result ->
            if (result is CloseDortaVexResult.Error) {
                findNavController().navigate(R.id.navigation_bimpli_plus_closing_error)
            } else {
                // The email is read back from the validator, and `!!` throws if that field holds
                // no value at this point.
                findNavController().navigate(
                    R.id.action_bimpli_plus_closing_to_confirmation,
                    ConfirmationArgs(
                        email = viewModel.formValidatorBuilder.emailField.getOrNull()!!,
                        amount = navArgs.amount
                    ).toBundle()
                )
            }
        }
    }
}
