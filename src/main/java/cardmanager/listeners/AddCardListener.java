/*
 * Click listener for the card manager screen that navigates to one of two destinations, picked by
 * the action code fixed at construction. Both routes pass no arguments and no navigation options.
 */
package cardmanager.listeners;

import android.view.View;

import app.resources.ResourceIds;

import fr.telrador.benefits.ui.cardmanager.CardManagerFragment;

import extensions.FragmentExtensions;

public final class AddCardListener implements View.OnClickListener {
    public final int clickAction;
    public final CardManagerFragment fragment;

    public AddCardListener(CardManagerFragment cardManagerFragment, int clickAction) {
        this.clickAction = clickAction;
        this.fragment = cardManagerFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only code 0 leads to the add-product screen; every other value, not just 1, falls
        // through to the physical-card request.
        switch (this.clickAction) {
            case 0: {
                CardManagerFragment fragment = this.fragment;
                FragmentExtensions.findNavController(fragment).navigate(ResourceIds.action_card_manager_to_add_product, null, null);
                return;
            }
            default: {
                CardManagerFragment fragment = this.fragment;
                FragmentExtensions.findNavController(fragment).navigate(ResourceIds.action_card_manager_to_request_physical_card, null, null);
                return;
            }
        }
    }
}
