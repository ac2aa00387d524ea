/*
 * Relays focus changes on the postal code field to the address form fragment, handing its shared
 * handler the postal code input layout and the new focus state.
 */
package app.ui.listeners2;

import android.view.View;

import fr.telrador.benefits.databinding.DonationAddressFormBinding;
import fr.telrador.benefits.ui.jaltebex.donation.DonationAddressFormFragment;

public final class PostalCodeFocusListener implements View.OnFocusChangeListener {
    public final DonationAddressFormFragment fragment;
    public final DonationAddressFormBinding binding;

    public PostalCodeFocusListener(DonationAddressFormFragment fragment, DonationAddressFormBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The view v is ignored, so tilPostalCode is passed whatever view this listener is set on.
        this.fragment.onFieldFocusChanged(this.binding.tilPostalCode, hasFocus);
    }
}
