/*
 * Runs a contact form screen where the user enters a birth date, an optional email and a terms
 * checkbox. Each input is written into the formValidator of an activity-scoped
 * EmployeeFormViewModel, and the button only asks that view model to validate. Results come back
 * through observers. Loaded employee fields prefill the form, listState shows or dismisses the
 * shared DialogHolder dialog, an event pops this screen and opens the web view, and each error
 * LiveData drives its own display object. The binding exists only between onCreateView and
 * onDestroyView, and every binding!! access relies on that window.
 */
package fr.telrador.benefits.ui.jaltebex.dortavex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import androidx.lifecycle.Observer
import benefits.R
import com.google.android.material.datepicker.MaterialDatePicker
import app.codec.DateFormats
import dialog.DialogHolder
import app.employee.DortaVexWebViewFragmentArgs
import app.employee.EmployeeFormViewModel
import app.employee.EmployeeFormViewModel.Step
import fr.telrador.benefits.ui.common.tools.afterTextChanged
import fr.telrador.benefits.ui.common.tools.setPaddingBottom
import fr.telrador.benefits.ui.common.tools.setTextWithClickablePart
import fr.telrador.benefits.ui.common.tools.toLocalDate
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.threeten.bp.LocalDate
import app.employee.CguErrorVisibility
import app.employee.DateErrorDisplay
import app.employee.EmailErrorDisplay
import fr.telrador.benefits.databinding.BimpliPlusContactBinding

class DortaVexContactFragment : BaseAuthenticationFragment() {

    /**
     * Null outside the view lifecycle, so any callback that runs after onDestroyView would throw
     * on binding!!.
     */
    var binding: BimpliPlusContactBinding? = null

    /**
     * Scoped to the activity, so form values outlive this fragment and are shared with other
     * screens of the same activity.
     */
    private val viewModel: EmployeeFormViewModel by activityViewModel()

    override fun bindViews() {
        binding!!.run {
            btAddCard.setOnClickListener {
                // Returns nothing here; the outcome arrives through the listState, events and
                // error observers set up in setupListeners.
                viewModel.validateForm()
            }

            btRgpd.setOnClickListener {
                findNavController().navigate(R.id.navigation_benefits_profile_about_rgpd, null, null)
            }

            tieDate.setOnClickListener {
                // Built with no initial selection; the positive-button value goes through
                // toLocalDate, and setSelectedDate updates both the field text and the validator.
                val datePicker = MaterialDatePicker.Builder.datePicker().build()
                datePicker.addOnPositiveButtonClickListener { selectedDate ->
                    setSelectedDate(toLocalDate(selectedDate))
                }
                datePicker.show(childFragmentManager, DortaVexContactFragment::class.java.simpleName)
            }

            cbCgu.setOnCheckedChangeListener { _, isChecked ->
                viewModel.formValidator.cguChecked.value = isChecked
            }

            tieEmail.afterTextChanged {
                // Reads the whole text from the binding on every change rather than using the
                // callback argument.
                viewModel.formValidator.emailInput.value = binding!!.tieEmail.text.toString()
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so no view reference outlives the destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()
        // The validator belongs to the shared view model, so it is reset each time this screen
        // sets up its action bar.
        viewModel.formValidator.reset()

        binding!!.run {
            tvCgu.setTextWithClickablePart(R.string.bimpli_plus_contact_cgu_message, R.string.bimpli_plus_contact_cgu_message_emphasis) {
                findNavController().navigate(R.id.navigation_benefits_profile_about_cgu_bimpli, null, null)
            }

            val viewTreeObserver = root.viewTreeObserver
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed on the first callback so the padding is computed only once.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // The overlap between the RGPD button's bottom and the add-card button's top,
                    // for example y 1500 plus height 100 minus 1450 gives 150 px of bottom
                    // padding. A zero or negative result leaves the padding unchanged.
                    val space = ((btRgpd.y + btRgpd.height) - btAddCard.y).toInt()
                    if (space > 0) {
                        svForm.setPaddingBottom(space)
                    }
                }

            })
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        observeViewModel(viewModel, Step.LOAD_EMPLOYEE)

        viewModel.loadEmployeeFields().observe(viewLifecycleOwner) {
            // Stores the negation of displayEmail, so a hidden email field sets this flag to true.
            viewModel.formValidator.email.value = !it.displayEmail
            binding!!.tilEmail.visibility = if (it.displayEmail) View.VISIBLE else View.GONE
            binding!!.tvMessage.setText(if (it.displayEmail) R.string.bimpli_plus_contact_message_multiple else R.string.bimpli_plus_contact_message_single)

            val birthdate = it.birthdate
            // With no birthdate, the date field and validator date are left untouched.
            if (birthdate != null)
                setSelectedDate(birthdate)
        }

        viewModel.listState.observe(viewLifecycleOwner) {
            // Any state list that does not contain GO_TO_NEXT_STEP dismisses the dialog, if it is
            // showing, and clears the holder.
            if (it.contains(Step.GO_TO_NEXT_STEP)) {
                DialogHolder.show(requireContext())
            } else {
                if (DialogHolder.dialog?.isShowing == true) {
                    DialogHolder.dialog?.dismiss()
                }
                DialogHolder.dialog = null
            }
        }

        viewModel.events.observe(viewLifecycleOwner) {
            if (DialogHolder.dialog?.isShowing == true) {
                DialogHolder.dialog?.dismiss()
            }
            DialogHolder.dialog = null

            // Pops this form before navigating, so it is not left beneath the web view; the event
            // value is force-unwrapped into the web view arguments with 0 as the second value.
            findNavController().popBackStack()
            findNavController().navigate(R.id.navigation_bimpli_plus_webview, DortaVexWebViewFragmentArgs(it!!, 0).toBundle(), null)
        }

        // Each error stream gets its own display object, which receives this fragment.
        viewModel.formValidator.emailInput.error.observe(viewLifecycleOwner, Observer(EmailErrorDisplay(this)))
        viewModel.formValidator.date.error.observe(viewLifecycleOwner, Observer(DateErrorDisplay(this)))
        viewModel.formValidator.cguChecked.error.observe(viewLifecycleOwner, Observer(CguErrorVisibility(this)))
    }

    override fun getViewModels(): Array<out ListViewModel<*>> = arrayOf(viewModel)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BimpliPlusContactBinding.inflate(inflater)
        return binding!!.root
    }

    private fun setSelectedDate(date: LocalDate) {
        // Formats the date as zero-padded day/month/four-digit year; the text and the validator
        // value come from the same date, so they stay in step.
        val strDate = DateFormats.format("dd/MM/yyyy", date)
        binding!!.tieDate.setText(strDate)
        viewModel.formValidator.date.value = date
    }
}
