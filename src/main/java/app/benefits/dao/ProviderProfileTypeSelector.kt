/*
 * Function reading a provider's profile type from its external user; the result may be null.
 */
package app.benefits.dao

import fr.telrador.benefits.common.model.equipment.Provider

val providerProfileTypeSelector: (Provider) -> String? = { provider -> provider.externalUser.profileType }
