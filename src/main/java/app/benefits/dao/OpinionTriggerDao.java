/*
 * Stores and reads OpinionTrigger rows in the opinionTrigger table of a Room database. The
 * constructor builds its statement adapters from one CacheDatabase. The add, addAll and addVarargs
 * methods each wrap a single adapter call in their own transaction. The read methods only acquire
 * and bind a statement and return an Rx source. The SQL runs later, when the Maybe or Single is
 * subscribed, inside OpinionTriggerQuery or OpinionTriggerListQuery, and both of those use this
 * object's database field.
 */
package app.benefits.dao;

import androidx.room.RxRoom;
import io.reactivex.Maybe;
import io.reactivex.Single;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.OpinionTrigger;

import converter.Converters;

public final class OpinionTriggerDao implements OpinionTriggerRepository {
    public final Converters converters;

    public final RoomDatabase database;

    public final OpinionTriggerInsertAdapter insertAdapter;

    public final OpinionTriggerUpdateAdapter updateAdapter;

    public OpinionTriggerDao(CacheDatabase database) {
        super();
        this.converters = new Converters();
        this.database = database;
        new OpinionTriggerReplaceAdapter(this, database);
        this.insertAdapter = new OpinionTriggerInsertAdapter(this, database);
        new OpinionTriggerDeleteAdapter(database);
        this.updateAdapter = new OpinionTriggerUpdateAdapter(this, database);
    }

    @Override
    public final void add(OpinionTrigger value) {
        // Room rejects blocking calls made from inside a suspending transaction. endTransaction in
        // the finally block rolls the work back unless setTransactionSuccessful was reached, so an
        // exception from handle leaves the table unchanged.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Maybe findTrigger(String userId) {
        // The statement comes from Room's shared pool with one argument slot. It is bound here but
        // runs only when the Maybe is subscribed, and each subscription runs it again.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `opinionTrigger` WHERE userId = ? LIMIT 1", 1);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // Maybe.fromCallable completes empty when OpinionTriggerQuery returns null, so a user with
        // no row gives an empty Maybe rather than an error.
        Maybe maybe = Maybe.fromCallable(new OpinionTriggerQuery(this, _statement));
        return maybe;
    }

    @Override
    public final void addAll(Iterable<? extends OpinionTrigger> opinionTriggers) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(opinionTriggers);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Single getTriggerCache() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `opinionTrigger`", 0);
        // The callable always returns a list, so an empty table makes the Single emit a list with
        // zero items.
        return RxRoom.createSingle(new OpinionTriggerListQuery(this, _statement));
    }

    @Override
    public final void addVarargs(OpinionTrigger... elements) {
        OpinionTrigger[] entities = (OpinionTrigger[]) elements;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
