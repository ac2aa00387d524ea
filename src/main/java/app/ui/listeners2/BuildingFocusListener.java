/*
 * Relays focus changes on the building field to the address form fragment, handing its shared
 * handler the building input layout and the new focus state.
 */
package app.ui.listeners2;

import android.view.View;

import fr.telrador.benefits.databinding.DonationAddressFormBinding;
import fr.telrador.benefits.ui.jaltebex.donation.DonationAddressFormFragment;

public final class BuildingFocusListener implements View.OnFocusChangeListener {
    public final DonationAddressFormFragment fragment;
    public final DonationAddressFormBinding binding;

    public BuildingFocusListener(DonationAddressFormFragment fragment, DonationAddressFormBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The view v is ignored, so tilBuilding is passed whatever view this listener is set on.
        this.fragment.onFieldFocusChanged(this.binding.tilBuilding, hasFocus);
    }
}
