/*
 * Serializable data holder pairing a numeric id with optional text strings.
 */
package fr.telrador.benefits.common.model.jalvilia

import java.io.Serializable

data class JalviliaQuestionResponse(
    val id: Int,
    var text: String? = null,
    var nutritionDetails: String? = null
) : Serializable
