/*
 * Records a CGU acceptance; profileType defaults to "EMPLOYEE" and version defaults to null.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorCguAcceptance(
    val applicationId: String,
    val profileType: String = "EMPLOYEE",
    val version: String? = null
)
