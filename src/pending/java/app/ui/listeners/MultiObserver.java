/*
 * Routes each value handed to onChanged either to a stored one-argument callback or, for the card
 * case, onto a fragment's card view. The kind is fixed at construction and picks the branch on
 * every emission, and the Object target is cast to whatever that branch needs. The card branch
 * reads the fragment's view binding and, when no private info arrives, the card view model's cards
 * info, so both must already be set whenever a value can be emitted.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import app.binding.TransactionMonthBinding;
import cardmanager.QuadaTiaFragment;
import ci.l_2;
import di.j_2;
import fr.telrador.benefits.common.model.QuadaTiaInfo;
import fr.telrador.benefits.common.model.open.Card;
import fr.telrador.benefits.ui.common.tools.JaltebexCardToolsKt;
import fr.telrador.benefits.ui.common.view.BimpliCardView;
import fr.telrador.benefits.ui.profile.user.ProfileUserFragment;
import fr.telrador.benefits.ui.telbetra.TelbetraHubFragment;
import fr.telrador.benefits.ui.telbetra.advancepayment.TelbetraAdvancePaymentFragment;
import fr.telrador.benefits.ui.spend.jaltebex.merchants.MerchantsFragment;
import fr.telrador.benefits.ui.spend.list.CardsListFragment;
import fr.telrador.benefits.ui.spend.v2.SpendFragment;
import fr.telrador.benefits.ui.transaction.TransactionsFragment;
import app.listeners2.CardsInfo;
import app.listeners2.CardsViewModel;
import fr.telrador.benefits.R;
import app.storelocator.MerchantSearchFragment;
import transactions.TransactionsFragment2;

/**
 * Observer whose target type depends on kind. Kinds 0 to 13 need an l_2 callback and forward each
 * value unchanged. Any other kind needs a QuadaTiaFragment as target and QuadaTiaInfo or
 * null as values. A mismatch fails with ClassCastException at the first emission.
 */
public final class MultiObserver implements Observer {
    // selects which of the merged observers runs
    public final int kind;
    /**
     * Held as Object and cast on each emission, so one class can serve both target shapes; kind
     * and target are final and cannot be swapped after construction.
     */
    public final Object target;

    public MultiObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // Any kind that is not listed, such as 14 or -1, goes to the default card branch, while
        // kinds 0 to 13 all end in the same invoke(obj) call, so the choice among them does not
        // change what the callback receives.
        switch (this.kind) {
            case 0: {
                l_2 callback = (l_2) this.target;
                int initialState = ProfileUserFragment.INITIAL_STATE;
                j_2.g(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 1: {
                l_2 callback = (l_2) this.target;
                int defaultState = TelbetraHubFragment.DEFAULT_STATE;
                j_2.g(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 2: {
                l_2 callback = (l_2) this.target;
                int defaultIndex = TelbetraAdvancePaymentFragment.DEFAULT_INDEX;
                j_2.g(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 3: {
                l_2 callback = (l_2) this.target;
                int defaultIndex = MerchantsFragment.DEFAULT_INDEX;
                j_2.g(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 4: {
                l_2 callback = (l_2) this.target;
                int defaultIndex = MerchantsFragment.DEFAULT_INDEX;
                j_2.g(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 5: {
                l_2 callback = (l_2) this.target;
                int defaultValue = MerchantSearchFragment.DEFAULT_VALUE;
                j_2.g(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 6: {
                l_2 callback = (l_2) this.target;
                int defaultValue = MerchantSearchFragment.DEFAULT_VALUE;
                j_2.g(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 7: {
                l_2 callback = (l_2) this.target;
                int defaultValue = MerchantSearchFragment.DEFAULT_VALUE;
                j_2.g(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 8: {
                l_2 callback = (l_2) this.target;
                j_2.g(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 9: {
                l_2 callback = (l_2) this.target;
                int defaultPosition = CardsListFragment.DEFAULT_POSITION;
                j_2.g(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 10: {
                l_2 callback = (l_2) this.target;
                int defaultIndex = SpendFragment.DEFAULT_INDEX;
                j_2.g(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 11: {
                l_2 callback = (l_2) this.target;
                j_2.g(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 12: {
                l_2 callback = (l_2) this.target;
                int defaultTab = TransactionsFragment.DEFAULT_TAB;
                j_2.g(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 13: {
                l_2 callback = (l_2) this.target;
                int defaultIndex = TransactionsFragment2.DEFAULT_INDEX;
                j_2.g(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            default: {
                // Both casts run before the null test; a null value casts without error and
                // reaches the hidden-card branch, while a value of any other type throws
                // ClassCastException here.
                QuadaTiaFragment fragment = (QuadaTiaFragment) this.target;
                QuadaTiaInfo it = (QuadaTiaInfo) obj;
                int initialValue = QuadaTiaFragment.INITIAL_VALUE;
                j_2.g(fragment, "this$0");
                // A null binding cannot get past the titleView read below, and titleView must hold
                // the card view type or that cast throws, so this branch only works while the
                // fragment holds its view binding.
                TransactionMonthBinding transactionMonthBinding = fragment.binding;
                j_2.d(transactionMonthBinding);
                BimpliCardView cardView = (BimpliCardView) transactionMonthBinding.titleView;
                if (it == null) {
                    // without private info the card shows the hidden number and a placeholder CVV
                    cardView.setClickable(false);
                    // The hidden number comes from the view model's current cards info, not from
                    // the emitted value; a null cards info makes the nitCard read fail, so the
                    // cards info must be loaded before a null value is emitted.
                    Object cardsInfo = ((CardsViewModel) fragment.cardViewModel.getValue()).cardsInfo.d();
                    j_2.d(cardsInfo);
                    Card nitCard = ((CardsInfo) cardsInfo).nitCard;
                    j_2.d(nitCard);
                    cardView.setCardNumbers(JaltebexCardToolsKt.getFormattedHiddenCardNumber(nitCard));
                    String string = fragment.getString(R.string.jaltebex_card_cvv_placeholder);
                    j_2.f(string, "getString(R.string.jaltebex_card_cvv_placeholder)");
                    cardView.setCvv(string);
                    return;
                }
                // Both branches set clickability, card numbers and CVV, so each emission replaces
                // everything the previous one showed; for example, a null after real info makes
                // the view unclickable again and hides the number.
                cardView.setClickable(true);
                cardView.setCardNumbers(JaltebexCardToolsKt.getFormattedCardNumber(it.getCardNumbers()));
                cardView.setCvv(it.getCvv());
                return;
            }
        }
    }
}
