/*
 * Supplies the one-parameter SQL that deletes an account row by id, which AccountDao.deleteAccount
 * acquires, binds and releases for reuse.
 */
package app.benefits.dao;

import fr.telrador.benefits.common.dao.common.CacheDatabase;

import androidx.room.SharedSQLiteStatement;

public final class AccountDeleteQuery extends SharedSQLiteStatement {
    public AccountDeleteQuery(CacheDatabase cacheDatabase) {
        super(cacheDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `account` WHERE id = ?";
    }
}
