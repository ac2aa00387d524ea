/*
 * Pairs a ViewModel class with the function that builds it from CreationExtras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer<out T : ViewModel>(
	val viewModelClass: Class<out T>,
	val initializer: ((creationExtras: CreationExtras) -> T)
)
