package fr.telrador.benefits.ui.jalvilia.home

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.telrador.benefits.R

/** The recipes home's ways on: the favourite recipes, and the merchants that sell food. */
object JalviliaHomeFragmentDirections {

    fun actionNavigationJalviliaHomeToNavigationMonJalvilia(): NavDirections =
        ActionOnlyNavDirections(R.id.navigation_jalvilia_favorite_recipes_list)

    fun actionNavigationJalviliaHomeToNavigationWhereToSpend(): NavDirections = object : NavDirections {
        override val actionId = R.id.navigation_merchants
        override val arguments = bundleOf("shouldFilterSupermarkets" to true)
    }
}
