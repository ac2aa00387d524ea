/*
 * Holds a fixed list of four objects from app.benefits.dao, in the order given.
 */
package app.session

import app.benefits.dao.TransactionModule
import app.benefits.dao.Account
import app.benefits.dao.LastMerchantSearch
import app.benefits.dao.OpinionTriggerModule

object SupportedProviders {
    val SUPPORTED_PROVIDERS = listOf(
        Account,
        TransactionModule,
        LastMerchantSearch,
        OpinionTriggerModule
    )
}
