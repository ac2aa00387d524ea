/*
 * Given the loaded employee, builds a Google Pay UserAddress from the street, city, postal code
 * and cell phone, and stores it in the holder shared with GoogleWalletOpcObserver. It then runs
 * the cached holder id through GoogleWalletFunction and OpcMapper on the repository's io
 * scheduler.
 */
package app.benefits.observers

import app.benefits.GoogleWalletFunction
import app.benefits.OpcMapper
import com.google.android.gms.tapandpay.issuer.UserAddress
import fr.telrador.benefits.common.model.open.Employee
import kotlin.jvm.internal.Ref
import io.reactivex.Single as o_2

class GoogleWalletOpcRequest(
    private val addressHolder: Ref.ObjectRef<UserAddress>,
    private val viewModel: GoogleWalletViewModel,
    private val walletId: String,
    private val hardwareId: String
) : (Employee) -> o_2<String> {

    override fun invoke(employee: Employee): o_2<String> = viewModel.cardRepository.run {
        val address = employee.address
        // The address is kept for the observer that receives the OPC
        addressHolder.element = UserAddress.newBuilder()
            .setAddress1(address?.street)
            .setLocality(address?.city)
            .setCountryCode("FR")
            .setPostalCode(address?.postalCode)
            .setPhoneNumber(employee.personalCellPhoneNumber)
            .build()
        // The holder is filled here, before the Single is subscribed, so the observer finds it set
        // when the OPC arrives.
        getCachedHolderId()
            .flatMap(GoogleWalletFunction(this, walletId, hardwareId)::invoke)
            .map(OpcMapper::invoke)
            .subscribeOn(ioScheduler)
    }
}
