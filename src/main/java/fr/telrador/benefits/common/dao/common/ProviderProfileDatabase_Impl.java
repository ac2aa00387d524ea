/*
 * Builds and opens a single-table Room database for Provider rows and hands out its one lazily
 * created data-access object. The schema-1 delegate inside createOpenHelper creates, drops and
 * validates the table, and its onOpen stores the connection and starts invalidation tracking
 * before user callbacks run. profileDao() builds its DAO once under this instance's lock.
 * clearAllTables empties the table in a transaction, then checkpoints and vacuums the file.
 */
package fr.telrador.benefits.common.dao.common;

import android.content.Context;

import app.benefits.dao.ProviderDao;
import app.benefits.dao.ProviderRepository;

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

public final class ProviderProfileDatabase_Impl extends ProviderProfileDatabase {
    /**
     * Volatile, so the unlocked check in profileDao() sees a fully built ProviderDao. It stays
     * null until the first call.
     */
    public volatile ProviderDao providerDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps mean the tracker watches only the Provider table.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Must name the same table created in createAllTables() and emptied in clearAllTables().
        return new InvalidationTracker(this, hashMap, hashMap2, "Provider");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1: creates, drops and validates the Provider table
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportDatabase) {
                // Every column, including the text id, is NOT NULL. Validation below expects
                // exactly these four columns, with id at primary-key position 1.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Provider` (`id` TEXT NOT NULL, `externalUser` TEXT NOT NULL, `externalCustomer` TEXT NOT NULL, `equipments` TEXT NOT NULL, PRIMARY KEY(`id`))");
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash into the single row with id 42. It must equal the first
                // hash passed to RoomOpenHelper below.
                supportDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1bc3a7829fa6737ea4b4d1ade5094b0b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportDatabase) {
                supportDatabase.execSQL("DROP TABLE IF EXISTS `Provider`");
                List list = ProviderProfileDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ProviderProfileDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportDatabase) {
                List list = ProviderProfileDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ProviderProfileDatabase_Impl.this.mCallbacks.get(i).onCreate(supportDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportDatabase) {
                // Keeps the connection in mDatabase and starts invalidation tracking on it before
                // any callback's onOpen runs.
                ProviderProfileDatabase_Impl.this.mDatabase = supportDatabase;
                ProviderProfileDatabase_Impl.this.internalInitInvalidationTracker(supportDatabase);
                List list = ProviderProfileDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ProviderProfileDatabase_Impl.this.mCallbacks.get(i).onOpen(supportDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportDatabase) {
                DBUtil.dropFtsSyncTriggers(supportDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportDatabase) {
                HashMap hashMap = new HashMap(4);
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("externalUser", new TableInfo.Column("externalUser", "TEXT", true, 0, null, 1));
                hashMap.put("externalCustomer", new TableInfo.Column("externalCustomer", "TEXT", true, 0, null, 1));
                hashMap.put("equipments", new TableInfo.Column("equipments", "TEXT", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("Provider", hashMap, hashSet, hashSet2);
                TableInfo existingProvider = TableInfo.read(supportDatabase, "Provider");
                if (!tableInfo.equals(existingProvider)) {
                    return new RoomOpenHelper.ValidationResult(false, "Provider(fr.telrador.benefits.common.model.equipment.Provider).\n Expected:\n" + tableInfo + "\n Found:\n" + existingProvider);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportDatabase) {
            }
        }, "1bc3a7829fa6737ea4b4d1ade5094b0b", "57a657883c9e55741c96f5a7d9fffa6e");
        Context context = configuration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(openHelper).build());
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // ProviderRepository needs no type converters, hence the empty list.
        map.put(ProviderRepository.class, Collections.emptyList());
        return map;
    }

    @Override
    public final ProviderRepository profileDao() {
        ProviderDao storeDao;
        if (this.providerDao != null) {
            return this.providerDao;
        }
        synchronized (this) {
            if (this.providerDao == null) {
                this.providerDao = new ProviderDao(this);
            }
            storeDao = this.providerDao;
        }
        return storeDao;
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries are allowed.
        assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            database.execSQL("DELETE FROM `Provider`");
            setTransactionSuccessful();
        } finally {
            // Always ends the transaction. If the DELETE failed, the change rolls back because
            // setTransactionSuccessful was never reached.
            endTransaction();
            // The full WAL checkpoint writes the deletion back to the main file before VACUUM
            // tries to shrink it.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
            // transaction remains open.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }
}
