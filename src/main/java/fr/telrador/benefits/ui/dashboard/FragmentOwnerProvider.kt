/*
 * Returns the fragment given at construction, unchanged, on every call.
 */
package fr.telrador.benefits.ui.dashboard

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
