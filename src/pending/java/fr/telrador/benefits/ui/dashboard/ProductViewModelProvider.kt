/*
 * Produces the ProductViewModel from the store of the activity that ActivityProvider returns, with
 * creation extras and the koinScope taken from this fragment.
 */
package fr.telrador.benefits.ui.dashboard

import androidx.activity.h_2
import androidx.fragment.app.Fragment
import extensions.FragmentExtensions
import app.product.ProductViewModel

class ProductViewModelProvider(
    private val fragment: Fragment,
    private val activityProvider: ActivityProvider
) : () -> ProductViewModel {
    override fun invoke(): ProductViewModel {
        // The store is passed twice, once after its label string, while the extras come from the
        // fragment rather than from the activity.
        val viewModelStore = activityProvider().viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        return h_2.c(
            ProductViewModel::class.java,
            viewModelStore,
            "viewModelStore",
            viewModelStore,
            defaultViewModelCreationExtras,
            FragmentExtensions.koinScope(fragment)
        )
    }
}
