package app.benefits.dao;

import fr.telrador.benefits.common.dao.common.CacheDatabase;

import app.db.observer.d0_2;

public final class AccountDeleteQuery extends d0_2 {
    public AccountDeleteQuery(CacheDatabase cacheDatabase) {
        super(cacheDatabase);
    }

    @Override
    public final String c() {
        // The only placeholder is the account id; no match deletes nothing.
        return "DELETE FROM `account` WHERE id = ?";
    }
}
