package fr.telrador.benefits.ui.services

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.wallet.ProviderEquipmentViewModel
import extensions.findEquipment
import fr.telrador.benefits.common.model.equipment.EquipmentId
import fr.telrador.benefits.common.model.equipment.EquipmentTokenId
import fr.telrador.benefits.ui.common.tools.navigateToCustomTab
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The services tab's CESU card (navigation_cesu, which no file gives a screen): the CESU
 * provider's page with a fresh token, in a custom tab, as the dashboard's CESU tile and FaqFragment's
 * CESU redirect open it; then back to the tab.
 */
class CesuFragment : Fragment() {

    private val equipmentViewModel: ProviderEquipmentViewModel by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The providers once they are stored
        equipmentViewModel.equipmentsMediator.observe(this) { providers ->
            if (providers.isEmpty()) return@observe
            equipmentViewModel.equipmentsMediator.removeObservers(this)
            val provider = providers.firstOrNull { it.findEquipment(EquipmentId.CES) != null }
            if (provider == null) findNavController().popBackStack()
            else equipmentViewModel.fetchEquipmentToken(provider, EquipmentTokenId.CESU).observe(this) { url ->
                url?.let { navigateToCustomTab(it) }
                findNavController().popBackStack()
            }
        }
    }
}
