/*
 * Binds three different layouts through one class: the news tab screen (variant 0), a news list
 * item (variant 1) and a transaction list item (variant 2). Each static factory inflates its
 * layout and looks up every required child by id in a fixed order. It then hands the found views
 * to the constructor for its variant, which stores them in loosely typed fields. If any child is
 * missing the factory throws, so a binding returned by a factory has every field set, and getRoot
 * casts the root to the class matching the variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import fr.telrador.benefits.R;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {
    // Selects which layout this binding wraps.
    public final int variant;
    public final ViewGroup rootView;
    public final View buttonView;
    public final View cardView;
    public final View imageView;
    public final View textButtonView;
    /**
     * The only slot with a concrete text type; it holds merchant_name_text_view for transactions,
     * the date for news items, and tv_title for the news screen.
     */
    public final MaterialTextView dateView;
    public final View titleView;
    public final View typeView;

    /**
     * Variant 2, built by inflateTransaction. Several parameters share the MaterialTextView type,
     * so a swapped argument still compiles; the call there must keep this exact order.
     */
    public ListItemBinding(ConstraintLayout rootView, MaterialTextView dateView,
            ImageView buttonView, MaterialTextView cardView, MaterialCardView imageView,
            MaterialTextView textButtonView, MaterialTextView titleView,
            MaterialTextView typeView) {
        this.variant = 2;
        this.rootView = rootView;
        this.dateView = dateView;
        this.buttonView = buttonView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.textButtonView = textButtonView;
        this.titleView = titleView;
        this.typeView = typeView;
    }

    /**
     * Variant 1, built by inflateNews, whose item_news root is cast to FrameLayout before this
     * call.
     */
    public ListItemBinding(FrameLayout rootView, MaterialButton buttonView,
            MaterialCardView cardView, MaterialTextView dateView, ImageView imageView,
            MaterialTextView textButtonView, MaterialTextView titleView,
            MaterialTextView typeView) {
        this.variant = 1;
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.cardView = cardView;
        this.dateView = dateView;
        this.imageView = imageView;
        this.textButtonView = textButtonView;
        this.titleView = titleView;
        this.typeView = typeView;
    }

    /**
     * Variant 0, built by inflate from fragment_news: the inner container goes to buttonView, the
     * fragment container to cardView, the Group to imageView, the TabLayout to textButtonView, the
     * divider to titleView and the ViewPager2 to typeView.
     */
    public ListItemBinding(ConstraintLayout rootView, ConstraintLayout buttonView,
            FragmentContainerView cardView, Group imageView, TabLayout textButtonView,
            MaterialTextView dateView, View titleView, ViewPager2 typeView) {
        this.variant = 0;
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.textButtonView = textButtonView;
        this.dateView = dateView;
        this.titleView = titleView;
        this.typeView = typeView;
    }

    /**
     * Valid only for variants 0 and 2, whose root is a ConstraintLayout; on variant 1 the
     * FrameLayout root makes this cast throw ClassCastException.
     */
    public ConstraintLayout getRootLayout() {
        return (ConstraintLayout) rootView;
    }

    @Override
    public View getRoot() {
        // Variant 1 returns the FrameLayout; 0, 2 and any unknown value go through getRootLayout.
        switch (variant) {
            case 1:
                return (FrameLayout) rootView;
            default:
                return getRootLayout();
        }
    }

    /**
     * Variant 0 from the news tab's layout (fragment_news).
     */
    public static ListItemBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; placing the returned root is left to the
        // caller.
        View view = inflater.inflate(R.layout.fragment_news, null, false);
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // view's id. For example, if the layout has no tab_layout, the chain stops at that check
        // and the exception reports the tab_layout resource name.
        int id = ResourceIds.container;
        // findChildViewById searches below the inflated root and returns null when no view has the
        // id; the nested checks turn that null into the exception below.
        ConstraintLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = ResourceIds.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(view, id);
            if (fragmentContainer != null) {
                id = ResourceIds.gv_has_comiteo;
                Group hasComiteo = ViewBindings.findChildViewById(view, id);
                if (hasComiteo != null) {
                    id = ResourceIds.tab_layout;
                    TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
                    if (tabLayout != null) {
                        id = ResourceIds.tv_title;
                        MaterialTextView title = ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            id = ResourceIds.v_divider;
                            View divider = ViewBindings.findChildViewById(view, id);
                            if (divider != null) {
                                id = ResourceIds.view_pager;
                                ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                                if (viewPager != null) {
                                    // Reached only when all seven lookups found their views; the
                                    // root itself is cast to ConstraintLayout, so fragment_news
                                    // must have one as its root element.
                                    return new ListItemBinding((ConstraintLayout) view, container,
                                            fragmentContainer, hasComiteo, tabLayout, title, divider,
                                            viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown for the first missing view in lookup order, so later views are not checked.
        // getResourceName turns the id back into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    public static ListItemBinding inflateNews(LayoutInflater inflater, RecyclerView root) {
        // The RecyclerView is passed as parent so the item's layout parameters are resolved
        // against it, but attachToRoot is false because the RecyclerView adds item views itself.
        View view = inflater.inflate(R.layout.item_news, root, false);
        // Looks up button, card_view, date, news_image, text_button, title and type in that order;
        // the first null leaves id on that view for the message.
        int id = ResourceIds.button;
        MaterialButton button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = ResourceIds.card_view;
            MaterialCardView cardView = ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                id = ResourceIds.date;
                MaterialTextView dateView = ViewBindings.findChildViewById(view, id);
                if (dateView != null) {
                    id = ResourceIds.news_image;
                    ImageView imageView = ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = ResourceIds.text_button;
                        MaterialTextView textButtonView = ViewBindings.findChildViewById(view, id);
                        if (textButtonView != null) {
                            id = ResourceIds.title;
                            MaterialTextView titleView = ViewBindings.findChildViewById(view, id);
                            if (titleView != null) {
                                id = ResourceIds.type;
                                MaterialTextView typeView = ViewBindings.findChildViewById(view, id);
                                if (typeView != null) {
                                    return new ListItemBinding((FrameLayout) view, button, cardView,
                                            dateView, imageView, textButtonView, titleView,
                                            typeView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    public static ListItemBinding inflateTransaction(LayoutInflater inflater,
            RecyclerView root) {
        View view = inflater.inflate(R.layout.item_transaction, root, false);
        // Each lookup lands in the slot the variant 2 constructor expects: merchant_name_text_view
        // in dateView, merchant_type_image_view in buttonView, the amount text in cardView, its
        // MaterialCardView container in imageView, and the date, status and supplementary texts in
        // textButtonView, titleView and typeView.
        int id = ResourceIds.merchant_name_text_view;
        MaterialTextView dateView = ViewBindings.findChildViewById(view, id);
        if (dateView != null) {
            id = ResourceIds.merchant_type_image_view;
            ImageView buttonView = ViewBindings.findChildViewById(view, id);
            if (buttonView != null) {
                id = ResourceIds.transaction_amount_text_view;
                MaterialTextView cardView = ViewBindings.findChildViewById(view, id);
                if (cardView != null) {
                    id = ResourceIds.transaction_amount_text_view_container;
                    MaterialCardView imageView = ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = ResourceIds.transaction_date_text_view;
                        MaterialTextView textButtonView =
                                ViewBindings.findChildViewById(view, id);
                        if (textButtonView != null) {
                            id = ResourceIds.transaction_status_text_view;
                            MaterialTextView titleView = ViewBindings.findChildViewById(view, id);
                            if (titleView != null) {
                                id = ResourceIds.transaction_supplementary_text_view;
                                MaterialTextView typeView = ViewBindings.findChildViewById(view, id);
                                if (typeView != null) {
                                    // The MaterialTextView second argument selects the variant 2
                                    // constructor, since the variant 0 one, which also takes a
                                    // ConstraintLayout root, needs a ConstraintLayout there.
                                    return new ListItemBinding((ConstraintLayout) view, dateView,
                                            buttonView, cardView, imageView, textButtonView,
                                            titleView, typeView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

}
