package app.notification

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import app.binding.NotificationItemBinding

import fr.telrador.benefits.ui.common.tools.load

/**
 * Sets the image of the notification.
 *
 * @param binding The view to be updated
 * @param context The current context
 * @param iconRes The resource id of the fallback icon to be shown (if the notification image is null)
 * @param colorRes The resource id of the fallback color to be shown (if the notification image is null)
 */
fun bindIcon(
    binding: NotificationItemBinding,
    context: Context,
    @DrawableRes iconRes: Int,
    @ColorRes colorRes: Int,
    imageUrl: String?
) {
    // Without a URL, the fallback icon is shown over a solid colour background.
    if (imageUrl == null) {
        with(binding.icon) {
            visibility = View.VISIBLE
            setImageDrawable(
                ContextCompat.getDrawable(context, iconRes)
            )
            binding.iconBackground.setImageDrawable(
                ColorDrawable(ContextCompat.getColor(context, colorRes))
            )
        }
    } else {
        // With a URL, the loaded image fills the background and the icon is hidden. Both branches
        // set visibility, so recycled views get reset.
        binding.iconBackground.load(imageUrl)
        binding.icon.visibility = View.GONE
    }
}
