/*
 * Holds the salary-advance hub's views. Fifteen are passed to the constructor and stored as given,
 * while amountIndicator is found by id inside the root during construction. The ScrollView root is
 * private and reached only through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import fr.telrador.benefits.R;
import fr.telrador.benefits.ui.common.view.SeekArcView;
import fr.telrador.benefits.ui.common.view.TelbetraCardView;

/** The salary-advance hub's views (fragment_telbetra_hub), as TelbetraHubFragment looks them up. */
public final class TelbetraHubBinding implements ViewBinding {
    private final ScrollView rootView;
    public final MaterialButton btAction;
    public final MaterialButton btReplayTutorial;
    /**
     * grAdvance and grError are ConstraintLayout groups, each showing or hiding all its referenced
     * views with one visibility change.
     */
    public final Group grAdvance;
    public final Group grError;
    public final ImageButton ibAdvance;
    /**
     * The four TelbetraCardView fields share a type, so callers must keep the constructor's order:
     * history, security, simulator, technical support.
     */
    public final TelbetraCardView rcvHistory;
    public final TelbetraCardView rcvSecurity;
    public final TelbetraCardView rcvSimulator;
    public final TelbetraCardView rcvTechnicalSupport;
    public final SeekArcView sbvAmount;
    public final MaterialTextView tvAmount;
    public final MaterialTextView tvAmountMax;
    public final MaterialTextView tvAmountMin;
    public final MaterialTextView tvTotalValue;
    public final MaterialTextView tvWarning;
    /** The mark under the arc's start, placed by TelbetraLayoutListener. */
    public final View amountIndicator;

    public TelbetraHubBinding(ScrollView rootView, MaterialButton btAction, MaterialButton btReplayTutorial,
            Group grAdvance, Group grError, ImageButton ibAdvance, TelbetraCardView rcvHistory,
            TelbetraCardView rcvSecurity, TelbetraCardView rcvSimulator, TelbetraCardView rcvTechnicalSupport,
            SeekArcView sbvAmount, MaterialTextView tvAmount, MaterialTextView tvAmountMax,
            MaterialTextView tvAmountMin, MaterialTextView tvTotalValue, MaterialTextView tvWarning) {
        this.rootView = rootView;
        this.btAction = btAction;
        this.btReplayTutorial = btReplayTutorial;
        this.grAdvance = grAdvance;
        this.grError = grError;
        this.ibAdvance = ibAdvance;
        this.rcvHistory = rcvHistory;
        this.rcvSecurity = rcvSecurity;
        this.rcvSimulator = rcvSimulator;
        this.rcvTechnicalSupport = rcvTechnicalSupport;
        this.sbvAmount = sbvAmount;
        this.tvAmount = tvAmount;
        this.tvAmountMax = tvAmountMax;
        this.tvAmountMin = tvAmountMin;
        this.tvTotalValue = tvTotalValue;
        this.tvWarning = tvWarning;
        // The lookup searches the root passed in, so that root must already hold its inflated
        // children. If the tree has no view with id amount_indicator, findViewById returns null
        // and the field stays null.
        this.amountIndicator = rootView.findViewById(R.id.amount_indicator);
    }

    /**
     * Returning ScrollView rather than View lets callers scroll the hub without a cast.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
