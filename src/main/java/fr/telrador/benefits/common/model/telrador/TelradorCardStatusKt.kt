@file:JvmName("TelradorCardStatusKt")

package fr.telrador.benefits.common.model.telrador

import fr.telrador.benefits.common.model.open.CardStatus

fun TelradorCardStatus.toCardStatus(): CardStatus {
    // This when has no else branch, so every TelradorCardStatus constant must be listed. Each one
    // maps to the CardStatus constant of the same name.
    return when (this) {
        TelradorCardStatus.ACTIVATED -> CardStatus.ACTIVATED
        TelradorCardStatus.BLOCKED -> CardStatus.BLOCKED
        TelradorCardStatus.DISABLED -> CardStatus.DISABLED
        TelradorCardStatus.EXPIRED -> CardStatus.EXPIRED
        TelradorCardStatus.MANUFACTURING_ASKED -> CardStatus.MANUFACTURING_ASKED
        TelradorCardStatus.REMANUFACTURING_ASKED -> CardStatus.REMANUFACTURING_ASKED
        TelradorCardStatus.RENEWAL_ASKED -> CardStatus.RENEWAL_ASKED
        TelradorCardStatus.SHIPPED -> CardStatus.SHIPPED
        TelradorCardStatus.STATUS_UNKNOWN -> CardStatus.STATUS_UNKNOWN
    }
}
