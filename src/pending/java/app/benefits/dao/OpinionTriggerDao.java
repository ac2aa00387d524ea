package app.benefits.dao;

import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.open.OpinionTrigger;

import typeconverters.Converters;

/**
 * Room-style DAO for the opinionTrigger table. Each write runs the adapter between c() and k().
 * o() is reached only when the adapter returns normally. k() sits in finally, so it runs on
 * failure too.
 */
public final class OpinionTriggerDao implements OpinionTriggerRepository {
    public final Converters converters;

    public final o1.r_2 database;

    public final OpinionTriggerInsertAdapter insertAdapter;

    public final OpinionTriggerUpdateAdapter updateAdapter;

    public OpinionTriggerDao(CacheDatabase database) {
        super();
        this.converters = new Converters();
        this.database = database;
        // Only the insert and update adapters are kept in fields.
        new OpinionTriggerReplaceAdapter(this, database);
        this.insertAdapter = new OpinionTriggerInsertAdapter(this, database);
        new OpinionTriggerDeleteAdapter(database);
        this.updateAdapter = new OpinionTriggerUpdateAdapter(this, database);
    }

    @Override
    public final void update(Object value) {
        OpinionTrigger entity = (OpinionTrigger) value;
        this.database.b();
        this.database.c();
        try {
            // The entity is passed through unchanged; its type was checked by the cast above.
            this.updateAdapter.f(entity);
            this.database.o();
        } finally {
            this.database.k();
        }
    }

    @Override
    public final eh.d_2 findTrigger(String userId) {
        // One bind argument, for userId. LIMIT 1 matches OpinionTriggerQuery, which reads only the
        // first row.
        o1.t_2 _statement = o1.t_2.a(1, "SELECT * FROM `opinionTrigger` WHERE userId = ? LIMIT 1");
        // A null userId takes the H branch, a non-null one is bound as text with B.
        if (userId == null) {
            _statement.H(1);
        } else {
            _statement.B(1, userId);
        }
        eh.d_2 maybe = new eh.d_2<>(new OpinionTriggerQuery(this, _statement));
        return maybe;
    }

    @Override
    public final void addAll(Iterable<? extends OpinionTrigger> opinionTriggers) {
        this.database.b();
        this.database.c();
        try {
            this.insertAdapter.g(opinionTriggers);
            this.database.o();
        } finally {
            this.database.k();
        }
    }

    @Override
    public final hh.b_2 getTriggerCache() {
        // No bind arguments, so the count passed is 0.
        o1.t_2 _statement = o1.t_2.a(0, "SELECT * FROM `opinionTrigger`");
        Object sentinel = o1.b0_2.a;
        o1.a0_2 callable = new o1.a0_2(new OpinionTriggerListQuery(this, _statement));
        return new hh.b_2<>(callable);
    }

    @Override
    public final void insertArray(Object[] elements) {
        OpinionTrigger[] entities = (OpinionTrigger[]) elements;
        this.database.b();
        this.database.c();
        try {
            // The whole array is inserted inside a single c()/k() pair.
            this.insertAdapter.h(entities);
            this.database.o();
        } finally {
            this.database.k();
        }
    }
}
