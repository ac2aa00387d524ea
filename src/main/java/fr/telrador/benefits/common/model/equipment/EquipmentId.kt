/*
 * Lists the eight equipment identifiers as enum constants, in declaration order.
 */
package fr.telrador.benefits.common.model.equipment

/**
 * Equipment identifiers
 */
enum class EquipmentId {
    CMSARTICLE,
    GUEST_CLUB,
    APZ,
    LACAGNOTTE,
    CTX,
    CADO,
    CES,
    TELBETRA
}
