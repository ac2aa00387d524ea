package app.benefits.dao;

import app.db.observer.EntityStatementAdapter;
import app.sqlite.SupportStatement;
import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.Account;

/**
 * Deletes the Account row with this id. A null id binds NULL, which matches no row, so nothing is
 * deleted.
 */
public final class AccountDeleteAdapter extends EntityStatementAdapter {
    public AccountDeleteAdapter(CacheDatabase cacheDatabase) {
        super(cacheDatabase, 0);
    }

    @Override
    public void bind(SupportStatement statement, Object value) {
        Account account = (Account) value;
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
