package fr.telrador.benefits.common.dao.common;

import android.content.Context;

import app.benefits.dao.AccountDao;
import app.benefits.dao.AccountStore;
import app.benefits.dao.LastMerchantSearchDao;
import app.benefits.dao.LastMerchantSearchStore;
import app.benefits.dao.OpinionTriggerDao;
import app.benefits.dao.OpinionTriggerDaoImpl;
import app.benefits.dao.OpinionTriggerRepository;
import app.benefits.dao.TransactionRepository;

import di.j_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.observer.i_2;
import app.db.observer.s_2;

import y5.e0_2;

/**
 * Room-style database over four cache tables: Transaction, Account, LastMerchantSearch and
 * OpinionTrigger. Each field holds the object one accessor hands out, and the field names do not
 * match their types. For example, transactionDao holds the AccountDao that cardDao() returns.
 */
public final class CacheDatabase_Impl extends CacheDatabase {
    /**
     * volatile so the unlocked first read in an accessor never sees a half-built object. Each
     * field is set at most once, inside synchronized (this).
     */
    public volatile LastMerchantSearchDao accountDao;
    public volatile AccountDao transactionDao;
    public volatile OpinionTriggerDao lastMerchantSearchDao;
    public volatile OpinionTriggerDaoImpl opinionTriggerDao;

