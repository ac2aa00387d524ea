package fr.telrador.benefits.common.dao.common

import androidx.room.RoomDatabase
import app.benefits.dao.ProviderRepository

/**
 * The provider-profile database (table Provider). Room runs it through
 * ProviderProfileDatabase_Impl.
 */
abstract class ProviderProfileDatabase : RoomDatabase() {
    abstract fun profileDao(): ProviderRepository
}
