/*
 * Click listener for the card manager settings: action code 0 asks the card view model to load its
 * next step, and any other code calls updateCardState with true, where the fallback in
 * CardManagerActionListener passes false.
 */
package cardmanager.listeners;

import android.view.View;

import fr.telrador.benefits.ui.cardmanager.CardManagerFragment;

public final class CardManagerSettingsListener implements View.OnClickListener {
    public final int clickAction;
    public final CardManagerFragment fragment;

    public CardManagerSettingsListener(CardManagerFragment cardManagerFragment, int clickAction) {
        this.clickAction = clickAction;
        this.fragment = cardManagerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickAction) {
            case 0: {
                CardManagerFragment fragment = this.fragment;
                fragment.getCardViewModel().loadNextStep();
                return;
            }
            default: {
                CardManagerFragment fragment = this.fragment;
                fragment.updateCardState(true);
                return;
            }
        }
    }
}
