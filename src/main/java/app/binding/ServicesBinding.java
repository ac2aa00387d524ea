/*
 * Holds the views of a screen whose root is a FrameLayout: a Group, two ServiceViews, five
 * SwitchMaterial toggles and a footer text. Unlike its sibling bindings it has a single layout and
 * no variant, so getRoot returns rootLayout directly with no cast.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import fr.telrador.benefits.ui.common.view.ServiceView;

public final class ServicesBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    /**
     * A constraint layout Group; changing its visibility applies to every view it references at
     * once.
     */
    public final Group groupView;
    public final ServiceView firstServiceView;
    public final ServiceView secondServiceView;
    public final SwitchMaterial switchOne;
    public final SwitchMaterial switchTwo;
    public final SwitchMaterial switchThree;
    public final SwitchMaterial switchFour;
    public final SwitchMaterial switchFive;
    public final MaterialTextView footerText;

    /**
     * All ten views are stored as given with no null check. The five switches share one type, so a
     * swapped argument still compiles; callers must keep this order.
     */
    public ServicesBinding(FrameLayout rootLayout, Group groupView,
            ServiceView firstServiceView, ServiceView secondServiceView,
            SwitchMaterial switchOne, SwitchMaterial switchTwo, SwitchMaterial switchThree,
            SwitchMaterial switchFour, SwitchMaterial switchFive,
            MaterialTextView footerText) {
        this.rootLayout = rootLayout;
        this.groupView = groupView;
        this.firstServiceView = firstServiceView;
        this.secondServiceView = secondServiceView;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.switchFive = switchFive;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
