/*
 * Lists the card states; any new constant must also be added to toCardStatus, because its when has
 * no else branch.
 */
package fr.telrador.benefits.common.model.telrador

enum class TelradorCardStatus {
    SHIPPED, ACTIVATED, DISABLED, BLOCKED, MANUFACTURING_ASKED, REMANUFACTURING_ASKED,
    EXPIRED, RENEWAL_ASKED, STATUS_UNKNOWN;
}
