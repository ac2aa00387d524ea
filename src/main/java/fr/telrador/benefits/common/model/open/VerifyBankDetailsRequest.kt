/*
 * Pairs a set of bank details with an employee id; toString prints both fields.
 */
package fr.telrador.benefits.common.model.open

data class VerifyBankDetailsRequest(
    val bankDetails: BankDetails,
    val employeeId: String
) {
    override fun toString(): String {
        return "VerifyBankDetailsRequest(bankDetails=$bankDetails, employeeId=$employeeId)"
    }
}
