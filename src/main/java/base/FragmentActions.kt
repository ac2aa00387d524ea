package base

import app.benefits.navigation.EmployeeViewModel
import app.ui.base.BaseFragment2

/**
 * Starts the view model's load of the employee and shows the screen's progress while the given
 * action runs.
 */
fun BaseFragment2.launchAction(viewModel: EmployeeViewModel, action: Enum<*>) {
    observeViewModel(viewModel, action)
    viewModel.loadEmployee()
}

/** The base fragment under the name that its subclasses in this package's imports use. */
typealias BaseFragment = BaseFragment2

/** The authenticated base screen under the name that add product's screen extends. */
typealias BimpliBaseFragment = app.ui.base.BaseAuthenticationFragment
