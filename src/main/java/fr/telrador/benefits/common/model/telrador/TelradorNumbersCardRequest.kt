package fr.telrador.benefits.common.model.telrador

/**
 * The card number, encrypted by the API (hex), as CardDetailsDecryptor reads it.
 */
data class TelradorNumbersCardRequest(val encryptedCardNumber: String)
