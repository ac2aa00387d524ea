/*
 * The five choices a transaction list can be filtered by.
 */
package transactions

enum class TransactionFilter {
    DEBIT, CREDIT, ALL, BIMPLI_PLUS, REFUSAL
}
