/*
 * Declares the views a layout exposes to base fragment code: toolbars, containers, the coordinator
 * and bottom navigation. tabContainer takes the navigation's first child and yields null when that
 * child is missing or is not a ViewGroup.
 */
package app.ui.base

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView

interface AlertsLayoutViews {
    val toolbar: MaterialToolbar
    val contentLayout: ConstraintLayout
    val frameContainer: FrameLayout
    val secondToolbar: MaterialToolbar
    val coordinatorLayout: CoordinatorLayout
    val bottomNavigation: BottomNavigationView

    /** The bottom navigation's tabs, which BaseFragment2 hands the accessibility focus to. */
    val tabContainer: ViewGroup? get() = bottomNavigation.getChildAt(0) as? ViewGroup
}
