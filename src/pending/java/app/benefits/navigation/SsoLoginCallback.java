package app.benefits.navigation;

import timber.log.Timber
import android.view.View;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import kotlin.jvm.internal.Intrinsics;
import fr.telrador.benefits.R;

import fr.telrador.benefits.ui.common.tools.SnackbarToolsKt;
import fr.telrador.benefits.ui.common.tools.UrlBuilderToolsKt;

/**
 * Handles the token result by either reporting the error or loading the SSO login URL built with
 * the token.
 */
public final class SsoLoginCallback implements net.openid.appauth.b_2.a_2 {
    public final SsoWebFragment activity;
    public final LinearProgressIndicator progressView;

    public SsoLoginCallback(SsoWebFragment webFragment, LinearProgressIndicator linearProgressIndicator) {
        this.activity = webFragment;
        this.progressView = linearProgressIndicator;
    }

    @Override
    public final void a(String token, net.openid.appauth.c_2 error) {
        SsoWebFragment webFragment = this.activity;
        View view = this.progressView;
        int i = SsoWebFragment.DEFAULT_FLAGS;
        Intrinsics.g(webFragment, "this$0");
        Intrinsics.g(view, "$progressView");
        // When error is non-null, no URL is loaded. The error is shown in a snackbar and passed to
        // two reporters.
        if (error != null) {
            SnackbarToolsKt.makeAndShowSnackbar(webFragment, R.string.maintenance_refresh_error);
            a9.d_2.a().b(error);
            Timber.d(error);
        } else {
            String loginUrl = "https://sso.example/login";
            String authToken = token;
            // This branch relies on token being non-null.
            Intrinsics.d(authToken);
            webFragment.loadUrl(UrlBuilderToolsKt.buildBimpliSsoUrl(loginUrl, authToken, webFragment.getAuthUrl(), "http://success", "http://close", webFragment.getRedirectUri()));
        }
        // The progress bar is set to GONE (8) on both paths.
        view.setVisibility(8);
    }
}
