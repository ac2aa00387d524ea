/*
 * Generic subclass of a Glide class that re-declares many inherited builder methods. Most forward
 * to the superclass and cast the result to AppRequestBuilder, and each cast throws
 * ClassCastException if the inherited call returns another type. Most overrides keep the base
 * return type, while j and r declare AppRequestBuilder<TranscodeType>, so callers can chain them
 * without casting. AppRequestManager.j creates the instances and passes itself as the second
 * constructor argument.
 */
package app.benefits.navigation;

import android.content.Context;

public final class AppRequestBuilder<TranscodeType> extends com.bumptech.glide.p_2 {
    public AppRequestBuilder(com.bumptech.glide.c_2 glide, com.bumptech.glide.q_2 requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override // v3.a_2
    public final v3.a_2 A(n3.f_2 transformation) {
        // Forwards to y with a second argument of true rather than to a super method named A;
        // AppRequestOptions.A does the same.
        return (AppRequestBuilder) super.y(transformation, true);
    }

    @Override // v3.a_2
    public final v3.a_2 C() {
        return (AppRequestBuilder) super.C();
    }

    @Override // com.bumptech.glide.p_2
    public final com.bumptech.glide.p_2 D(v3.f_2 listener) {
        return (AppRequestBuilder) super.D(listener);
    }

    @Override // com.bumptech.glide.p_2
    public final com.bumptech.glide.p_2 E_2(v3.a_2 options) {
        return (AppRequestBuilder) super.E_2(options);
    }

    @Override // com.bumptech.glide.p_2
    public final com.bumptech.glide.p_2 G_2() {
        return (AppRequestBuilder) super.G_2();
    }

    @Override // com.bumptech.glide.p_2
    public final com.bumptech.glide.p_2 J(v3.f_2 listener) {
        return (AppRequestBuilder) super.J(listener);
    }

    @Override // com.bumptech.glide.p_2
    public final com.bumptech.glide.p_2 K(c3.a_2 model) {
        // K and L both go through N, which this class does not override, so a c3.a_2 model and a
        // String reach the same inherited method.
        return (AppRequestBuilder) N(model);
    }

    @Override // com.bumptech.glide.p_2
    public final com.bumptech.glide.p_2 L(String str) {
        return (AppRequestBuilder) N(str);
    }

    @Override // com.bumptech.glide.p_2
    public final com.bumptech.glide.p_2 M(byte[] bytes) {
        return (AppRequestBuilder) super.M(bytes);
    }

    /**
     * The unchecked cast to the raw type is what lets j and r return the generic subclass type
     * directly.
     */
    @Override // v3.a_2
    public final AppRequestBuilder<TranscodeType> j(int i) {
        return (AppRequestBuilder) super.j(i);
    }

    @Override // v3.a_2
    public final AppRequestBuilder<TranscodeType> r(int i) {
        return (AppRequestBuilder) super.r(i);
    }

    @Override // v3.a_2
    public final v3.a_2 a(v3.a_2 options) {
        // a and E_2 both call the inherited E_2, so applying options under either name runs the
        // same inherited code.
        return (AppRequestBuilder) super.E_2(options);
    }

    @Override // v3.a_2
    public final Object clone() {
        // clone, d_5 and G_2 all go through the inherited G_2 rather than Object.clone.
        return (AppRequestBuilder) super.G_2();
    }

    @Override // v3.a_2
    public final v3.a_2 d_5() {
        return (AppRequestBuilder) super.G_2();
    }

    @Override // v3.a_2
    public final v3.a_2 e(Class cls) {
        return (AppRequestBuilder) super.e(cls);
    }

    @Override // v3.a_2
    public final v3.a_2 f(g3.l_2 cacheStrategy) {
        return (AppRequestBuilder) super.f(cacheStrategy);
    }

    @Override // v3.a_2
    public final v3.a_2 g(n3.m_2 strategy) {
        return (AppRequestBuilder) super.g(strategy);
    }

    @Override // v3.a_2
    public final v3.a_2 l() {
        // Sets the inherited field w to true and returns this same instance, with no super call
        // and no cast.
        this.w = true;
        return this;
    }

    @Override // v3.a_2
    public final v3.a_2 m() {
        return (AppRequestBuilder) super.m();
    }

    @Override // v3.a_2
    public final v3.a_2 n() {
        return (AppRequestBuilder) super.n();
    }

    @Override // v3.a_2
    public final v3.a_2 o() {
        return (AppRequestBuilder) super.o();
    }

    @Override // v3.a_2
    public final v3.a_2 q(int i, int i2) {
        return (AppRequestBuilder) super.q(i, i2);
    }

    @Override // v3.a_2
    public final v3.a_2 s() {
        return (AppRequestBuilder) super.s();
    }

    @Override // v3.a_2
    public final v3.a_2 v(e3.g_2 option, Object value) {
        return (AppRequestBuilder) super.v(option, value);
    }

    @Override // v3.a_2
    public final v3.a_2 w(y3.b_2 key) {
        return (AppRequestBuilder) super.w(key);
    }

    @Override // v3.a_2
    public final v3.a_2 x(boolean z) {
        return (AppRequestBuilder) super.x(true);
    }
}
