/*
 * Builds and opens a Room database over four cache tables and hands out one lazily created
 * data-access object per table. createOpenHelper wraps a RoomOpenHelper delegate that does three
 * jobs: it creates the tables with the version-11 schema, it drops them and notifies callbacks on
 * destructive migration, and it checks each live table against an expected TableInfo. onOpen
 * stores the opened connection in mDatabase and starts invalidation tracking. The tracker's table
 * list must agree with the SQL elsewhere in the class. The four accessors share this instance as
 * their lock, and clearAllTables empties every table in one transaction, then checkpoints and
 * vacuums the file.
 */
package fr.telrador.benefits.common.dao.common;

import android.content.Context;

import app.benefits.dao.AccountDao;
import app.benefits.dao.AccountStore;
import app.benefits.dao.LastMerchantSearchDao;
import app.benefits.dao.LastMerchantSearchStore;
import app.benefits.dao.OpinionTriggerDao;
import app.benefits.dao.TransactionDaoImpl;
import app.benefits.dao.OpinionTriggerRepository;
import app.benefits.dao.TransactionRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;

/**
 * Room-style database over four cache tables: Transaction, Account, LastMerchantSearch and
 * OpinionTrigger. Each field holds the object one accessor hands out, named for its table; for
 * example, accountDao holds the AccountDao that cardDao() returns.
 */
