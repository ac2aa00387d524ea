package fr.telrador.benefits.common.model.jalvilia

import java.io.Serializable

/**
 * A tool that a recipe needs.
 */
data class RecipeDetailsTool(val name: JalviliaDetailsUnitName) : Serializable
