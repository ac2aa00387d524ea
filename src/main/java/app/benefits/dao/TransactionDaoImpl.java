/*
 * Implements the transaction cache queries over the cache database with Room. Each write (addAll,
 * clearTransactions, clearUsers, and the inherited saveTransactions and saveUsers) runs in one
 * explicit transaction, which is rolled back if an exception escapes. Each read binds its filter
 * values into a RoomSQLiteQuery and hands it, with this DAO, to a Callable that maps cursor rows.
 * Flowable and LiveData results rerun that Callable whenever the transaction table is invalidated.
 * Every read filters by holderType, and every read returning transactions sorts by dateTime,
 * newest first.
 */
package app.benefits.dao;

import io.reactivex.Flowable;
import converter.Converters;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.Transaction;

public final class TransactionDaoImpl extends TransactionRepository {
    /**
     * Shared by the row-mapping callables, which call its to... methods to rebuild category, date,
     * status and product id.
     */
    public final Converters converters = new Converters();
    public final RoomDatabase database;
    public final TransactionInsertAbortAdapter insertAdapter;

    public final TransactionBulkDeleteAdapter deleteStatement;
    public final TransactionDeleteQuery clearStatement;

    public TransactionDaoImpl(CacheDatabase cacheDatabase) {
        database = cacheDatabase;
        new TransactionInsertAdapter(this, cacheDatabase);
        insertAdapter = new TransactionInsertAbortAdapter(this, cacheDatabase);
        new TransactionDeleteAdapter(cacheDatabase);
        new TransactionUpdateAdapter(this, cacheDatabase);
        deleteStatement = new TransactionBulkDeleteAdapter(cacheDatabase);
        clearStatement = new TransactionDeleteQuery(cacheDatabase);
    }

    @Override
    public final void addAll(Iterable<? extends Transaction> list) {
        // Every item is inserted within one transaction, so one failing row leaves none of the
        // batch stored.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final LiveData getTransactionsLive(String str) {
        // Counts FAILURE rows for one holder type. FirstIntegerQuery reads the result, and the
        // LiveData recounts after each change to the table.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT count(*) FROM `transaction` where status == ? and holderType == ? order by dateTime desc", 2);
        acquire.bindString(1, "FAILURE");
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"transaction"}, false, new FirstIntegerQuery(this, acquire));
    }

    @Override
    public final void saveTransactions(Iterable<Transaction> iterable, String str) {
        database.beginTransaction();
        try {
            // The inherited logic runs in one transaction. An exception skips
            // setTransactionSuccessful, so endTransaction rolls the work back.
            super.saveTransactions(iterable, str);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void saveUsers(Iterable iterable) {
        database.beginTransaction();
        try {
            // Same transaction wrapping as saveTransactions.
            super.saveUsers(iterable);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void clearTransactions(String str) {
        database.assertNotSuspendingTransaction();
        // The shared delete statement is acquired and bound with the holder type, or NULL when str
        // is null. It is released in finally, so it can be reused even if the delete throws.
        final SupportSQLiteStatement acquire = deleteStatement.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(acquire);
        }
    }

    @Override
    public final void clearUsers() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = clearStatement.acquire();
        // Binds the fixed holder type APZ, the same value getDortaVexTransactions filters on.
        acquire.bindString(1, "APZ");
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearStatement.release(acquire);
        }
    }

    @Override
    public final Flowable getDortaVexTransactions() {
        // Only rows with isJaltebexPlus = 1 and holder type "APZ" are returned, newest first.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `transaction` where isJaltebexPlus = 1 and holderType == ? order by dateTime desc", 1);
        acquire.bindString(1, "APZ");
        return RxRoom.createFlowable(database, new String[]{"transaction"}, new TransactionListQuery3(this, acquire));
    }

    @Override
    public final Flowable getCreditTransactions(String str) {
        // Credit rows outside the isJaltebexPlus set, for one holder type; the Flowable reruns
        // TransactionListAltCallable after each change to the transaction table.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `transaction` where isCredit = 1 and isJaltebexPlus = 0 and holderType = ? order by dateTime desc", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return RxRoom.createFlowable(database, new String[]{"transaction"}, new TransactionListAltCallable(this, acquire));
    }

    @Override
    public final Flowable getDebitTransactions(String str, String str2) {
        // Placeholder 1 takes the excluded status from the second argument, and placeholder 2
        // takes the holder type from the first. Rows whose status is NULL never pass `status !=
        // ?`, since SQL comparisons with NULL are never true.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `transaction` where isCredit = 0 and status != ? and isJaltebexPlus = 0 and holderType = ? order by dateTime desc", 2);
        acquire.bindString(1, str2);
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        return RxRoom.createFlowable(database, new String[]{"transaction"}, new TransactionListQuery2(this, acquire));
    }

    @Override
    public final LiveData getTransactionPageLive(String str, String str2) {
        // Exact merchant match. A null merchant or holder type binds NULL, and `== NULL` matches
        // no row, so the list is then empty.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(" SELECT * FROM `transaction` where merchantName == ? and holderType == ? order by dateTime desc", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"transaction"}, false, new TransactionListQuery(this, acquire));
    }

    @Override
    public final Flowable getRefusedTransactions(String str) {
        // FAILURE rows for one holder type, the same rows getTransactionsLive counts.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `transaction` where status == ? and holderType = ? order by dateTime desc", 2);
        acquire.bindString(1, "FAILURE");
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        return RxRoom.createFlowable(database, new String[]{"transaction"}, new TransactionListSnapshotQuery(this, acquire));
    }

    @Override
    public final LiveData getUserLive(String str, String str2) {
        // Substring search: with str "ake" the pattern becomes %ake%, which matches names such as
        // Bakery or LAKE, because SQLite LIKE ignores ASCII case by default. DISTINCT returns each
        // merchant name once, and a null str makes the pattern NULL, which matches nothing.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(" SELECT DISTINCT merchantName FROM `transaction` where merchantName LIKE '%' || ? || '%' and holderType == ?", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"transaction"}, false, new StringListQuery(this, acquire));
    }

    @Override
    public final LiveData getUserPageLive(String str, String str2) {
        // Same pattern as getUserLive, but returns full rows, newest first, for the LiveData to
        // refresh after each table change.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(" SELECT * FROM `transaction` where merchantName LIKE '%' || ? || '%' and holderType == ? order by dateTime desc", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"transaction"}, false, new TransactionListFetcher(this, acquire));
    }

    @Override
    public final Flowable getAllTransactions(String str) {
        // All rows of one holder type outside the isJaltebexPlus set, credit and debit alike.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `transaction` where isJaltebexPlus = 0 and holderType = ? order by dateTime desc", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return RxRoom.createFlowable(database, new String[]{"transaction"}, new TransactionListCallable(this, acquire));
    }

    @Override
    public final void add(Transaction item) {
        // Both forms go through addAll and so share its single transaction.
        addAll(java.util.Collections.singletonList(item));
    }

    @Override
    public final void addVarargs(Transaction... items) {
        addAll(java.util.Arrays.asList(items));
    }
}
