package fr.telrador.benefits.common.model.jalvilia

import java.io.Serializable

/**
 * Tool entity describing the tool that will be used for the preparation.
 * @property name unit name
 */
data class RecipeTool(
    val name: JalviliaUnitName
) : Serializable
