/*
 * Makes the back key step back through the SAML page's WebView history. Once there is no history
 * left, the key goes to normal handling.
 */
package app.ui.base;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BackNavigationKeyListener implements View.OnKeyListener {
    public final SamlWebPage fragment;

    public BackNavigationKeyListener(SamlWebPage samlWebPage) {
        this.fragment = samlWebPage;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        SamlWebPage samlWebPage = this.fragment;
        int i2 = SamlWebPage.NO_FLAGS2;
        Intrinsics.checkNotNullParameter(samlWebPage, "this$0");
        // Only back (code 4) on key down (action 0) is handled, so the matching up event is not
        // taken as a second back. Returning false hands the key to the host.
        if (i != 4 || keyEvent.getAction() != 0 || !samlWebPage.getWebView().canGoBack()) {
            return false;
        }
        samlWebPage.getWebView().goBack();
        return true;
    }
}
