package app.recipes

import fr.telrador.benefits.common.model.jalvilia.JalviliaRecipeResponse

import app.converters.Converters

class RecipeIdComparatorAlt : Comparator<JalviliaRecipeResponse> {
    override fun compare(
        leftResponse: JalviliaRecipeResponse,
        rightResponse: JalviliaRecipeResponse
    ): Int {
        // Same ordering as RecipeIdComparator, by recipe id.
        return Converters.compareInts(leftResponse.recipe.id, rightResponse.recipe.id)
    }
}
