/*
 * Recipe details model that derives display values from raw fields: times stored in seconds become
 * whole minutes, the first image supplies the path, and ingredients are rescaled for a requested
 * quantity. getIngredientsListByQuantity drives the scaling: for each ingredient it multiplies the
 * per-unit amount with calculateQuantityForUnit, then passes that product to
 * getIngredientDescription to find a matching equivalence label. getTotalPeople and getUnitsType
 * both use numberOfPersonsForOneUnit with the same quantity.
 */
package fr.telrador.benefits.common.model.jalvilia

import java.io.Serializable

data class JalviliaRecipeDetailsResponse(
    val id: Int,
    val cookingTime: Int,
    val bakingTime: Int,
    val numberOfPersonsForOneUnit: Int?,
    val name: JalviliaRecipeNameDescription,
    val description: JalviliaRecipeNameDescription,
    val unitName: JalviliaDetailsUnitName?,
    val steps: List<RecipeDetailsStep>,
    val images: List<RecipeImage>,
    val tools: List<RecipeDetailsTool>,
    val toolsForOneUnit: List<RecipeDetailsTool>,
    val ingredients: List<RecipeDetailsIngredients>,
    val kcalForOneUnit: Double
) : Serializable {

    /**
     * Integer division truncates, so 150 seconds gives 2 and 59 gives 0.
     */
    val cookingTimeInMins: Int
        get() = cookingTime / SECONDS_TO_MIN

    val bakingTimeInMins: Int
        get() = bakingTime / SECONDS_TO_MIN

    /**
     * Null for an empty list; later images are ignored.
     */
    val imageUrlPath: String?
        get() = if (images.isNotEmpty()) images[0].path else null

    fun calculateQuantityForUnit(
        ingredient: RecipeDetailsIngredients,
        quantity: Int
    ): Int? {
        // Null when the per-unit quantity is absent; otherwise, for example, 50 × 3 gives 150.
        return ingredient.quantityForOneUnit?.times(quantity)
    }

    fun getIngredientDescription(
        ingredientDetails: RecipeDetailsIngredients,
        quantity: Int
    ): String? {
        // Ranges are inclusive at both ends. If ranges overlap, the earliest in the list wins. If
        // none matches, the result is null.
        val equivalence = ingredientDetails.ingredient.quantityEquivalences.firstOrNull {
            it.minimum <= quantity && it.maximum >= quantity
        }
        // Null when no range matched or the label is missing.
        return equivalence?.label?.fr
    }

    fun getIngredientsListByQuantity(quantity: Int): List<RecalculatedIngredient> {
        val ingredientList = mutableListOf<RecalculatedIngredient>()
        // One row per ingredient, in the same order, so the output size equals ingredients.size.
        ingredients.forEach { ingredientDetails ->
            val quantityForOneUnit = calculateQuantityForUnit(ingredientDetails, quantity)
            // Despite its name, this holds the scaled total, and it is the value matched against
            // the equivalence ranges.
            val description = quantityForOneUnit?.let { qtyForUnit ->
                getIngredientDescription(ingredientDetails, qtyForUnit)
            }
            ingredientList.add(
                RecalculatedIngredient(
                    unitName = ingredientDetails.ingredient.name.singular.fr,
                    description = description,
                    shouldShowDescription = quantityForOneUnit != null
                )
            )
        }
        return ingredientList
    }

    fun getTotalPeople(quantity: Int): Int? {
        // For example, 4 persons per unit × 3 gives 12; null when persons per unit is unknown.
        return numberOfPersonsForOneUnit?.times(quantity)
    }

    // An unknown number of persons per unit is treated as one person per unit.
    fun getUnitsType(quantity: Int): UnitTypes {
        // Branches are tested in order, so the last two run only when persons per unit is non-null
        // and not 1. For example, 4 persons and quantity 1 give MANY_PER_UNIT_SINGLE_QUANTITY;
        // null persons and quantity 0 give ONE_PER_UNIT_MULTIPLE_QUANTITY.
        return when {
            (numberOfPersonsForOneUnit == null || numberOfPersonsForOneUnit == 1) && quantity == 1 -> UnitTypes.ONE_PER_UNIT_SINGLE_QUANTITY
            (numberOfPersonsForOneUnit == null || numberOfPersonsForOneUnit == 1) && quantity != 1 -> UnitTypes.ONE_PER_UNIT_MULTIPLE_QUANTITY
            quantity == 1 -> UnitTypes.MANY_PER_UNIT_SINGLE_QUANTITY
            else -> UnitTypes.MANY_PER_UNIT_MULTIPLE_QUANTITY
        }
    }

    companion object {
        private const val SECONDS_TO_MIN = 60
    }

    enum class UnitTypes {
        ONE_PER_UNIT_SINGLE_QUANTITY,
        MANY_PER_UNIT_SINGLE_QUANTITY,
        ONE_PER_UNIT_MULTIPLE_QUANTITY,
        MANY_PER_UNIT_MULTIPLE_QUANTITY
    }
}
