package app.benefits.dao;

import fr.telrador.benefits.common.dao.common.CacheDatabase;

import app.db.observer.d0_2;

public final class TransactionDeleteQuery extends d0_2 {
    public TransactionDeleteQuery(CacheDatabase cacheDatabase) {
        super(cacheDatabase);
    }

    @Override
    public final String c() {
        // Only rows with isJaltebexPlus = 1 and the bound holderType are deleted.
        return "DELETE FROM `transaction` where isJaltebexPlus = 1 and holderType == ?";
    }
}
