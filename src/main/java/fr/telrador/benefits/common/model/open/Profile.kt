/*
 * Holds a profile's application id, type and id, built either directly or from a TelradorProfile.
 */
package fr.telrador.benefits.common.model.open

import fr.telrador.benefits.common.model.telrador.TelradorProfile

/**
 * All three fields are read-only strings with no checks.
 */
class Profile(
    val applicationId: String,
    val type: String,
    val id: String
) {
    /**
     * Copies the three fields one-to-one from the TelradorProfile.
     */
    constructor(telradorProfile: TelradorProfile) : this(
        applicationId = telradorProfile.applicationId,
        type = telradorProfile.type,
        id = telradorProfile.id
    )
}
