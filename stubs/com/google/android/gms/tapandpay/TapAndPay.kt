package com.google.android.gms.tapandpay

import android.content.Context

/**
 * Stand-in for Google Pay's TapAndPay API (play-services-tapandpay, not served): the device's
 * wallet, which this host doesn't have; its client keeps the cards pushed to it in memory.
 */
object TapAndPay {
    const val CARD_NETWORK_VISA = 4
    const val TOKEN_PROVIDER_VISA = 4

    @JvmStatic
    fun getClient(context: Context): TapAndPayClient = TapAndPayClient()
}
