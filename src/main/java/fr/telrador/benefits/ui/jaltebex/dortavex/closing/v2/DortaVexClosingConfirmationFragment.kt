/*
 * Confirms a closing by showing the email and amount from its navigation arguments, and sends the
 * user to the hub from every exit. The back button, navigateBack and the home menu item all go
 * through navigateToHub, which passes shouldDisplayLoader as true. No view models are attached,
 * and the texts are filled in setupActionBar after the base setup runs.
 */
package fr.telrador.benefits.ui.jaltebex.dortavex.closing.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import closing.ConfirmationArgs
import fr.telrador.benefits.databinding.FragmentBimpliPlusClosingConfirmationBinding
import fr.telrador.benefits.ui.common.tools.formatAmount
import fr.telrador.benefits.ui.common.tools.setSpannableBoldText
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import fr.telrador.benefits.R.string as StringIds

class DortaVexClosingConfirmationFragment : BaseAuthenticationFragment(showMenu = false) {

    private val navArgs: ConfirmationArgs by navArgs()

    /**
     * Never reassigned, so getMenuResId always returns 0 rather than null.
     */
    private val deadlineCount: Int? = ZERO

    private var binding: FragmentBimpliPlusClosingConfirmationBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBimpliPlusClosingConfirmationBinding
            .bind(inflater.inflate(LayoutIds.fragment_bimpli_plus_closing_confirmation, null, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun getMenuResId(): Int? = deadlineCount

    /**
     * Empty, so the base class gets no view models from this screen.
     */
    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf()

    override fun bindViews() {
        binding!!.apply {
            btBack.setOnClickListener { navigateToHub() }
        }
    }

    override fun setupActionBar() {
        super.setupActionBar()
        binding!!.apply {
            val email = navArgs.email
            val emailText = getString(StringIds.bimpli_plus_closing_confirmation_email, email)
            // The email is placed in the sentence and also passed as the single entry in the list
            // given to setSpannableBoldText; the second argument is null.
            tvDescriptionEmail.setSpannableBoldText(emailText, null, listOf(email))
            // The amount is formatted with formatAmount before being inserted into the string.
            tvDescriptionAmount.text = getString(StringIds.bimpli_plus_closing_confirmation_amount, navArgs.amount.formatAmount())
        }
    }

    override fun navigateBack() {
        navigateToHub()
    }

    /**
     * Returns true only for the home item, after navigating; any other item returns false.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            navigateToHub()
            true
        }

        else -> false
    }

    private fun navigateToHub() {
        findNavController().navigate(
            ResourceIds.action_bimpli_plus_closing_confirmation_to_apz_hub,
            Bundle().apply {
                // Sent under the key shouldDisplayLoader on every exit from this screen.
                putBoolean("shouldDisplayLoader", true)
            }
        )
    }

    companion object {
        private const val ZERO = 0
    }
}
