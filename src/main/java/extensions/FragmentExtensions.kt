package extensions

import android.content.ComponentCallbacks
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import org.koin.android.ext.android.getKoinScope
import org.koin.core.scope.Scope

/** The view lookup and Koin scopes that the screens' helpers ask for by these names. */
object FragmentExtensions {

    fun <T : View> findChildViewById(view: View, id: Int): T? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    fun koinScope(callbacks: ComponentCallbacks): Scope = callbacks.getKoinScope()
}
