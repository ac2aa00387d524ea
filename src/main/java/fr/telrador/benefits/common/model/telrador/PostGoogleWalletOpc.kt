/*
 * Gson reads and writes the opc field under the JSON key googleToken.
 */
package fr.telrador.benefits.common.model.telrador

import com.google.gson.annotations.SerializedName as JsonKey

data class PostGoogleWalletOpc(
    @field:JsonKey("googleToken") val opc: String
)
