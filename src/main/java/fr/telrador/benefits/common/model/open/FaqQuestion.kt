/*
 * Holds one FAQ entry. The secondary constructor takes id and title from a TelradorFaqQuestion and
 * htmlContent from an optional TelradorFaqResponse, null without one.
 */
package fr.telrador.benefits.common.model.open

import fr.telrador.benefits.common.model.telrador.TelradorFaqQuestion
import fr.telrador.benefits.common.model.telrador.TelradorFaqResponse

data class FaqQuestion(val questionId: String,
                       val question: String,
                       val htmlContent: String? = null) {

    constructor(question: TelradorFaqQuestion, response: TelradorFaqResponse? = null) : this(
        question.id,
        question.title,
        response?.htmlContent
    )
}
