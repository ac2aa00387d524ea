package fr.telrador.benefits.common.model.telrador

/**
 * The PIN code, encrypted by the API, as PinCodeDecryptor reads it.
 */
data class TelradorPinCode(val pinCode: String, val ktkKey: String, val ktaKey: String)
