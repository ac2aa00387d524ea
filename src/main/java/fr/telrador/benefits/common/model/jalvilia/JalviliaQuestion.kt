/*
 * Questionnaire question with mutable type, text, skippable and responses fields; serializable so
 * a next-question response can write it into a Parcel.
 */
package fr.telrador.benefits.common.model.jalvilia

import java.io.Serializable

data class JalviliaQuestion(
        val id: Int,
        var type: String? = null,
        var text: String? = null,
        var skippable: Boolean? = null,
        var responses: List<JalviliaQuestionResponse>
) : Serializable