    @Override
    public final i_2 e() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // These four names must stay the same as the tables created in a() and emptied in d().
        return new i_2(this, hashMap, hashMap2, "Transaction", "Account", "LastMerchantSearch", "OpinionTrigger");
    }

    @Override
    public final t1.c_2 f(o1.b_2 configuration) {
        // Schema version 11: creates, drops and validates the four cache tables
        s_2 openHelper = new s_2(configuration, new s_2.a_2(11) {
            @Override
            public final void a(t1.b_2 supportDatabase) {
                // Transaction is always backtick-quoted because TRANSACTION is an SQL keyword.
                // Left bare, the statement fails to parse.
                supportDatabase.A("CREATE TABLE IF NOT EXISTS `Transaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `merchantName` TEXT, `merchantCategory` TEXT, `dateTime` INTEGER NOT NULL, `amount` REAL NOT NULL, `supplementaryAmount` REAL, `isCredit` INTEGER NOT NULL, `status` TEXT NOT NULL, `isJaltebexPlus` INTEGER NOT NULL, `holderType` TEXT NOT NULL)");
                supportDatabase.A("CREATE TABLE IF NOT EXISTS `Account` (`id` INTEGER, `dailySpendingAvailable` REAL, `dailySpendingAvailableVintage` REAL, `dailySpendingAvailableSuplementary` REAL, `dailySpendingLimit` REAL, `totalSpendingAvailable` REAL NOT NULL, `dailySpendingUsableToday` INTEGER, `totalSpendingAvailableSuplementary` REAL, `totalSpendingAvailableVintage` REAL, `jaltebexPlusActivated` INTEGER NOT NULL, `supplementaryPaymentId` TEXT, `supplementaryPaymentRealTimeBalance` REAL, `supplementaryPaymentStatus` TEXT, `realTimeBalanceAmount` REAL, `useEndDate` INTEGER, `exchangeStartDate` INTEGER, `exchangeEndDate` INTEGER, `validationStartDate` INTEGER, `validationEndDate` INTEGER, `processingExchangeDate` INTEGER, `expirationDate` INTEGER, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                supportDatabase.A("CREATE TABLE IF NOT EXISTS `LastMerchantSearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cityName` TEXT NOT NULL, `cityPostalCode` TEXT NOT NULL, `merchantName` TEXT, `dateTime` INTEGER NOT NULL)");
                supportDatabase.A("CREATE TABLE IF NOT EXISTS `OpinionTrigger` (`userId` TEXT NOT NULL, `appUsageCounter` INTEGER NOT NULL, `appUsageFirstDay` INTEGER NOT NULL, `appUsageLastDay` INTEGER NOT NULL, `appLaterDay` INTEGER, `counterWithDate` INTEGER NOT NULL, `opinionGiven` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                // Row 42 of room_master_table stores the first hash passed to the helper below.
                // The two literals must stay identical, or the stored schema will not match what
                // this code expects.
                supportDatabase.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportDatabase.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f3eed83120aa314da479b5da22fda74a')");
            }

            @Override
            public final void b(t1.b_2 supportDatabase) {
                // Removes all four tables, then hands the same database to every entry of g. When
                // g is null, only the drops happen.
                supportDatabase.A("DROP TABLE IF EXISTS `Transaction`");
                supportDatabase.A("DROP TABLE IF EXISTS `Account`");
                supportDatabase.A("DROP TABLE IF EXISTS `LastMerchantSearch`");
                supportDatabase.A("DROP TABLE IF EXISTS `OpinionTrigger`");
                List list = CacheDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        CacheDatabase_Impl.this.g.get(i).a(supportDatabase);
                    }
                }
            }

            @Override
            public final void c(t1.b_2 supportDatabase) {
                List list = CacheDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        CacheDatabase_Impl.this.g.get(i).getClass();
                        j_2.g(supportDatabase, "db");
                    }
                }
            }

            @Override
            public final void d(t1.b_2 supportDatabase) {
                // Field a is assigned before l(...) and the loop over g run, so both already see
                // the opened database.
                CacheDatabase_Impl.this.a = supportDatabase;
                CacheDatabase_Impl.this.l(supportDatabase);
                List list = CacheDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        CacheDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final void f(t1.b_2 supportDatabase) {
                e0_2.E(supportDatabase);
            }

            // Compares the expected layout of each table with what is on disk. It returns a
            // failure at the first mismatch, so later tables go unchecked. Success is returned
            // only after all four match.
            @Override
            public final s_2.b_2 g(t1.b_2 supportDatabase) {
                // The initial capacity equals the column count: 10 here, then 22, 5 and 7 for the
                // later tables.
                HashMap hashMap = new HashMap(10);
                // The third argument mirrors NOT NULL in the CREATE statement, and the fourth is 1
                // only for the primary-key column. id is PRIMARY KEY AUTOINCREMENT without NOT
                // NULL, which gives false, 1.
                hashMap.put("id", new q1.a_2.a_3("id", "INTEGER", false, 1, null, 1));
                hashMap.put("merchantName", new q1.a_2.a_3("merchantName", "TEXT", false, 0, null, 1));
                hashMap.put("merchantCategory", new q1.a_2.a_3("merchantCategory", "TEXT", false, 0, null, 1));
                hashMap.put("dateTime", new q1.a_2.a_3("dateTime", "INTEGER", true, 0, null, 1));
                hashMap.put("amount", new q1.a_2.a_3("amount", "REAL", true, 0, null, 1));
                hashMap.put("supplementaryAmount", new q1.a_2.a_3("supplementaryAmount", "REAL", false, 0, null, 1));
                hashMap.put("isCredit", new q1.a_2.a_3("isCredit", "INTEGER", true, 0, null, 1));
                hashMap.put("status", new q1.a_2.a_3("status", "TEXT", true, 0, null, 1));
                hashMap.put("isJaltebexPlus", new q1.a_2.a_3("isJaltebexPlus", "INTEGER", true, 0, null, 1));
                hashMap.put("holderType", new q1.a_2.a_3("holderType", "TEXT", true, 0, null, 1));
                // Both sets are left empty. The CREATE statement declares no foreign keys, and no
                // index is created for this table.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                q1.a_2 tableInfo = new q1.a_2("Transaction", hashMap, hashSet, hashSet2);
                q1.a_2 existingTransaction = q1.a_2.a(supportDatabase, "Transaction");
                if (!tableInfo.equals(existingTransaction)) {
                    // The message carries the expected and the found layout side by side, so a
                    // mismatch shows which column differs.
                    return new s_2.b_2(false, "Transaction(fr.telrador.benefits.common.model.open.Transaction).\n Expected:\n" + tableInfo + "\n Found:\n" + existingTransaction);
                }
                HashMap hashMap2 = new HashMap(22);
                hashMap2.put("id", new q1.a_2.a_3("id", "INTEGER", false, 1, null, 1));
                hashMap2.put("dailySpendingAvailable", new q1.a_2.a_3("dailySpendingAvailable", "REAL", false, 0, null, 1));
                hashMap2.put("dailySpendingAvailableVintage", new q1.a_2.a_3("dailySpendingAvailableVintage", "REAL", false, 0, null, 1));
                hashMap2.put("dailySpendingAvailableSuplementary", new q1.a_2.a_3("dailySpendingAvailableSuplementary", "REAL", false, 0, null, 1));
                hashMap2.put("dailySpendingLimit", new q1.a_2.a_3("dailySpendingLimit", "REAL", false, 0, null, 1));
                hashMap2.put("totalSpendingAvailable", new q1.a_2.a_3("totalSpendingAvailable", "REAL", true, 0, null, 1));
                hashMap2.put("dailySpendingUsableToday", new q1.a_2.a_3("dailySpendingUsableToday", "INTEGER", false, 0, null, 1));
                hashMap2.put("totalSpendingAvailableSuplementary", new q1.a_2.a_3("totalSpendingAvailableSuplementary", "REAL", false, 0, null, 1));
                hashMap2.put("totalSpendingAvailableVintage", new q1.a_2.a_3("totalSpendingAvailableVintage", "REAL", false, 0, null, 1));
                hashMap2.put("jaltebexPlusActivated", new q1.a_2.a_3("jaltebexPlusActivated", "INTEGER", true, 0, null, 1));
                hashMap2.put("supplementaryPaymentId", new q1.a_2.a_3("supplementaryPaymentId", "TEXT", false, 0, null, 1));
                hashMap2.put("supplementaryPaymentRealTimeBalance", new q1.a_2.a_3("supplementaryPaymentRealTimeBalance", "REAL", false, 0, null, 1));
                hashMap2.put("supplementaryPaymentStatus", new q1.a_2.a_3("supplementaryPaymentStatus", "TEXT", false, 0, null, 1));
                hashMap2.put("realTimeBalanceAmount", new q1.a_2.a_3("realTimeBalanceAmount", "REAL", false, 0, null, 1));
                hashMap2.put("useEndDate", new q1.a_2.a_3("useEndDate", "INTEGER", false, 0, null, 1));
                hashMap2.put("exchangeStartDate", new q1.a_2.a_3("exchangeStartDate", "INTEGER", false, 0, null, 1));
                hashMap2.put("exchangeEndDate", new q1.a_2.a_3("exchangeEndDate", "INTEGER", false, 0, null, 1));
                hashMap2.put("validationStartDate", new q1.a_2.a_3("validationStartDate", "INTEGER", false, 0, null, 1));
                hashMap2.put("validationEndDate", new q1.a_2.a_3("validationEndDate", "INTEGER", false, 0, null, 1));
                hashMap2.put("processingExchangeDate", new q1.a_2.a_3("processingExchangeDate", "INTEGER", false, 0, null, 1));
                hashMap2.put("expirationDate", new q1.a_2.a_3("expirationDate", "INTEGER", false, 0, null, 1));
                hashMap2.put("updateTime", new q1.a_2.a_3("updateTime", "INTEGER", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                q1.a_2 tableInfo3 = new q1.a_2("Account", hashMap2, hashSet3, hashSet4);
                q1.a_2 existingAccount = q1.a_2.a(supportDatabase, "Account");
                if (!tableInfo3.equals(existingAccount)) {
                    return new s_2.b_2(false, "Account(fr.telrador.benefits.common.model.open.Account).\n Expected:\n" + tableInfo3 + "\n Found:\n" + existingAccount);
                }
                HashMap hashMap3 = new HashMap(5);
                hashMap3.put("id", new q1.a_2.a_3("id", "INTEGER", false, 1, null, 1));
                hashMap3.put("cityName", new q1.a_2.a_3("cityName", "TEXT", true, 0, null, 1));
                hashMap3.put("cityPostalCode", new q1.a_2.a_3("cityPostalCode", "TEXT", true, 0, null, 1));
                hashMap3.put("merchantName", new q1.a_2.a_3("merchantName", "TEXT", false, 0, null, 1));
                hashMap3.put("dateTime", new q1.a_2.a_3("dateTime", "INTEGER", true, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                q1.a_2 tableInfo4 = new q1.a_2("LastMerchantSearch", hashMap3, hashSet5, hashSet6);
                q1.a_2 existingLastMerchantSearch = q1.a_2.a(supportDatabase, "LastMerchantSearch");
                if (!tableInfo4.equals(existingLastMerchantSearch)) {
                    return new s_2.b_2(false, "LastMerchantSearch(fr.telrador.benefits.common.model.open.LastMerchantSearch).\n Expected:\n" + tableInfo4 + "\n Found:\n" + existingLastMerchantSearch);
                }
                HashMap hashMap4 = new HashMap(7);
                // userId is both NOT NULL and the primary key, giving true, 1. It is the only text
                // primary key in this database.
                hashMap4.put("userId", new q1.a_2.a_3("userId", "TEXT", true, 1, null, 1));
                hashMap4.put("appUsageCounter", new q1.a_2.a_3("appUsageCounter", "INTEGER", true, 0, null, 1));
                hashMap4.put("appUsageFirstDay", new q1.a_2.a_3("appUsageFirstDay", "INTEGER", true, 0, null, 1));
                hashMap4.put("appUsageLastDay", new q1.a_2.a_3("appUsageLastDay", "INTEGER", true, 0, null, 1));
                hashMap4.put("appLaterDay", new q1.a_2.a_3("appLaterDay", "INTEGER", false, 0, null, 1));
                hashMap4.put("counterWithDate", new q1.a_2.a_3("counterWithDate", "INTEGER", true, 0, null, 1));
                hashMap4.put("opinionGiven", new q1.a_2.a_3("opinionGiven", "INTEGER", true, 0, null, 1));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(0);
                q1.a_2 tableInfo5 = new q1.a_2("OpinionTrigger", hashMap4, hashSet7, hashSet8);
                q1.a_2 existingOpinionTrigger = q1.a_2.a(supportDatabase, "OpinionTrigger");
                if (!tableInfo5.equals(existingOpinionTrigger)) {
                    return new s_2.b_2(false, "OpinionTrigger(fr.telrador.benefits.common.model.open.OpinionTrigger).\n Expected:\n" + tableInfo5 + "\n Found:\n" + existingOpinionTrigger);
                }
                return new s_2.b_2(true, null);
            }

            @Override
            public final void e() {
            }
        }, "f3eed83120aa314da479b5da22fda74a", "6472f0b9ab5b5e27ad01dc7227c5c60a");
        Context context = configuration.a;
        j_2.g(context, "context");
        return configuration.c.h(new t1.c_2.b_2(context, configuration.b, openHelper));
    }

    @Override
    public final List g(LinkedHashMap linkedHashMap) {
        // Always an empty list, whatever map is passed in.
        return Arrays.asList(new p1.a_2[0]);
    }

    @Override
    public final Set<Class<Object>> i() {
        // A new empty set on every call.
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> j() {
        // Keys are the four interfaces the accessors below return. Each maps to an empty list.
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
        if (this.transactionDao != null) {
            return this.transactionDao;
        }
        synchronized (this) {
            if (this.transactionDao == null) {
                this.transactionDao = new AccountDao(this);
            }
            storeDao = this.transactionDao;
        }
        return storeDao;
    }

    @Override
    public final LastMerchantSearchStore profileDao() {
        LastMerchantSearchDao storeDao;
        if (this.accountDao != null) {
            return this.accountDao;
        }
        synchronized (this) {
            if (this.accountDao == null) {
                this.accountDao = new LastMerchantSearchDao(this);
            }
            storeDao = this.accountDao;
        }
        return storeDao;
    }

    @Override
    public final OpinionTriggerRepository statsDao() {
        OpinionTriggerDao storeDao;
        if (this.lastMerchantSearchDao != null) {
            return this.lastMerchantSearchDao;
        }
        synchronized (this) {
            if (this.lastMerchantSearchDao == null) {
                this.lastMerchantSearchDao = new OpinionTriggerDao(this);
            }
            storeDao = this.lastMerchantSearchDao;
        }
        return storeDao;
    }

    @Override
    public final TransactionRepository syncDao() {
        OpinionTriggerDaoImpl storeDao;
        if (this.opinionTriggerDao != null) {
            return this.opinionTriggerDao;
        }
        synchronized (this) {
            if (this.opinionTriggerDao == null) {
                this.opinionTriggerDao = new OpinionTriggerDaoImpl(this);
            }
            storeDao = this.opinionTriggerDao;
        }
        return storeDao;
    }

    @Override
    public final void d() {
        a();
        t1.b_2 database = h().o0();
        try {
            c();
            database.A("DELETE FROM `Transaction`");
            database.A("DELETE FROM `Account`");
            database.A("DELETE FROM `LastMerchantSearch`");
            database.A("DELETE FROM `OpinionTrigger`");
            o();
        } finally {
            k();
            database.r0("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside an open transaction. It runs only when P() returns
            // false, and reclaims the space freed by the deletes.
            if (!database.P()) {
                database.A("VACUUM");
            }
        }
    }
}
