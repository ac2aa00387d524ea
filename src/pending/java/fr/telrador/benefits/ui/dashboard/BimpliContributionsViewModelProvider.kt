/*
 * Obtains the BimpliContributionsViewModel using the view model store of whatever fragment
 * ContributionsOwnerProvider returns, together with this fragment's creation extras and the scope
 * from FragmentExtensions.koinScope.
 */
package fr.telrador.benefits.ui.dashboard

import androidx.activity.h_2
import androidx.fragment.app.Fragment
import extensions.FragmentExtensions
import app.wallet.BimpliContributionsViewModel

class BimpliContributionsViewModelProvider(
        private val fragment: Fragment,
        private val contributionsOwnerProvider: ContributionsOwnerProvider
) : () -> BimpliContributionsViewModel {
    override fun invoke(): BimpliContributionsViewModel {
        // The store comes from a fragment, not an activity as in the sibling providers, and it is
        // passed twice, once after its label string.
        val viewModelStore = contributionsOwnerProvider().viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        return h_2.c(
            BimpliContributionsViewModel::class.java,
            viewModelStore,
            "viewModelStore",
            viewModelStore,
            defaultViewModelCreationExtras,
            FragmentExtensions.koinScope(fragment)
        )
    }
}
