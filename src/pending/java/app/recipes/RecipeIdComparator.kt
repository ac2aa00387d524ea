package app.recipes

import fr.telrador.benefits.common.model.jalvilia.JalviliaRecipeResponse

import app.converters.Converters

class RecipeIdComparator : Comparator<JalviliaRecipeResponse> {
  override fun compare(
    leftResponse: JalviliaRecipeResponse,
    rightResponse: JalviliaRecipeResponse
  ): Int {
    // Orders responses by their recipe ids through Converters.compareInts.
    return Converters.compareInts(leftResponse.recipe.id, rightResponse.recipe.id)
  }
}
