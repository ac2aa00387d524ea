/*
 * Observer that passes each value through transformer b and sets the result on target a via l.
 */
package androidx.lifecycle;

public final class h0_2 implements w_2<Object> {
    public final u_2 a;
    public final o.a_2 b;

    public h0_2(d0.b_2 transformer, u_2 target) {
        this.a = target;
        this.b = transformer;
    }

    @Override // androidx.lifecycle.w_2
    public final void a(Object obj) {
        this.a.l(this.b.apply(obj));
    }
}
