/*
 * Stores, deletes and observes Account rows in the cache database through Room. Writes run
 * synchronously inside a transaction on the caller's thread. findAccount instead returns a
 * Flowable whose AccountQueryCallable reads through this DAO's database and converters fields.
 * add, addAll and addVarargs all end in accountInsertAdapter, while deleteAccount borrows the
 * shared AccountDeleteQuery statement.
 */
package app.benefits.dao;

import fr.telrador.benefits.common.model.open.Account;
import io.reactivex.Flowable;
import converter.Converters;

import fr.telrador.benefits.common.dao.common.CacheDatabase;

import androidx.room.RxRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AccountDao extends AccountStore {
    public final AccountInsertOrReplaceAdapter accountInsertAdapter;
    public final AccountDeleteQuery accountDeleteQuery;
    public final Converters converters;
    public final RoomDatabase database;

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
        this.database.assertNotSuspendingTransaction();
        // The pooled statement is released in the finally block, after the transaction ends, even
        // when the delete throws.
        SupportSQLiteStatement statement = this.accountDeleteQuery.acquire();
        statement.bindLong(1, (long) i);
        this.database.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // delete back.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.accountDeleteQuery.release(statement);
        }
    }

    @Override
    public final void add(Account account) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.accountInsertAdapter.insert(account);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void addAll(Iterable<? extends Account> accounts) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.accountInsertAdapter.insert(accounts);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void addVarargs(Account... accounts) {
        // A null array makes Arrays.asList throw. An empty one opens and commits a transaction
        // that inserts nothing.
        addAll(java.util.Arrays.asList(accounts));
    }

    @Override
    public final Flowable findAccount(int i) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `account` WHERE id = ? LIMIT 1", 1);
        query.bindLong(1, (long) i);
        // Listing the account table makes Room rerun the callable when that table is invalidated.
        // The query is released by AccountQueryCallable.finalize rather than here.
        return RxRoom.createFlowable(this.database, new String[]{"account"}, new AccountQueryCallable(this, query));
    }
}
