/*
 * LiveData whose g method submits the owning e_2 computation's runnable e to that computation's
 * executor a.
 */
package androidx.lifecycle;

public final class d_2 extends LiveData<Object> {
    public final e_2 l;

    public d_2(e_2 computation) {
        this.l = computation;
    }

    @Override
    public final void g() {
        e_2 asyncComputation = this.l;
        asyncComputation.a.execute(asyncComputation.e);
    }
}
