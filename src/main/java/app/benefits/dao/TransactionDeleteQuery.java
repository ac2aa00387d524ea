package app.benefits.dao;

import fr.telrador.benefits.common.dao.common.CacheDatabase;

import androidx.room.SharedSQLiteStatement;

public final class TransactionDeleteQuery extends SharedSQLiteStatement {
    public TransactionDeleteQuery(CacheDatabase cacheDatabase) {
        super(cacheDatabase);
    }

    @Override
    public final String createQuery() {
        // Only rows with isJaltebexPlus = 1 and the bound holderType are deleted.
        return "DELETE FROM `transaction` where isJaltebexPlus = 1 and holderType == ?";
    }
}
