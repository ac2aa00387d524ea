/*
 * Yields the ProviderEquipmentViewModel by pairing the host activity's view model store, reached
 * through ProviderEquipmentActivityProvider, with this fragment's creation extras and koinScope.
 */
package fr.telrador.benefits.ui.dashboard

import androidx.activity.h_2
import androidx.fragment.app.Fragment
import extensions.FragmentExtensions
import app.wallet.ProviderEquipmentViewModel

class ProviderEquipmentViewModelProvider(
    private val fragment: Fragment,
    private val providerEquipmentActivityProvider: ProviderEquipmentActivityProvider
) : () -> ProviderEquipmentViewModel {
    override fun invoke(): ProviderEquipmentViewModel {
        // This requires an attached fragment, since the activity provider calls requireActivity;
        // the same store is then passed twice, once after its label.
        val viewModelStore = providerEquipmentActivityProvider().viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        return h_2.c(
            ProviderEquipmentViewModel::class.java,
            viewModelStore,
            "viewModelStore",
            viewModelStore,
            defaultViewModelCreationExtras,
            FragmentExtensions.koinScope(fragment)
        )
    }
}
