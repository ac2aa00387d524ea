/*
 * Supplies a TelbetraViewModel for a fragment on each call. It asks the provider for the store
 * owner, then returns h_2.c called with the view model class, that owner's store, the fragment's
 * default creation extras and FragmentExtensions.scopeOf(fragment).
 */
package fr.telrador.benefits.ui.dashboard

import androidx.activity.h_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import extensions.FragmentExtensions
import kotlin.jvm.internal.Lambda
import app.telbetra.TelbetraViewModel

class SecondViewModelProviderLambda(val fragment: Fragment, provider: SecondViewModelOwnerProducer) : Lambda<Any?>(0), () -> Any? {
    val provider: () -> Any? = provider

    override fun invoke(): Any? {
        // The provider's result must be a ViewModelStoreOwner, or this cast throws.
        val viewModelStore = (provider.invoke() as ViewModelStoreOwner).viewModelStore
        val extrasProducer = fragment.defaultViewModelCreationExtras

        return h_2.c(
            TelbetraViewModel::class.java,
            viewModelStore,
            "viewModelStore",
            viewModelStore,
            extrasProducer,
            FragmentExtensions.scopeOf(fragment)
        )
    }
}
