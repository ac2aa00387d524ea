// Stand-in for androidx.room:room-rxjava2's RxRoom, which no registry here serves: the RxJava 2
// sources that the Room DAOs return. A Flowable runs its query when subscribed and again each time
// Room's invalidation tracker reports a change to one of its tables; a Single runs it once.
package androidx.room;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public final class RxRoom {
    /** The item that a table change emits before the query runs again. */
    public static final Object NOTHING = new Object();

    private RxRoom() {
    }

    public static <T> Flowable<T> createFlowable(RoomDatabase database, String[] tableNames, Callable<T> callable) {
        Flowable<Object> changes = Flowable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    if (!emitter.isCancelled()) emitter.onNext(NOTHING);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            emitter.onNext(NOTHING);
        }, BackpressureStrategy.LATEST);
        return changes.concatMapMaybe(change -> io.reactivex.Maybe.fromCallable(callable));
    }

    public static <T> Single<T> createSingle(Callable<T> callable) {
        return Single.create(emitter -> {
            T result = callable.call();
            if (result == null) emitter.tryOnError(new java.util.NoSuchElementException("Query returned empty result set"));
            else emitter.onSuccess(result);
        });
    }
}