public final class CacheDatabase_Impl extends CacheDatabase {
    /**
     * Each DAO field is volatile, so the unlocked first read in its accessor sees a fully built
     * object that another thread published under the lock. Null means the object has not been
     * created yet.
     */
    public volatile LastMerchantSearchDao lastMerchantSearchDao;
    public volatile AccountDao accountDao;
    public volatile OpinionTriggerDao opinionTriggerDao;
    public volatile TransactionDaoImpl transactionDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps give the tracker no shadow-table mappings and no view mappings, so it
        // watches only the tables named below.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // These four names must stay the same as the tables created in createAllTables() and emptied in clearAllTables().
        return new InvalidationTracker(this, hashMap, hashMap2, "Transaction", "Account", "LastMerchantSearch", "OpinionTrigger");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 11: creates, drops and validates the four cache tables
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportDatabase) {
                // Transaction is quoted with backticks because it is an SQL keyword. id has no NOT
                // NULL, which is why its validation column below has notNull false and primary-key
                // position 1.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Transaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `merchantName` TEXT, `merchantCategory` TEXT, `dateTime` INTEGER NOT NULL, `amount` REAL NOT NULL, `supplementaryAmount` REAL, `isCredit` INTEGER NOT NULL, `status` TEXT NOT NULL, `isJaltebexPlus` INTEGER NOT NULL, `holderType` TEXT NOT NULL)");
                // Column names, types and NOT NULL flags here must match the hashMap2 entries in
                // onValidateSchema one for one, or an opened database fails validation.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`id` INTEGER, `dailySpendingAvailable` REAL, `dailySpendingAvailableVintage` REAL, `dailySpendingAvailableSuplementary` REAL, `dailySpendingLimit` REAL, `totalSpendingAvailable` REAL NOT NULL, `dailySpendingUsableToday` INTEGER, `totalSpendingAvailableSuplementary` REAL, `totalSpendingAvailableVintage` REAL, `jaltebexPlusActivated` INTEGER NOT NULL, `supplementaryPaymentId` TEXT, `supplementaryPaymentRealTimeBalance` REAL, `supplementaryPaymentStatus` TEXT, `realTimeBalanceAmount` REAL, `useEndDate` INTEGER, `exchangeStartDate` INTEGER, `exchangeEndDate` INTEGER, `validationStartDate` INTEGER, `validationEndDate` INTEGER, `processingExchangeDate` INTEGER, `expirationDate` INTEGER, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `LastMerchantSearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cityName` TEXT NOT NULL, `cityPostalCode` TEXT NOT NULL, `merchantName` TEXT, `dateTime` INTEGER NOT NULL)");
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `OpinionTrigger` (`userId` TEXT NOT NULL, `appUsageCounter` INTEGER NOT NULL, `appUsageFirstDay` INTEGER NOT NULL, `appUsageLastDay` INTEGER NOT NULL, `appLaterDay` INTEGER, `counterWithDate` INTEGER NOT NULL, `opinionGiven` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                // room_master_table keeps a single row, id 42, holding the schema's identity hash.
                // INSERT OR REPLACE overwrites that row if the tables are created again.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f3eed83120aa314da479b5da22fda74a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportDatabase) {
                supportDatabase.execSQL("DROP TABLE IF EXISTS `Transaction`");
                supportDatabase.execSQL("DROP TABLE IF EXISTS `Account`");
                supportDatabase.execSQL("DROP TABLE IF EXISTS `LastMerchantSearch`");
                supportDatabase.execSQL("DROP TABLE IF EXISTS `OpinionTrigger`");
                // mCallbacks may be null when no callback was registered; the loop is then
                // skipped.
                List list = CacheDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        CacheDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportDatabase) {
                List list = CacheDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        CacheDatabase_Impl.this.mCallbacks.get(i).onCreate(supportDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportDatabase) {
                // Keeps the open connection in the shared mDatabase field and sets up invalidation
                // tracking on it before any callback's onOpen runs.
                CacheDatabase_Impl.this.mDatabase = supportDatabase;
                CacheDatabase_Impl.this.internalInitInvalidationTracker(supportDatabase);
                List list = CacheDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        CacheDatabase_Impl.this.mCallbacks.get(i).onOpen(supportDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportDatabase) {
                // Runs before any migration step and clears Room's FTS sync triggers through the
                // library helper.
                DBUtil.dropFtsSyncTriggers(supportDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportDatabase) {
                HashMap hashMap = new HashMap(10);
                // The Column arguments are name, type, notNull, primary-key position (0 when not
                // in the key), default value and a created-from flag. Here id is nullable INTEGER
                // at key position 1, while dateTime is NOT NULL at position 0.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                hashMap.put("merchantName", new TableInfo.Column("merchantName", "TEXT", false, 0, null, 1));
                hashMap.put("merchantCategory", new TableInfo.Column("merchantCategory", "TEXT", false, 0, null, 1));
                hashMap.put("dateTime", new TableInfo.Column("dateTime", "INTEGER", true, 0, null, 1));
                hashMap.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
                hashMap.put("supplementaryAmount", new TableInfo.Column("supplementaryAmount", "REAL", false, 0, null, 1));
                hashMap.put("isCredit", new TableInfo.Column("isCredit", "INTEGER", true, 0, null, 1));
                hashMap.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                hashMap.put("isJaltebexPlus", new TableInfo.Column("isJaltebexPlus", "INTEGER", true, 0, null, 1));
                hashMap.put("holderType", new TableInfo.Column("holderType", "TEXT", true, 0, null, 1));
                // Both sets are empty: the expected table has no foreign keys and no indices,
                // matching its CREATE statement.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("Transaction", hashMap, hashSet, hashSet2);
                // Any difference between the live table and the expected one, in columns, keys or
                // indices, makes equals false.
                TableInfo existingTransaction = TableInfo.read(supportDatabase, "Transaction");
                if (!tableInfo.equals(existingTransaction)) {
                    // The failure message carries both the expected and the found schema, so the
                    // log shows the exact difference.
                    return new RoomOpenHelper.ValidationResult(false, "Transaction(fr.telrador.benefits.common.model.open.Transaction).\n Expected:\n" + tableInfo + "\n Found:\n" + existingTransaction);
                }
                // Capacity 22 matches the number of Account columns listed below.
                HashMap hashMap2 = new HashMap(22);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                hashMap2.put("dailySpendingAvailable", new TableInfo.Column("dailySpendingAvailable", "REAL", false, 0, null, 1));
                hashMap2.put("dailySpendingAvailableVintage", new TableInfo.Column("dailySpendingAvailableVintage", "REAL", false, 0, null, 1));
                hashMap2.put("dailySpendingAvailableSuplementary", new TableInfo.Column("dailySpendingAvailableSuplementary", "REAL", false, 0, null, 1));
                hashMap2.put("dailySpendingLimit", new TableInfo.Column("dailySpendingLimit", "REAL", false, 0, null, 1));
                hashMap2.put("totalSpendingAvailable", new TableInfo.Column("totalSpendingAvailable", "REAL", true, 0, null, 1));
                hashMap2.put("dailySpendingUsableToday", new TableInfo.Column("dailySpendingUsableToday", "INTEGER", false, 0, null, 1));
                hashMap2.put("totalSpendingAvailableSuplementary", new TableInfo.Column("totalSpendingAvailableSuplementary", "REAL", false, 0, null, 1));
                hashMap2.put("totalSpendingAvailableVintage", new TableInfo.Column("totalSpendingAvailableVintage", "REAL", false, 0, null, 1));
                hashMap2.put("jaltebexPlusActivated", new TableInfo.Column("jaltebexPlusActivated", "INTEGER", true, 0, null, 1));
                hashMap2.put("supplementaryPaymentId", new TableInfo.Column("supplementaryPaymentId", "TEXT", false, 0, null, 1));
                hashMap2.put("supplementaryPaymentRealTimeBalance", new TableInfo.Column("supplementaryPaymentRealTimeBalance", "REAL", false, 0, null, 1));
                hashMap2.put("supplementaryPaymentStatus", new TableInfo.Column("supplementaryPaymentStatus", "TEXT", false, 0, null, 1));
                hashMap2.put("realTimeBalanceAmount", new TableInfo.Column("realTimeBalanceAmount", "REAL", false, 0, null, 1));
                hashMap2.put("useEndDate", new TableInfo.Column("useEndDate", "INTEGER", false, 0, null, 1));
                hashMap2.put("exchangeStartDate", new TableInfo.Column("exchangeStartDate", "INTEGER", false, 0, null, 1));
                hashMap2.put("exchangeEndDate", new TableInfo.Column("exchangeEndDate", "INTEGER", false, 0, null, 1));
                hashMap2.put("validationStartDate", new TableInfo.Column("validationStartDate", "INTEGER", false, 0, null, 1));
                hashMap2.put("validationEndDate", new TableInfo.Column("validationEndDate", "INTEGER", false, 0, null, 1));
                hashMap2.put("processingExchangeDate", new TableInfo.Column("processingExchangeDate", "INTEGER", false, 0, null, 1));
                hashMap2.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", false, 0, null, 1));
                hashMap2.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo3 = new TableInfo("Account", hashMap2, hashSet3, hashSet4);
                TableInfo existingAccount = TableInfo.read(supportDatabase, "Account");
                if (!tableInfo3.equals(existingAccount)) {
                    return new RoomOpenHelper.ValidationResult(false, "Account(fr.telrador.benefits.common.model.open.Account).\n Expected:\n" + tableInfo3 + "\n Found:\n" + existingAccount);
                }
                HashMap hashMap3 = new HashMap(5);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                hashMap3.put("cityName", new TableInfo.Column("cityName", "TEXT", true, 0, null, 1));
                hashMap3.put("cityPostalCode", new TableInfo.Column("cityPostalCode", "TEXT", true, 0, null, 1));
                hashMap3.put("merchantName", new TableInfo.Column("merchantName", "TEXT", false, 0, null, 1));
                hashMap3.put("dateTime", new TableInfo.Column("dateTime", "INTEGER", true, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                TableInfo tableInfo4 = new TableInfo("LastMerchantSearch", hashMap3, hashSet5, hashSet6);
                TableInfo existingLastMerchantSearch = TableInfo.read(supportDatabase, "LastMerchantSearch");
                if (!tableInfo4.equals(existingLastMerchantSearch)) {
                    return new RoomOpenHelper.ValidationResult(false, "LastMerchantSearch(fr.telrador.benefits.common.model.open.LastMerchantSearch).\n Expected:\n" + tableInfo4 + "\n Found:\n" + existingLastMerchantSearch);
                }
                HashMap hashMap4 = new HashMap(7);
                // userId is the text primary key, so OpinionTrigger holds at most one row per user
                // id.
                hashMap4.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                hashMap4.put("appUsageCounter", new TableInfo.Column("appUsageCounter", "INTEGER", true, 0, null, 1));
                hashMap4.put("appUsageFirstDay", new TableInfo.Column("appUsageFirstDay", "INTEGER", true, 0, null, 1));
                hashMap4.put("appUsageLastDay", new TableInfo.Column("appUsageLastDay", "INTEGER", true, 0, null, 1));
                hashMap4.put("appLaterDay", new TableInfo.Column("appLaterDay", "INTEGER", false, 0, null, 1));
                hashMap4.put("counterWithDate", new TableInfo.Column("counterWithDate", "INTEGER", true, 0, null, 1));
                hashMap4.put("opinionGiven", new TableInfo.Column("opinionGiven", "INTEGER", true, 0, null, 1));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(0);
                TableInfo tableInfo5 = new TableInfo("OpinionTrigger", hashMap4, hashSet7, hashSet8);
                TableInfo existingOpinionTrigger = TableInfo.read(supportDatabase, "OpinionTrigger");
                if (!tableInfo5.equals(existingOpinionTrigger)) {
                    return new RoomOpenHelper.ValidationResult(false, "OpinionTrigger(fr.telrador.benefits.common.model.open.OpinionTrigger).\n Expected:\n" + tableInfo5 + "\n Found:\n" + existingOpinionTrigger);
                }
                // Reached only when all four tables match their expected definitions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportDatabase) {
            }
        }, "f3eed83120aa314da479b5da22fda74a", "6472f0b9ab5b5e27ad01dc7227c5c60a");
        Context context = configuration.context;
        // Fails fast when the configuration carries no context, before the factory is called.
        Intrinsics.checkNotNullParameter(context, "context");
        // Builds the helper from the caller's factory and database name, with openHelper as its
        // callback. This is how the delegate above receives every create, migrate and open event.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(openHelper).build());
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the spec map is ignored and the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO interface maps to an empty list, meaning none of them requires a type
        // converter.
        HashMap map = new HashMap();
        map.put(AccountStore.class, Collections.emptyList());
        map.put(TransactionRepository.class, Collections.emptyList());
        map.put(LastMerchantSearchStore.class, Collections.emptyList());
        map.put(OpinionTriggerRepository.class, Collections.emptyList());
        return map;
    }

    @Override
    public final AccountStore cardDao() {
        AccountDao storeDao;
        if (this.accountDao != null) {
            return this.accountDao;
        }
        synchronized (this) {
            if (this.accountDao == null) {
                this.accountDao = new AccountDao(this);
            }
            storeDao = this.accountDao;
        }
        return storeDao;
    }

    @Override
    public final LastMerchantSearchStore profileDao() {
        LastMerchantSearchDao storeDao;
        if (this.lastMerchantSearchDao != null) {
            return this.lastMerchantSearchDao;
        }
        synchronized (this) {
            if (this.lastMerchantSearchDao == null) {
                this.lastMerchantSearchDao = new LastMerchantSearchDao(this);
            }
            storeDao = this.lastMerchantSearchDao;
        }
        return storeDao;
    }

    @Override
    public final OpinionTriggerRepository statsDao() {
        OpinionTriggerDao storeDao;
        if (this.opinionTriggerDao != null) {
            return this.opinionTriggerDao;
        }
        synchronized (this) {
            if (this.opinionTriggerDao == null) {
                this.opinionTriggerDao = new OpinionTriggerDao(this);
            }
            storeDao = this.opinionTriggerDao;
        }
        return storeDao;
    }

    @Override
    public final TransactionRepository syncDao() {
        TransactionDaoImpl storeDao;
        if (this.transactionDao != null) {
            return this.transactionDao;
        }
        synchronized (this) {
            if (this.transactionDao == null) {
                this.transactionDao = new TransactionDaoImpl(this);
            }
            storeDao = this.transactionDao;
        }
        return storeDao;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries are allowed, since the
        // deletes and VACUUM block on disk work.
        assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Deletes rows only. The tables and the room_master_table hash stay, so the schema
            // still validates on the next open.
            database.execSQL("DELETE FROM `Transaction`");
            database.execSQL("DELETE FROM `Account`");
            database.execSQL("DELETE FROM `LastMerchantSearch`");
            database.execSQL("DELETE FROM `OpinionTrigger`");
            setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE throws; in that case setTransactionSuccessful was never
            // reached, so the deletes roll back.
            endTransaction();
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction. If a caller's outer transaction is still
            // open after ours ends, the VACUUM is skipped and the file keeps its free pages.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }
}
