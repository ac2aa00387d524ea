/*
 * Adapts a ValueCallback to the androidx lifecycle Observer interface, so that each value passed
 * to onChanged reaches the callback unchanged. The kind is fixed at construction and only picks a
 * switch branch. Every branch ends the same way: the callback goes through NullChecks.checkNotNull
 * and is then invoked with the observed value. What the callback receives therefore never depends
 * on kind. Kinds outside 0 to 28 take the default branch.
 */
package app.benefits.observers;

import androidx.lifecycle.Observer;

import callback.ValueCallback;

import checks.NullChecks;

import fr.telrador.benefits.ui.card.wallet.googlewallet.GoogleWalletInAppBottomSheetFragment;
import fr.telrador.benefits.ui.cardmanager.CardManagerFragment;
import fr.telrador.benefits.ui.cgu.CagnotteGcuBottomSheetFragment;
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity;
import fr.telrador.benefits.ui.common.address.JaltebexAddressBottomSheetFragment;
import fr.telrador.benefits.ui.dashboard.DashboardFragment;
import fr.telrador.benefits.ui.faq.FaqFragment;
import fr.telrador.benefits.ui.news.bimplimarketing.BimpliMarketingArticleFragment;
import fr.telrador.benefits.ui.notifications.NotificationsFragment;
import fr.telrador.benefits.ui.opinion.OpinionContactBottomSheetFragment;
import fr.telrador.benefits.ui.phonemandatory.PhoneMandatoryActivity;
import fr.telrador.benefits.ui.phonemandatory.PhoneMandatoryConfirmationBottomSheetFragment;
import fr.telrador.benefits.ui.profile.ProfileFragment;
import fr.telrador.benefits.ui.profile.about.cgubimpli.CguBimpliFragment;
import fr.telrador.benefits.ui.profile.alerts.AlertsFragment;
import fr.telrador.benefits.ui.profile.providers.ProvidersFragment;

import app.product.HubFragment;
import app.cse.news.NewsCseFragment;
import jaltebex.scroll.NewsHeadlinesFragment;
import app.benefits.navigation.EmployeeFragment;
import cardmanager.CardManagerFragment2;

/**
 * Observer that passes every observed value on to a callback. The kind selects the screen
 * class whose static value is read first.
 */
public final class CallbackObserver implements androidx.lifecycle.Observer {

    /**
     * Branch selector read on every onChanged call; values 0 to 28 each have their own case, and
     * any other int, negatives included, goes to the default branch.
     */
    public final int kind;
    /**
     * Receives each observed value. The constructor stores it without any check; the only check
     * against null is made in onChanged, once per delivered value.
     */
    public final ValueCallback callback;

    /**
     * Both fields are final, so an instance keeps one kind and one callback for its whole life; a
     * different kind needs a new observer.
     */
    public CallbackObserver(int kind, ValueCallback valueCallback) {
        this.kind = kind;
        this.callback = valueCallback;
    }

