package fr.telrador.benefits.common.model.telrador

/**
 * Unlike TelradorCguAcceptance, profileType has no default here; only type does.
 */
data class TelradorCguValidation(
    val profileType: String,
    val toBeReaccepted: Boolean,
    val applicationId: String,
    val type: String? = null
)
