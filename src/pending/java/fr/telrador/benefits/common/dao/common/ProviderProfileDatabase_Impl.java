package fr.telrador.benefits.common.dao.common;

import android.content.Context;

import app.benefits.dao.ProviderDao;
import app.benefits.dao.ProviderRepository;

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
 * Room-style database holding the single Provider table at schema version 1. It follows the same
 * layout as the cache database.
 */
public final class ProviderProfileDatabase_Impl extends ProviderProfileDatabase {
    /**
     * volatile so the unlocked read in profileDao() never sees a half-built ProviderDao. The field
     * is set once under synchronized (this).
     */
    public volatile ProviderDao providerDao;

    @Override
    public final i_2 e() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Must name the same table created in a() and emptied in d().
        return new i_2(this, hashMap, hashMap2, "Provider");
    }

    @Override
    public final t1.c_2 f(o1.b_2 configuration) {
        // Schema version 1: creates, drops and validates the Provider table
        s_2 openHelper = new s_2(configuration, new s_2.a_2(1) {
            @Override
            public final void a(t1.b_2 supportDatabase) {
                supportDatabase.A("CREATE TABLE IF NOT EXISTS `Provider` (`id` TEXT NOT NULL, `externalUser` TEXT NOT NULL, `externalCustomer` TEXT NOT NULL, `equipments` TEXT NOT NULL, PRIMARY KEY(`id`))");
                supportDatabase.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the first hash passed to the helper below, and the two literals
                // must stay identical.
                supportDatabase.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1bc3a7829fa6737ea4b4d1ade5094b0b')");
            }

            @Override
            public final void b(t1.b_2 supportDatabase) {
                // Drops the table, then passes the database to each entry of g. When g is null,
                // only the drop runs.
                supportDatabase.A("DROP TABLE IF EXISTS `Provider`");
                List list = ProviderProfileDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ProviderProfileDatabase_Impl.this.g.get(i).a(supportDatabase);
                    }
                }
            }

            @Override
            public final void c(t1.b_2 supportDatabase) {
                List list = ProviderProfileDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ProviderProfileDatabase_Impl.this.g.get(i).getClass();
                        j_2.g(supportDatabase, "db");
                    }
                }
            }

            @Override
            public final void d(t1.b_2 supportDatabase) {
                // Field a is set before l(...) and the loop over g run.
                ProviderProfileDatabase_Impl.this.a = supportDatabase;
                ProviderProfileDatabase_Impl.this.l(supportDatabase);
                List list = ProviderProfileDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ProviderProfileDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final void f(t1.b_2 supportDatabase) {
                e0_2.E(supportDatabase);
            }

            @Override
            public final s_2.b_2 g(t1.b_2 supportDatabase) {
                HashMap hashMap = new HashMap(4);
                // Every column is NOT NULL, so the third argument is always true. id is the
                // primary key, which gives position 1.
                hashMap.put("id", new q1.a_2.a_3("id", "TEXT", true, 1, null, 1));
                hashMap.put("externalUser", new q1.a_2.a_3("externalUser", "TEXT", true, 0, null, 1));
                hashMap.put("externalCustomer", new q1.a_2.a_3("externalCustomer", "TEXT", true, 0, null, 1));
                hashMap.put("equipments", new q1.a_2.a_3("equipments", "TEXT", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                q1.a_2 tableInfo = new q1.a_2("Provider", hashMap, hashSet, hashSet2);
                q1.a_2 existingProvider = q1.a_2.a(supportDatabase, "Provider");
                // Any difference in column name, type, nullability or key position fails the open
                // with an Expected/Found message.
                if (!tableInfo.equals(existingProvider)) {
                    return new s_2.b_2(false, "Provider(fr.telrador.benefits.common.model.equipment.Provider).\n Expected:\n" + tableInfo + "\n Found:\n" + existingProvider);
                }
                return new s_2.b_2(true, null);
            }

            @Override
            public final void e() {
            }
        }, "1bc3a7829fa6737ea4b4d1ade5094b0b", "57a657883c9e55741c96f5a7d9fffa6e");
        Context context = configuration.a;
        j_2.g(context, "context");
        return configuration.c.h(new t1.c_2.b_2(context, configuration.b, openHelper));
    }

    @Override
    public final List g(LinkedHashMap linkedHashMap) {
        return Arrays.asList(new p1.a_2[0]);
    }

    @Override
    public final Set<Class<Object>> i() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> j() {
        HashMap map = new HashMap();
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
    public final void d() {
        a();
        t1.b_2 database = h().o0();
        try {
            c();
            database.A("DELETE FROM `Provider`");
            o();
        } finally {
            k();
            database.r0("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is not allowed inside an open transaction in SQLite. It runs only when P()
            // returns false.
            if (!database.P()) {
                database.A("VACUUM");
            }
        }
    }
}
