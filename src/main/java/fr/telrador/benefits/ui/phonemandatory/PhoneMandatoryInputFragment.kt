/*
 * Lets the user type a phone number into a masked field, validates it live through the
 * activity-scoped ProfileUserFormViewModel, and passes it on to the confirmation bottom sheet.
 * Each text change stores the raw number in the phone validator. The validator's result in turn
 * enables or disables the continue button and shows or clears the field's error. The continue
 * button navigates with the text as displayed, so the sheet receives the formatted number. The
 * fragment installs its own toolbar as the support action bar.
 */
package fr.telrador.benefits.ui.phonemandatory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import app.ui.listeners.ProfileUserFormViewModel
import fr.telrador.benefits.databinding.FragmentPhoneMandatoryInputBinding as CardUpdateBinding
import app.ui.clicks.PhoneConfirmationArgs
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.tools.afterTextChangedPhoneNumber
import fr.telrador.benefits.ui.common.tools.getRawPhoneNumber
import fr.telrador.benefits.ui.common.tools.getSupportActionBar
import fr.telrador.benefits.ui.common.tools.setError
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PhoneMandatoryInputFragment : BaseAuthenticationFragment(hasActionBar = false) {

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)
    /**
     * This is the same activity-scoped instance that the confirmation sheet uses, so the validator
     * filled here is also the one that the sheet writes to before starting the update.
     */
    private val viewModel: ProfileUserFormViewModel by activityViewModel()

    private var binding: CardUpdateBinding? = null
    private var destinationId: Int? = null

    //region FRAGMENT LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records the id of the navigation destination that is current when this fragment is
        // created; it is null if the controller has no current destination.
        destinationId = findNavController().currentDestination?.id
    }

    /**
     * Requires five child views in a fixed order, and id names the first one missing when the
     * exception is thrown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_phone_mandatory_input, null, false)
        var id = R.id.bt_continue
        val btContinue = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (btContinue != null) {
            id = R.id.tie_phone_number
            val tiePhoneNumber = ViewBindings.findChildViewById<TextInputEditText>(view, id)
            if (tiePhoneNumber != null) {
                id = R.id.til_phone_number
                val tilPhoneNumber = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                if (tilPhoneNumber != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id)
                    if (toolbar != null) {
                        id = R.id.tv_phone_number_description
                        val tvPhoneNumberDescription = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                        if (tvPhoneNumberDescription != null) {
                            binding = CardUpdateBinding.bind(view)
                            return binding!!.root
                        }
                    }
                }
            }
        }
        // Every view of the layout is required: report the first one that is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    //endregion

    //region CONFIGURE ACTION BAR

    override fun setupActionBar() {
        // The toolbar must be set as the support action bar before getSupportActionBar()!! is
        // used; otherwise there would be no action bar to configure and the call would throw.
        super.setupActionBar()
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding!!.toolbar)
        getSupportActionBar()!!.apply {
            title = getString(R.string.profile_user_phone)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    //endregion

    override fun setupListeners() {
        super.setupListeners()

        // This result drives both the button state and the error state, so they stay in sync on
        // every validation.
        viewModel.formValidatorBuilder.phoneValidator.result
                .observe(viewLifecycleOwner, {
                    binding!!.run {
                        // The button is enabled only when the validator reports no error and the
                        // field holds text. For example, a result of true disables it, and a
                        // result of false with an empty field also disables it.
                        btContinue.isEnabled = it.not() && tiePhoneNumber.text.isNullOrEmpty().not()
                        // The result flag is passed straight to setError, together with the phone
                        // error message.
                        tilPhoneNumber.setError(it, R.string.profile_user_phone_error)
                    }
                })
    }

    /**
     * Both listeners read binding when the event happens, not when they are set up, so each click
     * or text change uses the binding that is current at that moment.
     */
    override fun bindViews() {
        // Hands the field text as displayed, mask formatting included, to the confirmation's
        // sheet, which saves it, while validation below checks the raw number.
        binding!!.btContinue.setOnClickListener { _ ->
            findNavController().navigate(R.id.action_phone_mandatory_input_to_confirmation, PhoneConfirmationArgs(binding!!.tiePhoneNumber.text.toString()).toBundle())
        }

        // Phone number mask and validator.
        binding!!.tiePhoneNumber.afterTextChangedPhoneNumber {
            // Re-validates the raw number after every text change; the result comes back through
            // the validator's result above.
            viewModel.formValidatorBuilder.phoneValidator.apply {
                value = getRawPhoneNumber(binding!!.tiePhoneNumber.text.toString())
            }
        }
    }
}
