/*
 * Relays focus changes on the street field to the address form fragment, handing its shared
 * handler the street input layout and the new focus state.
 */
package app.ui.listeners2;

import android.view.View;

import fr.telrador.benefits.databinding.DonationAddressFormBinding;
import fr.telrador.benefits.ui.jaltebex.donation.DonationAddressFormFragment;

public final class StreetFocusListener implements View.OnFocusChangeListener {
    public final DonationAddressFormFragment fragment;
    public final DonationAddressFormBinding binding;

    public StreetFocusListener(DonationAddressFormFragment fragment, DonationAddressFormBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The view v is ignored, so tilStreet is passed whatever view this listener is set on.
        this.fragment.onFieldFocusChanged(this.binding.tilStreet, hasFocus);
    }
}
