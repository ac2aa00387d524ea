// Stand-in for androidx.navigation:navigation-ui, which no registry here serves: the action bar
// and the bottom navigation follow the NavController. A menu item navigates to the destination of
// the same id, as a top-level switch (single top, back stack popped to the graph's start with its
// state saved); the action bar shows the destination's label, with Up away from the top level.
package androidx.navigation.ui

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

class AppBarConfiguration(val topLevelDestinations: Set<Int>) {
    fun isTopLevelDestination(destination: NavDestination) = destination.id in topLevelDestinations
}

object NavigationUI {
    @JvmStatic
    fun onNavDestinationSelected(item: MenuItem, navController: NavController): Boolean {
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)
            .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
            .build()
        return try {
            navController.navigate(item.itemId, null, options)
            navController.currentDestination?.id == item.itemId
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}

fun AppCompatActivity.setupActionBarWithNavController(navController: NavController, configuration: AppBarConfiguration) {
    navController.addOnDestinationChangedListener { _, destination, arguments ->
        supportActionBar?.apply {
            // The label's {argument} placeholders are filled from the destination's arguments.
            destination.fillInLabel(this@setupActionBarWithNavController, arguments)?.let { title = it }
            setDisplayHomeAsUpEnabled(!configuration.isTopLevelDestination(destination))
        }
    }
}

fun NavigationBarView.setupWithNavController(navController: NavController) {
    setOnItemSelectedListener { NavigationUI.onNavDestinationSelected(it, navController) }
    val view = WeakReference(this)
    navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: android.os.Bundle?) {
            val bar = view.get() ?: return controller.removeOnDestinationChangedListener(this)
            for (i in 0 until bar.menu.size()) {
                val item = bar.menu.getItem(i)
                if (destination.hierarchy.any { it.id == item.itemId }) item.isChecked = true
            }
        }
    })
}
