/*
 * Drives the card migration form. Typing, the date picker and data returned by the scanner all
 * write into the view model's form validator fields, and each field's result stream feeds the
 * error display. The validate button starts validateCardMigration. A non-null migrationResult then
 * triggers executeCardMigration, and the EXECUTE_CARD_MIGRATION success event clears the cached
 * user and moves on to the validation screen. binding exists only between onCreateView and
 * onDestroyView, so every binding!! access assumes the view is alive.
 */
package fr.telrador.benefits.ui.card.cardmigration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import app.codec.DateFormats.format as formatDate
import dialog.DialogHolder
import extensions.containsOneOf
import fr.telrador.benefits.R
import fr.telrador.benefits.databinding.FragmentJaltebexCardMigrationBinding
import fr.telrador.benefits.ui.common.tools.afterTextChanged
import fr.telrador.benefits.ui.common.tools.navigateToUri
import fr.telrador.benefits.ui.common.tools.setOnEndDrawableClickListener
import fr.telrador.benefits.ui.common.tools.showDatePicker
import fr.telrador.benefits.ui.common.tools.showTechnicalErrorDialog
import id.CardMigrationViewModel
import id.CardNumberErrorLambda
import id.CardNumberTextWatcher
import id.ExpirationDateErrorLambda
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Jaltebex card migration form (card number and expiration date).
 */
class JaltebexCardMigrationFragment : BaseAuthenticationFragment() {

    /** View ViewBinding. */
    var binding: FragmentJaltebexCardMigrationBinding? = null

    /** View model Dependency injection. */
    val viewModel: CardMigrationViewModel by viewModel()

