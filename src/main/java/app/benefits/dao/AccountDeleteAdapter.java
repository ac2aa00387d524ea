/*
 * Deletes Account rows by id: for each entity Room binds its id into the single placeholder of the
 * DELETE query and runs it.
 */
package app.benefits.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.Account;

public final class AccountDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public AccountDeleteAdapter(CacheDatabase cacheDatabase) {
        super(cacheDatabase);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        Account account = (Account) value;
        // A null id binds NULL, and id = NULL is never true, so no row is deleted.
        if (account.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, (long) account.getId().intValue());
        }
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `Account` WHERE `id` = ?";
    }
}
