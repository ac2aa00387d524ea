/*
 * Deletes Transaction rows by id: for each entity Room calls bind() to put the id into the one
 * placeholder of the DELETE query, then runs it.
 */
package app.benefits.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.Transaction;

public final class TransactionDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public TransactionDeleteAdapter(CacheDatabase cacheDatabase) {
        super(cacheDatabase);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        Transaction transaction = (Transaction) value;
        // With a null id, NULL is bound, and since id = NULL is never true, no row is removed.
        if (transaction.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, transaction.getId().intValue());
        }
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `Transaction` WHERE `id` = ?";
    }
}
