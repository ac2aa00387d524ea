package fr.telrador.benefits.common.model.telrador

/**
 * Terms and conditions for a link (id)
 */
data class TelradorTermsAndCondition(

    /**
     * The identifier of the terms and conditions.
     */
    val id: String,

    /**
     * The application identifier
     */
    val applicationId: String,

    /**
     * The profile type.
     * Ex.: "EMPLOYEE"
     */
    val profileType: String,

    /**
     * The content of the terms and conditions, or null.
     */
    val content: String?

)
