/*
 * Four fixed constants naming the possible reasons for a dispute.
 */
package app.dispute

enum class DisputeReason {
    ROB,
    LOSS,
    NOT_ARRIVED_CARD,
    WRONG_PIN_CODE
}
