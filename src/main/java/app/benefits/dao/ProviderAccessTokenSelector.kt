/*
 * Function reading a provider's access token from its external user; the result may be null.
 */
package app.benefits.dao

import fr.telrador.benefits.common.model.equipment.Provider

val providerAccessTokenSelector: (Provider) -> String? = { provider -> provider.externalUser.accessToken }
