package fr.telrador.benefits.common.model.telrador

/**
 * A user profile.
 */
data class TelradorProfile(

    /**
     * The application identifier.
     */
    val applicationId: String,

    /**
     * The application name.
     */
    val applicationName: String,

    /**
     * The type of profile.
     * Ex.: "EMPLOYEE"
     */
    val type: String,

    /**
     * The profile identifier.
     */
    val id: String

)
