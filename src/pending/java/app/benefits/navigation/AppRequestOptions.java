/*
 * Subclass of v3.g_2 that re-declares inherited option methods so each result is cast to
 * AppRequestOptions, which throws ClassCastException if the inherited call yields another type.
 * AppRequestManager.t depends on this: it creates an instance with the implicit no-argument
 * constructor and applies foreign options onto it through a.
 */
package app.benefits.navigation;

public final class AppRequestOptions extends v3.g_2 {
    @Override // v3.a_2
    public final v3.a_2 A(n3.f_2 transformation) {
        // Forwards to y with true, not to a super method named A, matching AppRequestBuilder.A.
        return (AppRequestOptions) super.y(transformation, true);
    }

    @Override // v3.a_2
    public final v3.a_2 C() {
        return (AppRequestOptions) super.C();
    }

    @Override // v3.a_2
    public final AppRequestOptions a(v3.a_2<?> other) {
        // Declared to return AppRequestOptions, so AppRequestManager.t can pass the result on
        // without a cast of its own.
        return (AppRequestOptions) super.a(other);
    }

    @Override // v3.a_2
    public final v3.a_2 c() {
        return (AppRequestOptions) super.c();
    }

    @Override // v3.a_2
    public final Object clone() {
        // Delegates to the inherited d_5 instead of Object.clone, so clone and d_5 run the same
        // code.
        return (AppRequestOptions) super.d_5();
    }

    @Override // v3.a_2
    public final v3.a_2 d_5() {
        return (AppRequestOptions) super.d_5();
    }

    @Override // v3.a_2
    public final v3.a_2 e(Class cls) {
        return (AppRequestOptions) super.e(cls);
    }

    @Override // v3.a_2
    public final v3.a_2 f(g3.l_2 cacheStrategy) {
        return (AppRequestOptions) super.f(cacheStrategy);
    }

    @Override // v3.a_2
    public final v3.a_2 g(n3.m_2 strategy) {
        return (AppRequestOptions) super.g(strategy);
    }

    @Override // v3.a_2
    public final v3.a_2 j(int i) {
        return (AppRequestOptions) super.j(i);
    }

    @Override // v3.a_2
    public final v3.a_2 l() {
        // Sets the inherited field w to true and returns this instance, with no super call.
        this.w = true;
        return this;
    }

    @Override // v3.a_2
    public final v3.a_2 m() {
        return (AppRequestOptions) super.m();
    }

    @Override // v3.a_2
    public final v3.a_2 n() {
        return (AppRequestOptions) super.n();
    }

    @Override // v3.a_2
    public final v3.a_2 o() {
        return (AppRequestOptions) super.o();
    }

    @Override // v3.a_2
    public final v3.a_2 q(int i, int i2) {
        return (AppRequestOptions) super.q(i, i2);
    }

    @Override // v3.a_2
    public final v3.a_2 r(int i) {
        return (AppRequestOptions) super.r(i);
    }

    @Override // v3.a_2
    public final v3.a_2 s() {
        return (AppRequestOptions) super.s();
    }

    @Override // v3.a_2
    public final v3.a_2 v(e3.g_2 option, Object value) {
        return (AppRequestOptions) super.v(option, value);
    }

    @Override // v3.a_2
    public final v3.a_2 w(y3.b_2 key) {
        return (AppRequestOptions) super.w(key);
    }

    @Override // v3.a_2
    public final v3.a_2 x(boolean z) {
        return (AppRequestOptions) super.x(true);
    }
}
