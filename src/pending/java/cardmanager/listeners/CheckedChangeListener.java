/*
 * Switch listener shared by two fragments, its kind code deciding how the owner is used: kind 0
 * casts it to CardManagerFragment and dispatches a contactless-activation update, and any other
 * kind casts it to AlertsFragment and requests the Marketing Cloud SDK, passing the new checked
 * state on. An owner that does not match its kind fails with ClassCastException at the cast.
 */
package cardmanager.listeners;

import android.widget.CompoundButton;

import app.benefits.CardService;
import app.benefits.ContactlessUpdater;

import app.benefits.dao.FunctionWrapper2;

import app.ui.base.BaseAuthenticationFragment;

import cardmanagement.CardViewModel;

import com.salesforce.marketingcloud.MarketingCloudSdk;

import fr.telrador.benefits.ui.cardmanager.CardManagerFragment;
import fr.telrador.benefits.ui.common.tools.SdkReadyCallback;
import fr.telrador.benefits.ui.profile.alerts.AlertsFragment;

import operators.ObservableOperator;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final BaseAuthenticationFragment owner;

    public CheckedChangeListener(BaseAuthenticationFragment baseAuthenticationFragment, int kind) {
        this.kind = kind;
        this.owner = baseAuthenticationFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                CardManagerFragment fragment = (CardManagerFragment) this.owner;
                // Only user presses count; a programmatic setChecked leaves the button unpressed
                // and so triggers no update.
                if (compoundButton.isPressed()) {
                    CardViewModel cardViewModel = fragment.getCardViewModel();
                    CardService cardService = cardViewModel.cardRepository;
                    // The update chains from the repository's cached holder id, runs on the
                    // repository's io scheduler, and is dispatched under the
                    // UPDATE_CONTACTLESS_ACTIVATION action.
                    cardViewModel.dispatch(new ObservableOperator(cardService.getCachedHolderId(), new FunctionWrapper2(7, new ContactlessUpdater(cardService, isChecked))).subscribeOn(cardService.ioScheduler), CardViewModel.CardAction.UPDATE_CONTACTLESS_ACTIVATION);
                    return;
                }
                return;
            }
            default: {
                AlertsFragment alertsFragment = (AlertsFragment) this.owner;
                MarketingCloudSdk.requestSdk(new SdkReadyCallback(isChecked, alertsFragment, 1));
                return;
            }
        }
    }
}
