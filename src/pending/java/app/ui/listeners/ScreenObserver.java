/*
 * Forwards every value passed to onChanged to one stored one-argument callback. The kind picks a
 * switch case, but each case, including the default taken by any kind outside 0 to 13, ends in the
 * same callback.invoke(t), so only the callback and the value decide the effect. The two final
 * fields set in the constructor are the only state, and nothing is kept between calls.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import ci.l_2;
import di.j_2;
import fr.telrador.benefits.ui.profile.user.ProfileUserFragment;
import fr.telrador.benefits.ui.remotestatus.RemoteStatusActivity;
import fr.telrador.benefits.ui.telbetra.TelbetraHubFragment;
import fr.telrador.benefits.ui.telbetra.advancepayment.TelbetraAdvancePaymentFragment;
import fr.telrador.benefits.ui.spend.jaltebex.merchants.MerchantsFragment;
import fr.telrador.benefits.ui.spend.list.CardsListFragment;
import fr.telrador.benefits.ui.spend.v2.SpendFragment;
import fr.telrador.benefits.ui.splashscreen.SplashScreenActivity;
import fr.telrador.benefits.ui.transaction.TransactionsFragment;
import app.storelocator.MerchantSearchFragment;

public final class ScreenObserver implements Observer {
    // selects which of the merged observers runs
    public final int kind;
    /**
     * Typed as the callback type itself, unlike the Object target of MultiObserver, so a wrong
     * target type is rejected at compile time rather than at the first emission.
     */
    public final l_2 callback;

    /**
     * Accepts any int for kind without a range check, because unlisted values fall through to the
     * default case, which behaves like the listed ones.
     */
    public ScreenObserver(int kind, l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object t) {
        // Worked example: kind 8 and kind 99 both reach invoke(t) with the same value, so moving a
        // caller from one kind to another leaves the forwarded value and the effect unchanged.
        switch (this.kind) {
            case 0: {
                l_2 callback = this.callback;
                int initialState = ProfileUserFragment.INITIAL_STATE;
                j_2.g(callback, "$tmp0");
                // The callback's return value is discarded, t is passed on exactly as received,
                // null included, and any exception the callback throws propagates out of
                // onChanged.
                callback.invoke(t);
                return;
            }
            case 1: {
                l_2 callback = this.callback;
                j_2.g(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 2: {
                l_2 callback = this.callback;
                int defaultFlags = RemoteStatusActivity.DEFAULT_FLAGS;
                j_2.g(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 3: {
                l_2 callback = this.callback;
                int defaultState = TelbetraHubFragment.DEFAULT_STATE;
                j_2.g(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 4: {
                l_2 callback = this.callback;
                int defaultIndex = TelbetraAdvancePaymentFragment.DEFAULT_INDEX;
                j_2.g(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 5: {
                l_2 callback = this.callback;
                int defaultIndex = MerchantsFragment.DEFAULT_INDEX;
                j_2.g(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 6: {
                l_2 callback = this.callback;
                int defaultValue = MerchantSearchFragment.DEFAULT_VALUE;
                j_2.g(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 7: {
                l_2 callback = this.callback;
                int defaultValue = MerchantSearchFragment.DEFAULT_VALUE;
                j_2.g(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 8: {
                l_2 callback = this.callback;
                int defaultPosition = CardsListFragment.DEFAULT_POSITION;
                j_2.g(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 9: {
                l_2 callback = this.callback;
                int defaultPosition = CardsListFragment.DEFAULT_POSITION;
                j_2.g(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 10: {
                l_2 callback = this.callback;
                int defaultIndex = SpendFragment.DEFAULT_INDEX;
                j_2.g(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 11: {
                l_2 callback = this.callback;
                int defaultFlags = SplashScreenActivity.DEFAULT_FLAGS;
                j_2.g(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 12: {
                l_2 callback = this.callback;
                int defaultTab = TransactionsFragment.DEFAULT_TAB;
                j_2.g(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 13: {
                l_2 callback = this.callback;
                j_2.g(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            // Reached by every kind from 14 upward and by every negative kind.
            default: {
                l_2 callback = this.callback;
                j_2.g(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
        }
    }
}
