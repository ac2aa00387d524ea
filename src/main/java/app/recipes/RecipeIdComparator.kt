/*
 * Orders recipe responses by ascending recipe id.
 */
package app.recipes

import fr.telrador.benefits.common.model.jalvilia.JalviliaRecipeResponse


class RecipeIdComparator : Comparator<JalviliaRecipeResponse> {
  override fun compare(
    leftResponse: JalviliaRecipeResponse,
    rightResponse: JalviliaRecipeResponse
  ): Int {
    // Integer.compare cannot overflow, unlike subtracting ids near Int.MIN_VALUE and
    // Int.MAX_VALUE.
    return Integer.compare(leftResponse.recipe.id, rightResponse.recipe.id)
  }
}
