/*
 * Handles clicks for several unrelated screens in one class. The kind code picks a branch, which
 * casts owner and argument to the types that branch expects. The branch then calls an adapter
 * callback, updates views, starts a favorites request or opens a link. Kinds 0–8 have their own
 * branches and every other value falls to the link-opening default, so a kind paired with objects
 * of the wrong types throws ClassCastException on click.
 */
package app.ui.listeners2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.transition.TransitionManager;

import java.util.Objects;

import app.benefits.RecipeService;
import app.binding.JalviliaRecipeDetailsBinding;
import app.binding.CadoHubBinding;
import app.cado.wallet.WalletAdapter;
import app.product.HubFragment;
import jalvilia.RecipeFavoritesViewModel;
import fr.telrador.benefits.R;
import app.wallet.WalletCardAdapter;
import fr.telrador.benefits.common.model.EquipmentCard;
import fr.telrador.benefits.common.model.jalvilia.JalviliaFavoriteRecipe;
import fr.telrador.benefits.common.model.jalvilia.JalviliaRecipeDetailsResponse;
import fr.telrador.benefits.common.model.cado.CadoCardWallet;
import fr.telrador.benefits.common.model.telrador.BimpliContributionItem;
import fr.telrador.benefits.common.model.open.Association;
import fr.telrador.benefits.common.remoteconfig.AppStatusContainer;
import fr.telrador.benefits.ui.jalvilia.favoriterecipes.JalviliaFavoriteRecipesListFragment;
import fr.telrador.benefits.ui.jalvilia.recipedetails.JalviliaRecipeDetailsFragment;
import fr.telrador.benefits.ui.cado.hub.CadoHubFragment;
import fr.telrador.benefits.ui.remotestatus.RemoteStatusActivity;
import ui.news.bimplimarketing.BimpliMarketingAdapter;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0–8 uses the default branch.
     */
    public final int kind;
    /**
     * Object whose callback or views the chosen branch acts on; its required type depends on kind.
     */
    public final Object owner;
    /**
     * Data for that branch, such as the clicked item or a binding; its type also depends on kind.
     */
    public final Object argument;

    public MultiClickListener(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                AssociationAdapter adapter = (AssociationAdapter) owner;
                Association association = (Association) argument;
                // Passes the association stored when the listener was built, not anything read
                // from the clicked view.
                adapter.onAssociationClick.invoke(association);
                break;
            }
            case 1: {
                JalviliaFavoriteRecipesListFragment.RecipesAdapter.RecipeViewHolder holder =
                        (JalviliaFavoriteRecipesListFragment.RecipesAdapter.RecipeViewHolder) owner;
                JalviliaFavoriteRecipe recipe = (JalviliaFavoriteRecipe) argument;
                holder.onRecipeClick.invoke(recipe);
                break;
            }
            case 2: {
                JalviliaRecipeDetailsBinding binding = (JalviliaRecipeDetailsBinding) owner;
                JalviliaRecipeDetailsFragment fragment = (JalviliaRecipeDetailsFragment) argument;
                View removeUnitIcon = binding.jalviliaRemoveUnitIcon;
                removeUnitIcon.setVisibility(View.VISIBLE);
                // Pre-increment raises the fragment's unitCount field first, so updateUnitCount
                // receives the new value: a count of 2 becomes 3 and 3 is passed.
                fragment.updateUnitCount(++fragment.unitCount);
                break;
            }
            case 3: {
                JalviliaRecipeDetailsFragment fragment = (JalviliaRecipeDetailsFragment) owner;
                JalviliaRecipeDetailsResponse recipe = (JalviliaRecipeDetailsResponse) argument;
                RecipeFavoritesViewModel viewModel = fragment.getViewModel();
                int id = recipe.getId();
                RecipeService service = viewModel.recipeService;
                // Builds the remove request for this recipe id, applies the service's transformer,
                // and runs it through the view model along with the remove-from-favorites action.
                viewModel.execute(service.api.removeFavoriteRecipe(id).compose(service.transformer),
                        RecipeFavoritesViewModel.FavoriteAction.REMOVE_RECIPE_FROM_FAVORITE_LIST);
                break;
            }
            case 4: {
                WalletAdapter adapter = (WalletAdapter) owner;
                CadoCardWallet card = (CadoCardWallet) argument;
                adapter.cardListener.onCardClick(card);
                break;
            }
            case 5: {
                CadoHubFragment fragment = (CadoHubFragment) owner;
                CadoHubBinding hubBinding = (CadoHubBinding) argument;
                // Expand the detail text unless it is currently expanded.
                boolean expand = !Objects.equals(hubBinding.toggleMessageButton.getTag(), Boolean.TRUE);
                // Views are changed through the fragment's own binding, which must be non-null,
                // while the expand decision reads the tag from the binding passed as argument.
                CadoHubBinding binding = Objects.requireNonNull(fragment.binding);
                Boolean expanded = null;
                if (expand) {
                    TextView detailText = binding.detailText;
                    detailText.setEllipsize(null);
                    detailText.setMaxLines(Integer.MAX_VALUE);
                    binding.toggleMessageButton.setText(fragment.getString(R.string.cado_hub_detail_hide_message));
                    // Only the expanding path starts a delayed transition on the detail container.
                    TransitionManager.beginDelayedTransition(binding.detailContainer, null);
                } else {
                    TextView detailText = binding.detailText;
                    detailText.setEllipsize(TextUtils.TruncateAt.END);
                    detailText.setMaxLines(1);
                    binding.toggleMessageButton.setText(fragment.getString(R.string.cado_hub_detail_show_message));
                }
                View toggle = binding.toggleMessageButton;
                Object tag = toggle.getTag();
                if (tag instanceof Boolean) {
                    expanded = (Boolean) tag;
                }
                // Flips the tag: a missing or non-Boolean tag counts as false and becomes TRUE,
                // and TRUE becomes FALSE, so the next click takes the other branch.
                toggle.setTag(Boolean.valueOf(!(expanded != null ? expanded.booleanValue() : false)));
                break;
            }
            case 6: {
                HubFragment fragment = (HubFragment) owner;
                MenuItem alertMenuItem = (MenuItem) argument;
                // Passes the stored menu item to the hub fragment's handler.
                fragment.handleMenuItem(alertMenuItem);
                break;
            }
            case 7: {
                WalletCardAdapter adapter = (WalletCardAdapter) owner;
                EquipmentCard card = (EquipmentCard) argument;
                adapter.onCardClick.invoke(card);
                break;
            }
            case 8: {
                BimpliMarketingAdapter adapter = (BimpliMarketingAdapter) owner;
                BimpliContributionItem item = (BimpliContributionItem) argument;
                // Like kinds 0, 4 and 7, forwards the stored item to a click callback on its
                // adapter.
                adapter.onItemClick.invoke(item);
                break;
            }
            default: {
                // Reached for every kind outside 0–8; owner must be a RemoteStatusActivity, which
                // serves as the Context that starts the new activity.
                Context context = (RemoteStatusActivity) owner;
                AppStatusContainer.Button button = (AppStatusContainer.Button) argument;
                // A null button value throws NullPointerException here, before any parsing or
                // navigation.
                String value = Objects.requireNonNull(button.getValue());
                Uri uri = Uri.parse(value);
                // Opens the value as a URI with the standard view action, leaving Android to pick
                // the app that handles it.
                context.startActivity(new Intent("android.intent.action.VIEW", uri));
                break;
            }
        }
    }
}
