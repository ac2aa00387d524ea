/*
 * Reacts once to a cards result by first removing the result observers. When the cards are not
 * configured, it queues a navigation block that opens the add-product screen with isBlocking set.
 * Otherwise it hands control back to the activity's usual observers.
 */
package fr.telrador.benefits.ui.common

import android.os.Bundle
import fr.telrador.benefits.common.model.ListCadoCardsResult
import resources.R

class CadoCardsResultHandler(private val activity: BenefitsNavigationActivity) : (ListCadoCardsResult) -> Unit {
    override fun invoke(result: ListCadoCardsResult) {
        activity.providersViewModel.cardsResult.removeObservers(activity)
        if (!result.isConfigured) {
            activity.navViewModel.addBlock("ADD_PRODUCT_NAV_TAG") {
                val navOptions = null
                val bundle = Bundle().apply {
                    putBoolean("isBlocking", true)
                }
                val destination = R.id.navigation_bimpli_add_product
                activity.navController.navigate(destination, bundle, navOptions)
            }
        } else {
            BenefitsNavigationActivity.observeViewModels(activity)
        }
    }
}
