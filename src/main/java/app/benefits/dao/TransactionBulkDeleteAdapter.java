package app.benefits.dao;

import androidx.room.SharedSQLiteStatement;
import fr.telrador.benefits.common.dao.common.CacheDatabase;

/**
 * Removes every non-Jaltebex-plus transaction of one holder type. The caller binds holderType to
 * placeholder 1.
 */
public final class TransactionBulkDeleteAdapter extends SharedSQLiteStatement {
    public TransactionBulkDeleteAdapter(CacheDatabase cacheDatabase) {
        super(cacheDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `transaction` where isJaltebexPlus = 0 and holderType = ?";
    }
}
