/*
 * Error labels for a wallet or account, with a single helper that tests for one of them.
 */
package fr.telrador.benefits.common.model.telbetra

enum class TelbetraErrorLabel {
    TOS_TO_REVALIDATE,
    COMPANY_NO_MORE_A_CUSTOMER,
    PAYPERIOD_CL_CONTRACT_NOT_YET_ACTIVE,
    PAYPERIOD_CLOSED,
    EMPLOYEE_PAUSED,
    NO_MORE_ACTIVE_CONTRACTS,
    CONTRACT_NOT_YET_ACTIVE,
    OTHER
}

/**
 * True only for PAYPERIOD_CLOSED; every other label, OTHER included, gives false.
 */
fun TelbetraErrorLabel.isClosed(): Boolean {
    return this == TelbetraErrorLabel.PAYPERIOD_CLOSED
}
