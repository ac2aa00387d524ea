package app.benefits.dao;

import converter.Converters;

import fr.telrador.benefits.common.dao.common.CacheDatabase;

import app.db.observer.b0_2;
import app.db.observer.r_2;
import app.db.observer.t_2;
import app.sqlite.f_2;

/**
 * Account access over the cache database. Only the insert-or-replace adapter and the delete query
 * are kept in fields.
 */
public final class AccountDao extends AccountStore {
    public final AccountInsertOrReplaceAdapter accountInsertAdapter;
    public final AccountDeleteQuery accountDeleteQuery;
    public final Converters converters;
    public final r_2 database;

    public AccountDao(CacheDatabase cacheDatabase) {
        super();
        this.converters = new Converters();
        this.database = cacheDatabase;
        this.accountInsertAdapter = new AccountInsertOrReplaceAdapter(this, cacheDatabase);
        new AccountInsertAdapter(this, cacheDatabase);
        new AccountDeleteAdapter(cacheDatabase);
        new AccountUpdateAdapter(this, cacheDatabase);
        this.accountDeleteQuery = new AccountDeleteQuery(cacheDatabase);
    }

    @Override
    public final void deleteAccount(int i) {
        this.database.b();
        f_2 statement = this.accountDeleteQuery.a();
        // The id is bound before the rest runs, and the finally block runs both calls even when
        // execution throws.
        statement.a0(1, (long) i);
        this.database.c();
        try {
            statement.E();
            this.database.o();
        } finally {
            this.database.k();
            this.accountDeleteQuery.d(statement);
        }
    }

    @Override
    public final gh.d_2 findAccount(int i) {
        // LIMIT 1 matches AccountQueryCallable, which reads only the first row.
        t_2 query = t_2.a(1, "SELECT * FROM `account` WHERE id = ? LIMIT 1");
        query.a0(1, (long) i);
        return b0_2.a(this.database, new String[]{"account"}, new AccountQueryCallable(this, query));
    }
}
