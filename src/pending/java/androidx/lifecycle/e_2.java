/*
 * Runs the abstract computation a() on an executor and publishes each result through a d_2
 * LiveData built for this object. Flag c marks the value as stale and starts true, so the first
 * run computes; flag d lets only one thread compute at a time. When d_2.g fires, it submits
 * runnable e, which recomputes while c stays set and passes the last result to d_2.i.
 */
package androidx.lifecycle;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class e_2<T> {
    public final Executor a;
    public final d_2 b;
    public final AtomicBoolean c;
    public final AtomicBoolean d;
    public final Runnable e;

    public e_2() {
        Executor executor = m.a_2.e;
        this.c = new AtomicBoolean(true);
        this.d = new AtomicBoolean(false);
        // Recomputes while invalidated and publishes the latest result.
        this.e = new Runnable() {
            @Override
            public final void run() {
                boolean computed;
                do {
                    AtomicBoolean atomicBoolean = e_2.this.d;
                    computed = false;
                    if (atomicBoolean.compareAndSet(false, true)) {
                        m1.i_2 resultValue = null;
                        try {
                            // Each successful swap clears the stale mark. If c is set again during
                            // a(), the loop or the outer do-while runs a() again, so only the
                            // newest result is published.
                            while (e_2.this.c.compareAndSet(true, false)) {
                                resultValue = e_2.this.a();
                                computed = true;
                            }
                            if (computed) {
                                e_2.this.b.i(resultValue);
                            }
                        } finally {
                            // Done in finally so that a throwing a() does not leave d held, which
                            // would block every later run.
                            e_2.this.d.set(false);
                        }
                    }
                } while (computed && e_2.this.c.get());
            }
        };
        this.a = executor;
        this.b = new d_2(this);
    }
    public abstract m1.i_2 a();
}
