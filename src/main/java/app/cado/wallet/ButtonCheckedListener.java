/*
 * Handles check changes in the gift-card hub's active/expired toggle group. When the active
 * button's state changes, it styles both buttons as opposites, sets the empty-list text, and
 * reloads cards with that same flag.
 */
package app.cado.wallet;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import fr.telrador.benefits.databinding.FragmentGlobalHubCadoBinding;
import kotlin.jvm.internal.Intrinsics;
import fr.telrador.benefits.ui.cado.globalhub.CadoGlobalHubFragment;

public final class ButtonCheckedListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final FragmentGlobalHubCadoBinding binding;
    public final CadoGlobalHubFragment fragment;
    /**
     * Shown in the empty view while active is unchecked; activeEmptyViewWording is shown while it
     * is checked.
     */
    public final String activeEmptyViewWording;
    public final String expiredEmptyViewWording;

    public ButtonCheckedListener(FragmentGlobalHubCadoBinding forwardingIterator, CadoGlobalHubFragment cadoGlobalHubFragment, String str, String str2) {
        this.binding = forwardingIterator;
        this.fragment = cadoGlobalHubFragment;
        this.activeEmptyViewWording = str;
        this.expiredEmptyViewWording = str2;
    }

    @Override // com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup group, int i, boolean z) {
        FragmentGlobalHubCadoBinding forwardingIterator = this.binding;
        CadoGlobalHubFragment cadoGlobalHubFragment = this.fragment;
        String str = this.activeEmptyViewWording;
        String str2 = this.expiredEmptyViewWording;
        int i2 = CadoGlobalHubFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(forwardingIterator, "$this_apply");
        Intrinsics.checkNotNullParameter(cadoGlobalHubFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "$activeEmptyViewWording");
        Intrinsics.checkNotNullParameter(str2, "$expiredEmptyViewWording");
        // Events for any other button id are ignored, so the expired button's look is driven only
        // through the active button's events. The flag z is true when active becomes checked.
        if (i == forwardingIterator.bActive.getId()) {
            MaterialButton materialButton = forwardingIterator.bActive;
            Intrinsics.checkNotNullExpressionValue(materialButton, "bActive");
            cadoGlobalHubFragment.updateButtonStyle(materialButton, z);
            MaterialButton materialButton2 = forwardingIterator.bExpired;
            Intrinsics.checkNotNullExpressionValue(materialButton2, "bExpired");
            // Expired is styled with the inverse flag, so the two buttons never both look selected
            // after this runs.
            cadoGlobalHubFragment.updateButtonStyle(materialButton2, !z);
            forwardingIterator.tvEmptyView.setText(z ? str : str2);
            // The same check flag selects which cards the view model loads, keeping the list in
            // step with the text and the button styles.
            cadoGlobalHubFragment.getViewModel().loadCards(z);
        }
    }
}
