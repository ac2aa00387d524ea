package errors

/** The provider's account can't ask for an advance payment (TelbetraAdvancePayment). */
class ProviderNotEligibleException : Exception("The provider's account is not eligible for an advance payment")
