package app.benefits.dao;

import fr.telrador.benefits.common.dao.common.ProviderProfileDatabase;
import fr.telrador.benefits.common.model.equipment.Provider;

import app.db.observer.e_2;
import app.sqlite.f_2;

/**
 * Deletes a Provider by id; the other fields of the passed object never affect which row goes.
 */
public final class ProviderDeleteQuery extends e_2 {
    public ProviderDeleteQuery(ProviderProfileDatabase providerProfileDatabase) {
        super(providerProfileDatabase, 0);
    }

    @Override
    public final String c() {
        return "DELETE FROM `Provider` WHERE `id` = ?";
    }

    @Override
    public final void e(f_2 supportSQLiteStatement, Object obj) {
        // Any object other than a Provider throws ClassCastException here.
        Provider provider = (Provider) obj;
        if (provider.getId() == null) {
            supportSQLiteStatement.H(1);
        } else {
            supportSQLiteStatement.B(1, provider.getId());
        }
    }
}
