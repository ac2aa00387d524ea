/*
 * Registers Endpoints as a Koin single, so the validation array is built once and then shared.
 */
package endpoints

import app.request.validation.RequestValidation
import org.koin.core.module.Module

internal object EndpointsModule : (Module) -> Unit {

  override fun invoke(module: Module) {
    module.single<Array<RequestValidation>>(definition = Endpoints())
  }
}
