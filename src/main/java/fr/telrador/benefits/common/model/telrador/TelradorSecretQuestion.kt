package fr.telrador.benefits.common.model.telrador

/**
 * A secret question
 */
data class TelradorSecretQuestion(

    /**
     * The secret question identifier.
     */
    val id: String,

    /**
     * The text of the secret question.
     */
    val label: String

)
