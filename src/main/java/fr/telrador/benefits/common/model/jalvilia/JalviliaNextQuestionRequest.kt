/*
 * Request body that wraps a single questionnaire question.
 */
package fr.telrador.benefits.common.model.jalvilia

data class JalviliaNextQuestionRequest (val question: JalviliaQuestion )
