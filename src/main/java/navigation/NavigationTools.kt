package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The navigation controller of the host that holds the fragment. */
fun Fragment.findNavControllerSafely(): NavController = NavHostFragment.findNavController(this)
