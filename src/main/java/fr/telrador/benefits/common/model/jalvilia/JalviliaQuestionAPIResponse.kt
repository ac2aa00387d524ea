package fr.telrador.benefits.common.model.jalvilia

/**
 * Class representing a question returned by the recipe questionnaire API.
 *
 * @property question the question returned
 */
data class JalviliaQuestionAPIResponse(val question: JalviliaQuestion)
