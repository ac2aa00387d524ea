package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The navigation calls that the screens make by these names. */
object NavigationComponent {

    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    fun navigate(navController: NavController, destinationId: Int) = navController.navigate(destinationId)
}
