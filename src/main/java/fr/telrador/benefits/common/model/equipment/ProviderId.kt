/*
 * Provider matches its id string to these names exactly through valueOf, and any unmatched id
 * becomes OTHER.
 */
package fr.telrador.benefits.common.model.equipment

enum class ProviderId {
    NIT,
    LPC,
    GUEST_CLUB,
    COMITEO,
    TC,
    TELBETRA,
    OTHER
}
