/*
 * Gives back the fragment's host activity per call, throwing through requireActivity if it is
 * detached.
 */
package fr.telrador.benefits.ui.dashboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ProviderEquipmentActivityProvider(
    private val activityHolder: Fragment
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = activityHolder.requireActivity()
}
