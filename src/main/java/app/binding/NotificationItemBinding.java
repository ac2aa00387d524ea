/*
 * Inflates the notification item layout and binds its eight views under a MaterialCardView root.
 * inflate looks up each required child by id in a fixed order and stops at the first one that is
 * missing, reporting its resource name in a NullPointerException. When all are found it passes
 * them to the constructor, and getRoot then returns the card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fr.telrador.benefits.R;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;

public final class NotificationItemBinding implements ViewBinding {
    public final MaterialCardView cardView;

    public final MaterialButton button;

    public final ImageView icon;

    public final ShapeableImageView iconBackground;
    public final MaterialTextView titleText;
    public final Space space;
    public final MaterialTextView contentText;
    public final View unseenLayer;

    /**
     * Arguments after the root come in the order inflate finds them: action button, content, icon,
     * icon background, space, title, unseen layer.
     */
    public NotificationItemBinding(MaterialCardView rootView, MaterialButton button, MaterialTextView contentText, ImageView iconView, ShapeableImageView iconBackground, Space spaceView, MaterialTextView titleText, View unseenLayer) {
        this.cardView = rootView;
        this.button = button;
        this.contentText = contentText;
        this.icon = iconView;
        this.iconBackground = iconBackground;
        this.space = spaceView;
        this.titleText = titleText;
        this.unseenLayer = unseenLayer;
    }

    /**
     * attachToRoot is false, so the item is not added to parent; parent only supplies layout
     * parameters, and the returned root still has to be added to a parent view.
     */
    public static NotificationItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Holds the id of the lookup that failed; every path that reaches the throw sets it first.
        int i;
        View root = inflater.inflate(R.layout.item_notification, parent, false);
        // Each lookup runs only if the one before it succeeded, so a layout missing both icon and
        // title reports only icon.
        MaterialButton action = (MaterialButton) ViewBindings.findChildViewById(root, ResourceIds.action);
        if (action == null) {
            i = ResourceIds.action;
        } else {
            MaterialTextView content = (MaterialTextView) ViewBindings.findChildViewById(root, ResourceIds.content);
            if (content == null) {
                i = ResourceIds.content;
            } else {
                ImageView icon = (ImageView) ViewBindings.findChildViewById(root, ResourceIds.icon);
                if (icon == null) {
                    i = ResourceIds.icon;
                } else {
                    ShapeableImageView icon_background = (ShapeableImageView) ViewBindings.findChildViewById(root, ResourceIds.icon_background);
                    if (icon_background == null) {
                        i = ResourceIds.icon_background;
                    } else {
                        Space space = (Space) ViewBindings.findChildViewById(root, ResourceIds.space);
                        if (space == null) {
                            i = ResourceIds.space;
                        } else {
                            MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(root, ResourceIds.title);
                            if (title == null) {
                                i = ResourceIds.title;
                            } else {
                                View unseen_layer = ViewBindings.findChildViewById(root, ResourceIds.unseen_layer);
                                if (unseen_layer == null) {
                                    i = ResourceIds.unseen_layer;
                                } else {
                                    // The root is cast to MaterialCardView, so the top-level view
                                    // of the layout must be that type or this throws
                                    // ClassCastException.
                                    return new NotificationItemBinding((MaterialCardView) root, action, content, icon, icon_background, space, title, unseen_layer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.cardView;
    }

}
