package pincode

/**
 * What an address change does before the address screen opens (the PIN code screens hide their
 * web view's information with it).
 */
typealias BimpliPinCodeWebviewInfoView = () -> Unit
