/*
 * A ViewModelProvider.Factory that builds ViewModels only from the initializers given to it. An
 * initializer matches only when its class equals the requested class exactly, so subclasses do not
 * match. The create overload without extras always throws.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializerFactory(
	private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
	// region        Methods

	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		throw UnsupportedOperationException(
			"Factory.create(String) is unsupported.  This Factory requires " +
					"`CreationExtras` to be passed into `create` method.",
		)
	}
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
		var viewModel: T? = null
		// Every initializer is checked and each match is invoked, so when several share a class
		// the last result wins.
		initializers.forEach {
			if (it.viewModelClass == modelClass) {
				viewModel = it.initializer.invoke(extras) as? T
			}
		}
		// When no initializer matches, the result is an IllegalArgumentException that names the
		// class.
		return viewModel
			?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
	}

}
