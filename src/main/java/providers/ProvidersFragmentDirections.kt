package providers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.resources.ResourceIds

/** The providers screen's way on to the Cado product history (with the flag WIP_CADO_V2). */
object ProvidersFragmentDirections {

    fun actionProductsFragmentToCadoActivationFragment(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.providers_to_cado_product_history)
}
