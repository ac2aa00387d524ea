/*
 * Wraps FAQ questions; items defaults to an empty list when omitted.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorFaqQuestionList(
    val items: List<TelradorFaqQuestion> = emptyList()
)
