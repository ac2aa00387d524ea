package com.google.android.gms.tapandpay

import android.app.Activity
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/**
 * Stand-in for Google Pay's wallet client. The host has no wallet app: the stand-in's wallet is
 * one per process, in memory, with its own account and device ids. A card pushed to it (push
 * provisioning) is kept as a token, so it then counts as tokenized.
 */
class TapAndPayClient internal constructor() {
    fun isTokenized(request: IsTokenizedRequest): Task<Boolean> = Tasks.forResult(
        tokens.any {
            it.lastDigits == request.identifier && it.network == request.network &&
                it.tokenServiceProvider == request.tokenServiceProvider
        }
    )

    fun getActiveWalletId(): Task<String> = Tasks.forResult(WALLET_ID)

    fun getStableHardwareId(): Task<String> = Tasks.forResult(HARDWARE_ID)

    /** Adds the card to the wallet; a request without an opaque payment card is refused. */
    @Suppress("UNUSED_PARAMETER")
    fun pushTokenize(activity: Activity, request: PushTokenizeRequest, requestCode: Int) {
        if (request.opaquePaymentCard.isNotEmpty()) tokens.add(request)
    }

    companion object {
        private val WALLET_ID = UUID.randomUUID().toString()
        private val HARDWARE_ID = UUID.randomUUID().toString()

        /** The cards pushed to the wallet, oldest first. */
        @JvmStatic
        val tokens: MutableList<PushTokenizeRequest> = java.util.concurrent.CopyOnWriteArrayList()
    }
}
