/*
 * Lists three account states, two active variants and one inactive, each identified by its
 * constant name.
 */
package fr.telrador.benefits.common.model.open

enum class AccountState{
    BIMPLI_PLUS_ACTIVE,
    BIMPLI_PLUS_ACTIVE_DAILY_SPENDING_AVAILABLE_ZERO,
    BIMPLI_PLUS_INACTIVE
}