    /**
     * Hands the single view model of this form to the base fragment.
     */
    override fun getViewModels(): Array<out ListViewModel<*>> = arrayOf(viewModel)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // DateSelectionListener reaches this binding and viewModel through the fragment, so both
        // must be set before a date can be picked.
        binding = FragmentJaltebexCardMigrationBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super, so the destroyed view is not kept; any binding!! after this point
        // throws a NullPointerException.
        binding = null
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        viewModel.run {
            // The result and error observers skip null with ?.let, so posting null here keeps an
            // old result from rerunning executeCardMigration, or an old error from reopening its
            // dialog, when the view comes back.
            mutableMigrationResult.postValue(null)
            mutableErrors.postValue(null)
        }
    }

    override fun bindViews() {
        // card number: the end icon opens the card scanner
        binding!!.tieCardNumber.afterTextChanged {
            // Every edit copies the full text into cardNumberField, whose result observer shows
            // the card number error.
            viewModel.formValidatorBuilder.cardNumberField.value = it
        }
        binding!!.tieCardNumber.setOnEndDrawableClickListener {
            val url = getString(R.string.deeplink_card_migration_scan_card)
            // The scanner returns its data through the CARD_MIGRATION_SCAN_DATA entry of this
            // screen's saved state, which setupActionBar observes.
            navigateToUri(url, "true")
        }
        binding!!.tieCardNumber.addTextChangedListener(
            CardNumberTextWatcher(this)
        )
        // expiration date picker
        binding!!.tieCardExpirationDate.setOnClickListener {
            // A new listener is built for each click; its invoke fills both the input and
            // expirationDateField.
            showDatePicker(DateSelectionListener(this))
        }
        // on click validate
        binding!!.btValidate.setOnClickListener { viewModel.validateCardMigration() }
    }

    override fun setupActionBar() {
        super.setupActionBar()
        // The reset runs before the scan observer is registered, so scanned values delivered
        // afterwards are not wiped by it.
        viewModel.formValidatorBuilder.reset()
        // Scanned data back
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Bundle>("CARD_MIGRATION_SCAN_DATA")
            ?.observe(viewLifecycleOwner) { t ->
                t?.let {
                    // Each key is applied only if present, so a scan may fill the number, the
                    // date, both or neither.
                    it["CARD_MIGRATION_SCAN_DATA_CARD_NUMBER"]?.let { value ->
                        binding!!.tieCardNumber.setText(value.toString())
                        // setText already hands the text to the field through afterTextChanged;
                        // the field is set again here so it holds the scanned value as given.
                        viewModel.formValidatorBuilder.cardNumberField.value = value.toString()
                    }
                    it["CARD_MIGRATION_SCAN_DATA_CARD_EXPIRE_DATE"]?.let { value ->
                        val date: LocalDate? = LocalDate.parse(value.toString(), DateTimeFormatter.ISO_LOCAL_DATE)
                        // The expiration input has no text listener, so the field is set directly
                        // here, with the full date, while the input only shows MM/yy.
                        viewModel.formValidatorBuilder.expirationDateField.value = date
                        binding!!.tieCardExpirationDate.setText(date?.let { d -> formatDate("MM/yy", d) })
                    }
                }
            }
    }

    override fun setupListeners() {
        super.setupListeners()
        val context = requireContext()
        // loading dialog while a card migration call is running
        viewModel.listState.observe(viewLifecycleOwner) { tasks ->
            if (tasks.containsOneOf(
                    CardMigrationViewModel.CardMigrationAction.VALID_CARD_MIGRATION,
                    CardMigrationViewModel.CardMigrationAction.EXECUTE_CARD_MIGRATION
                )
            ) {
                // Shown while listState holds either migration action, so one dialog covers both
                // calls in sequence.
                DialogHolder.show(context)
            } else {
                // DialogHolder is shared, so the dialog is dismissed only if it is showing, and
                // the reference is then dropped.
                if (DialogHolder.dialog?.isShowing == true) {
                    DialogHolder.dialog?.dismiss()
                }
                DialogHolder.dialog = null
            }
        }
        // form field errors
        viewModel.formValidatorBuilder.cardNumberField.result.observe(
            viewLifecycleOwner,
            Observer(CardNumberErrorLambda(this))
        )
        viewModel.formValidatorBuilder.expirationDateField.result.observe(
            viewLifecycleOwner,
            Observer(ExpirationDateErrorLambda(this))
        )
        // once the card is validated, migrate it to the main product holder
        viewModel.migrationResult.observe(viewLifecycleOwner) { response ->
            response?.let {
                // first throws NoSuchElementException when no product holder is marked main; only
                // the id of the first main holder is used.
                viewModel.executeCardMigration(
                    it.productHolderList.items.first { holder -> holder.main }.id
                )
            }
        }
        viewModel.errors.observe(viewLifecycleOwner) { error ->
            error?.let {
                when (it) {
                    // A format error and an invalid id get their own messages; any other error
                    // gets the generic API message.
                    CardMigrationViewModel.CardMigrationError.INVALID_FORMAT ->
                        requireContext().showTechnicalErrorDialog(
                            R.string.card_migration_fragment_cardnumber_error
                        )
                    CardMigrationViewModel.CardMigrationError.INVALID_ID_ERROR ->
                        requireContext().showTechnicalErrorDialog(
                            R.string.card_migration_fragment_validation_id_invalid_error
                        )
                    else ->
                        context.showTechnicalErrorDialog(
                            R.string.card_migration_fragment_validation_api_error
                        )
                }
            }
        }
        // Once the migration is executed, navigate to the final screen
        viewModel.successEvent
            .observe(viewLifecycleOwner) { action ->
                when (action) {
                    // Only the executed migration leads on; the validation step continues through
                    // migrationResult instead.
                    CardMigrationViewModel.CardMigrationAction.EXECUTE_CARD_MIGRATION -> {
                        // clear the cached user
                        viewModel
                            .cardRepository
                            .userRepository
                            .run {
                                // Drops the user held in the repository cache before leaving the
                                // form.
                                cachedUser = null
                            }
                        findNavController().navigate(
                            R.id.action_jaltebex_card_migration_to_validation
                        )
                    }
                    else -> Unit
                }
            }
    }
}
