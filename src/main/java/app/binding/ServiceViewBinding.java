/*
 * Keeps the service card's icon, title and subtitle views as final fields set by the constructor.
 * getRoot returns the card as a plain View, while rootView keeps its MaterialCardView type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of layout_service_view, as ServiceView builds it: the card with its icon, title and
 * subtitle.
 */
public final class ServiceViewBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final ImageView igIcon;
    public final MaterialTextView tvSubtitle;
    public final MaterialTextView tvTitle;

    public ServiceViewBinding(MaterialCardView rootView, ImageView igIcon, MaterialTextView tvSubtitle,
            MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.igIcon = igIcon;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
