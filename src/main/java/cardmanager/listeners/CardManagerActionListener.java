/*
 * Click listener for the card manager screen whose action code, set at construction, selects one
 * of three behaviours: opening a permanent-block bottom sheet for the fragment's current card,
 * opening the PIN code information screen, or asking the fragment to update the card state with
 * false. The listener holds no state beyond the code and the fragment.
 */
package cardmanager.listeners;

import android.os.Bundle;
import android.view.View;

import app.resources.ResourceIds;

import fr.telrador.benefits.common.model.open.Card;
import fr.telrador.benefits.ui.cardmanager.CardManagerFragment;

import androidx.navigation.NavController;

import extensions.FragmentExtensions;

public final class CardManagerActionListener implements View.OnClickListener {
    public final int clickAction;
    public final CardManagerFragment fragment;

    public CardManagerActionListener(CardManagerFragment cardManagerFragment, int clickAction) {
        this.clickAction = clickAction;
        this.fragment = cardManagerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickAction) {
            case 0: {
                CardManagerFragment fragment = this.fragment;
                Card card = fragment.card;
                // With no card loaded the click does nothing.
                if (card != null) {
                    // Boolean.TRUE.equals treats a null flag as false, so only an explicit pending
                    // materialization request picks the order variant of the sheet, which gets no
                    // arguments.
                    if (Boolean.TRUE.equals(card.getHasVirtualCardMaterializationRequest())) {
                        FragmentExtensions.findNavController(fragment).navigate(ResourceIds.action_card_manager_to_card_block_permanent_when_order_bottom_sheet, null, null);
                        return;
                    }
                    NavController findNavController = FragmentExtensions.findNavController(fragment);
                    int actionId = ResourceIds.action_card_manager_to_card_block_permanent_bottom_sheet;
                    boolean isVirtualCard = card.isVirtualCard();
                    Bundle bundle = new Bundle();
                    // The plain sheet receives the card's virtual status under the key isEcard.
                    bundle.putBoolean("isEcard", isVirtualCard);
                    findNavController.navigate(actionId, bundle, null);
                    return;
                }
                return;
            }
            case 1: {
                CardManagerFragment fragment = this.fragment;
                FragmentExtensions.findNavController(fragment).navigate(ResourceIds.navigation_pin_code_info, null, null);
                return;
            }
            default: {
                CardManagerFragment fragment = this.fragment;
                fragment.updateCardState(false);
                return;
            }
        }
    }
}
