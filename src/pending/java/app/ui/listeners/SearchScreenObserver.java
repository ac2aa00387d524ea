/*
 * Passes each value given to onChanged straight to one stored one-argument callback. Kinds 0 to 11
 * and the default case for every other kind all end in the same callback.invoke(it), so the kind
 * chosen at construction does not change which callback runs or what it receives. The only state
 * is the two final fields set in the constructor.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import ci.l_2;
import di.j_2;
import fr.telrador.benefits.ui.profile.user.ProfileUserFragment;
import fr.telrador.benefits.ui.telbetra.TelbetraHubFragment;
import fr.telrador.benefits.ui.telbetra.advancepayment.TelbetraAdvancePaymentFragment;
import fr.telrador.benefits.ui.spend.jaltebex.merchants.MerchantsFragment;
import fr.telrador.benefits.ui.spend.cado.CadoCategoriesFragment;
import fr.telrador.benefits.ui.spend.list.CardsListFragment;
import fr.telrador.benefits.ui.transaction.search.BimpliTransactionsSearchFragment;
import fr.telrador.benefits.ui.unauthenticated.AuthenticationActivity;
import app.storelocator.MerchantSearchFragment;
import transactions.TransactionsFragment2;

public final class SearchScreenObserver implements Observer {
    // selects which of the merged observers runs
    public final int kind;
    /**
     * Declared with the callback type, so the constructor already rejects other target types at
     * compile time and no cast can fail during an emission.
     */
    public final l_2 callback;

    /**
     * Any int is accepted for kind, since every unlisted value is handled by the default case in
     * the same way as the listed ones.
     */
    public SearchScreenObserver(int kind, l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object it) {
        // Worked example: kinds 4, 5 and 6 run identical code, and kind 40 runs the default case,
        // which also forwards it unchanged, so all four produce the same call for the same value.
        switch (this.kind) {
            case 0: {
                l_2 callback = this.callback;
                int initialState = ProfileUserFragment.INITIAL_STATE;
                j_2.g(callback, "$tmp0");
                // The value reaches the callback unmodified, null included; the callback's result
                // is dropped, and anything it throws leaves onChanged uncaught.
                callback.invoke(it);
                return;
            }
            case 1: {
                l_2 callback = this.callback;
                int defaultState = TelbetraHubFragment.DEFAULT_STATE;
                j_2.g(callback, "$tmp0");
                callback.invoke(it);
                return;
            }
            case 2: {
                l_2 callback = this.callback;
                int defaultIndex = TelbetraAdvancePaymentFragment.DEFAULT_INDEX;
                j_2.g(callback, "$tmp0");
                callback.invoke(it);
                return;
            }
            case 3: {
                l_2 callback = this.callback;
                int defaultIndex = MerchantsFragment.DEFAULT_INDEX;
                j_2.g(callback, "$tmp0");
                callback.invoke(it);
                return;
            }
            case 4: {
                l_2 callback = this.callback;
                int defaultValue = MerchantSearchFragment.DEFAULT_VALUE;
                j_2.g(callback, "$tmp0");
                callback.invoke(it);
                return;
            }
            case 5: {
                l_2 callback = this.callback;
                int defaultValue = MerchantSearchFragment.DEFAULT_VALUE;
                j_2.g(callback, "$tmp0");
                callback.invoke(it);
                return;
            }
            case 6: {
                l_2 callback = this.callback;
                int defaultValue = MerchantSearchFragment.DEFAULT_VALUE;
                j_2.g(callback, "$tmp0");
                callback.invoke(it);
                return;
            }
            case 7: {
                l_2 callback = this.callback;
                int defaultIndex = CadoCategoriesFragment.DEFAULT_INDEX;
                j_2.g(callback, "$tmp0");
                callback.invoke(it);
                return;
            }
            case 8: {
                l_2 callback = this.callback;
                int defaultPosition = CardsListFragment.DEFAULT_POSITION;
                j_2.g(callback, "$tmp0");
                callback.invoke(it);
                return;
            }
            case 9: {
                l_2 callback = this.callback;
                j_2.g(callback, "$tmp0");
                callback.invoke(it);
                return;
            }
            case 10: {
                l_2 callback = this.callback;
                int defaultIndex = TransactionsFragment2.DEFAULT_INDEX;
                j_2.g(callback, "$tmp0");
                callback.invoke(it);
                return;
            }
            case 11: {
                l_2 callback = this.callback;
                int startIndex = BimpliTransactionsSearchFragment.START_INDEX;
                j_2.g(callback, "$tmp0");
                callback.invoke(it);
                return;
            }
            // Taken by kind 12 and above and by every negative kind.
            default: {
                l_2 callback = this.callback;
                int startCode = AuthenticationActivity.startCode;
                j_2.g(callback, "$tmp0");
                callback.invoke(it);
                return;
            }
        }
    }
}
