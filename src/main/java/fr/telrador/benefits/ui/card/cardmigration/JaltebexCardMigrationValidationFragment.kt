/*
 * Shows the confirmation after a card migration and sends every exit to the notification screen.
 * The validate button, the toolbar home item and the back action all use the same navigation
 * action. The screen has no view model, so getViewModels returns an empty array, and binding
 * exists only between onCreateView and onDestroyView.
 */
package fr.telrador.benefits.ui.card.cardmigration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.R
import fr.telrador.benefits.databinding.FragmentJaltebexCardMigrationValidationBinding

/**
 * Jaltebex card migration confirmation screen.
 */
class JaltebexCardMigrationValidationFragment : BaseAuthenticationFragment() {

    /** View ViewBinding. */
    private var binding: FragmentJaltebexCardMigrationValidationBinding? = null

    override var menuId: Int? = 0

    override fun getViewModels(): Array<out ListViewModel<*>> = arrayOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentJaltebexCardMigrationValidationBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun bindViews() {
        // validate button leads to the notification screen
        binding!!.btValidate.setOnClickListener {
            findNavController().navigate(R.id.action_jaltebex_card_migration_validation_to_notifications)
        }
    }

    /**
     * Returns true only for the home item, which marks it handled; any other item returns false
     * and is left to other handlers.
     */
    override fun onMenuItemSelected(item: MenuItem) = if (item.itemId == android.R.id.home) {
        findNavController().navigate(R.id.action_jaltebex_card_migration_validation_to_notifications)
        true
    } else {
        false
    }

    /** Back returns to the notification screen. */
    override fun navigateBack() {
        // Back uses the same action as the button and the home item, so every exit from this
        // screen reaches the same place.
        findNavController().navigate(R.id.action_jaltebex_card_migration_validation_to_notifications)
    }
}
