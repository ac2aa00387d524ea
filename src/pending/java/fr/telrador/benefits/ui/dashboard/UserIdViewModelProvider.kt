/*
 * Gets the UserIdViewModel from the store of the activity supplied by UserIdActivityProvider,
 * combined with this fragment's default creation extras and koinScope.
 */
package fr.telrador.benefits.ui.dashboard

import androidx.activity.h_2
import androidx.fragment.app.Fragment
import extensions.FragmentExtensions
import lambda.UserIdViewModel

class UserIdViewModelProvider(
    private val fragment: Fragment,
    private val userIdActivityProvider: UserIdActivityProvider
) : () -> UserIdViewModel {
    override fun invoke(): UserIdViewModel {
        // This throws if the fragment has no activity yet, because the provider relies on
        // requireActivity.
        val viewModelStore = userIdActivityProvider().viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        return h_2.c(
            UserIdViewModel::class.java,
            viewModelStore,
            "viewModelStore",
            viewModelStore,
            defaultViewModelCreationExtras,
            FragmentExtensions.koinScope(fragment)
        )
    }
}
