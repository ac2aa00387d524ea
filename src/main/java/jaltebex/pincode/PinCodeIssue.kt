/*
 * Lists two PIN code issues: a lost code and one that never arrived.
 */
package jaltebex.pincode

public enum class PinCodeIssue {
    LOST_PIN_CODE,
    NOT_ARRIVED_CODE,
}
