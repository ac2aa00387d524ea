package fr.telrador.benefits.ui.cado.hub

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.telrador.benefits.R

/** The home shell's tab of the cards that the user spends with, gift cards among them. */
val MENU_ID_CADO_CARTE = R.id.navigation_spend_v2

/** Opens one of the home shell's tabs: back to its first screen when the tab is the one open, else as a tap on it. */
fun Fragment.navigateToHomeTab(tabId: Int) {
    val controller = findNavController()
    if (!controller.popBackStack(tabId, false)) {
        val tab = requireActivity().requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).menu.findItem(tabId)
        NavigationUI.onNavDestinationSelected(tab, controller)
    }
}

/** Opens the graph's destination of the fragment class, with the arguments given. */
inline fun <reified T : Fragment> Fragment.navigateTo(vararg arguments: Pair<String, Any?>) {
    val controller = findNavController()
    val destination = controller.graph.first { (it as? FragmentNavigator.Destination)?.className == T::class.java.name }
    controller.navigate(destination.id, bundleOf(*arguments))
}
