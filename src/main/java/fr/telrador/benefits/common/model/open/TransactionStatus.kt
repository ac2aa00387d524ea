package fr.telrador.benefits.common.model.open

/**
 * Transaction's constructor copies TelradorTransaction.status into these values without mapping.
 */
enum class TransactionStatus {
    IN_PROGRESS, FAILURE, REGULARIZATION, CLOSED, LOADING
}
