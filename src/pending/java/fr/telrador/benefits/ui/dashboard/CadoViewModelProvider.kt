/*
 * Resolves the CadoViewModel from the view model store of the activity supplied by
 * CadoActivityProvider, plus this fragment's creation extras and its koinScope.
 */
package fr.telrador.benefits.ui.dashboard

import androidx.activity.h_2
import androidx.fragment.app.Fragment
import extensions.FragmentExtensions
import app.wallet.CadoViewModel

class CadoViewModelProvider(
    private val fragment: Fragment,
    private val cadoActivityProvider: CadoActivityProvider
) : () -> CadoViewModel {
    override fun invoke(): CadoViewModel {
        // Invoking this before the fragment is attached throws, because the activity provider
        // calls requireActivity.
        val viewModelStore = cadoActivityProvider().viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        return h_2.c(
            CadoViewModel::class.java,
            viewModelStore,
            "viewModelStore",
            viewModelStore,
            defaultViewModelCreationExtras,
            FragmentExtensions.koinScope(fragment)
        )
    }
}
