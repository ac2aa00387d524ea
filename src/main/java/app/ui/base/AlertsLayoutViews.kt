package app.ui.base

import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Views a host layout must expose. Every member is non-null, so implementations must supply all
 * six.
 */
interface AlertsLayoutViews {
    val toolbar: MaterialToolbar
    val contentLayout: ConstraintLayout
    val frameContainer: FrameLayout
    val secondToolbar: MaterialToolbar
    val coordinatorLayout: CoordinatorLayout
    val bottomNavigation: BottomNavigationView
}
