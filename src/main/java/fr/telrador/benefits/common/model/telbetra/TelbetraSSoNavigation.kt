/*
 * Navigation targets, each carrying a string value, for example SIMULATOR maps to simulator.
 */
package fr.telrador.benefits.common.model.telbetra

enum class TelbetraSSoNavigation(val value: String) {
    HISTORY("advance_payments_history"),
    SHIELD("overdraft_shield"),
    SIMULATOR("simulator"),
    HELP_DESK("helpdesk")
}
