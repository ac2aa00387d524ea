/*
 * Shows a three-page mobility onboarding on the shared OnBoardingFragment and passes the
 * mobility_enjoy_button string to the base class. Each page is an OnBoardingPageContent with the
 * same background layout, a title and an icon. The first page has a body text, and the other two
 * have a map from item strings to TextItem icons. When the user finishes, the fragment records
 * that the onboarding was shown and pops itself. It opens the mobility hub only when the
 * isFromDashboard argument is true.
 */
package fr.telrador.benefits.ui.mobility

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.tools.saveHasMobilityOnboardShown
import app.onboarding.MobilityOnBoardingFragmentArgs
import app.benefits.navigation.OnBoardingFragment
import app.benefits.navigation.OnBoardingPageContent

class MobilityOnBoardingFragment : OnBoardingFragment(R.string.mobility_enjoy_button) {

    /**
     * Navigation arguments; isFromDashboard is false only when opened by the hub's replay-tutorial
     * button.
     */
    private val onboardingViewModel: MobilityOnBoardingFragmentArgs by navArgs()

    // Built anew on every access
    override val pages: List<OnBoardingPageContent>
        get() = listOf(
            OnBoardingPageContent(R.layout.view_mobility_onboarding_background, R.string.mobility_onboarding_first_page_title, R.drawable.ic_bus, R.string.mobility_onboarding_first_page_text),
            OnBoardingPageContent(
                R.layout.view_mobility_onboarding_background,
                R.string.mobility_onboard_second_page_title,
                R.drawable.ic_bicycle,
                null,
                contentItemsMap = mapOf(
                    R.string.mobility_onboard_second_page_first_item to TextItem(R.drawable.ic_bike),
                    R.string.mobility_onboard_second_page_second_item to TextItem(R.drawable.ic_tram),
                    R.string.mobility_onboard_third_page_second_item to TextItem(text = R.drawable.ic_car_side)
                )
            ),
            OnBoardingPageContent(
                R.layout.view_mobility_onboarding_background,
                R.string.mobility_onboard_second_page_title,
                R.drawable.ic_bicycle,
                null,
                contentItemsMap = mapOf(
                    R.string.mobility_onboard_third_page_first_item to TextItem(R.drawable.ic_car),
                    R.string.mobility_onboard_third_page_second_item to TextItem(R.drawable.ic_scooter_green),
                    R.string.mobility_onboard_third_page_third_item to TextItem(R.drawable.ic_moto, true)
                )
            )
        )

    /**
     * The order matters. The shown flag is saved first, then navigateUp removes this screen, and
     * only then is the hub pushed, so the onboarding never stays under the new hub on the back
     * stack.
     */
    override fun onFinishOnboarding() {
        saveHasMobilityOnboardShown()
        findNavController().navigateUp()
        // When the value is false, navigateUp alone returns to the hub that opened the onboarding.
        // When it is true, the hub is opened explicitly after the pop.
        if (onboardingViewModel.isFromDashboard) {
            findNavController().navigate(R.id.navigation_mobility_hub)
        }
    }
}
