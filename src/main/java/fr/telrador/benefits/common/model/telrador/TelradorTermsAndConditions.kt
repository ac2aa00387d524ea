package fr.telrador.benefits.common.model.telrador

/**
 * Terms and conditions for an application.
 */
data class TelradorTermsAndConditions(

    /**
     * A list of conditions
     */
    val items: List<TelradorTermsAndCondition>

)
