/*
 * Runs a four-page onboarding on the shared OnBoardingFragment, passing it the done label. On
 * finish it records that the onboarding was shown and pops itself, then opens the hub only when
 * the isFromDashboard argument is true; the hub's replay button passes false, so it simply returns
 * to the hub.
 */
package fr.telrador.benefits.ui.telbetra

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import fr.telrador.benefits.ui.common.tools.saveHasTelbetraOnboardShown
import app.benefits.navigation.OnBoardingFragment
import app.benefits.navigation.OnBoardingPageContent
import resources.R
import app.telbetra.TelbetraOnBoardingFragmentArgs

internal class TelbetraOnBoardingFragment : OnBoardingFragment(R.string.telbetra_onboarding_done) {

    /**
     * Navigation arguments, read only for isFromDashboard.
     */
    private val viewModel by navArgs<TelbetraOnBoardingFragmentArgs>()

    /**
     * The getter builds a new list on each access, in page order.
     */
    override val pages: List<OnBoardingPageContent>
        get() = listOf(
            OnBoardingPageContent(
                R.layout.view_telbetra_onboarding_first_page,
                R.string.telbetra_onboarding_first_item
            ),
            OnBoardingPageContent(
                R.layout.view_telbetra_onboarding_second_page,
                R.string.telbetra_onboarding_second_item
            ),
            OnBoardingPageContent(
                R.layout.view_telbetra_onboarding_third_page,
                R.string.telbetra_onboarding_third_item
            ),
            OnBoardingPageContent(
                R.layout.view_telbetra_onboarding_fourth_page,
                R.string.telbetra_onboarding_fourth_item
            )
        )

    override fun onFinishOnboarding() {
        saveHasTelbetraOnboardShown()
        // Popped before navigating so the onboarding does not stay beneath the hub.
        findNavController().popBackStack()
        if (viewModel.isFromDashboard) {
            findNavController().navigate(R.id.navigation_telbetra_hub)
        }
    }
}
