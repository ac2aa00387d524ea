package app.session

import app.codec.nf_2

import app.benefits.dao.TransactionModule
import app.benefits.dao.AccountModule
import app.benefits.dao.LastMerchantSearchModule
import app.benefits.dao.OpinionTriggerModule

object SupportedProviders {
    /**
     * Collects the account, transaction, merchant search and opinion trigger modules in one place.
     */
    val SUPPORTED_PROVIDERS = nf_2.S(
        AccountModule.module,
        TransactionModule.module,
        LastMerchantSearchModule.module,
        OpinionTriggerModule.module
    )
}
