package fr.telrador.benefits.common.model.open

import fr.telrador.benefits.common.model.telrador.TelradorSecretQuestion

class SecretQuestion(
    val id: String,
    val label: String
) {

    /**
     * Copies id and label unchanged from the TelradorSecretQuestion.
     */
    constructor(question: TelradorSecretQuestion) : this(
        id = question.id,
        label = question.label
    )
}
