/*
 * Always hands back the same fragment it was constructed with.
 */
package fr.telrador.benefits.ui.dashboard

import androidx.fragment.app.Fragment

class ContributionsOwnerProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
