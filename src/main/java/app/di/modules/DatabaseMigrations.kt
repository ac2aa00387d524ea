/*
 * Defines the Room schema migrations from version 1 up to 11, each a fixed list of raw SQL
 * statements run when a database at a lower version is opened. Most steps empty the affected table
 * before altering it, so old cached rows are dropped instead of converted. Room checks the
 * resulting tables against its entities, so the SQL must match them exactly.
 */
package app.di.modules

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room chains these by start and end version; a database at 9 goes straight to 11 in one step, and
 * this array has no step starting at 10.
 */
val migrations = arrayOf(object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The primary key on userId keeps one visibility row per user.
        database.execSQL("CREATE TABLE `CarouselVisibility` (`userId` TEXT NOT NULL, `visible` INTEGER DEFAULT 0 NOT NULL, PRIMARY KEY(`userId`))")
    }
}, object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Emptying Account first leaves no existing rows to backfill for the new columns.
        database.execSQL("DELETE FROM Account")
        database.execSQL("ALTER TABLE Account ADD COLUMN jaltebexPlusActivated INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE Account ADD COLUMN dailySpendingAvailableVintage REAL")
        database.execSQL("ALTER TABLE Account ADD COLUMN dailySpendingAvailableSuplementary REAL")
        // Transaction is an SQL keyword, so the table name has to be quoted.
        database.execSQL("ALTER TABLE \"Transaction\" ADD COLUMN supplementaryAmount REAL")
    }
}, object : Migration(3,4){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE FROM Account")
        database.execSQL("ALTER TABLE Account ADD COLUMN totalSpendingAvailableSuplementary REAL")
        database.execSQL("ALTER TABLE Account ADD COLUMN totalSpendingAvailableVintage REAL")
    }
}, object : Migration(4,5){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE FROM Account")
        database.execSQL("ALTER TABLE Account ADD COLUMN realTimeBalanceAmount REAL")
        database.execSQL("ALTER TABLE Account ADD COLUMN useEndDate INTEGER")
    }
}, object : Migration(5,6){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE FROM Account")
        database.execSQL("ALTER TABLE Account ADD COLUMN supplementaryPaymentId TEXT")
    }
}, object : Migration(6,7){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE FROM Account")
        database.execSQL("ALTER TABLE Account ADD COLUMN supplementaryPaymentRealTimeBalance REAL")
        database.execSQL("ALTER TABLE Account ADD COLUMN supplementaryPaymentStatus TEXT")
    }
}, object : Migration(7,8){
    override fun migrate(database: SupportSQLiteDatabase) {
        // No replacement table is created, so its data is gone after this step.
        database.execSQL("DROP TABLE TealiumConsent")
    }
}, object : Migration(8,9){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE FROM \"Transaction\"")
        database.execSQL("ALTER TABLE \"Transaction\" ADD COLUMN isJaltebexPlus INTEGER DEFAULT 0 NOT NULL")
    }
}, object : Migration(9,11){
    override fun migrate(database: SupportSQLiteDatabase) {
        // Account is recreated instead of altered because SQLite's ALTER TABLE cannot change
        // existing columns; the CREATE spells out the whole target schema with id as primary key.
        database.execSQL("DROP TABLE Account")
        database.execSQL("CREATE TABLE IF NOT EXISTS Account (`id` INTEGER, `dailySpendingAvailable` REAL, `dailySpendingAvailableVintage` REAL, `dailySpendingAvailableSuplementary` REAL, `dailySpendingLimit` REAL, `totalSpendingAvailable` REAL NOT NULL, `dailySpendingUsableToday` INTEGER, `totalSpendingAvailableSuplementary` REAL, `totalSpendingAvailableVintage` REAL, `jaltebexPlusActivated` INTEGER NOT NULL, `supplementaryPaymentId` TEXT, `supplementaryPaymentRealTimeBalance` REAL, `supplementaryPaymentStatus` TEXT, `realTimeBalanceAmount` REAL, `useEndDate` INTEGER, `exchangeStartDate` INTEGER, `exchangeEndDate` INTEGER, `validationStartDate` INTEGER, `validationEndDate` INTEGER, `processingExchangeDate` INTEGER, `expirationDate` INTEGER, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        database.execSQL("DELETE FROM \"Transaction\"")
        // SQLite only accepts a new NOT NULL column when it has a default value
        database.execSQL("ALTER TABLE \"Transaction\" ADD COLUMN holderType TEXT DEFAULT '' NOT NULL")
        // Deleting the rows first means no existing trigger ends up with the 0 default for
        // appUsageFirstDay.
        database.execSQL("DELETE FROM OpinionTrigger")
        database.execSQL("ALTER TABLE OpinionTrigger ADD COLUMN appUsageFirstDay INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE OpinionTrigger ADD COLUMN appLaterDay INTEGER")
        // Removes the table the 1-to-2 step created, so it no longer exists from version 11 on.
        database.execSQL("DROP TABLE CarouselVisibility")
    }
})
