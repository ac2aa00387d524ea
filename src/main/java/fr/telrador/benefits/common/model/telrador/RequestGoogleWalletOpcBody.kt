/*
 * Gson writes walletId as clientWalletAccountID and hardwareId as clientDeviceID. Both are
 * non-null strings.
 */
package fr.telrador.benefits.common.model.telrador

import com.google.gson.annotations.SerializedName as JsonKey

data class RequestGoogleWalletOpcBody(
    @field:JsonKey("clientWalletAccountID") val walletId: String,
    @field:JsonKey("clientDeviceID") val hardwareId: String
)
