package fr.telrador.benefits.common.model.telrador

import java.io.Serializable

/**
 * Java serialization also needs the TelradorAmount runtime value to be Serializable.
 */
data class Donation(
    val amount: TelradorAmount,
    val dateTime: String,
    val associationId: Int
) : Serializable
