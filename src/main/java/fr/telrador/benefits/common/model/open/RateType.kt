/*
 * Lists the two kinds a Rate can carry: PAPER or DEMAT.
 */
package fr.telrador.benefits.common.model.open

enum class RateType {
    PAPER,
    DEMAT
}
