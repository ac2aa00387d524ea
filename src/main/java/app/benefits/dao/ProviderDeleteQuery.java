/*
 * Deletes one Provider row identified by its string id when Room's delete adapter binds a Provider
 * entity.
 */
package app.benefits.dao;

import fr.telrador.benefits.common.dao.common.ProviderProfileDatabase;
import fr.telrador.benefits.common.model.equipment.Provider;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProviderDeleteQuery extends EntityDeletionOrUpdateAdapter {
    public ProviderDeleteQuery(ProviderProfileDatabase providerProfileDatabase) {
        super(providerProfileDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `Provider` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        Provider provider = (Provider) obj;
        // Only the id is bound. A null id binds NULL, and since WHERE id = NULL never matches,
        // nothing is deleted.
        if (provider.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, provider.getId());
        }
    }
}
