package fr.telrador.benefits.common.dao.common

import androidx.room.RoomDatabase
import app.benefits.dao.AccountStore
import app.benefits.dao.LastMerchantSearchStore
import app.benefits.dao.OpinionTriggerRepository
import app.benefits.dao.TransactionRepository

/**
 * The cache database (tables Account, LastMerchantSearch, OpinionTrigger, Transaction). Room runs
 * it through CacheDatabase_Impl.
 */
abstract class CacheDatabase : RoomDatabase() {
    abstract fun cardDao(): AccountStore

    abstract fun profileDao(): LastMerchantSearchStore

    abstract fun statsDao(): OpinionTriggerRepository

    abstract fun syncDao(): TransactionRepository
}
