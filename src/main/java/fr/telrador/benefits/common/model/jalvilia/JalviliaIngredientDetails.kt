/*
 * Holds an ingredient's singular and plural names and its quantity equivalences, serialized
 * together.
 */
package fr.telrador.benefits.common.model.jalvilia

import java.io.Serializable

data class JalviliaIngredientDetails(
        val name: JalviliaDetailsUnitName,
        val quantityEquivalences: List<JalviliaDetailsQuantityEquivalence>
) : Serializable
