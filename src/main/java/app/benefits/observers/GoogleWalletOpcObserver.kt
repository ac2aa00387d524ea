/*
 * Turns the OPC string into UTF-8 bytes and emits it through mutableOpc, paired with the address
 * GoogleWalletOpcRequest put in the shared holder.
 */
package app.benefits.observers

import com.google.android.gms.tapandpay.issuer.UserAddress
import kotlin.jvm.internal.Ref

class GoogleWalletOpcObserver(
    private val viewModel: GoogleWalletViewModel,
    private val addressHolder: Ref.ObjectRef<UserAddress>
) : (String) -> Unit {
    override fun invoke(opc: String): Unit = viewModel.mutableOpc.setValue(GoogleInAppData(addressHolder.element!!, opc.toByteArray()))
}
