/*
 * Glide subclass whose request builders are AppRequestBuilder instances and whose options are
 * always held as AppRequestOptions. j constructs the builder from the inherited fields d and e. n,
 * k, l and o cast inherited results to AppRequestBuilder, and each throws ClassCastException if
 * another type comes back.
 */
package app.benefits.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppRequestManager extends com.bumptech.glide.q_2 {
    public AppRequestManager(com.bumptech.glide.c_2 glide, com.bumptech.glide.manager.h_2 lifecycle, com.bumptech.glide.manager.o_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override // com.bumptech.glide.q_2
    public final com.bumptech.glide.p_2 j(Class cls) {
        return new AppRequestBuilder<>(this.d, this, cls, this.e);
    }

    @Override // com.bumptech.glide.q_2
    public final AppRequestBuilder<Drawable> n(String str) {
        return (AppRequestBuilder) super.n(str);
    }

    @Override // com.bumptech.glide.q_2
    public final com.bumptech.glide.p_2 k() {
        return (AppRequestBuilder) super.k();
    }

    @Override // com.bumptech.glide.q_2
    public final com.bumptech.glide.p_2 l() {
        return (AppRequestBuilder) super.l();
    }

    @Override // com.bumptech.glide.q_2
    public final com.bumptech.glide.p_2 o(byte[] bytes) {
        return (AppRequestBuilder) super.o(bytes);
    }

    @Override // com.bumptech.glide.q_2
    public final void t(v3.g_2 options) {
        // Options that are already AppRequestOptions go straight up. Others are applied onto a new
        // instance through AppRequestOptions.a, so super.t gets an AppRequestOptions in either
        // branch.
        if (options instanceof AppRequestOptions) {
            super.t(options);
        } else {
            super.t(new AppRequestOptions().a(options));
        }
    }
}
