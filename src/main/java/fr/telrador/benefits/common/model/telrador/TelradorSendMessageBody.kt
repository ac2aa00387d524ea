package fr.telrador.benefits.common.model.telrador

/**
 * Model used to send a message from the client to the back office.
 */
data class TelradorSendMessageBody(

    /**
     * Message subject.
     */
    val subject: String,

    /**
     * Message related to the subject.
     */
    val message: String

)