    /**
     * Because the class implements the raw Observer type, obj arrives as Object and is forwarded
     * without a cast, so the callback must accept whatever type the observed source emits.
     */
    @Override
    public final void onChanged(Object obj) {
        // Each case copies the callback into a local, reads one static field, checks the local,
        // invokes it and returns; the return in every block keeps control from falling into the
        // next case.
        switch (kind) {
            case 0: {
                ValueCallback valueCallback = callback;
                int value = GoogleWalletInAppBottomSheetFragment.DEFAULT_STATE;
                // The label "$tmp0" is the name NullChecks receives for the checked value; the
                // check is repeated on every delivery rather than done once at construction.
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                // Passes the observed value on as is; any exception the callback throws propagates
                // out of onChanged to whatever delivered the value.
                valueCallback.invoke(obj);
                return;
            }
            case 1: {
                ValueCallback valueCallback = callback;
                int value = CardManagerFragment.DEFAULT_INDEX;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 2: {
                ValueCallback valueCallback = callback;
                // Same field and same steps as case 1, so kinds 1 and 2 behave identically.
                int value = CardManagerFragment.DEFAULT_INDEX;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 3: {
                ValueCallback valueCallback = callback;
                // Reads its field from CardManagerFragment2 rather than CardManagerFragment, the
                // only difference between this case and cases 1 and 2.
                int value = CardManagerFragment2.defaultIndex;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 4: {
                ValueCallback valueCallback = callback;
                int value = CagnotteGcuBottomSheetFragment.DEFAULT_STATE;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 5: {
                ValueCallback valueCallback = callback;
                int value = EmployeeFragment.DEFAULT_FLAG;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 6: {
                ValueCallback valueCallback = callback;
                int value = BenefitsNavigationActivity.INITIAL_STATE;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 7: {
                // Cases 7, 14 and 21 read no static field and go straight to the check and the
                // call.
                ValueCallback valueCallback = callback;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 8: {
                ValueCallback valueCallback = callback;
                int value = JaltebexAddressBottomSheetFragment.DEFAULT_INDEX;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 9: {
                ValueCallback valueCallback = callback;
                int value = HubFragment.DEFAULT_STATE;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 10: {
                ValueCallback valueCallback = callback;
                int value = DashboardFragment.DEFAULT_INDEX;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 11: {
                ValueCallback valueCallback = callback;
                // Cases 10 to 13 all read DashboardFragment.DEFAULT_INDEX, so these four kinds are
                // interchangeable.
                int value = DashboardFragment.DEFAULT_INDEX;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 12: {
                ValueCallback valueCallback = callback;
                int value = DashboardFragment.DEFAULT_INDEX;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 13: {
                ValueCallback valueCallback = callback;
                int value = DashboardFragment.DEFAULT_INDEX;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 14: {
                ValueCallback valueCallback = callback;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 15: {
                ValueCallback valueCallback = callback;
                int value = FaqFragment.DEFAULT_POSITION;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 16: {
                ValueCallback valueCallback = callback;
                int value = BimpliMarketingArticleFragment.DEFAULT_VALUE;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 17: {
                ValueCallback valueCallback = callback;
                int value = NewsCseFragment.INITIAL_VALUE;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 18: {
                ValueCallback valueCallback = callback;
                // Same field as case 17, so kinds 17 and 18 behave identically.
                int value = NewsCseFragment.INITIAL_VALUE;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 19: {
                ValueCallback valueCallback = callback;
                int value = NewsHeadlinesFragment.DEFAULT_INDEX;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 20: {
                ValueCallback valueCallback = callback;
                int value = NotificationsFragment.DEFAULT_INDEX;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 21: {
                ValueCallback valueCallback = callback;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 22: {
                ValueCallback valueCallback = callback;
                // Reads OpinionContactBottomSheetFragment.DEFAULT_ID; apart from the field read,
                // this case follows the same steps as its neighbours.
                int value = OpinionContactBottomSheetFragment.DEFAULT_ID;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 23: {
                ValueCallback valueCallback = callback;
                int value = PhoneMandatoryActivity.DEFAULT_INDEX;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 24: {
                ValueCallback valueCallback = callback;
                int value = PhoneMandatoryConfirmationBottomSheetFragment.DEFAULT_INT;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 25: {
                ValueCallback valueCallback = callback;
                int value = ProfileFragment.DEFAULT_ARG;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 26: {
                ValueCallback valueCallback = callback;
                int value = CguBimpliFragment.INITIAL_STATE;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 27: {
                ValueCallback valueCallback = callback;
                // Reads AlertsFragment.REQUEST_CODE; the value is held in the local only, and the
                // callback still gets obj, not this number.
                int value = AlertsFragment.REQUEST_CODE;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            case 28: {
                ValueCallback valueCallback = callback;
                int value = ProvidersFragment.DEFAULT_CODE;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
            // Reached for any kind without its own case, for example 29 or -1; it reads the same
            // field as case 28, so such kinds behave exactly like 28.
            default: {
                ValueCallback valueCallback = callback;
                int value = ProvidersFragment.DEFAULT_CODE;
                NullChecks.checkNotNull(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            }
        }
    }
}
