/*
 * Orders recipe responses by ascending recipe id, with the same rule as RecipeIdComparator.
 */
package app.recipes

import fr.telrador.benefits.common.model.jalvilia.JalviliaRecipeResponse


class RecipeIdComparatorAlt : Comparator<JalviliaRecipeResponse> {
    override fun compare(
        leftResponse: JalviliaRecipeResponse,
        rightResponse: JalviliaRecipeResponse
    ): Int {
        // Equal ids give 0, so a stable sort keeps such responses in input order.
        return Integer.compare(leftResponse.recipe.id, rightResponse.recipe.id)
    }
}
