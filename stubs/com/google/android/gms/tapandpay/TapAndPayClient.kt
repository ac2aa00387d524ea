package com.google.android.gms.tapandpay

import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in for Google Pay's wallet client: the host's wallet holds no card, so no card is ever
 * tokenized in it.
 */
class TapAndPayClient internal constructor() {
    fun isTokenized(request: IsTokenizedRequest): Task<Boolean> = Tasks.forResult(false)
}
