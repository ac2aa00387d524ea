/*
 * Holds the dashboard's views as public final fields, one per view, so code holding the binding
 * reaches each view by its field name. The constructor is the only place any field is set, and
 * getRoot returns the top view of the layout.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fr.telrador.benefits.ui.dashboard.view.DashboardJaltebexBalanceView;
import fr.telrador.benefits.ui.dashboard.view.MarketingContentView;

/**
 * Binding of the dashboard (fragment_dashboard), built by DashboardFragment. The root is the
 * swipe-refresh layout, so it is passed twice.
 */
public final class DashboardBinding implements ViewBinding {
    public final SwipeRefreshLayout root;
    public final MaterialButton btCadoSpend;
    public final MaterialTextView cseDashboardTitle;
    public final MaterialCardView cvCado;
    public final MaterialCardView cvCadoWarning;
    public final DashboardJaltebexBalanceView cvJaltebex;
    /**
     * gvCadoEnabled, gvCadoError and gvMarketplaceError are ConstraintLayout groups. Changing a
     * group's visibility shows or hides every view it references together, so each state of the
     * Cado and marketplace cards switches with one call.
     */
    public final Group gvCadoEnabled;
    public final Group gvCadoError;
    public final Group gvMarketplaceError;
    public final MaterialTextView headlines;
    public final ImageView imMarketplace;
    public final ImageView ivCadoBackground;
    public final ImageView ivCadoIcon;
    public final MaterialTextView marketPlace;
    public final MaterialCardView marketPlaceCard;
    public final MarketingContentView marketingCard;
    public final RecyclerView rvCards;
    public final RecyclerView rvHeadlines;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final MaterialTextView tvCadoAmount;
    public final MaterialTextView tvCadoErrorSubtitle;
    public final MaterialTextView tvCadoTitle1;
    public final MaterialTextView tvCadoWarning;
    public final MaterialTextView tvMarketplace;
    public final MaterialTextView welcomeMessage;

    /**
     * Stores each argument in the field of the same name, with no lookup or check. Nine parameters
     * are MaterialTextView and three are MaterialCardView, so two swapped arguments still compile
     * but bind the wrong views. Callers must keep exactly this order.
     */
    public DashboardBinding(SwipeRefreshLayout root, MaterialButton btCadoSpend, MaterialTextView cseDashboardTitle,
            MaterialCardView cvCado, MaterialCardView cvCadoWarning, DashboardJaltebexBalanceView cvJaltebex,
            Group gvCadoEnabled, Group gvCadoError, Group gvMarketplaceError, MaterialTextView headlines,
            ImageView imMarketplace, ImageView ivCadoBackground, ImageView ivCadoIcon, MaterialTextView marketPlace,
            MaterialCardView marketPlaceCard, MarketingContentView marketingCard, RecyclerView rvCards,
            RecyclerView rvHeadlines, SwipeRefreshLayout swipeRefreshLayout, MaterialTextView tvCadoAmount,
            MaterialTextView tvCadoErrorSubtitle, MaterialTextView tvCadoTitle1, MaterialTextView tvCadoWarning,
            MaterialTextView tvMarketplace, MaterialTextView welcomeMessage) {
        // Every field is final and set only here, so a binding keeps the same views for its whole
        // life. A newly inflated layout needs a new binding.
        this.root = root;
        this.btCadoSpend = btCadoSpend;
        this.cseDashboardTitle = cseDashboardTitle;
        this.cvCado = cvCado;
        this.cvCadoWarning = cvCadoWarning;
        this.cvJaltebex = cvJaltebex;
        this.gvCadoEnabled = gvCadoEnabled;
        this.gvCadoError = gvCadoError;
        this.gvMarketplaceError = gvMarketplaceError;
        this.headlines = headlines;
        this.imMarketplace = imMarketplace;
        this.ivCadoBackground = ivCadoBackground;
        this.ivCadoIcon = ivCadoIcon;
        this.marketPlace = marketPlace;
        this.marketPlaceCard = marketPlaceCard;
        this.marketingCard = marketingCard;
        this.rvCards = rvCards;
        this.rvHeadlines = rvHeadlines;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvCadoAmount = tvCadoAmount;
        this.tvCadoErrorSubtitle = tvCadoErrorSubtitle;
        this.tvCadoTitle1 = tvCadoTitle1;
        this.tvCadoWarning = tvCadoWarning;
        this.tvMarketplace = tvMarketplace;
        this.welcomeMessage = welcomeMessage;
    }

    /**
     * getRoot narrows ViewBinding's View return type to SwipeRefreshLayout, so callers get the
     * refresh layout without a cast. It is the same object the constructor received as root.
     */
    @Override
    public SwipeRefreshLayout getRoot() {
        return root;
    }
}
