/*
 * Shows the DialogHolder dialog, using the given context, only for the UPDATE_TOKEN request type;
 * every other type is ignored.
 */
package fr.telrador.benefits.ui.dashboard

import android.content.Context
import dialog.DialogHolder
import app.wallet.ProviderEquipmentViewModel

class TokenUpdateObserver(private val context: Context) : (ProviderEquipmentViewModel.RequestType) -> Unit {

    override fun invoke(requestType: ProviderEquipmentViewModel.RequestType) {
        if (requestType == ProviderEquipmentViewModel.RequestType.UPDATE_TOKEN) {
            DialogHolder.show(context)
        }
    }
}
