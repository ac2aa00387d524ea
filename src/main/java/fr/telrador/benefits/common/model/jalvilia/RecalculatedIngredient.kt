/*
 * One rescaled ingredient row built by getIngredientsListByQuantity.
 */
package fr.telrador.benefits.common.model.jalvilia

data class RecalculatedIngredient(
    val unitName: String?,
    val description: String?,
    val shouldShowDescription: Boolean
)
