/*
 * AppAuth token action that handles the result AuthState delivers to execute. On an error it shows
 * a snackbar, records the exception with Crashlytics and logs it through Timber. On success it
 * loads a sign-on URL built from a fixed login address, the access token, the fragment's auth URL
 * and redirect URI, and fixed success and close URLs. In both branches it then sets the progress
 * view to View.GONE (8).
 */
package app.benefits.navigation;

import timber.log.Timber;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;

import kotlin.jvm.internal.Intrinsics;
import fr.telrador.benefits.R;

import fr.telrador.benefits.ui.common.tools.SnackbarToolsKt;
import fr.telrador.benefits.ui.common.tools.UrlBuilderToolsKt;

public final class SsoLoginCallback implements AuthState.AuthStateAction {
    public final BimpliWebFragment activity;
    public final View progressView;

    public SsoLoginCallback(BimpliWebFragment webFragment, View linearProgressIndicator) {
        this.activity = webFragment;
        this.progressView = linearProgressIndicator;
    }

    @Override
    public final void execute(String token, String idToken, AuthorizationException error) {
        BimpliWebFragment webFragment = this.activity;
        View view = this.progressView;
        if (error != null) {
            SnackbarToolsKt.makeAndShowSnackbar(webFragment, R.string.maintenance_refresh_error);
            FirebaseCrashlytics.getInstance().recordException(error);
            Timber.d(error);
        } else {
            String loginUrl = "https://sso.example/login";
            String authToken = token;
            // A null token that arrives without an error throws here, so the progress view below
            // is not hidden in that case.
            Intrinsics.checkNotNull(authToken);
            webFragment.loadUrl(UrlBuilderToolsKt.buildBimpliSsoUrl(loginUrl, authToken, webFragment.getAuthUrl(), "http://success", "http://close", webFragment.getRedirectUri()));
        }
        view.setVisibility(8);
    }
}
